/*
 * Provides a holder backed by a bare, empty View made from the parent's context.
 */
package com.bytedance.creativex.mediaimport.view.internal.base

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class DefaultInvisibleViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(View(parent.context))
