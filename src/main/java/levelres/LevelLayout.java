package levelres;

import com.hanlin.app.R;

/**
 * The layouts of the member level screen.
 */
public final class LevelLayout {
    public static int MEMBER_LEVEL_INFORMATION = R.layout.member_level_information;
}
