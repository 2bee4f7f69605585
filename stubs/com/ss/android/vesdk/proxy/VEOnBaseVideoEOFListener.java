// Stands in for the VE SDK's listener told when a proxy's video reaches its end.
package com.ss.android.vesdk.proxy;

public interface VEOnBaseVideoEOFListener {
}
