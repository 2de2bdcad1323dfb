/*
 * Shows a progress message that the user cannot dismiss, in a wide, short window. Back and outside
 * taps are disabled, so the caller must dismiss it in code, and setMsg works only after onCreate.
 */
package com.lanvaro.v10.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.lanvaro.lib.util.DimensUtil;
import com.lanvaro.lib.util.ScreenInfo;
import com.lanvaro.v10.R;
import com.lanvaro.v10.databinding.V10DialogLoadingBinding;

public class LoadingDialog extends Dialog {

    private V10DialogLoadingBinding binding;

    public LoadingDialog(Context context) {
        super(context, R.style.V10_DialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = V10DialogLoadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Width is 80 percent of the app width, so 1080 pixels give 864. Height is 80 dp,
            // converted to pixels by DimensUtil.
            attributes.width = (int) (ScreenInfo.instance.getAppWidth() * 0.8f);
            attributes.height = (int) DimensUtil.getDpUnit(getContext(), 80.0f);
            window.setAttributes(attributes);
        }
    }

    public void setMsg(int resId) {
        binding.tvMsg.setText(resId);
    }
}
