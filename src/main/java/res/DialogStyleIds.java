package res;

import com.hanlin.app.R;

/**
 * Dialog style resource ids.
 */
public final class DialogStyleIds {
    public static int memberVoidDialog = R.style.memberVoidDialog;
}
