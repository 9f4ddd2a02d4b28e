package com.ixvovo.hanlin;

import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.hanlin.helper.CustomFormItemEditHandler;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.FormItemEditHelper;

import java.lang.reflect.Method;

/**
 * The app's Application. Registers ARouter's route tables and starts ARouter before the base
 * class sets up the theme and lifecycle callbacks, and hands the app's form item rules to the
 * form kit.
 */
public class HanlinApplication extends BaseMyApplication {
    /**
     * Route tables that arouter-compiler (module name "app") and arouter-api generate. The app
     * hands each to LogisticsCenter.register itself, so ARouter does not scan the app's dex files
     * for them.
     */
    static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$app",
    };

    @Override
    public void onCreate() {
        registerRouteTables();
        ARouter.init(this);
        super.onCreate();
    }

    private void registerRouteTables() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                // A table the processor had nothing to write (a module with no interceptor) is not there.
                try {
                    Class.forName(table, false, getClassLoader());
                } catch (ClassNotFoundException e) {
                    continue;
                }
                register.invoke(null, table);
            }
        } catch (ReflectiveOperationException e) {
            Log.e("HanlinApplication", "ARouter route tables not registered", e);
        }
    }

    /**
     * This app defines no buttons of its own: every button id it shows is one of the modules'.
     */
    @Override
    public void registerCustomButtonId() {
    }

    @Override
    public void registerCustomFormItemId() {
        FormItemEditHelper.setFormItemEditHandler(new CustomFormItemEditHandler());
    }
}
