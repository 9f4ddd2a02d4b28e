package res;

import com.hanlin.app.R;

/**
 * The transaction module's lists of the image and string resources it needs (for
 * TransactionResourceChecker).
 */
public final class ResourceArrayIds {
    public static int stringArray = R.array.stringArray;
    public static int imageArray = R.array.imageArray;
}
