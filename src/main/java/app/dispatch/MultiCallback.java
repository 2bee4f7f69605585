/*
 * Packs a kind, an int arg and two objects so that one class can serve as a Bluetooth
 * enabled-state callback, an Rx mapping function or a listener event. The Bluetooth callback hands
 * the enabled state to the manager's handler. apply turns a Cursor into a fetched page for kind 1
 * and maps a Triple through fetchRest for every other kind. invoke reports a position
 * discontinuity to a player listener. Each method casts first and second to the types it expects,
 * so the kind and the objects have to come together from the matching constructor.
 */
package app.dispatch;

import android.database.Cursor;

import com.bytedance.creativex.mediaimport.repository.api.ICursorParser;
import com.bytedance.creativex.mediaimport.repository.api.MaterialCursor;
import com.bytedance.creativex.mediaimport.repository.internal.fetcher.DefaultMaterialItemLocalFetcher;
import com.bytedance.creativex.mediaimport.repository.internal.iterablesource.DefaultMaterialItemCombinedIterator;
import com.dravelio.glasses.conn.callback.CRPDeviceBTEnabledStateCallback;

import java.util.List;

import kotlin.Triple;

public final class MultiCallback implements CRPDeviceBTEnabledStateCallback, io.reactivex.functions.Function, common.ListenerEvent, app.events.Event {
    public final int kind;
    public final int arg;
    public final Object first;
    public final Object second;

    /**
     * Kind 0 stores the manager in first and the callback in second. arg is passed through
     * unchanged to the posted BtEnabledStateTask.
     */
    public MultiCallback(ClassicAudioManager manager, int arg, ProfileConnectionCallback profileConnectionCallback) {
        this.kind = 0;
        this.first = manager;
        this.arg = arg;
        this.second = profileConnectionCallback;
    }

    @Override
    public void onDeviceBTEnabledState(boolean enabled) {
        // This method never reads kind; it always casts first and second as the manager and the
        // callback.
        ClassicAudioManager manager = (ClassicAudioManager)this.first;
        ProfileConnectionCallback profileConnectionCallback = (ProfileConnectionCallback)this.second;
        // Posting defers the handling to the manager's handler instead of running it inside this
        // callback.
        manager.handler.post(new BtEnabledStateTask(manager, arg, profileConnectionCallback, enabled));
    }

    @Override
    public Object apply(Object object) {
        Object object2;
        // Only kind 1 uses fetchPage. Every other kind, kind 0 included, takes the fetchRest
        // branch with first cast as a List.
        switch (this.kind) {
            case 1: {
                int n = this.arg;
                MaterialCursor materialCursor = (MaterialCursor)this.first;
                ICursorParser iCursorParser = (ICursorParser)this.second;
                Cursor cursor = (Cursor)object;
                object2 = DefaultMaterialItemLocalFetcher.fetchPage(materialCursor, iCursorParser, n, cursor);
                break;
            }
            default: {
                int n = this.arg;
                List list = (List)this.first;
                DefaultMaterialItemCombinedIterator defaultMaterialItemCombinedIterator = (DefaultMaterialItemCombinedIterator)this.second;
                Triple triple = (Triple)object;
                object2 = DefaultMaterialItemCombinedIterator.fetchRest(n, list, defaultMaterialItemCombinedIterator, triple);
            }
        }
        return object2;
    }

    @Override
    public void invoke(Object object) {
        switch (this.kind) {
            case 2: {
                player.PositionInfo oldPosition = (player.PositionInfo)this.first;
                player.PositionInfo newPosition = (player.PositionInfo)this.second;
                player.PlayerListener listener = (player.PlayerListener)object;
                // Kind 2 calls the one-argument overload with arg before the three-argument one.
                // Other kinds call only the three-argument overload.
                listener.onPositionDiscontinuity(this.arg);
                listener.onPositionDiscontinuity(oldPosition, newPosition, this.arg);
                break;
            }
            default: {
                player.PositionInfo oldPosition = (player.PositionInfo)this.first;
                player.PositionInfo newPosition = (player.PositionInfo)this.second;
                player.PlayerListener listener = (player.PlayerListener)object;
                listener.onPositionDiscontinuity(oldPosition, newPosition, this.arg);
            }
        }
    }

    /**
     * Arguments come in the order arg, then kind: new MultiCallback(3, 2, oldPos, newPos) gives
     * kind 2 with arg 3.
     */
    public MultiCallback(int n, int n2, Object object, Object object2) {
        this.kind = n2;
        this.arg = n;
        this.first = object;
        this.second = object2;
    }

    /**
     * Kind 1 passes arg to fetchPage together with the stored cursor and parser.
     */
    public MultiCallback(MaterialCursor materialCursor, ICursorParser iCursorParser, int n) {
        this.kind = 1;
        this.first = materialCursor;
        this.second = iCursorParser;
        this.arg = n;
    }
}
