package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.hanlin.app.R;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmbase.model.local.MemberHomeInformationBean;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's information config (res/raw/information_config.json), read once with Gson: the home's
 * information items, the top bar's and those of the ad pager's left bar. ThemeManager hands it out.
 */
public class InformationHelper {

    private static InformationHelper sInstance;

    private HomeBean home;
    private MemberHomeInformationBean member_home;

    public static synchronized InformationHelper getInstance(Context context) {
        if (sInstance == null) {
            try (Reader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.information_config), StandardCharsets.UTF_8)) {
                sInstance = new Gson().fromJson(reader, InformationHelper.class);
            } catch (java.io.IOException e) {
                throw new IllegalStateException("information_config cannot be read", e);
            }
        }
        return sInstance;
    }

    public HomeBean getHome() {
        return (home != null) ? home : new HomeBean();
    }

    /**
     * The member home's information blocks.
     */
    public MemberHomeInformationBean getMember_home() {
        return (member_home != null) ? member_home : new MemberHomeInformationBean();
    }

    /**
     * The home's information items.
     */
    public static class HomeBean {
        private List<InformationModel> top;
        private List<InformationModel> left;

        public List<InformationModel> getTop() {
            return (top != null) ? top : new ArrayList<>();
        }

        public List<InformationModel> getLeft() {
            return (left != null) ? left : new ArrayList<>();
        }
    }
}
