/*
 * Shows an update prompt for a remote version, with the message text and the store target chosen
 * by the app's distribution channel. The confirm button opens the store or download page in a
 * viewing app. Both buttons dismiss the dialog and then notify the callback.
 */
package com.lanvaro.driving.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;

import com.lanvaro.driving.R;
import com.lanvaro.driving.databinding.DialogVersionBinding;
import com.lanvaro.lib.util.AppInfo;
import com.lanvaro.lib.net.entity.RemoteVersion;

public class VersionDialog extends Dialog {
    private DialogVersionBinding binding;
    private Callback callback;

    public VersionDialog(Context context) {
        super(context, R.style.V10_DialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogVersionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Sizes the window to its content and clears the window background so only the layout's
        // own background shows.
        if (getWindow() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(lp);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        binding.tvSure.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // A channel equal to "GOOGLE" opens the app's store listing; every other channel opens
            // the vendor web page.
            Uri content_url = Uri.parse(AppInfo.getChannel(getContext()).equals("GOOGLE") ?
                    "https://play.google.com/store/apps/details?id=com.lanvaro.driving" :
                    "http://www.vendor.example/view-channel-cid-17.html");
            intent.setData(content_url);
            // If no app can handle the view intent, startActivity throws before dismiss and the
            // callback run.
            getContext().startActivity(intent);
            dismiss();
            if (callback != null) callback.invoke();
        });

        binding.tvCancel.setOnClickListener(v -> {
            dismiss();
            if (callback != null) callback.invoke();
        });
    }

    /**
     * Needs onCreate to have run, because binding is created there; the GOOGLE channel shows the
     * version's summary and other channels its description.
     */
    public void setVersion(RemoteVersion version) {
        if (AppInfo.getChannel(getContext()).equals("GOOGLE")) {
            binding.tvMsg.setText(version.getSummary());
        } else {
            binding.tvMsg.setText(version.getDescription());
        }
    }

    /**
     * The callback runs after dismiss on either button, and a null callback is skipped.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void invoke();
    }
}
