package com.volcengine.effectone.music.lisenter

/** Clicks on a row of a music list and on its use button. */
interface EOBaseItemClickListener<T> {
    fun onItemClick(item: T, position: Int)

    fun onUseBtnClick(item: T, position: Int)
}
