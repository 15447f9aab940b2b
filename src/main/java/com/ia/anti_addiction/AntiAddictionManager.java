/*
 * Ends the game once a play-time limit passes. init logs the limit in debug mode and posts one
 * delayed task to the main looper. After timeLimit minutes that task logs again in debug mode and
 * calls CommonInterfaces.exitGame, which kills the process. Config is abstract but declares
 * nothing abstract, so callers make an empty anonymous subclass, as the tests do.
 */
package com.ia.anti_addiction;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ia.baseapp.common.CommonInterfaces;

import java.util.concurrent.TimeUnit;

/**
 * Anti-addiction: once init has run, the game ends when the configured minutes of play have
 * passed.
 */
public final class AntiAddictionManager {
    public static final AntiAddictionManager INSTANCE = new AntiAddictionManager();
    private static final String TAG = "AntiAddiction";

    private AntiAddictionManager() {
    }

    public final void init(Config config) {
        if (config.debugMode) {
            Log.d(TAG, "Time limit set to " + config.timeLimit + " minutes");
        }
        // Play time is counted on the main thread, from now on.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (config.debugMode) {
                Log.d(TAG, "Time limit reached, ending the game");
            }
            CommonInterfaces.INSTANCE.exitGame();
        }, TimeUnit.MINUTES.toMillis(config.timeLimit));
    }

    public abstract static class Config {
        private boolean debugMode;
        /** The minutes of play allowed. */
        private long timeLimit;

        public final void setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
        }

        public final void setTimeLimit(long timeLimit) {
            this.timeLimit = timeLimit;
        }
    }
}
