package com.ixvovo.hanlin.widget;

/**
 * View ids of CustomInformationBar's layout (formview_item_custom_information_bar). Constants,
 * because its @BindView fields hold them: public.xml keeps R.id.indicator, buttons_public.xml
 * R.id.root_layout and memberhome_public.xml the others at these values.
 */
public final class InformationBarIds {
    public static final int root_layout = app.ui.res.Ids.root_layout;
    public static final int pager = 0x7f090f60;
    public static final int indicator = 0x7f09023e;
    public static final int login_cover = 0x7f090f61;
    public static final int login_cover_layout = 0x7f090f62;

    private InformationBarIds() {
    }
}
