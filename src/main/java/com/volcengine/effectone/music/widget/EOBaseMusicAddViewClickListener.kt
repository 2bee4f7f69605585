/*
 * Callback the music add view invokes when its clear row is tapped.
 */
package com.volcengine.effectone.music.widget

interface EOBaseMusicAddViewClickListener {
    fun clickClear()
}
