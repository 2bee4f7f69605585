/*
 * Plain view holder for a footer row; it adds no binding logic.
 */
package com.talnenor.ui.template.view

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class TemplateFooterViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView)
