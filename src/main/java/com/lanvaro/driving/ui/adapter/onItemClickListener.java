/*
 * Reports a clicked item's view and its list position.
 */
package com.lanvaro.driving.ui.adapter;

import android.view.View;

public interface onItemClickListener {
        void onItemClick(View v, int position);
}
