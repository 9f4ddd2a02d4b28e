package resources;

import com.hanlin.app.R;

/**
 * Layouts of the task reward screen.
 */
public final class LayoutRes {
    public static final int activity_task_reward = R.layout.activity_task_reward;
}
