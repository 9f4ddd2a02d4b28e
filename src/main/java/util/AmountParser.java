package util;

import android.content.Context;

import java.text.DateFormat;

import format.DateFormatProvider;

/**
 * Reads the server's amount texts ("1,200", "-200") as numbers, and gives the server's date-time
 * format for request bodies.
 */
public final class AmountParser {

    private AmountParser() {
    }

    /**
     * The amount without its grouping commas; 0 for an empty or unreadable text.
     */
    public static int parseAmount(String amount) {
        if (amount == null) {
            return 0;
        }
        try {
            return Integer.parseInt(amount.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int parse(String amount) {
        return parseAmount(amount);
    }

    /**
     * The format of the server's date-times, "yyyy/MM/dd HH:mm:ss".
     */
    public static DateFormat getFormatter(Context context) {
        return DateFormatProvider.getDateFormat(context);
    }

    public static DateFormat getDateTimeFormat(Context context) {
        return getFormatter(context);
    }
}
