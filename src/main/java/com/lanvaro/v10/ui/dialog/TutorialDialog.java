/*
 * Shows tutorial text with a close button and a video link, and switches its title between a
 * spinning sending state and a complete state. The owner calls sending() and then complete().
 * While sending, the close button is hidden and disabled and the dialog is not cancelable, so
 * nothing closes it until complete() restores the button. All public methods use the binding that
 * onCreate creates.
 */
package com.lanvaro.v10.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;

import com.lanvaro.v10.R;
import com.lanvaro.v10.databinding.V10DialogTutorialBinding;

public class TutorialDialog extends Dialog {

    /**
     * Rotates a full turn around the view's own center. The pivot values of 0.5 are fractions of
     * the view's width and height.
     */
    private final Animation animation = new RotateAnimation(0.0f, 360.0f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    private final LinearInterpolator interpolator = new LinearInterpolator();
    private V10DialogTutorialBinding binding;
    private Callback callback;

    public TutorialDialog(@NonNull Context context) {
        // Uses the default dialog theme rather than the custom style the other dialogs pass, so
        // onCreate clears the window background itself.
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = V10DialogTutorialBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(attributes);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // One turn per second, restarting forever at constant speed because of the linear
        // interpolator, until complete() clears it.
        animation.setDuration(1000L);
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(interpolator);

        // Close only dismisses. The video text only forwards to the callback and leaves the dialog
        // open.
        binding.imgClose.setOnClickListener(v -> dismiss());
        binding.tvVideo.setOnClickListener(v -> {
            if (callback != null) {
                callback.invoke();
            }
        });
        // Lets long content scroll inside the text view.
        binding.tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public void setContent(String content) {
        binding.tvContent.setText(content);
    }

    public void sending() {
        binding.imgTitle.setImageResource(R.drawable.v10_ic_tutorial_loading);
        binding.imgTitle.startAnimation(animation);
        binding.tvTitle.setText(R.string.v10_profile_sending);
        binding.imgClose.setVisibility(View.INVISIBLE);
        binding.imgClose.setClickable(false);
    }

    public void complete() {
        binding.imgTitle.setImageResource(R.drawable.v10_ic_tutorial_complete);
        binding.imgTitle.clearAnimation();
        binding.tvTitle.setText(R.string.v10_profile_send_complete);
        binding.imgClose.setVisibility(View.VISIBLE);
        binding.imgClose.setClickable(true);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void invoke();
    }
}
