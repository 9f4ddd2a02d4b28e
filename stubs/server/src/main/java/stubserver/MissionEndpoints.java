// The app server's stand-in: missions, their milestones and tasks, the member's progress and achievements.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Over the seed's "missions" (each {mission_id, title, description, content, start_datetime,
 * end_datetime, images, meta, achievement {image, detail_image}, milestones [{milestone_id, title,
 * description, tasks (task ids), milestone_rewards [{milestone_reward_id, complete_count,
 * has_reward_limit, reward_remaining, reward_info}]}]}), "mission_categories" ({id, title,
 * mission_ids}) and "mission_tasks" ({task_id, task_type ("app", "transaction", ...),
 * third_task_id, title, description, content, feature_image, link_block, meta, progress_mode
 * ("once"/"accumulatively"), max_complete_amount, max_progress_amount, reward_info}).
 * <p>
 * The member's state is the member's task history ("member_task_history" by member_id: {task_id,
 * complete_datetime, progress_amount, apply_id or transaction_id}); everything else follows from it.
 * A "once" task counts its completions up to max_complete_amount and is done at that count; an
 * "accumulatively" task sums the progress amounts up to max_progress_amount and is done (one
 * completion) at that amount. A milestone's complete count is the number of its tasks done; it is
 * complete when all are; the member is on the first milestone not complete (the last when all
 * are). A mission whose milestones are all complete is an achievement, completed at the latest
 * completion among its tasks. A mission is "unopened" before its start, "finished" after its end,
 * else "in_progress"; only a mission in progress takes completions.
 * <ul>
 * <li>mission/category: the categories.</li>
 * <li>mission/search_mission {offset}: a page of PAGE_SIZE mission ids, next beside data.</li>
 * <li>mission/search_my_mission {offset, is_progressing} + token: the same for the member; with
 * is_progressing only the missions the member has started and not completed.</li>
 * <li>mission/mission_information {mission_ids, full_info}: the missions with their status and
 * milestone summary (milestone_id, title, task_amount); content and meta only with full_info.</li>
 * <li>mission/milestone_information {milestone_id}: the milestone, each reward's reward_stock
 * (unlimited, or some of reward_remaining left); unknown -> PARAMETER_ERROR.</li>
 * <li>mission/task_information {query "ids"/"third_task_id"/"task_type", task_ids, third_task_id,
 * task_type, full_info}: the tasks found; content, meta and link_block only with full_info.</li>
 * <li>mission/my_mission_information {mission_ids} + token: the member's progress on each.</li>
 * <li>mission/my_task_history {task_id} + token: the member's completions of the task and its
 * progress amount.</li>
 * <li>mission/app_complete {third_task_id, apply_id, result, milestone_type} + token: the app task
 * of that third_task_id done once (result 1; another result counts nothing); an apply_id already
 * counted counts nothing again. Refused: an unknown task -> PARAMETER_ERROR, its mission not in
 * progress -> MISSION_IS_NOT_IN_PROGRESS, the task done to its max -> MISSION_TASK_IS_COMPLETED.</li>
 * <li>mission/transaction_check {transaction_id} + token: the member's transaction (from
 * "member_transactions"; unknown -> PARAMETER_ERROR) adds its amount to each transaction task of
 * the missions in progress, once per transaction ("member_checked_transactions").</li>
 * <li>The completions answer {task_ids, milestone_ids}: the tasks that moved and the milestones
 * the completion made complete.</li>
 * <li>mission/my_reward_redeem_status {type, ids} + token: per milestone, each reward's
 * reward_redeem_status: "redeemed" (in "member_mission_reward_redeems"), "redeemable" (reached
 * with stock), "sold_out" (reached, no stock left) or "unreached".</li>
 * <li>mission/my_achievement {offset} + token: a page of the member's achievements, next beside
 * data.</li>
 * </ul>
 */
final class MissionEndpoints {
    static final int PAGE_SIZE = 20;
    static final String NOT_IN_PROGRESS = "MISSION_IS_NOT_IN_PROGRESS";
    static final String TASK_COMPLETED = "MISSION_TASK_IS_COMPLETED";

    private MissionEndpoints() {
    }

