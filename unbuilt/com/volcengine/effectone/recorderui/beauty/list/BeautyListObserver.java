/*
 * Forwards observed values to one of three static BeautyListFragment callbacks, passing the
 * fragment and the value cast to the callback's parameter type.
 */
package com.volcengine.effectone.recorderui.beauty.list;

import androidx.lifecycle.Observer;

import com.volcengine.effectone.recorderui.beauty.data.ComposerItem;

import kotlin.Unit;

/** Observer shared by BeautyListFragment; the branch selects the callback. */
public final class BeautyListObserver implements Observer {
    public final int branch;
    public final BeautyListFragment fragment;

    public BeautyListObserver(BeautyListFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Branch 0 takes a ComposerItem, while branch 1 and the default take Unit. An instance
        // built with branch 0 must therefore observe ComposerItem data, or the cast fails. Values
        // above 1 reach refreshAllItems.
        switch (branch) {
            case 0: BeautyListFragment.refreshChangedItem(fragment, (ComposerItem) value); break;
            case 1: BeautyListFragment.clearSelectionAndRefresh(fragment, (Unit) value); break;
            default: BeautyListFragment.refreshAllItems(fragment, (Unit) value);
        }
    }
}
