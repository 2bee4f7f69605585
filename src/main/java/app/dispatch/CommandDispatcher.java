/*
 * Packs several small two-argument operations into one Function2, chosen by the mode fixed at
 * construction. Modes 0 to 4 send a command over the glasses connection: take a normal photo, stop
 * video, start audio, stop audio or shut down. Modes 2 and 4 pass the second argument as the
 * command callback, and every connection mode returns Unit. The remaining modes fold values: join
 * strings, add coroutine context elements, count, or return the first argument unchanged.
 */
package app.dispatch;

import com.dravelio.glasses.conn.CRPBleConnection;
import com.dravelio.glasses.conn.callback.CRPCommandCallback;
import com.dravelio.glasses.conn.protos.TakePhoto;
import com.volcengine.talnenor.album.preview.TalneNorAlbumPreviewView;

import kotlin.Unit;
import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CommandDispatcher implements Function2 {
    public final int mode;

    public CommandDispatcher(int mode) {
        this.mode = mode;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        switch (mode) {
            case 0: {
                CRPBleConnection connection = (CRPBleConnection) first;
                connection.takePhoto(TakePhoto.PhotoMode.ModeNormal);
                return Unit.INSTANCE;
            }
            case 1: {
                CRPBleConnection connection = (CRPBleConnection) first;
                connection.stopVideo();
                return Unit.INSTANCE;
            }
            case 2: {
                CRPBleConnection connection = (CRPBleConnection) first;
                CRPCommandCallback callback = (CRPCommandCallback) second;
                // The audio start always uses 0 as its first argument.
                connection.startAudio(0, callback);
                return Unit.INSTANCE;
            }
            case 3: {
                CRPBleConnection connection = (CRPBleConnection) first;
                connection.stopAudio();
                return Unit.INSTANCE;
            }
            case 4: {
                CRPBleConnection connection = (CRPBleConnection) first;
                CRPCommandCallback callback = (CRPCommandCallback) second;
                connection.shutdown(callback);
                return Unit.INSTANCE;
            }
            case 5: {
                String message = (String) first;
                return TalneNorAlbumPreviewView.m((Integer) second, message);
            }
            case 6:
                // Joins items with a comma and a space, leaving no leading separator. For example
                // ("", "a") gives "a" and ("a", "b") gives "a, b".
                return ((String) first).length() == 0 ? second.toString() : first + ", " + second;
            case 7:
                // Adds one element to the accumulated context, for use as the folding step over a
                // coroutine context.
                return ((CoroutineContext) first).plus((CoroutineContext.Element) second);
            case 8:
                return first;
            case 9:
                return ((CoroutineContext) first).plus((CoroutineContext.Element) second);
            case 10:
                return ((CoroutineContext) first).plus((CoroutineContext.Element) second);
            case 11:
                // Ignores the second argument and adds 1 to the first, which counts the elements a
                // fold visits.
                return Integer.valueOf(((Integer) first).intValue() + 1);
            case 12:
                return first;
            case 13:
                if (first != null) {
                    ve.d_2.d();
                }
                // Returns null in every case, calling out only when first is non-null.
                return null;
            default:
                return first;
        }
    }
}
