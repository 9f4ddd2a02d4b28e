package resources;

import com.hanlin.app.R;

/**
 * View ids of the task reward screen.
 */
public final class IdRes {
    public static final int task_reward_list = R.id.task_reward_list;
}
