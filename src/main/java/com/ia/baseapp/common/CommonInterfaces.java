/*
 * Keeps the policy and terms addresses that init sets. exitGame kills the app's own process, so no
 * code after that call runs in it.
 */
package com.ia.baseapp.common;

import android.os.Process;

/**
 * What the game shares with its screens: the policy and terms addresses, and leaving the game.
 */
public final class CommonInterfaces {
    public static final CommonInterfaces INSTANCE = new CommonInterfaces();
    private String privacyUrl;
    private String termsUrl;

    private CommonInterfaces() {
    }

    public final void init(String privacyUrl, String termsUrl) {
        this.privacyUrl = privacyUrl;
        this.termsUrl = termsUrl;
    }

    /** Ends the game: the app's process ends. */
    public final void exitGame() {
        Process.killProcess(Process.myPid());
    }
}
