package meldaren

/** Told by the function bar's adapter what a tap on the item at [position] asks of the bar's view model. */
fun interface OnItemChangeListener {
    fun onItemChange(position: Int, action: Any)
}
