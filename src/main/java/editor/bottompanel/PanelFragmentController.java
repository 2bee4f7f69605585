/*
 * Base class for bottom-panel controllers. Subclasses decide through isNeedHandle and
 * onHandleClicked which panel items they take, and they use showFragment and closeFragment to put
 * fragments into the container. Fragments are tagged by their canonical class name, so
 * showFragment reuses an instance that is already added and closeFragment finds it by the same
 * tag. currentFragment tracks the last shown fragment and is cleared on close; the three callbacks
 * are only stored here.
 */
package editor.bottompanel;

import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ss.ugc.android.editor.bottom.functions.ShowPanelFragmentEvent;
import com.volcengine.effectone.viewmodel.EffectOneViewModelFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 底部面板控制器的基类，负责处理底部面板的逻辑
 *
 */
public abstract class PanelFragmentController {
    @NotNull
    private final FragmentActivity activity;
    private final int containerId;

    @Nullable
    private Fragment currentFragment;

    @NotNull
    private final FragmentHelper fragmentHelper;

    @Nullable
    private Function0<Unit> onCloseCallback;

    @Nullable
    private Function0<Unit> onPanelClosedCallback;

    @Nullable
    private Function1<? super PanelItem, Unit> functionItemDeleted;

    /**
     * The helper gets the same container id and activity, so the checks in showFragment pass
     * unless containerId is 0.
     */
    public PanelFragmentController(@NotNull FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
        this.fragmentHelper = new FragmentHelper(containerId);
        this.fragmentHelper.hostActivity = activity;
    }

    /**
     * 判断该面板项是否需要自己处理
     *
     * @return true 自己处理
     */
    public abstract boolean isNeedHandle(PanelItem panelItem);

    /**
     * 处理被点击的面板项
     */
    public abstract void onHandleClicked(PanelItem panelItem);

    /**
     * The tag lookup only decides whether a removal runs: a fragment detached from any activity,
     * or one not found under its class-name tag, is left alone. commitAllowingStateLoss lets the
     * removal go through even after the activity has saved its state. currentFragment is cleared
     * in every case.
     */
    public final void closeFragment(@NotNull Fragment fragment) {
        if (fragment.getActivity() != null) {
            FragmentManager supportFragmentManager = fragment.requireActivity().getSupportFragmentManager();
            Fragment existingFragment = supportFragmentManager.findFragmentByTag(fragment.getClass().getCanonicalName());
            if (existingFragment != null && existingFragment.isAdded()) {
                androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            }
        }
        this.currentFragment = null;
    }

    /**
     * Nothing happens when there is no current fragment or when it is not yet added.
     */
    public void shouldToBackFragment(boolean anim) {
        Fragment fragment = this.currentFragment;
        if (fragment != null && fragment.isAdded()) {
            //现有的fragment不为空 并且 已经被添加到Activity上
            //关闭当前的fragment
            closeFragment(fragment);
        }
    }

    /**
     * Returns false here; subclasses may override it.
     */
    public boolean onExpendChildren(@NotNull PanelItem panelItem) {
        return false;
    }

    public void showFragment(@NotNull Fragment fragment) {
        // currentFragment is set first, so it changes even when the container check below fails.
        this.currentFragment = fragment;
        Integer helperContainerId = this.fragmentHelper.containerId;
        // helperContainerId comes from an int and is never null, so this passes when the id is
        // non-zero and hostActivity is set; with an id of 0, control falls to the
        // kotlin.ranges.a_2.r call.
        if ((helperContainerId == null || helperContainerId != 0) && this.fragmentHelper.hostActivity != null) {
            FragmentManager fragmentManager = this.fragmentHelper.hostActivity.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment existingFragment = fragmentManager.findFragmentByTag(fragment.getClass().getCanonicalName());
            // An added fragment is only shown if it is hidden; a visible one leaves the
            // transaction empty, yet the transaction is still committed and the event below still
            // fires.
            if (existingFragment != null && existingFragment.isAdded()) {
                //如果当前界面有这个fragment，直接显示
                if (existingFragment.isHidden()) {
                    Log.e("Lifecycle", "FragmentHelper - show");
                    transaction.show(existingFragment);
                }
            } else {
                //没有该fragment则添加到container容器中
                Log.e("Lifecycle", "FragmentHelper - add");
                transaction.add(helperContainerId, fragment, fragment.getClass().getCanonicalName());
            }

            transaction.commit();
            // The view model comes from this.activity and receives the fragment's canonical class
            // name after each show or add.
            ShowPanelFragmentEvent event = EffectOneViewModelFactory.Companion
                    .viewModelProvider(this.activity)
                    .get(ShowPanelFragmentEvent.class);
            event.b.setValue(fragment.getClass().getCanonicalName());
            return;
        }
        kotlin.ranges.a_2.r("containerId or hostActivity is null.");
    }

    @NotNull
    public final FragmentActivity getActivity() {
        return this.activity;
    }

    public final int getContainerId() {
        return this.containerId;
    }

    @Nullable
    public final Fragment getCurrentFragment() {
        return this.currentFragment;
    }

    /**
     * Only updates the field; no fragment transaction runs.
     */
    public final void setCurrentFragment(@Nullable Fragment fragment) {
        this.currentFragment = fragment;
    }

    @Nullable
    public final Function0<Unit> getOnCloseCallback() {
        return this.onCloseCallback;
    }

    public final void setOnCloseCallback(@Nullable Function0<Unit> function0) {
        this.onCloseCallback = function0;
    }

    @Nullable
    public final Function1<PanelItem, Unit> getFunctionItemDeleted() {
        return (Function1<PanelItem, Unit>) this.functionItemDeleted;
    }

    public final void setFunctionItemDeleted(@Nullable Function1<? super PanelItem, Unit> function1) {
        this.functionItemDeleted = function1;
    }

    @Nullable
    public final Function0<Unit> getOnPanelClosedCallback() {
        return this.onPanelClosedCallback;
    }

    public final void setOnPanelClosedCallback(@Nullable Function0<Unit> function0) {
        this.onPanelClosedCallback = function0;
    }

    /**
     * Delegates to the activity, so the result arrives in the activity's onActivityResult with
     * request code i.
     */
    public final void startActivityForResult(@NotNull Intent intent, int i) {
        this.activity.startActivityForResult(intent, i);
    }
}
