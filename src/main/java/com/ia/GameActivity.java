/*
 * Shows the consent dialog on each launch until the "agreed" flag in the private "privacy"
 * preferences is true; the dialog's callback sets that flag, so later launches skip it.
 */
package com.ia;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import kotlin.Unit;

/** The launcher: shows the consent dialog until consent has been given once. */
public final class GameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = getSharedPreferences("privacy", MODE_PRIVATE);
        if (!preferences.getBoolean("agreed", false)) {
            new PrivacyAgreementDialog(this).showWithCallback(() -> {
                preferences.edit().putBoolean("agreed", true).apply();
                // The callback is a Kotlin Function0<Unit>, so the Java lambda has to return Unit.
                return Unit.INSTANCE;
            });
        }
    }
}
