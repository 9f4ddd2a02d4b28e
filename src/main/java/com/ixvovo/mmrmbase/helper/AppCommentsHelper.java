/*
 * Decides when to show an app review prompt to the logged-in member. Per-member records hold the
 * member number, a shown flag and a member-card open count, kept as one Gson JSON list in private
 * SharedPreferences. memberCardOpen adds one to the count. Once the count reaches 3,
 * memberCardCheck calls needShow. needShow requires a login, the handler's allowComments and the
 * remote config value allow_comments set to "true". checkNeedShow then skips members already
 * marked shown, and for the rest checkMemberLevel asks the handler about the member's level. If
 * the level passes, the member is marked shown, the list is saved, and the handler shows the
 * prompt.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringResources;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.model.local.AppCommentsData;
import com.ixvovo.mmrmconfigapi.helper.ConfigCacheHelper;
import com.ixvovo.mmrmconfigapi.helper.ConfigValues;
import com.ixvovo.mmrmconfigapi.model.local.ConfigCacheCallback;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import com.annimon.stream.Stream;

import timber.log.Timber;

public class AppCommentsHelper {

    // member 己跳出過的紀錄
    private static final String COMMENTS_PREFS = "comments_prefs";
    /**
     * Preferences key whose value is the JSON array of AppCommentsData records, with one entry per
     * member number.
     */
    private static final String MEMBER_LIST = "member_list";

    // remote config keys
    public static final String CONFIG_KEY = "allow_comments";

    // singleton
    private static volatile AppCommentsHelper sInstance;

    /**
     * Handler that supplies the policy checks (allowComments, memberLevelCheck, getPointKeywords)
     * and the prompt itself (showComments). Every path that shows a prompt calls it.
     */
    private BaseAppCommentsHandler mHelper;

    private AppCommentsHelper() {
        try {
            // The class name comes from a string resource, so each build can plug in its own
            // BaseAppCommentsHandler subclass. newInstance needs an accessible no-argument
            // constructor.
            mHelper = (BaseAppCommentsHandler) Class.forName(BaseMyApplication.getContext().getString(StringResources.appCommentsHandlerClass)).newInstance();
        } catch (Exception e) {
            // handler could not be created; left unset
        }
    }

    /**
     * Makes two nested async calls: the cached profile gives the member number, and the summary
     * gives the current level. A failure at either step saves nothing, so a later needShow tries
     * again.
     */
    private void checkMemberLevel(Context context) {
        MemberReflectHelper.getInstance().getMemberProfileCache(context, new BaseMemberReflectHelper.GetMemberProfileListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(MemberProfileDataBean profileData) {
                String memberNo = profileData.getMember_no();

                MemberReflectHelper.getInstance().getMemberSummary(context, new BaseMemberReflectHelper.GetMemberSummaryListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(MemberSummaryResponse response) {
                        int memberLevel = response.getData().getLevel_summary().getCurrent_level().getLevel_id();
                        // If the level check fails, nothing is saved. The member stays not shown
                        // and is checked again on the next needShow.
                        if (mHelper.memberLevelCheck(memberLevel)) {
                            List<AppCommentsData> list = getMemberList(context);
                            // The record is marked shown and saved before showComments runs, so
                            // later checks skip this member even if the prompt never appears.
                            Stream.of(list).filter(data -> TextUtils.equals(data.getMember_no(), memberNo))
                                    .findFirst().ifPresentOrElse(data -> {
                                        data.setIs_show(true);
                                        setMemberList(context, list);
                                        showAppComments(context);
                                    }, () -> {
                                        // A member reaching this point with no record gets one
                                        // with a count of 0, because the count is only raised by
                                        // memberCardOpen.
                                        AppCommentsData data = new AppCommentsData();
                                        data.setMember_no(memberNo);
                                        data.setIs_show(true);
                                        data.setMeber_card_qty(0);
                                        list.add(data);
                                        setMemberList(context, list);
                                        showAppComments(context);
                                    });
                        }
                    }

                    @Override
                    public void onFailure(boolean hasFinished, String resultCode, String message) {
                        Timber.d(message);
                    }

                    @Override
                    public void onRequestDone() {

                    }
                });
            }

            @Override
            public void onFailure(boolean hasFinished, String resultCode, String message) {

            }

            @Override
            public void onRequestDone() {

            }
        }, false);
    }

    /**
     * Three cases: a record with is_show false goes on to the level check, a missing record also
     * goes on to it, and a record already shown ends here.
     */
    private void checkNeedShow(Context context) {
        MemberReflectHelper.getInstance().getMemberProfileCache(context, new BaseMemberReflectHelper.GetMemberProfileListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(MemberProfileDataBean profileData) {
                String memberNo = profileData.getMember_no();

                List<AppCommentsData> list = getMemberList(context);
                Stream.of(list).filter(data -> TextUtils.equals(data.getMember_no(), memberNo))
                        .findFirst().ifPresentOrElse(data -> {
                            if (!data.isIs_show()) {
                                // check member level
                                checkMemberLevel(context);
                            }
                        }, () -> {
                            // check member level
                            checkMemberLevel(context);
                        });
            }

            @Override
            public void onFailure(boolean hasFinished, String resultCode, String message) {

            }

            @Override
            public void onRequestDone() {

            }
        }, false);
    }

    /**
     * Double-checked locking on the volatile field, so concurrent first calls share one instance
     * and one handler.
     */
    public static AppCommentsHelper getInstance() {
        if (sInstance == null) {
            synchronized (AppCommentsHelper.class) {
                if (sInstance == null) {
                    sInstance = new AppCommentsHelper();
                }
            }
        }

        return sInstance;
    }

    /**
     * The default is an empty string, and Gson returns null for empty input. That case is replaced
     * with an empty list. Each call returns a new list, which the caller edits and passes back to
     * setMemberList.
     */
    private List<AppCommentsData> getMemberList(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(COMMENTS_PREFS, Context.MODE_PRIVATE);

        Gson gson = new Gson();
        List<AppCommentsData> memberList = gson.fromJson(prefs.getString(MEMBER_LIST, ""), new TypeToken<List<AppCommentsData>>() {
        }.getType());

        if (memberList == null) {
            memberList = new ArrayList<>();
        }
        return memberList;
    }

    /**
     * Replaces the whole stored list in one write. apply updates the in-memory preferences at once
     * and writes to disk in the background.
     */
    private void setMemberList(Context context, List<AppCommentsData> memberList) {
        SharedPreferences prefs = context.getSharedPreferences(COMMENTS_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        Gson gson = new Gson();
        editor.putString(MEMBER_LIST, gson.toJson(memberList));
        editor.apply();
    }

    private void showAppComments(Context context) {
        mHelper.showComments(context);
    }

    public List<String> getKeyWords() {
        return mHelper.getPointKeywords();
    }

    /**
     * 會員卡第 3 次出現，顯示評論 UI
     */
    public void memberCardCheck(Context context) {
        // When no one is logged in, nothing happens and no callback runs.
        if (MemberHelper.isLogin(context)) {
            MemberReflectHelper.getInstance().getMemberProfileCache(context, new BaseMemberReflectHelper.GetMemberProfileListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(MemberProfileDataBean profileData) {
                    String memberNo = profileData.getMember_no();

                    List<AppCommentsData> list = getMemberList(context);

                    Stream.of(list).filter(data -> TextUtils.equals(data.getMember_no(), memberNo))
                            .findFirst().ifPresentOrElse(data -> {
                                // Example: the first open creates a count of 1, and the third open
                                // brings it to 3. A check after that third open passes this test
                                // and calls needShow. A member with no record is ignored here.
                                if (data.getMeber_card_qty() >= 3) {
                                    // 會員卡第 3 次顯示，檢查評論 UI
                                    needShow(context);
                                }
                            }, () -> {

                            });
                }

                @Override
                public void onFailure(boolean hasFinished, String resultCode, String message) {

                }

                @Override
                public void onRequestDone() {

                }
            }, false);
        }
    }

    /**
     * 會員卡開啟一次，數量 + 1
     */
    public void memberCardOpen(Context context) {
        if (MemberHelper.isLogin(context)) {
            MemberReflectHelper.getInstance().getMemberProfileCache(context, new BaseMemberReflectHelper.GetMemberProfileListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(MemberProfileDataBean profileData) {
                    String memberNo = profileData.getMember_no();

                    List<AppCommentsData> list = getMemberList(context);

                    Stream.of(list).filter(data -> TextUtils.equals(data.getMember_no(), memberNo))
                            .findFirst().ifPresentOrElse(data -> {
                                // The existing record's count goes up by one and the whole list is
                                // saved again.
                                data.setMeber_card_qty(data.getMeber_card_qty() + 1);
                                setMemberList(context, list);
                            }, () -> {
                                // The first open for this member creates a record with a count of
                                // 1 and is_show false.
                                AppCommentsData data = new AppCommentsData();
                                data.setMember_no(memberNo);
                                data.setIs_show(false);
                                data.setMeber_card_qty(1);
                                list.add(data);
                                setMemberList(context, list);
                            });
                }

                @Override
                public void onFailure(boolean hasFinished, String resultCode, String message) {

                }

                @Override
                public void onRequestDone() {

                }
            }, false);
        }
    }

    public void needShow(Context context) {
        if (MemberHelper.isLogin(context)) {
            // The handler's gate is checked before the remote config is fetched, so a handler that
            // refuses skips the network request entirely.
            if (mHelper.allowComments()) {
                // Requests only the allow_comments key.
                ConfigCacheHelper.getInstance().getConfigs(context, new ArrayList<String>() {{
                    add(CONFIG_KEY);
                }}, new ConfigCacheCallback() {
                    @Override
                    public void onDataLoad(ConfigValues values) {
                        // Only the exact string "true" passes. Any other value, including a
                        // missing one, does nothing, because TextUtils.equals also accepts null.
                        if (TextUtils.equals(values.getValue(CONFIG_KEY), "true")) {
                            checkNeedShow(context);
                        }
                    }

                    @Override
                    public void onLoadFail(boolean hasFinished, String resultCode, String message) {
                        // A config load failure shows the shared request-failure dialog rather
                        // than being ignored like the member lookup failures.
                        Utility.showRequestFailureDialog(context, hasFinished, message);
                    }
                });
            }
        }
    }
}
