package com.switcher.builder;

/**
 * The side pages slide towards when PageSwitcher flips them.
 */
public enum DirectionMode {
    top2Bottom,
    bottom2Top,
    left2Right,
    right2Left
}
