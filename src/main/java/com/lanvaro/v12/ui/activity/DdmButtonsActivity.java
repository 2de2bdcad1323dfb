/*
 * Shows an on-screen controller button pad and streams the held buttons to the device. Each key
 * view is tagged with its position in the keys array. The shared tap listener sets that position's
 * cell in a 3×8 press matrix on touch-down and clears it on touch-up. A handler message that
 * reposts itself sends the whole matrix through Array_V12 while the activity is between onStart
 * and onStop.
 */
package com.lanvaro.v12.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanvaro.v12.databinding.V12ActvitiyButtonsDdmBinding;
import com.lanvaro.v12.device.Array_V12;
import com.lanvaro.v12.ui.widget.IrregularTextView;

import timber.log.Timber;

public class DdmButtonsActivity extends BaseBindingActivity<V12ActvitiyButtonsDdmBinding> {

    /**
     * Held-key matrix: a key tagged i lives at row i/8, column i%8, and holds 1 while pressed and
     * 0 otherwise; the 24 cells cover tags 0 to 23.
     */
    private final int[][] pressArray = new int[3][8];

    private final IrregularTextView.OnTapListener listener = new IrregularTextView.OnTapListener() {
        @Override
        public void onDown(View v) {
            int position = (int) v.getTag();
            Timber.d("item %s down", position);
            pressArray[position/8][position%8] = 1;
        }

        @Override
        public void onUp(View v) {
            int position = (int) v.getTag();
            Timber.d("item %s up", position);
            pressArray[position/8][position%8] = 0;
        }
    };

    // Sends the current key state every 50 ms while the activity is started
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Array_V12.get().sendVirtualKeyCode(pressArray);
            // Reposting from inside the callback keeps the loop alive; onStop removes the pending
            // message to end it.
            handler.sendEmptyMessageDelayed(0, 50);
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding.tvBack.setOnClickListener(v -> finish());

        // Array positions become the tags, so the order fixes each key's matrix cell. The null
        // entries leave tags 12 to 16 unused, which puts home at tag 17, that is row 2, column 1.
        IrregularTextView[] keys = new IrregularTextView[]{
                binding.tvUp,
                binding.tvRight,
                binding.tvDown,
                binding.tvLeft,
                binding.tvA,
                binding.tvB,
                binding.tvX,
                binding.tvY,
                binding.tvL1,
                binding.tvR1,
                binding.tvView,
                binding.tvMenu,
                null,
                null,
                null,
                null,
                null,
                binding.imgHome,
        };

        for (int i = 0; i < keys.length; i++) {
            if (keys[i] != null) {
                keys[i].setTag(i);
                keys[i].setClickable(true);
                keys[i].setOnTapListener(listener);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeMessages(0);
    }
}
