package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.hanlin.app.R;
import com.ixvovo.mmrmbase.model.local.FormSettingDataSection;
import com.ixvovo.mmrmbase.model.local.RegistrationFormSection;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's form config (res/raw/form_config.json), read once with Gson: the sections of the
 * member forms (the registration's required and optional steps, the profile) and the third-party
 * accounts a member can bind. ThemeManager hands it out.
 */
public class FormsHelper {

    private static FormsHelper sInstance;

    private MemberForms member;

    public static synchronized FormsHelper getInstance(Context context) {
        if (sInstance == null) {
            try (Reader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.form_config), StandardCharsets.UTF_8)) {
                sInstance = new Gson().fromJson(reader, FormsHelper.class);
            } catch (java.io.IOException e) {
                throw new IllegalStateException("form_config cannot be read", e);
            }
        }
        return sInstance;
    }

    public MemberForms getMember() {
        return (member != null) ? member : new MemberForms();
    }

    /**
     * The member forms.
     */
    public static class MemberForms {
        private Registration registration;
        private List<FormSettingDataSection> profile;
        private List<String> third_party_binding;

        public Registration getRegistration() {
            return (registration != null) ? registration : new Registration();
        }

        public List<FormSettingDataSection> getProfile() {
            return (profile != null) ? profile : new ArrayList<>();
        }

        /**
         * True when the config names at least one third-party account (e.g. "facebook") that the
         * profile can bind.
         */
        public boolean haveAnyThirdPartyBinding() {
            return third_party_binding != null && !third_party_binding.isEmpty();
        }
    }

    /**
     * The registration form: the first step's required sections and the second step's optional
     * ones (no optional sections: the first step registers at once).
     */
    public static class Registration {
        private List<RegistrationFormSection> required;
        private List<RegistrationFormSection> optional;

        public List<RegistrationFormSection> getRequired() {
            return (required != null) ? required : new ArrayList<>();
        }

        public List<RegistrationFormSection> getOptional() {
            return (optional != null) ? optional : new ArrayList<>();
        }
    }
}
