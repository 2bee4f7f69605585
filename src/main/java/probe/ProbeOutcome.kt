package probe

/**
 * A no-argument action the glasses platform keeps: kind 2 is the cleanup of a profile probe that found no Bluetooth
 * adapter (nothing to undo), kind 3 the DraveLio SDK's entry in the platform's provider registry.
 */
class ProbeOutcome(val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
