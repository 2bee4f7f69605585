// Stands in for the VE SDK's external data source, added to a recorder.
package com.ss.android.vesdk;

public interface VEDataSource {
}
