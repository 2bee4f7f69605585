// Stand-in for a Flutter plugin binding listener (the Flutter embedding is not served): told when its activity goes.
package app.binding;

public interface BindingListener {
    void onDetached();
}
