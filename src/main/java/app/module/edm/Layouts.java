package app.module.edm;

import com.hanlin.app.R;

/**
 * Layout resource ids of the EDM page (EdmListFragment).
 */
public final class Layouts {
    public static int edm_fragment_edm_list = R.layout.edm_fragment_edm_list;
}
