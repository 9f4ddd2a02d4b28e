/*
 * Builds a CustomMemberHomeHeader on a bare activity from a level whose progress requires an
 * amount, then reads the header's progress bar and visible texts. Each test goes through
 * headerWith, which sets the level type, the next level's name and the amount and requirement, so
 * the two tests differ only in those three values.
 */
package com.hanlin.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.hanlin.app.AppTestSupport;
import com.ixvovo.hanlin.member.CustomMemberHomeHeader;
import com.ixvovo.mmrmmember.model.local.MemberHomeLevelData;
import com.ixvovo.mmrmnetwork.model.member.LevelSummaryProgressBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * CustomMemberHomeHeader's level rows: the bar is filled with the numeric amount of the
 * requirement, and the description tells what is still missing, never less than "0".
 */
@RunWith(RobolectricTestRunner.class)
public class MemberHomeHeaderTest {

    /**
     * Amount and requirement are passed as strings, as in the JSON, so a value such as "1,000"
     * keeps its grouping comma and the header has to parse the number out of it.
     */
    private static CustomMemberHomeHeader headerWith(int levelType, String amount, String requirement) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MemberHomeLevelData level = new MemberHomeLevelData();
        level.setLevelType(levelType);
        level.setNextLevelName("Gold");
        // The progress bean is read with Gson from a literal of type "amount", so its fields are
        // filled the way a server response would fill them.
        level.setNewLevelProgressBean(new Gson().fromJson(
                "{\"type\":\"amount\",\"amount\":\"" + amount + "\",\"requirement\":\"" + requirement + "\"}",
                LevelSummaryProgressBean.class));
        // bindLevelData returns the header itself, which is why it can be chained onto the
        // constructor.
        CustomMemberHomeHeader header = new CustomMemberHomeHeader(activity).bindLevelData(level);
        // Attaches the header's view to the activity's window before the tests read its texts.
        activity.setContentView(header.getView());
        return header;
    }

    @Test
    public void showsWhatIsMissingForTheNextLevel() {
        // With 300 spent of "1,000", the bar gets max 1000 and progress 300, and the missing part
        // is 1000 - 300 = 700.
        CustomMemberHomeHeader header = headerWith(1, "300", "1,000");

        ProgressBar bar = header.progressView.mProgressBar;
        assertEquals(1000, bar.getMax());
        assertEquals(300, bar.getProgress());
        assertTrue(AppTestSupport.visibleTexts(header.getView()).contains("700 more spent to reach Gold"));
    }

    @Test
    public void aMetRequirementLeavesNothingMissing() {
        // 12 visits against a requirement of 10 would leave 10 - 12 = -2 missing, and the
        // description is expected to show "0" instead.
        CustomMemberHomeHeader header = headerWith(2, "12", "10");

        assertTrue(AppTestSupport.visibleTexts(header.getView()).contains("0 more visits to reach Gold"));
    }
}
