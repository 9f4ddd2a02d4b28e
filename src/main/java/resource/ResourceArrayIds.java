package resource;

import com.hanlin.app.R;

/**
 * The reward module's lists of the image and string resources it needs (for
 * RewardResourceChecker).
 */
public final class ResourceArrayIds {
    public static int imageArrayId = R.array.imageArrayId;
    public static int stringArrayId = R.array.stringArrayId;
}
