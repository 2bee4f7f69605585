package app.dispatch;

import android.database.Cursor;

import com.bytedance.creativex.mediaimport.repository.api.ICursorParser;
import com.bytedance.creativex.mediaimport.repository.api.MaterialCursor;
import com.bytedance.creativex.mediaimport.repository.internal.fetcher.DefaultMaterialItemLocalFetcher;
import com.bytedance.creativex.mediaimport.repository.internal.iterablesource.DefaultMaterialItemCombinedIterator;
import com.dravelio.glasses.conn.callback.CRPDeviceBTEnabledStateCallback;

import java.util.List;

import kotlin.Triple;

/**
 * Implements several callback interfaces at once. kind picks the branch, and first, second and arg
 * are that branch's inputs.
 */
public final class MultiCallback implements CRPDeviceBTEnabledStateCallback, rj.d_2, ac.g_2, d3.m_2 {
    public final int kind;
    public final int arg;
    public final Object first;
    public final Object second;

    /**
     * Kind 0 serves the Bluetooth enabled-state callback.
     */
    public MultiCallback(ClassicAudioManager manager, int arg, ProfileConnectionCallback profileConnectionCallback) {
        this.kind = 0;
        this.first = manager;
        this.arg = arg;
        this.second = profileConnectionCallback;
    }

    @Override
    public void onDeviceBTEnabledState(boolean enabled) {
        ClassicAudioManager manager = (ClassicAudioManager)this.first;
        ProfileConnectionCallback profileConnectionCallback = (ProfileConnectionCallback)this.second;
        // The state is posted to the manager's handler, so it is handled in order with the other
        // classic audio tasks.
        manager.handler.post(new BtEnabledStateTask(manager, arg, profileConnectionCallback, enabled));
    }

    @Override
    public Object apply_2(Object object) {
        Object object2;
        // Kind 1 parses a cursor. Every other kind, 0 and 2 included, takes the combined-iterator
        // branch and casts first to List.
        switch (this.kind) {
            case 1: {
                int n = this.arg;
                MaterialCursor materialCursor = (MaterialCursor)this.first;
                ICursorParser iCursorParser = (ICursorParser)this.second;
                Cursor cursor = (Cursor)object;
                object2 = DefaultMaterialItemLocalFetcher.a(materialCursor, iCursorParser, n, cursor);
                break;
            }
            default: {
                int n = this.arg;
                List list = (List)this.first;
                DefaultMaterialItemCombinedIterator defaultMaterialItemCombinedIterator = (DefaultMaterialItemCombinedIterator)this.second;
                Triple triple = (Triple)object;
                object2 = DefaultMaterialItemCombinedIterator.b(n, list, defaultMaterialItemCombinedIterator, triple);
            }
        }
        return object2;
    }

    @Override
    public void invoke(Object object) {
        // Kind 2 uses the ba types. Every other kind takes the a3 branch.
        switch (this.kind) {
            case 2: {
                ba.o1_2 oldPosition = (ba.o1_2)this.first;
                ba.o1_2 newPosition = (ba.o1_2)this.second;
                ba.n1_2 listener = (ba.n1_2)object;
                // Both overloads are called, the single-argument one first, with the same arg.
                listener.onPositionDiscontinuity(this.arg);
                listener.onPositionDiscontinuity(oldPosition, newPosition, this.arg);
                break;
            }
            default: {
                a3.w0_2 oldPosition = (a3.w0_2)this.first;
                a3.w0_2 newPosition = (a3.w0_2)this.second;
                a3.v0 listener = (a3.v0)object;
                listener.s(oldPosition, newPosition, this.arg);
            }
        }
    }

    /**
     * arg comes first in the parameters, then kind.
     */
    public MultiCallback(int n, int n2, Object object, Object object2) {
        this.kind = n2;
        this.arg = n;
        this.first = object;
        this.second = object2;
    }

    /**
     * Always builds kind 1, the cursor-parsing branch.
     */
    public MultiCallback(MaterialCursor materialCursor, ICursorParser iCursorParser, int n) {
        this.kind = 1;
        this.first = materialCursor;
        this.second = iCursorParser;
        this.arg = n;
    }
}
