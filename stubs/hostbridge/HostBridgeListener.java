// Stand-in for the speech SDK's host bridge listener (the SDK is not served): the host side the SDK's
// native core calls back into. The first commit's bridge implements it and adds nothing, so it has no
// members here either.
package hostbridge;

public interface HostBridgeListener {
}
