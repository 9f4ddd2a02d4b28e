package com.ixvovo.mmrmbase.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * The member home's section of the button config: its main buttons.
 */
public class MemberHome {
    private List<ButtonBean> main_button;

    public List<ButtonBean> getMain_button() {
        return (main_button != null) ? main_button : new ArrayList<>();
    }
}
