package res;

import com.hanlin.app.R;

/**
 * Dimension resource ids the app's own classes read.
 */
public final class DimenIds {
    public static int textSize = R.dimen.textSize;
}
