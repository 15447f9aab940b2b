/*
 * Shows a full-screen confirmation after the user declines the agreement. Its message colours the
 * bracketed terms and privacy titles blue, and tapping one opens the matching web page in
 * PrivacyPolicyActivity. showWithCallback displays the dialog and keeps the agree callback, and
 * onCreate builds the spannable message and wires both buttons. Agreeing dismisses the dialog and
 * runs that callback, while exiting dismisses it and calls CommonInterfaces.exitGame.
 */
package com.ia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ia.baseapp.common.CommonInterfaces;
import com.ia.baseapp.common.PrivacyPolicyActivity;
import com.link.coin.cn.databinding.DialogDisagreeBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class DisagreeDialog extends AlertDialog {
    /**
     * Set by showWithCallback and read only when the agree button is clicked; it stays null if the
     * dialog is opened with plain show(), so agreeing then only dismisses.
     */
    private Function0<Unit> onAgree;

    public final Function0<Unit> getOnAgree() {
        return onAgree;
    }

    public DisagreeDialog(Context context) {
        super(context);
    }

    public final void showWithCallback(Function0<Unit> onAgree) {
        // On the first call show() runs onCreate before the callback is stored, which does no harm
        // because the callback is read only from button clicks, and those arrive after this method
        // returns.
        super.show();
        this.onAgree = onAgree;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogDisagreeBinding binding = DialogDisagreeBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            // A transparent window background and a full-screen layout leave all visible framing
            // to the inflated layout.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        SpannableString spannableString = new SpannableString("如果您不同意《用户协议》和《隐私政策》，我们将无法为您提供本产品的完整功能。");
        // Colour every terms-of-use title and link it to the terms page
        int termsFrom = 0;
        while (true) {
            // Each title is six characters, brackets included, so a match at start s covers s to
            // s+6; in this message the terms title is found at 6 and spans 6 to 12, and the next
            // search starts at 13.
            int termsStart = StringsKt.indexOf("如果您不同意《用户协议》和《隐私政策》，我们将无法为您提供本产品的完整功能。", "《用户协议》", termsFrom, true);
            if (termsStart == -1) {
                break;
            }
            int termsEnd = 6 + termsStart;
            // 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE; the colour span and the click span share the
            // same range.
            spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), termsStart, termsEnd, 17);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    DisagreeDialog.this.showWebPage("https://studio.example/apps/terms-of-use.html");
                }
            }, termsStart, termsEnd, 17);
            termsFrom = termsEnd + 1;
        }
        // Colour every privacy policy title and link it to the privacy page
        int privacyFrom = 0;
        while (true) {
            // Here the privacy title is found at 13 and spans 13 to 19; the next search, from 20,
            // returns -1, which ends setup.
            int privacyStart = StringsKt.indexOf("如果您不同意《用户协议》和《隐私政策》，我们将无法为您提供本产品的完整功能。", "《隐私政策》", privacyFrom, true);
            if (privacyStart == -1) {
                // The text view is filled only after both loops have placed every span; without
                // LinkMovementMethod the ClickableSpans would not respond to taps.
                binding.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                binding.contentText.setText(spannableString);
                binding.exitButton.setOnClickListener(view -> onExitClick(this, view));
                binding.agreeButton.setOnClickListener(view -> onAgreeClick(this, view));
                return;
            }
            int privacyEnd = 6 + privacyStart;
            spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), privacyStart, privacyEnd, 17);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    DisagreeDialog.this.showWebPage("https://studio.example/apps/privacy.html");
                }
            }, privacyStart, privacyEnd, 17);
            privacyFrom = privacyEnd + 1;
        }
    }

    /**
     * Used by both link spans; PrivacyPolicyActivity receives the address under the "web_url"
     * extra and is started from the dialog's own context.
     */
    public final void showWebPage(String url) {
        Intent intent = new Intent(getContext(), PrivacyPolicyActivity.class);
        intent.putExtra("web_url", url);
        getContext().startActivity(intent);
    }

    /**
     * Exit path: dismisses, then hands over to CommonInterfaces to end the game, so the agree
     * callback is never run here.
     */
    private static final void onExitClick(DisagreeDialog dialog, View view) {
        dialog.dismiss();
        CommonInterfaces.INSTANCE.exitGame();
    }

    private static final void onAgreeClick(DisagreeDialog dialog, View view) {
        dialog.dismiss();
        Function0<Unit> callback = dialog.getOnAgree();
        if (callback == null) {
            return;
        }
        // Runs the caller's continuation only after the dialog is already dismissed.
        callback.invoke();
    }
}
