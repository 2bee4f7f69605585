/*
 * Produces a new IItemDecoration from a delegate one, so implementations can wrap it.
 */
package com.bytedance.creativex.mediaimport.view.internal

interface IItemDecorationAdapterFactory {
  fun createAdapter(delegate: IItemDecoration): IItemDecoration
}
