package format;

import android.content.Context;

import java.text.DateFormat;

/**
 * Formats of the values sent to and read from the server.
 */
public final class AmountParser {

    /**
     * The date-time format of the server's query bounds and record datetimes.
     */
    public static DateFormat getDateTimeFormat(Context context) {
        return DateFormatProvider.getDateFormat(context);
    }

    /**
     * The number an amount text holds ("-50" -> -50, "1,200" -> 1200); 0 when it holds none.
     */
    public static double parseAmount(String amount) {
        try {
            return Double.parseDouble(amount.replace(",", "").trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
