/*
 * Copies a stored HttpTransaction's id, method, path and response code into one immutable list
 * row, and formats the response timestamp once, at construction, into a time-of-day text.
 */
package transaction;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One row of the HTTP transaction list: id, method, path, HTTP code and the response time.
 */
public class HttpTransactionItem {
    private final int id;
    private final String method;
    private final String path;
    private final int code;
    private final String time;

    public HttpTransactionItem(Context context, HttpTransaction transaction) {
        this.id = transaction.getId();
        // Method and path are taken as set on the request, so a row stays null there if they never
        // were.
        this.method = transaction.getRequest().getMethod();
        this.path = transaction.getRequest().getPath();
        this.code = transaction.getResponse().getCode();
        // The pattern keeps only the 24-hour time in the device's default zone, so calls on
        // different days can show the same text.
        this.time = new SimpleDateFormat("HH:mm:ss").format(new Date(transaction.getResponse().getTimestamp()));
    }

    public int getId() {
        return id;
    }

    public String getMethod() {
        return method;
    }

    public String getPath() {
        return path;
    }

    public int getCode() {
        return code;
    }

    public String getTime() {
        return time;
    }
}
