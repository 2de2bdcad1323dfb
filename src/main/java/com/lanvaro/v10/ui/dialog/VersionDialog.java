/*
 * Shows a link in a fixed-size dialog whose copy button puts the link text on the clipboard and
 * confirms with a toast. The back key and outside taps close it, and setLink needs the binding
 * made in onCreate.
 */
package com.lanvaro.v10.ui.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import com.lanvaro.lib.util.DimensUtil;
import com.lanvaro.v10.R;
import com.lanvaro.v10.databinding.V10DialogVersionBinding;

public class VersionDialog extends Dialog {

    private V10DialogVersionBinding binding;

    public VersionDialog(Context context) {
        super(context, R.style.V10_DialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = V10DialogVersionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        if (getWindow() != null) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            // The size is a fixed 300 by 280 dp, converted to pixels by DimensUtil. The
            // transparent window background means only the layout's own background is drawn.
            layoutParams.width = (int) DimensUtil.getDpUnit(getContext(), 300.0f);
            layoutParams.height = (int) DimensUtil.getDpUnit(getContext(), 280.0f);
            getWindow().setAttributes(layoutParams);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        binding.tvCopy.setOnClickListener(v -> {
            // Copies whatever the link view currently shows, under the clip label "firmware", so
            // the copied text follows the last setLink call.
            ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("firmware", binding.tvLink.getText().toString());
            clipboardManager.setPrimaryClip(clipData);

            Toast.makeText(getContext(), "链接已复制", Toast.LENGTH_SHORT).show();
        });
    }

    public void setLink(String link) {
        binding.tvLink.setText(link);
    }
}
