/*
 * Fixed integer view ids for findViewById; KeyValueFormItem looks up containerId, titleId and
 * contentId. The fields are not final and can be reassigned.
 */
package app.resourceids;

import com.hanlin.app.R;

public final class ViewIds {

    public static int
            titleId = 2131296952,
            subtitleId = 2131296953,
            iconId = 2131296954,
            imageId = 2131296955,
            buttonId = 2131296956,
            labelId = 2131296957,
            contentId = 2131296958,
            headerId = 2131297031,
            footerId = 2131297185,
    listId = 2131297242,
    progressId = 2131297375,
    badgeId = 2131297417;

    /**
     * Read from the generated R class when ViewIds loads.
     */
    public static int containerId = R.id.containerId;

}