    static void register(StubServer server) {
        server.handle("mission/category", (request, state) -> state.array("mission_categories"));
        server.handle("mission/search_mission", MissionEndpoints::searchMission);
        server.handle("mission/search_my_mission", MissionEndpoints::searchMyMission);
        server.handle("mission/mission_information", MissionEndpoints::missionInformation);
        server.handle("mission/milestone_information", MissionEndpoints::milestoneInformation);
        server.handle("mission/task_information", MissionEndpoints::taskInformation);
        server.handle("mission/my_mission_information", MissionEndpoints::myMissionInformation);
        server.handle("mission/my_task_history", MissionEndpoints::myTaskHistory);
        server.handle("mission/app_complete", MissionEndpoints::appComplete);
        server.handle("mission/transaction_check", MissionEndpoints::transactionCheck);
        server.handle("mission/my_reward_redeem_status", MissionEndpoints::myRewardRedeemStatus);
        server.handle("mission/my_achievement", MissionEndpoints::myAchievement);
    }

    // ---- the seed ----

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject task(StubState state, int taskId) {
        return PointActivityEndpoints.find(state.array("mission_tasks"), "task_id", String.valueOf(taskId));
    }

    private static JsonObject milestone(StubState state, int milestoneId) {
        for (JsonObject mission : objects(state.array("missions"))) {
            for (JsonObject milestone : objects(mission.getAsJsonArray("milestones"))) {
                if (milestone.get("milestone_id").getAsInt() == milestoneId) {
                    return milestone;
                }
            }
        }
        return null;
    }

    /** The mission whose milestones hold this task, or null. */
    private static JsonObject missionOfTask(StubState state, int taskId) {
        for (JsonObject mission : objects(state.array("missions"))) {
            if (taskIds(mission).contains(taskId)) {
                return mission;
            }
        }
        return null;
    }

