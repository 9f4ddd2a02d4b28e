package levelres;

import com.hanlin.app.R;

/**
 * The dimensions of the member level screen: the space above and below each progress bar.
 */
public final class LevelDimen {
    public static int PROGRESS_PADDING_TOP = R.dimen.level_information_progress_padding_top;
    public static int PROGRESS_PADDING_BOTTOM = R.dimen.level_information_progress_padding_bottom;
}
