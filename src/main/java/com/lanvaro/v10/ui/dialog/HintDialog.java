/*
 * Shows a short message, given as a string resource, in a dialog that the back key or an outside
 * tap closes. setHint needs onCreate to have run, since that is where the layout is bound.
 */
package com.lanvaro.v10.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lanvaro.lib.util.ScreenInfo;
import com.lanvaro.v10.R;
import com.lanvaro.v10.databinding.V10DialogHintBinding;

public class HintDialog extends Dialog {

    private V10DialogHintBinding binding;

    public HintDialog(Context context) {
        super(context, R.style.V10_DialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = V10DialogHintBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Width is 60 percent of the app width from ScreenInfo, truncated to int, so a width
            // of 1080 pixels gives 648. Height follows the content.
            attributes.width = (int) (ScreenInfo.instance.getAppWidth() * 0.6f);
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
    }

    public void setHint(int resId) {
        binding.tvMsg.setText(resId);
    }
}
