package app.res.values;

import com.hanlin.app.R;

/**
 * String resource ids read by the base helpers.
 */
public final class StringIds {

    public static int push_token_register_reflect = R.string.push_token_register_reflect;
}
