package com.ixvovo.mmrmbase.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen's section of the button config with main buttons and bottom buttons (the service home,
 * the setting home).
 */
public class ButtonModel {
    private List<ButtonBean> main_button;
    private List<ButtonBean> bottom_button;

    public List<ButtonBean> getMain_button() {
        return (main_button != null) ? main_button : new ArrayList<>();
    }

    public List<ButtonBean> getBottom_button() {
        return (bottom_button != null) ? bottom_button : new ArrayList<>();
    }
}