    private static Set<Integer> taskIds(JsonObject mission) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonObject milestone : objects(mission.getAsJsonArray("milestones"))) {
            for (JsonElement id : milestone.getAsJsonArray("tasks")) {
                ids.add(id.getAsInt());
            }
        }
        return ids;
    }

    static String status(JsonObject mission, String now) {
        if (now.compareTo(mission.get("start_datetime").getAsString()) < 0) {
            return "unopened";
        }
        if (now.compareTo(mission.get("end_datetime").getAsString()) > 0) {
            return "finished";
        }
        return "in_progress";
    }

    private static int amount(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? Integer.parseInt(o.get(name).getAsString().replace(",", "").trim()) : 0;
    }

    private static boolean full(ApiRequest request) {
        JsonElement e = request.params().get("full_info");
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    private static int intParam(ApiRequest request, String name) {
        JsonElement e = request.params().get(name);
        return e != null && e.isJsonPrimitive() ? e.getAsInt() : 0;
    }

    // ---- the member's progress ----

    private static String memberId(JsonObject member) {
        return member.get("member_id").getAsString();
    }

    private static JsonArray history(StubState state, JsonObject member) {
        JsonObject all = state.object("member_task_history");
        if (!all.has(memberId(member))) {
            all.add(memberId(member), new JsonArray());
        }
        return all.getAsJsonArray(memberId(member));
    }

    private static List<JsonObject> history(StubState state, JsonObject member, int taskId) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject entry : objects(history(state, member))) {
            if (entry.get("task_id").getAsInt() == taskId) {
                entries.add(entry);
            }
        }
        return entries;
    }

    private static boolean accumulative(JsonObject task) {
        return "accumulatively".equals(task.get("progress_mode").getAsString());
    }

    /** The progress amount of an accumulative task, up to its max. */
    private static int progressAmount(StubState state, JsonObject member, JsonObject task) {
        int sum = 0;
        for (JsonObject entry : history(state, member, task.get("task_id").getAsInt())) {
            sum += amount(entry, "progress_amount");
        }
        return Math.min(sum, amount(task, "max_progress_amount"));
    }

    /** The completions of a task: its entries up to the max (once), 1 when the amount is reached (accumulatively). */
    private static int completeCount(StubState state, JsonObject member, JsonObject task) {
        if (accumulative(task)) {
            return progressAmount(state, member, task) >= amount(task, "max_progress_amount") ? 1 : 0;
        }
        return Math.min(history(state, member, task.get("task_id").getAsInt()).size(), amount(task, "max_complete_amount"));
    }

    private static boolean done(StubState state, JsonObject member, JsonObject task) {
        if (accumulative(task)) {
            return completeCount(state, member, task) >= 1;
        }
        return completeCount(state, member, task) >= amount(task, "max_complete_amount");
    }

    private static int milestoneCompleteCount(StubState state, JsonObject member, JsonObject milestone) {
        int count = 0;
        for (JsonElement id : milestone.getAsJsonArray("tasks")) {
            JsonObject task = task(state, id.getAsInt());
            if (task != null && done(state, member, task)) {
                count++;
            }
        }
        return count;
    }

    private static boolean milestoneComplete(StubState state, JsonObject member, JsonObject milestone) {
        return milestoneCompleteCount(state, member, milestone) >= milestone.getAsJsonArray("tasks").size();
    }

    private static boolean missionComplete(StubState state, JsonObject member, JsonObject mission) {
        for (JsonObject milestone : objects(mission.getAsJsonArray("milestones"))) {
            if (!milestoneComplete(state, member, milestone)) {
                return false;
            }
        }
        return true;
    }

    private static boolean started(StubState state, JsonObject member, JsonObject mission) {
        for (int taskId : taskIds(mission)) {
            if (!history(state, member, taskId).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** The ids of all milestones complete now. */
    private static Set<Integer> completeMilestones(StubState state, JsonObject member) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonObject mission : objects(state.array("missions"))) {
            for (JsonObject milestone : objects(mission.getAsJsonArray("milestones"))) {
                if (milestoneComplete(state, member, milestone)) {
                    ids.add(milestone.get("milestone_id").getAsInt());
                }
            }
        }
        return ids;
    }

    // ---- endpoints ----

    private static JsonElement page(List<Integer> ids, int offset, String name) {
        JsonArray page = new JsonArray();
        for (int i = offset; i < ids.size() && i < offset + PAGE_SIZE; i++) {
            page.add(ids.get(i));
        }
        JsonObject bean = new JsonObject();
        bean.add(name, page);
        JsonObject data = new JsonObject();
        data.add("data", bean);
        data.addProperty(PointEndpoints.PAGED_NEXT, PointEndpoints.next(offset, ids.size()));
        return data;
    }

    private static JsonElement searchMission(ApiRequest request, StubState state) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject mission : objects(state.array("missions"))) {
            ids.add(mission.get("mission_id").getAsInt());
        }
        return page(ids, intParam(request, "offset"), "mission_ids");
    }

    private static JsonElement searchMyMission(ApiRequest request, StubState state) {
        JsonObject member = state.requireMember(request.token());
        JsonElement flag = request.params().get("is_progressing");
        boolean progressing = flag != null && flag.isJsonPrimitive() && flag.getAsBoolean();
        List<Integer> ids = new ArrayList<>();
        for (JsonObject mission : objects(state.array("missions"))) {
            if (!progressing || (started(state, member, mission) && !missionComplete(state, member, mission))) {
                ids.add(mission.get("mission_id").getAsInt());
            }
        }
        return page(ids, intParam(request, "offset"), "mission_ids");
    }

    private static JsonElement missionInformation(ApiRequest request, StubState state) {
        List<String> ids = request.requireList("mission_ids");
        boolean full = full(request);
        String now = PointActivityEndpoints.now();
        JsonArray data = new JsonArray();
        for (JsonObject mission : objects(state.array("missions"))) {
            if (!ids.contains(mission.get("mission_id").getAsString())) {
                continue;
            }
            JsonObject bean = new JsonObject();
            for (String key : new String[]{"mission_id", "title", "description", "start_datetime", "end_datetime", "images"}) {
                bean.add(key, mission.get(key));
            }
            bean.addProperty("status", status(mission, now));
            if (full) {
                bean.add("content", mission.get("content"));
                bean.add("meta", mission.get("meta"));
            }
            JsonArray summary = new JsonArray();
            for (JsonObject milestone : objects(mission.getAsJsonArray("milestones"))) {
                JsonObject item = new JsonObject();
                item.add("milestone_id", milestone.get("milestone_id"));
                item.add("title", milestone.get("title"));
                item.addProperty("task_amount", milestone.getAsJsonArray("tasks").size());
                summary.add(item);
            }
            bean.add("milestone_summary_info", summary);
            data.add(bean);
        }
        return data;
    }

    private static JsonElement milestoneInformation(ApiRequest request, StubState state) {
        JsonObject milestone = milestone(state, intParam(request, "milestone_id"));
        if (milestone == null) {
            throw new ApiError(ApiError.PARAMETER_ERROR, "The milestone does not exist.");
        }
        JsonObject bean = new JsonObject();
        for (String key : new String[]{"milestone_id", "title", "description", "tasks"}) {
            bean.add(key, milestone.get(key));
        }
        JsonArray rewards = new JsonArray();
        for (JsonObject reward : objects(milestone.getAsJsonArray("milestone_rewards"))) {
            JsonObject item = reward.deepCopy();
            item.remove("reward_remaining");
            item.addProperty("reward_stock", !reward.get("has_reward_limit").getAsBoolean() || amount(reward, "reward_remaining") > 0);
            rewards.add(item);
        }
        bean.add("milestone_rewards", rewards);
        return bean;
    }

    private static JsonElement taskInformation(ApiRequest request, StubState state) {
        JsonObject params = request.params();
        String query = params.has("query") ? params.get("query").getAsString() : "ids";
        List<String> ids = "ids".equals(query) ? request.requireList("task_ids") : new ArrayList<>();
        String value = "ids".equals(query) ? "" : request.requireString(query);
        boolean full = full(request);
        JsonArray data = new JsonArray();
        for (JsonObject task : objects(state.array("mission_tasks"))) {
            boolean match = "ids".equals(query) ? ids.contains(task.get("task_id").getAsString())
                    : task.has(query) && value.equals(task.get(query).getAsString());
            if (!match) {
                continue;
            }
            JsonObject bean = task.deepCopy();
            if (!full) {
                bean.remove("content");
                bean.remove("meta");
                bean.remove("link_block");
            }
            data.add(bean);
        }
        return data;
    }

    private static JsonElement myMissionInformation(ApiRequest request, StubState state) {
        JsonObject member = state.requireMember(request.token());
        List<String> ids = request.requireList("mission_ids");
        JsonArray data = new JsonArray();
        for (JsonObject mission : objects(state.array("missions"))) {
            if (!ids.contains(mission.get("mission_id").getAsString())) {
                continue;
            }
            JsonObject bean = new JsonObject();
            bean.add("mission_id", mission.get("mission_id"));
            JsonArray milestones = new JsonArray();
            int current = 0;
            for (JsonObject milestone : objects(mission.getAsJsonArray("milestones"))) {
                int milestoneId = milestone.get("milestone_id").getAsInt();
                if (current == 0 && !milestoneComplete(state, member, milestone)) {
                    current = milestoneId;
                }
                JsonArray progress = new JsonArray();
                for (JsonElement id : milestone.getAsJsonArray("tasks")) {
                    JsonObject task = task(state, id.getAsInt());
                    if (task == null) {
                        continue;
                    }
                    JsonObject item = new JsonObject();
                    item.add("task_id", id);
                    item.addProperty("complete_count", String.valueOf(completeCount(state, member, task)));
                    item.addProperty("progress_amount", String.valueOf(progressAmount(state, member, task)));
                    progress.add(item);
                }
                JsonObject taskBean = new JsonObject();
                taskBean.addProperty("complete_count", String.valueOf(milestoneCompleteCount(state, member, milestone)));
                taskBean.add("progress", progress);
                JsonObject item = new JsonObject();
                item.addProperty("milestone_id", milestoneId);
                item.add("task", taskBean);
                milestones.add(item);
                if (current == 0 && milestones.size() == mission.getAsJsonArray("milestones").size()) {
                    current = milestoneId;
                }
            }
            int taskAmount = 0;
            int taskCount = 0;
            int progressAmount = 0;
            int progressCount = 0;
            for (int taskId : taskIds(mission)) {
                JsonObject task = task(state, taskId);
                if (task == null) {
                    continue;
                }
                taskAmount++;
                taskCount += done(state, member, task) ? 1 : 0;
                // Completions of all completions needed: an accumulative task completes once.
                progressAmount += accumulative(task) ? 1 : amount(task, "max_complete_amount");
                progressCount += completeCount(state, member, task);
            }
            bean.addProperty("current_milestone_id", current);
            bean.add("milestones", milestones);
            bean.addProperty("mission_task_amount", taskAmount);
            bean.addProperty("mission_task_count", taskCount);
            bean.addProperty("mission_task_progress_amount", progressAmount);
            bean.addProperty("mission_task_progress_count", progressCount);
            data.add(bean);
        }
        return data;
    }

    private static JsonElement myTaskHistory(ApiRequest request, StubState state) {
        JsonObject member = state.requireMember(request.token());
        JsonObject task = task(state, intParam(request, "task_id"));
        if (task == null) {
            throw new ApiError(ApiError.PARAMETER_ERROR, "The task does not exist.");
        }
        JsonArray entries = new JsonArray();
        for (JsonObject entry : history(state, member, task.get("task_id").getAsInt())) {
            JsonObject item = new JsonObject();
            item.add("complete_datetime", entry.get("complete_datetime"));
            item.add("progress_amount", entry.get("progress_amount"));
            entries.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("my_task_history", entries);
        data.addProperty("progress_amount", String.valueOf(progressAmount(state, member, task)));
        return data;
    }

    /** Adds a completion of the task to the member's history; answers the tasks moved and the milestones it completed. */
    private static JsonObject complete(StubState state, JsonObject member, List<JsonObject> entries) {
        Set<Integer> before = completeMilestones(state, member);
        JsonArray taskIds = new JsonArray();
        for (JsonObject entry : entries) {
            history(state, member).add(entry);
            taskIds.add(entry.get("task_id"));
        }
        JsonArray milestoneIds = new JsonArray();
        for (int id : completeMilestones(state, member)) {
            if (!before.contains(id)) {
                milestoneIds.add(id);
            }
        }
        JsonObject data = new JsonObject();
        data.add("task_ids", taskIds);
        data.add("milestone_ids", milestoneIds);
        return data;
    }

    private static JsonObject entry(int taskId, String progressAmount) {
        JsonObject entry = new JsonObject();
        entry.addProperty("task_id", taskId);
        entry.addProperty("complete_datetime", PointActivityEndpoints.now());
        entry.addProperty("progress_amount", progressAmount);
        return entry;
    }

    private static JsonElement appComplete(ApiRequest request, StubState state) {
        JsonObject member = state.requireMember(request.token());
        String thirdTaskId = request.requireString("third_task_id");
        JsonObject task = null;
        for (JsonObject t : objects(state.array("mission_tasks"))) {
            if ("app".equals(t.get("task_type").getAsString()) && thirdTaskId.equals(t.get("third_task_id").getAsString())) {
                task = t;
            }
        }
        if (task == null) {
            throw new ApiError(ApiError.PARAMETER_ERROR, "The task does not exist.");
        }
        int taskId = task.get("task_id").getAsInt();
        JsonObject mission = missionOfTask(state, taskId);
        if (mission == null || !"in_progress".equals(status(mission, PointActivityEndpoints.now()))) {
            throw new ApiError(NOT_IN_PROGRESS, "The mission is not in progress.");
        }
        List<JsonObject> entries = new ArrayList<>();
        String applyId = request.params().has("apply_id") && !request.params().get("apply_id").isJsonNull()
                ? request.params().get("apply_id").getAsString() : "";
        boolean counted = false;
        for (JsonObject e : history(state, member, taskId)) {
            counted |= !applyId.isEmpty() && e.has("apply_id") && applyId.equals(e.get("apply_id").getAsString());
        }
        if (intParam(request, "result") == 1 && !counted) {
            if (done(state, member, task)) {
                throw new ApiError(TASK_COMPLETED, "This task is already completed.");
            }
            JsonObject entry = entry(taskId, "0");
            entry.addProperty("apply_id", applyId);
            entries.add(entry);
        }
        return complete(state, member, entries);
    }

    private static JsonElement transactionCheck(ApiRequest request, StubState state) {
        JsonObject member = state.requireMember(request.token());
        String transactionId = request.requireString("transaction_id");
        JsonArray transactions = state.object("member_transactions").has(memberId(member))
                ? state.object("member_transactions").getAsJsonArray(memberId(member)) : new JsonArray();
        JsonObject transaction = PointActivityEndpoints.find(transactions, "transaction_id", transactionId);
        if (transaction == null) {
            throw new ApiError(ApiError.PARAMETER_ERROR, "The transaction does not exist.");
        }
        JsonObject checkedAll = state.object("member_checked_transactions");
        if (!checkedAll.has(memberId(member))) {
            checkedAll.add(memberId(member), new JsonArray());
        }
        JsonArray checked = checkedAll.getAsJsonArray(memberId(member));
        List<JsonObject> entries = new ArrayList<>();
        if (!checked.contains(transaction.get("transaction_id"))) {
            checked.add(transaction.get("transaction_id"));
            String now = PointActivityEndpoints.now();
            for (JsonObject task : objects(state.array("mission_tasks"))) {
                JsonObject mission = missionOfTask(state, task.get("task_id").getAsInt());
                if (!"transaction".equals(task.get("task_type").getAsString()) || mission == null
                        || !"in_progress".equals(status(mission, now)) || done(state, member, task)) {
                    continue;
                }
                JsonObject entry = entry(task.get("task_id").getAsInt(),
                        accumulative(task) ? String.valueOf(amount(transaction, "amount")) : "0");
                entry.add("transaction_id", transaction.get("transaction_id"));
                entries.add(entry);
            }
        }
        return complete(state, member, entries);
    }

    private static JsonElement myRewardRedeemStatus(ApiRequest request, StubState state) {
        JsonObject member = state.requireMember(request.token());
        List<String> ids = request.requireList("ids");
        JsonObject redeemsAll = state.object("member_mission_reward_redeems");
        JsonArray redeems = redeemsAll.has(memberId(member)) ? redeemsAll.getAsJsonArray(memberId(member)) : new JsonArray();
        JsonArray data = new JsonArray();
        for (String id : ids) {
            JsonObject milestone = milestone(state, Integer.parseInt(id));
            if (milestone == null) {
                continue;
            }
            int count = milestoneCompleteCount(state, member, milestone);
            JsonArray statuses = new JsonArray();
            for (JsonObject reward : objects(milestone.getAsJsonArray("milestone_rewards"))) {
                String status;
                if (redeems.contains(reward.get("milestone_reward_id"))) {
                    status = "redeemed";
                } else if (count < amount(reward, "complete_count")) {
                    status = "unreached";
                } else if (reward.get("has_reward_limit").getAsBoolean() && amount(reward, "reward_remaining") <= 0) {
                    status = "sold_out";
                } else {
                    status = "redeemable";
                }
                JsonObject item = new JsonObject();
                item.add("reward_id", reward.get("milestone_reward_id"));
                item.addProperty("reward_redeem_status", status);
                statuses.add(item);
            }
            JsonObject bean = new JsonObject();
            bean.add("id", milestone.get("milestone_id"));
            bean.add("my_reward_redeem_status", statuses);
            data.add(bean);
        }
        return data;
    }

    private static JsonElement myAchievement(ApiRequest request, StubState state) {
        JsonObject member = state.requireMember(request.token());
        List<JsonObject> achievements = new ArrayList<>();
        for (JsonObject mission : objects(state.array("missions"))) {
            if (!missionComplete(state, member, mission)) {
                continue;
            }
            String completed = "";
            for (int taskId : taskIds(mission)) {
                for (JsonObject entry : history(state, member, taskId)) {
                    String at = entry.get("complete_datetime").getAsString();
                    completed = at.compareTo(completed) > 0 ? at : completed;
                }
            }
            JsonObject bean = new JsonObject();
            bean.add("mission_id", mission.get("mission_id"));
            bean.add("title", mission.get("title"));
            bean.addProperty("complete_datetime", completed);
            bean.add("image", mission.getAsJsonObject("achievement").get("image"));
            bean.add("detail_image", mission.getAsJsonObject("achievement").get("detail_image"));
            achievements.add(bean);
        }
        int offset = intParam(request, "offset");
        JsonArray page = new JsonArray();
        for (int i = offset; i < achievements.size() && i < offset + PAGE_SIZE; i++) {
            page.add(achievements.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("data", page);
        data.addProperty(PointEndpoints.PAGED_NEXT, PointEndpoints.next(offset, achievements.size()));
        return data;
    }
}
