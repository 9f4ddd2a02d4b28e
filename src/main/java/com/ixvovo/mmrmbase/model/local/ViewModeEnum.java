package com.ixvovo.mmrmbase.model.local;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * How a list shows its items: as cards (103) or as list rows (104), the values the list screens
 * and their toolbar's switch button pass.
 */
public class ViewModeEnum {
    public static final int CARD = 103;
    public static final int LIST = 104;

    @IntDef({CARD, LIST})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewTypeDef {
    }
}
