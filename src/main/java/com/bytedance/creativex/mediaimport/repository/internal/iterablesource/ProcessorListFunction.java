/*
 * Adapts an Rx Function to one of two static DefaultMaterialProcessorIterator methods. Both
 * methods receive the cursor, position and processor captured at construction, plus the list
 * passed to apply(). The constructor that is called fixes kind. The processor-first constructor
 * sets 0 and routes to processBatch, and the cursor-first constructor sets 1 and routes to
 * toCursorResult.
 */
package com.bytedance.creativex.mediaimport.repository.internal.iterablesource;

import com.bytedance.creativex.mediaimport.repository.api.MaterialCursor;

import java.util.List;

import io.reactivex.functions.Function;

public final class ProcessorListFunction implements Function {
    // Selects which DefaultMaterialProcessorIterator callback the list is passed to.
    public final int kind;
    public final MaterialCursor cursor;
    public final int position;
    public final DefaultMaterialProcessorIterator processor;

    @Override
    public final Object apply(Object obj) {
        // apply() casts its argument to List on both branches, so a non-list input throws
        // ClassCastException before either callback runs.
        switch (kind) {
            case 0:
                int currentPosition = position;
                List list = (List) obj;
                return DefaultMaterialProcessorIterator.processBatch(cursor, currentPosition, processor, list);
            default:
                DefaultMaterialProcessorIterator defaultMaterialProcessorIterator = processor;
                List items = (List) obj;
                return DefaultMaterialProcessorIterator.toCursorResult(cursor, position, defaultMaterialProcessorIterator, items);
        }
    }

    /**
     * Only the argument order separates this constructor from the next one, so swapping the order
     * silently changes which callback apply() uses.
     */
    public ProcessorListFunction(DefaultMaterialProcessorIterator defaultMaterialProcessorIterator, MaterialCursor materialCursor, int position) {
        kind = 0;
        processor = defaultMaterialProcessorIterator;
        cursor = materialCursor;
        this.position = position;
    }

    public ProcessorListFunction(MaterialCursor materialCursor, int position, DefaultMaterialProcessorIterator defaultMaterialProcessorIterator) {
        kind = 1;
        cursor = materialCursor;
        this.position = position;
        processor = defaultMaterialProcessorIterator;
    }
}
