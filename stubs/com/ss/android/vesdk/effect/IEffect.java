// Stands in for the VE SDK's effect client type that a recorder hands out.
package com.ss.android.vesdk.effect;

public interface IEffect {
}
