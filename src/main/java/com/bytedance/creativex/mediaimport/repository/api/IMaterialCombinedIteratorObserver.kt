/*
 * A callback about combined fetches, with a flag that marks the start notice.
 */
package com.bytedance.creativex.mediaimport.repository.api

interface IMaterialCombinedIteratorObserver {
    fun observeCombineFetch(isStart: Boolean)
}
