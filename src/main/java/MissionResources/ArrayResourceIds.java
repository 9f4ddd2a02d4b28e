package MissionResources;

import com.hanlin.app.R;

/**
 * The lists of the images and texts the mission module needs (read by MissionResourceChecker).
 */
public final class ArrayResourceIds {
    public static int imageArray = R.array.mission_image_resources;
    public static int stringArray = R.array.mission_string_resources;
}
