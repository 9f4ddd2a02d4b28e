/*
 * Final static copies of R.layout ids: the inbox screen layout and the layout of one message list
 * row.
 */
package res.module.message;

import com.hanlin.app.R;

/**
 * Layouts of the message inbox.
 */
public final class MessageLayoutRes {
    public static final int activity_message_home = R.layout.activity_message_home;
    public static final int message_view_message_list_item = R.layout.message_view_message_list_item;
}
