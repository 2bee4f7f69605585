package holders;

/** Stand-in for a maps SDK wrapper around a delegate (UiSettings) that also carries Dagger module instances. */
public class DelegateHolder {
    public final Object value;

    public DelegateHolder(Object value, int kind) {
        this.value = value;
    }
}
