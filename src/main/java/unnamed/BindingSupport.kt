package unnamed

/** Whether this Android can bind the process to one network (API 23 and later). */
class BindingSupport(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = android.os.Build.VERSION.SDK_INT >= 23
}
