/*
 * Runs startup hooks. It reads eighteen observer class names from string resources and skips the
 * empty ones. Each remaining class is instantiated by reflection, and its onAppCreate is called in
 * list order. A failing observer is logged and does not stop the others.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.StringResources;

import java.util.ArrayList;
import java.util.List;

import com.annimon.stream.Stream;

import timber.log.Timber;

public class AppCreateObserveManager {

    public static void appCreate(Context ctx) {
        // The order of the adds here is the order the observers run. An unused slot can be an
        // empty string, which the filter below drops.
        List<String> classNameList = new ArrayList<>();
        classNameList.add(ctx.getString(StringResources.firstAppCreateObserver));
        classNameList.add(ctx.getString(StringResources.secondAppCreateObserver));
        classNameList.add(ctx.getString(StringResources.thirdAppCreateObserver));
        classNameList.add(ctx.getString(StringResources.fourthAppCreateObserver));
        classNameList.add(ctx.getString(StringResources.fifthAppCreateObserver));
        classNameList.add(ctx.getString(StringResources.sixthAppCreateObserver));
        classNameList.add(ctx.getString(StringResources.seventhAppCreateObserver));
        classNameList.add(ctx.getString(StringResources.eighthAppCreateObserver));
        classNameList.add(ctx.getString(StringResources.ninthAppCreateObserver));
        classNameList.add(ctx.getString(StringResources.tenthAppCreateObserver));
        classNameList.add(ctx.getString(StringResources.eleventhAppCreateObserver));
        classNameList.add(ctx.getString(StringResources.twelfthAppCreateObserver));
        classNameList.add(ctx.getString(StringResources.thirteenthAppCreateObserver));
        classNameList.add(ctx.getString(StringResources.fourteenthAppCreateObserver));
        classNameList.add(ctx.getString(StringResources.fifteenthAppCreateObserver));
        classNameList.add(ctx.getString(StringResources.sixteenthAppCreateObserver));
        classNameList.add(ctx.getString(StringResources.seventeenthAppCreateObserver));
        classNameList.add(ctx.getString(StringResources.eighteenthAppCreateObserver));

        Stream.of(classNameList).filter(className -> !TextUtils.isEmpty(className))
                .forEach(className -> {
                    // Each observer has its own try, so an error is logged and the rest still run.
                    // Such an error can be a class that is not found, a class that is not a
                    // BaseAppCreateObserver, one without an accessible no-argument constructor, or
                    // an onAppCreate that throws.
                    try {
                        BaseAppCreateObserver observerHandler = (BaseAppCreateObserver) Class.forName(className).newInstance();
                        observerHandler.onAppCreate();
                    } catch (Exception e) {
                        Timber.d(e);
                    }
                });
    }
}
