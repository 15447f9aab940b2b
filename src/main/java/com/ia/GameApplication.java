/*
 * Before anything else, registers the privacy and terms page addresses with CommonInterfaces. In
 * the main process only, it then sets up AntiAddictionManager with debug mode off and a time limit
 * of 60.
 */
package com.ia;

import android.content.Context;

import com.ia.anti_addiction.AntiAddictionManager;
import com.ia.baseapp.common.BaseApplication;
import com.ia.baseapp.common.CommonInterfaces;
import com.ihs.app.framework.AppFramework;

public final class GameApplication extends BaseApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        CommonInterfaces.INSTANCE.init("https://studio.example/apps/privacy.html",
                "https://studio.example/apps/terms-of-use.html");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Other processes of the app skip anti-addiction setup entirely.
        if (AppFramework.isMainProcess()) {
            AntiAddictionManager manager = AntiAddictionManager.INSTANCE;
            AntiAddictionManager.Config config = new AntiAddictionConfig();
            config.setDebugMode(false);
            config.setTimeLimit(60L);
            manager.init(config);
        }
    }

    private final class AntiAddictionConfig extends AntiAddictionManager.Config {

    }
}
