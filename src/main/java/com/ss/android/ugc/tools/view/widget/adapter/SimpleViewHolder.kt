package com.ss.android.ugc.tools.view.widget.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A simple class to create [RecyclerView.ViewHolder] of a given [View]
 */
class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
