/*
 * Routes one of four export-screen events to a static handler on TalneNorExportActivity. caseIndex
 * is fixed at construction and picks the handler, which gets the bound activity and the event
 * argument.
 */
package com.talnenor.ui.cut.export;

import android.graphics.Bitmap;
import android.view.View;

import kotlin.jvm.functions.Function1;

    public final class ExportActivityFunction implements Function1 {
        public final int caseIndex;
        public final TalneNorExportActivity activity;

        public ExportActivityFunction(TalneNorExportActivity talneNorExportActivity, int i) {
            this.caseIndex = i;
            this.activity = talneNorExportActivity;
        }

        @Override
        public final Object invoke(Object obj) {
            // Indexes 0 to 2 cast the argument to View. Every other index, negatives included,
            // casts it to Bitmap, so passing the wrong type throws ClassCastException.
            switch (this.caseIndex) {
                case 0:
                    return TalneNorExportActivity.onBackClick(this.activity, (View) obj);
                case 1:
                    return TalneNorExportActivity.onCloseClick(this.activity, (View) obj);
                case 2:
                    return TalneNorExportActivity.onExportFinishClick(this.activity, (View) obj);
                default:
                    return TalneNorExportActivity.onPreviewBitmap(this.activity, (Bitmap) obj);
            }
        }
    }
