package format;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The format of the server's datetimes ("yyyy/MM/dd HH:mm:ss"), for parsing them.
 */
public final class DateFormatProvider {

    private DateFormatProvider() {
    }

    public static DateFormat getDateFormat(Context context) {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
    }
}
