// Stand-in for CameraX's FutureChain (CameraX is not served): the completer of the future it stands for.
package s0;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class d_2 {
    public CallbackToFutureAdapter.Completer b;
}
