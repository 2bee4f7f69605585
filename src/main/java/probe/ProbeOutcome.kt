package probe

import hosts.RetiringHost

/**
 * A no-argument action the glasses platform keeps: kind 2 is the cleanup of a profile probe that found no Bluetooth
 * adapter (nothing to undo), kind 3 the DraveLio SDK's entry in the platform's provider registry, which tells whether
 * its previous host is still retiring.
 */
class ProbeOutcome(val kind: Int) : () -> Any {
    override fun invoke(): Any = if (kind == 3) RetiringHost.current() != null else Unit
}
