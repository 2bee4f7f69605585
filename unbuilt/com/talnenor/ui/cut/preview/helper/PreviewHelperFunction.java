package com.talnenor.ui.cut.preview.helper;

import com.talnenor.ui.cut.hl.TalneNorPlayUIItem;
import com.talnenor.ui.cut.textedit.controller.PlayerTextEditController;
import com.volcengine.bridge.EOInitNativeBridge;
import com.volcengine.ck.highlight.ext.moment.EOMomentActivity;
import com.volcengine.ck.moment.base.CKMoment;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import nk.k1_2;
import nk.l1_2;
import nk.w1;

import rk.r_2;

import sk.t_2;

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
                return PreviewChangeTemplateViewHelper.onTemplateItemSelected((PreviewChangeTemplateViewHelper) this.receiver, (TalneNorPlayUIItem) obj, (Integer) obj2);
            case 1:
                return PlayerTextEditController.onTextItemSelected((PlayerTextEditController) this.receiver, (Integer) obj, (Integer) obj2);
            case 2:
                return EOInitNativeBridge.invokeCallback((Function2) this.receiver, (Boolean) obj, (String) obj2);
            case 3:
                return EOMomentActivity.onMomentClicked((EOMomentActivity) this.receiver, (Integer) obj, (CKMoment) obj2);
            case 4:
                // Checks that an emission comes from the collecting coroutine, counting matching context elements
                r_2 collector = (r_2) this.receiver;
                int i = (Integer) obj;
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                CoroutineContext.Key key = element.getKey();
                CoroutineContext.Element element2 = collector.b.get(key);
                // An element under any key other than k1_2.a must be the very instance the
                // collector holds. A mismatch returns Integer.MIN_VALUE, which stays negative
                // after later increments.
                if (key != k1_2.a) {
                    if (element != element2) {
                        return Integer.MIN_VALUE;
                    }
                    return Integer.valueOf(i + 1);
                }
                l1_2 collectJob = (l1_2) element2;
                nk.m_2 parentHandle = null;
                l1_2 emissionJob;
                // Walks up from the emitting element while it is a t_2 and stops at the
                // collector's element. A null parent handle ends the walk with null.
                for (emissionJob = (l1_2) element; emissionJob != null; emissionJob = parentHandle == null ? null : parentHandle.getParent()) {
                    if (emissionJob == collectJob || !(emissionJob instanceof t_2)) {
                        break;
                    }
                    t_2 scopeCoroutine = (t_2) emissionJob;
                    parentHandle = (nk.m_2) w1.b.get(scopeCoroutine);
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
                // On success the string goes to a. On failure it goes to b under the fixed code
                // "INIT_FAILED" with a null third argument. Both paths return Unit.
                aj.n_2 resultCallback = (aj.n_2) this.receiver;
                boolean success = (Boolean) obj;
                String str = (String) obj2;
                if (success) {
                    resultCallback.a(str);
                } else {
                    resultCallback.b("INIT_FAILED", str, null);
                }
                return Unit.INSTANCE;
        }
    }
}
