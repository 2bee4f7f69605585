/*
 * Holds the container id and host activity that PanelFragmentController.showFragment checks before
 * it runs a fragment transaction.
 */
package editor.bottompanel;

import androidx.fragment.app.FragmentActivity;

/**
 * Fragment的辅助类
 *
 */
public final class FragmentHelper {
    public final Integer containerId;
    public FragmentActivity hostActivity;

    public FragmentHelper(Integer containerId) {
        this.containerId = containerId;
    }
}
