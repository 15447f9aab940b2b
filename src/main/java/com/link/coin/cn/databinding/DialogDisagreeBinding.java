/*
 * Inflates the disagree dialog's layout and looks up its text and two buttons once, so the dialog
 * code reaches them as fields. An id missing from the layout leaves its field null. The root must
 * be a LinearLayout, or the cast in inflate throws.
 */
package com.link.coin.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.link.coin.cn.R;

/** View binding of res/layout/dialog_disagree.xml, written as the generator makes it. */
public final class DialogDisagreeBinding {
    private final LinearLayout rootView;
    public final TextView contentText;
    public final Button exitButton;
    public final Button agreeButton;

    private DialogDisagreeBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.contentText = rootView.findViewById(R.id.content_text);
        this.exitButton = rootView.findViewById(R.id.exit_button);
        this.agreeButton = rootView.findViewById(R.id.agree_button);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogDisagreeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false means the root is added to the parent at most once, by the addView
        // below. parent may be null only while attachToParent is false.
        View root = inflater.inflate(R.layout.dialog_disagree, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DialogDisagreeBinding((LinearLayout) root);
    }
}
