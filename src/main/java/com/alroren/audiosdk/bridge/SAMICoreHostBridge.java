/*
 * Empty class that implements HostBridgeListener and adds no members of its own.
 */
package com.alroren.audiosdk.bridge;

import hostbridge.HostBridgeListener;

public class SAMICoreHostBridge implements HostBridgeListener {
}
