/*
 * Lists eight fixed game titles in a RecyclerView. It inflates one binding-backed holder per row
 * and fills it with the title at that position. The array is private and never modified, so the
 * item count stays at eight.
 */
package com.lanvaro.v12.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.RecyclerView

import com.lanvaro.v12.databinding.V12ItemDashboardGameBinding

class DashboardGameAdapter : RecyclerView.Adapter<ViewBindingHolder<V12ItemDashboardGameBinding>>() {
    private val games = arrayOf(
        "Assetto Corsa Competizione",
        "Assetto Corsa",
        "DiRT Rally 2.0",
        "F1 2023",
        "Forza Horizon 5",
        "Forza Motorsport",
        "WRC Generations",
        "Euro Truck Simulator 2",
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder<V12ItemDashboardGameBinding> {
        val binding = V12ItemDashboardGameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewBindingHolder(binding)
    }

    override fun getItemCount() = games.size

    override fun onBindViewHolder(holder: ViewBindingHolder<V12ItemDashboardGameBinding>, position: Int) {
        // Rows are shaded in pairs. position/2 is odd for positions 2, 3, 6 and 7, which get the
        // gray, while positions 0, 1, 4 and 5 stay transparent.
        holder.binding.root.setBackgroundColor(
            if ((position / 2) % 2 == 1) "#DFDFDF".toColorInt() else Color.TRANSPARENT
        )
        holder.binding.tvName.text = games[position]
    }
}
