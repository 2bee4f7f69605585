/*
 * Builds each function bar button in code as a plain TextView and binds it from the matching entry
 * of items. The caller fills items and sets listener. A tap reports the holder's position at the
 * moment of the tap, together with the item that was bound to it.
 */
package funclist

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.torvirio.app.R
import com.volcengine.effectone.utils.SizeUtil
import editor.bottompanel.PanelItem
import intents.SelectItemIntent
import meldaren.OnItemChangeListener

/**
 * The function bar's list: one button per item (its icon over its title), enabled and selected as
 * the item says. A tap is handed to [listener] as a [SelectItemIntent] for the item's position.
 */
class FunctionBarAdapter : RecyclerView.Adapter<FunctionBarAdapter.ItemHolder>() {
    var items: ArrayList<PanelItem> = ArrayList()
    var listener: OnItemChangeListener? = null

    /** Items keep their ids (by tag) across changes of the list. */
    var stableIds: Boolean
        get() = hasStableIds()
        set(value) = setHasStableIds(value)

    override fun getItemCount() = items.size

    /**
     * A tagged item's id is its tag's hash, so it keeps that id when it moves in the list. An
     * untagged item uses its position instead, e.g. position 3 gives id 3L.
     */
    override fun getItemId(position: Int): Long = items[position].tag?.hashCode()?.toLong() ?: position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val view = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            setTextColor(ContextCompat.getColor(context, R.color.TextPrimary))
            compoundDrawablePadding = SizeUtil.dp2px(4f)
            setPadding(SizeUtil.dp2px(8f), 0, SizeUtil.dp2px(8f), 0)
        }
        return ItemHolder(view)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        val view = holder.view
        // Size comes from the item when it sets one. Otherwise the button wraps its content in
        // width and fills the bar's height. It is set on every bind because holders are reused for
        // other items.
        view.layoutParams = RecyclerView.LayoutParams(
            item.width ?: ViewGroup.LayoutParams.WRAP_CONTENT,
            item.height ?: ViewGroup.LayoutParams.MATCH_PARENT
        )
        // A string resource wins over the plain title; an item with neither shows no text.
        view.text = item.titleRes?.let { view.context.getString(it) } ?: item.title
        // The icon sits above the text. 0 clears the slot, so a reused holder does not keep an
        // earlier item's icon.
        view.setCompoundDrawablesWithIntrinsicBounds(0, item.icon ?: 0, 0, 0)
        view.isEnabled = item.enabled
        // Disabled items are drawn at 40% opacity as well as ignoring touches.
        view.alpha = if (item.enabled) 1f else 0.4f
        view.isSelected = item.selected
        view.setOnClickListener {
            // The position is read when the tap happens, so it follows moves made since binding.
            // While the holder is being removed it is RecyclerView.NO_POSITION (-1). The intent
            // carries the item captured at bind time.
            listener?.onItemChange(holder.bindingAdapterPosition, SelectItemIntent(item))
        }
    }

    class ItemHolder(val view: TextView) : RecyclerView.ViewHolder(view)
}
