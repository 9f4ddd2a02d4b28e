package com.ixvovo.mmrmnetwork.model.member;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Locale;

/**
 * One condition of reaching a level: its type ("amount" or "frequency"), the member's amount and
 * the requirement as the server formats them ("1,200"), and progress, the share reached (1 or
 * more once met).
 */
public class LevelSummaryProgressBean {
    private String type;
    private String amount;
    private String requirement;
    private float progress;

    public String getType() {
        return type == null ? "" : type;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public String getRequirement() {
        return requirement == null ? "" : requirement;
    }

    public float getProgress() {
        return progress;
    }

    /** The amount as a whole number ("1,200" gives 1200); 0 when it is empty or not a number. */
    public int getNumericAmount() {
        return toInt(getAmount());
    }

    /** The requirement as a whole number; 0 when it is empty or not a number. */
    public int getNumericRequirement() {
        return toInt(getRequirement());
    }

    private static int toInt(String text) {
        Number number = NumberFormat.getInstance(Locale.US).parse(text, new ParsePosition(0));
        return number == null ? 0 : number.intValue();
    }
}
