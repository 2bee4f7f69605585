// Stand-in for androidx.window's ConsumerAdapter handler (internal to androidx.window): the proxy behind a
// java.util.function.Consumer of the window extensions, which hands each accepted value of the expected class to the
// callback.
package app.window;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import app.layout.LayoutCallback;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class ConsumerHandler implements InvocationHandler {
    public final KClass valueClass;
    public final LayoutCallback callback;

    public ConsumerHandler(KClass valueClass, LayoutCallback callback) {
        this.valueClass = valueClass;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        int count = args == null ? 0 : args.length;
        if (name.equals("accept") && count == 1) {
            callback.onLayoutInfo(JvmClassMappingKt.getJavaClass(valueClass).cast(args[0]));
            return null;
        }
        if (name.equals("equals") && count == 1) {
            return proxy == args[0];
        }
        if (name.equals("hashCode") && count == 0) {
            return callback.hashCode();
        }
        if (name.equals("toString") && count == 0) {
            return callback.toString();
        }
        throw new UnsupportedOperationException("Unexpected method call object:" + proxy + ", method: " + method + ", args: " + args);
    }
}
