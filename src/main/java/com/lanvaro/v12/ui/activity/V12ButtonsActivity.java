/*
 * Virtual button pad. Each on-screen button is tagged with its index, and touching it sets or
 * clears the matching slot of a 3×8 press array. A Handler loop sends the whole array to the
 * device every 50 ms, from onStart until onStop removes the pending message.
 */
package com.lanvaro.v12.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanvaro.v12.databinding.V12ActvitiyButtonsBinding;
import com.lanvaro.v12.device.Array_V12;
import com.lanvaro.v12.ui.widget.IrregularTextView;

import timber.log.Timber;

public class V12ButtonsActivity extends BaseBindingActivity<V12ActvitiyButtonsBinding> {
    /**
     * 24 slots, where index i maps to row i / 8 and column i % 8. For example, imgHome at index 17
     * is pressArray[2][1].
     */
    private final int[][] pressArray = new int[3][8];
    private final IrregularTextView.OnTapListener listener = new IrregularTextView.OnTapListener() {
        @Override
        public void onDown(View view) {
            int index = (int) view.getTag();
            Timber.d("item %s down", index);
            pressArray[index / 8][index % 8] = 1;
        }

        @Override
        public void onUp(View view) {
            int index = (int) view.getTag();
            Timber.d("item %s up", index);
            pressArray[index / 8][index % 8] = 0;
        }
    };
    // Sends the current key state to the device every 50 ms
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Runs on the handler's looper and reschedules itself, so the device receives the
            // current state even when nothing has changed.
            Array_V12.get().sendVirtualKeyCode(pressArray);
            handler.sendEmptyMessageDelayed(0, 50);
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding.tvBack.setOnClickListener(v -> finish());

        // Position in this array is the index sent to the device. The null slots 12–16 stay
        // unbound, which keeps imgHome at index 17.
        IrregularTextView[] arr = new IrregularTextView[]{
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
                binding.tvMenu,
                binding.tvView,

                null,
                null,
                null,
                null,
                null,
                binding.imgHome
        };

        for (int i = 0; i < arr.length; i++) {
            IrregularTextView view = arr[i];
            if (view != null) {
                view.setTag(i);
                view.setClickable(true);
                view.setOnTapListener(listener);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Starts the send loop once; onStop stops it by removing message 0.
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void onStop() {
        super.onStop();

        handler.removeMessages(0);
    }
}
