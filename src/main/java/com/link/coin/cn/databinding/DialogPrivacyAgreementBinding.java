/*
 * Inflates the consent dialog's layout and keeps its text view and its disagree and agree buttons
 * as fields, each looked up once by id. An id absent from the layout gives a null field. A root
 * that is not a LinearLayout makes inflate throw on the cast.
 */
package com.link.coin.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.link.coin.cn.R;

/** View binding of res/layout/dialog_privacy_agreement.xml, written as the generator makes it. */
public final class DialogPrivacyAgreementBinding {
    private final LinearLayout rootView;
    public final TextView contentText;
    public final Button disagreeButton;
    public final Button agreeButton;

    private DialogPrivacyAgreementBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.contentText = rootView.findViewById(R.id.content_text);
        this.disagreeButton = rootView.findViewById(R.id.disagree_button);
        this.agreeButton = rootView.findViewById(R.id.agree_button);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogPrivacyAgreementBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here; attaching is left to addView, so the view is added
        // once. A null parent works only with attachToParent false.
        View root = inflater.inflate(R.layout.dialog_privacy_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DialogPrivacyAgreementBinding((LinearLayout) root);
    }
}
