/*
 * First-run agreement dialog that shows a long full-screen notice with agree and disagree buttons.
 * Every occurrence of the terms and privacy titles is blue and opens its web page.
 * showWithCallback displays the dialog and keeps the callback, and agreeing dismisses it and runs
 * that callback. Disagreeing dismisses it and, when a callback was given, opens a DisagreeDialog
 * on the same context with that same callback, so the user can still agree there or exit the game.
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

import com.ia.baseapp.common.PrivacyPolicyActivity;
import com.link.coin.cn.databinding.DialogPrivacyAgreementBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class PrivacyAgreementDialog extends AlertDialog {
    /**
     * Kept so onDisagreeClick can build the follow-up DisagreeDialog on the context this dialog
     * was created with.
     */
    private final Context ownerContext;
    /**
     * Passed on unchanged to DisagreeDialog on disagree; it is null when the dialog is shown with
     * plain show().
     */
    private Function0<Unit> onAgree;

    public final Function0<Unit> getOnAgree() {
        return onAgree;
    }

    public PrivacyAgreementDialog(Context context) {
        super(context);
        this.ownerContext = context;
    }

    public final void showWithCallback(Function0<Unit> onAgree) {
        // As in DisagreeDialog, storing the callback after show() is fine because only button
        // clicks read it.
        super.show();
        this.onAgree = onAgree;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogPrivacyAgreementBinding binding = DialogPrivacyAgreementBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            // A transparent background means only the inflated layout's own drawing is visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog window fills the screen in both directions.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // The message names each title twice, once near the start and once in the closing
        // sentence, so both search loops run past their first match.
        SpannableString spannableString = new SpannableString("欢迎使用本产品，我们希望通过《隐私政策》和《用户协议》帮助您更好地了解我们如何收集、使用您的相关信息。点击同意按钮代表您已同意前述协议以及以下规定\n            \n1.我们可能会申请位置权限，用于向您推荐你可能感兴趣的广告内容，我们仅会通过ip确定城市\\区县等信息，不会收集到准确的位置信息。\n2.我们可能会申请相册（存储）权限，为了随时保存您的游戏进度，使您获得更好的游戏体验\n3.我们可能会申请获取设备信息，用于识别设备，进行安全风控和问题排查。\n            \n上述权限均不会默认或强制开启收集手机信息，您有权拒绝开启，拒绝授权不会影响游戏基本体验。我们将努力地保护您的个人信息，同时我们尊重您的选择权，您可以访问、梗概、删除您的个人信息并管理您的授权，我们也将为您提供注销、投诉等服务。\n\n如您已经阅读并同意《隐私政策》和《用户协议》，请点击“同意”，开始使用我们的产品及服务！");
        // Colour every terms-of-use title and link it to the terms page
        int termsFrom = 0;
        while (true) {
            // Titles are six characters including brackets. Here the first terms title starts at
            // 21 and covers 21 to 27, the search resumes at 28 and finds the second one in the
            // last sentence, and a third pass returns -1.
            int termsStart = StringsKt.indexOf("欢迎使用本产品，我们希望通过《隐私政策》和《用户协议》帮助您更好地了解我们如何收集、使用您的相关信息。点击同意按钮代表您已同意前述协议以及以下规定\n            \n1.我们可能会申请位置权限，用于向您推荐你可能感兴趣的广告内容，我们仅会通过ip确定城市\\区县等信息，不会收集到准确的位置信息。\n2.我们可能会申请相册（存储）权限，为了随时保存您的游戏进度，使您获得更好的游戏体验\n3.我们可能会申请获取设备信息，用于识别设备，进行安全风控和问题排查。\n            \n上述权限均不会默认或强制开启收集手机信息，您有权拒绝开启，拒绝授权不会影响游戏基本体验。我们将努力地保护您的个人信息，同时我们尊重您的选择权，您可以访问、梗概、删除您的个人信息并管理您的授权，我们也将为您提供注销、投诉等服务。\n\n如您已经阅读并同意《隐私政策》和《用户协议》，请点击“同意”，开始使用我们的产品及服务！", "《用户协议》", termsFrom, true);
            if (termsStart == -1) {
                break;
            }
            int termsEnd = 6 + termsStart;
            spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), termsStart, termsEnd, 17);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    PrivacyAgreementDialog.this.showWebPage("https://studio.example/apps/terms-of-use.html");
                }
            }, termsStart, termsEnd, 17);
            termsFrom = termsEnd + 1;
        }
        // Colour every privacy policy title and link it to the privacy page
        int privacyFrom = 0;
        while (true) {
            // The first privacy title starts at 14, right after the opening clause, and spans 14
            // to 20; the second is found in the closing sentence.
            int privacyStart = StringsKt.indexOf("欢迎使用本产品，我们希望通过《隐私政策》和《用户协议》帮助您更好地了解我们如何收集、使用您的相关信息。点击同意按钮代表您已同意前述协议以及以下规定\n            \n1.我们可能会申请位置权限，用于向您推荐你可能感兴趣的广告内容，我们仅会通过ip确定城市\\区县等信息，不会收集到准确的位置信息。\n2.我们可能会申请相册（存储）权限，为了随时保存您的游戏进度，使您获得更好的游戏体验\n3.我们可能会申请获取设备信息，用于识别设备，进行安全风控和问题排查。\n            \n上述权限均不会默认或强制开启收集手机信息，您有权拒绝开启，拒绝授权不会影响游戏基本体验。我们将努力地保护您的个人信息，同时我们尊重您的选择权，您可以访问、梗概、删除您的个人信息并管理您的授权，我们也将为您提供注销、投诉等服务。\n\n如您已经阅读并同意《隐私政策》和《用户协议》，请点击“同意”，开始使用我们的产品及服务！", "《隐私政策》", privacyFrom, true);
            if (privacyStart == -1) {
                // Reached only when the privacy search is exhausted, so every span is in place
                // before the text is shown; LinkMovementMethod makes the ClickableSpans react to
                // taps.
                binding.contentText.setText(spannableString);
                binding.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                binding.disagreeButton.setOnClickListener(view -> onDisagreeClick(this, view));
                binding.agreeButton.setOnClickListener(view -> onAgreeClick(this, view));
                return;
            }
            int privacyEnd = 6 + privacyStart;
            spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), privacyStart, privacyEnd, 17);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    PrivacyAgreementDialog.this.showWebPage("https://studio.example/apps/privacy.html");
                }
            }, privacyStart, privacyEnd, 17);
            privacyFrom = privacyEnd + 1;
        }
    }

    /**
     * Opens PrivacyPolicyActivity with the chosen address in the "web_url" extra, started from the
     * dialog's context.
     */
    public final void showWebPage(String url) {
        Intent intent = new Intent(getContext(), PrivacyPolicyActivity.class);
        intent.putExtra("web_url", url);
        getContext().startActivity(intent);
    }

    /**
     * Disagree path: with no callback the dialog simply closes and nothing follows; otherwise
     * DisagreeDialog takes over with the same callback, so agreeing there still runs it.
     */
    private static final void onDisagreeClick(PrivacyAgreementDialog dialog, View view) {
        dialog.dismiss();
        Function0<Unit> callback = dialog.getOnAgree();
        if (callback == null) {
            return;
        }
        new DisagreeDialog(dialog.ownerContext).showWithCallback(callback);
    }

    /**
     * Agree path: dismisses, then runs the callback if one was stored.
     */
    private static final void onAgreeClick(PrivacyAgreementDialog dialog, View view) {
        dialog.dismiss();
        Function0<Unit> callback = dialog.getOnAgree();
        if (callback == null) {
            return;
        }
        callback.invoke();
    }
}
