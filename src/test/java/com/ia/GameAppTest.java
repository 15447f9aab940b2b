/*
 * Starts GameActivity as the manifest declares it, then checks the launch flow and the play limit.
 * The first launch shows consent, and agreeing stores the flag, so a second launch adds no dialog.
 * Advancing the main looper's clock ends the game at sixty minutes, and logs appear only in debug
 * mode.
 */
package com.ia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Process;

import com.ia.anti_addiction.AntiAddictionManager;
import com.link.coin.cn.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

/** The app as Robolectric starts it from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class GameAppTest {
    @Test
    public void firstStartAsksForConsentAndAgreeingIsRemembered() {
        Robolectric.buildActivity(GameActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyAgreementDialog && dialog.isShowing());
        dialog.findViewById(R.id.agree_button).performClick();
        assertFalse(dialog.isShowing());
        Robolectric.buildActivity(GameActivity.class).setup();
        // The second launch shows no dialog, so the latest one is still the first.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void playEndsAfterSixtyMinutes() {
        // Idling runs only tasks due within 59 minutes, so the sixty-minute limit has not fired
        // yet; the next minute reaches it.
        ShadowLooper.idleMainLooper(59, TimeUnit.MINUTES);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Debug mode is off here, so neither the start nor the end writes a log.
        assertTrue(ShadowLog.getLogsForTag("AntiAddiction").isEmpty());
    }

    @Test
    public void debugModeLogsTheLimitAndTheEnd() {
        AntiAddictionManager.Config config = new AntiAddictionManager.Config() {
        };
        config.setDebugMode(true);
        config.setTimeLimit(1L);
        AntiAddictionManager.INSTANCE.init(config);
        // init logs the limit at once. The end message comes only when the looper reaches the
        // one-minute delay, which makes two logs.
        assertEquals(1, ShadowLog.getLogsForTag("AntiAddiction").size());
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertEquals(2, ShadowLog.getLogsForTag("AntiAddiction").size());
    }
}
