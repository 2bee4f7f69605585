package com.talnenor.ui.cut.preview.helper;

import com.talnenor.ui.cut.hl.TalneNorPlayUIItem;
import com.talnenor.ui.cut.textedit.controller.PlayerTextEditController;
import com.volcengine.ck.highlight.ext.moment.EOMomentActivity;
import com.volcengine.ck.moment.base.CKMoment;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import io.flutter.plugin.common.MethodChannel;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

/**
 * The receiver's type depends on caseIndex. A receiver or argument that does not match its case
 * fails the cast.
 */
public final class PreviewHelperFunction implements Function2 {
    public final int caseIndex;
    public final Object receiver;

    public PreviewHelperFunction(Object receiver, int caseIndex) {
        this.caseIndex = caseIndex;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                PreviewChangeTemplateViewHelper.onTemplateItemSelected((PreviewChangeTemplateViewHelper) this.receiver, (TalneNorPlayUIItem) obj, (Integer) obj2);
                return Unit.INSTANCE;
            case 1:
                PlayerTextEditController.onTextItemSelected((PlayerTextEditController) this.receiver, (Integer) obj, (Integer) obj2);
                return Unit.INSTANCE;
            case 2:
                // initEOSDK's callback, when one was given, gets the result unchanged.
                if (this.receiver != null) {
                    ((Function2) this.receiver).invoke(obj, obj2);
                }
                return Unit.INSTANCE;
            case 3:
                return EOMomentActivity.onMomentClicked((EOMomentActivity) this.receiver, (Integer) obj, (CKMoment) obj2);
            case 4:
                // Checks that an emission comes from the collecting coroutine, counting matching context elements
                SafeCollector collector = (SafeCollector) this.receiver;
                int i = (Integer) obj;
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                CoroutineContext.Key key = element.getKey();
                CoroutineContext.Element element2 = collector.collectContext.get(key);
                // An element under any key other than the Job key must be the very instance the
                // collector holds. A mismatch returns Integer.MIN_VALUE, which stays negative
                // after later increments.
                if (key != Job.Key) {
                    if (element != element2) {
                        return Integer.MIN_VALUE;
                    }
                    return Integer.valueOf(i + 1);
                }
                Job collectJob = (Job) element2;
                ChildHandle parentHandle = null;
                Job emissionJob;
                // Walks up from the emitting element while it is a scope coroutine and stops at the
                // collector's element. A null parent handle ends the walk with null.
                for (emissionJob = (Job) element; emissionJob != null; emissionJob = parentHandle == null ? null : parentHandle.getParent()) {
                    if (emissionJob == collectJob || !(emissionJob instanceof ScopeCoroutine)) {
                        break;
                    }
                    ScopeCoroutine scopeCoroutine = (ScopeCoroutine) emissionJob;
                    parentHandle = scopeCoroutine.getParentHandle$kotlinx_coroutines_core();
                }
                // Ending anywhere but the collector's element means the emission is not a
                // descendant of it, so this throws instead of counting.
                if (emissionJob != collectJob) {
                    StringBuilder sb = new StringBuilder("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of ");
                    sb.append(emissionJob);
                    sb.append(", expected child of ");
                    sb.append(collectJob);
                    sb.append(".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'");
                    throw new IllegalStateException(sb.toString());
                }
                // When both elements are null the check passes, but nothing is counted.
                if (collectJob != null) {
                    i++;
                }
                return Integer.valueOf(i);
            default:
                // On success the string goes to success. On failure it goes to error under the fixed code
                // "INIT_FAILED" with a null third argument. Both paths return Unit.
                MethodChannel.Result resultCallback = (MethodChannel.Result) this.receiver;
                boolean success = (Boolean) obj;
                String str = (String) obj2;
                if (success) {
                    resultCallback.success(str);
                } else {
                    resultCallback.error("INIT_FAILED", str, null);
                }
                return Unit.INSTANCE;
        }
    }
}
