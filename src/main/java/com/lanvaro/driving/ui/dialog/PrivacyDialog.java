/*
 * Shows an agreement dialog whose description text contains links, and reports the user's agree or
 * disagree choice to a callback. While it is being created, each link span is replaced so that
 * tapping it opens the address in the app's web screen, titled as either the privacy policy or the
 * terms of use.
 */
package com.lanvaro.driving.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.lanvaro.driving.R;
import com.lanvaro.driving.databinding.DialogPrivacyBinding;
import com.lanvaro.driving.ui.activity.WebActivity;
import com.lanvaro.lib.util.DimensUtil;

public class PrivacyDialog extends Dialog {
    private Callback callback;

    public PrivacyDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DialogPrivacyBinding binding = DialogPrivacyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The dialog can't be dismissed by back or an outside touch, so the user must pick one of
        // the two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Fixes the width at 300 dp converted to pixels for the current display, with the
            // height following the content.
            lp.width = (int) DimensUtil.getDpUnit(getContext(), 300.0F);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }

        // Replace the text's URL spans with clickable spans that open the links in-app
        binding.tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = binding.tvDesc.getText();
        // Only text that already carries spans is rewritten; plain text is left as set in the
        // layout.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) text;
            // Span positions are read from the original text, since the copy loses every span once
            // clearSpans runs.
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();

            for (URLSpan url : urls) {
                style.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        // Any address containing "privacy" is titled as the privacy policy; every
                        // other link gets the terms of use title.
                        if (url.getURL().contains("privacy")) {
                            WebActivity.startActivity(getContext(), getContext().getString(R.string.privacy_policy), url.getURL());
                        } else {
                            WebActivity.startActivity(getContext(), getContext().getString(R.string.terms_of_use), url.getURL());
                        }
                    }
                }, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            binding.tvDesc.setText(style);
        }

        // Neither button dismisses the dialog; the callback gets it along with true for agree or
        // false for disagree.
        binding.tvAgree.setOnClickListener(v -> {
            if (callback != null) callback.invoke(this, true);
        });
        binding.tvDisagree.setOnClickListener(v -> {
            if (callback != null) callback.invoke(this, false);
        });
    }

    /**
     * Returns the dialog so the call can be chained, for example with show().
     */
    public Dialog setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public interface Callback {
        void invoke(Dialog dialog, boolean agree);
    }
}
