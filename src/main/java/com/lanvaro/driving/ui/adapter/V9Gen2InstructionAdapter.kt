/*
 * Shows a fixed list of images, one per entry of a resource id array, each bound into the
 * ImageView of a shared item layout.
 */
package com.lanvaro.driving.ui.adapter

import android.content.res.Resources
import android.widget.ImageView
import com.lanvaro.driving.R

class V9Gen2InstructionAdapter(val resources: Resources) : BaseAdapter<Int>(null) {
    /**
     * Built once on first access; entries without a resource become 0, and the typed array is
     * recycled after copying.
     */
    val res: IntArray by lazy {
        resources.obtainTypedArray(R.array.v9_gen2_instruction)
            .let { array ->
                IntArray(array.length()) { i -> array.getResourceId(i, 0) }
                    .also { array.recycle() }
            }
    }

    override fun getItemCount(): Int = res.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.findViewById<ImageView>(R.id.img_pic)
            .setImageResource(res[position])
    }

    override fun getItemLayoutRes(viewType: Int): Int = R.layout.v9_item_instruction
}
