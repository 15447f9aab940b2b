/*
 * Checks the two consent dialogs and the page screen under Robolectric. Each test shows a dialog
 * on a plain activity with a counting callback and clicks its buttons by id. It then reads the
 * outcome from the dialog's state, the counter, the latest dialog shown, the shadow process, or
 * the next started activity. The helpers walk every copy of each title in a dialog's text,
 * checking its colour, its link span and the page the link opens.
 */
package com.ia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Process;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ia.baseapp.common.PrivacyPolicyActivity;
import com.link.coin.cn.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private static final String PRIVACY = "https://studio.example/apps/privacy.html";
    private static final String TERMS = "https://studio.example/apps/terms-of-use.html";
    /**
     * JUnit builds a new test object for each test, so each test gets a fresh activity. The
     * dialogs show on it, and link clicks start their pages from it.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Counts callback runs, so a test can tell once from never.
     */
    private int agreed;
    /**
     * One lambda kept in a field, so assertSame can prove the disagree dialog received this very
     * object.
     */
    private final Function0<Unit> callback = () -> {
        agreed++;
        return Unit.INSTANCE;
    };

    @Test
    public void consentLinksEveryTitleAndAgreeRunsTheCallbackOnce() {
        PrivacyAgreementDialog dialog = new PrivacyAgreementDialog(activity);
        dialog.showWithCallback(callback);
        assertTitlesLinked(dialog, 2);
        dialog.findViewById(R.id.agree_button).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, agreed);
    }

    @Test
    public void consentDisagreeHandsTheCallbackToADisagreeDialog() {
        PrivacyAgreementDialog dialog = new PrivacyAgreementDialog(activity);
        dialog.showWithCallback(callback);
        dialog.findViewById(R.id.disagree_button).performClick();
        assertFalse(dialog.isShowing());
        // getLatestDialog returns the last dialog shown; the cast fails the test if disagree
        // opened anything but a DisagreeDialog.
        DisagreeDialog disagree = (DisagreeDialog) ShadowDialog.getLatestDialog();
        assertTrue(disagree.isShowing());
        assertSame(callback, disagree.getOnAgree());
        assertEquals(0, agreed);
    }

    @Test
    public void consentDisagreeWithoutCallbackOnlyCloses() {
        PrivacyAgreementDialog dialog = new PrivacyAgreementDialog(activity);
        // With a null callback, disagree only closes the dialog. The latest dialog stays this one,
        // which shows no disagree dialog was opened.
        dialog.showWithCallback(null);
        dialog.findViewById(R.id.disagree_button).performClick();
        assertFalse(dialog.isShowing());
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void disagreeLinksItsTitlesAndAgreeRunsTheCallback() {
        DisagreeDialog dialog = new DisagreeDialog(activity);
        dialog.showWithCallback(callback);
        // The disagree text holds one copy of each title, where the consent text holds two.
        assertTitlesLinked(dialog, 1);
        dialog.findViewById(R.id.agree_button).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, agreed);
    }

    @Test
    public void disagreeExitEndsTheGameWithoutTheCallback() {
        DisagreeDialog dialog = new DisagreeDialog(activity);
        dialog.showWithCallback(callback);
        dialog.findViewById(R.id.exit_button).performClick();
        assertFalse(dialog.isShowing());
        // Robolectric's ShadowProcess records the kill instead of ending the test run.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(0, agreed);
    }

    @Test
    public void policyScreenLoadsTheGivenAddress() {
        Intent intent = new Intent(activity, PrivacyPolicyActivity.class).putExtra("web_url", PRIVACY);
        // setup runs onCreate, so the WebView is already the content view's first child and has
        // been asked to load.
        Activity page = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        ViewGroup content = page.findViewById(android.R.id.content);
        assertEquals(PRIVACY, shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
    }

    /** Each copy of both titles is blue and opens its page. */
    private void assertTitlesLinked(Dialog dialog, int copies) {
        TextView text = dialog.findViewById(R.id.content_text);
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
        assertLinked(text, "《隐私政策》", PRIVACY, copies);
        assertLinked(text, "《用户协议》", TERMS, copies);
    }

    private void assertLinked(TextView text, String title, String url, int copies) {
        Spanned spanned = (Spanned) text.getText();
        int found = 0;
        // Each search starts one past the last match and counts as the loop steps. For example, a
        // title at 4 and 30 gives two passes, then indexOf returns -1.
        for (int start = spanned.toString().indexOf(title); start >= 0;
                start = spanned.toString().indexOf(title, start + 1), found++) {
            int end = start + title.length();
            // Takes the first span found over the title; the start and end checks below prove it
            // covers exactly the title.
            ForegroundColorSpan colour = spanned.getSpans(start, end, ForegroundColorSpan.class)[0];
            assertEquals(Color.BLUE, colour.getForegroundColor());
            ClickableSpan link = spanned.getSpans(start, end, ClickableSpan.class)[0];
            assertEquals(start, spanned.getSpanStart(colour));
            assertEquals(end, spanned.getSpanEnd(colour));
            assertEquals(start, spanned.getSpanStart(link));
            assertEquals(end, spanned.getSpanEnd(link));
            // Each click must start the page screen at once, so each pass reads the next started
            // intent.
            link.onClick(text);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(PrivacyPolicyActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(url, started.getStringExtra("web_url"));
        }
        assertEquals(copies, found);
    }
}
