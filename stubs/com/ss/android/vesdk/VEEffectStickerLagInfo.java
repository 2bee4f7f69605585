// Stands in for the VE SDK's sticker lag info (the effect engine is not rebuilt, so no lag is measured).
package com.ss.android.vesdk;

public class VEEffectStickerLagInfo {
}
