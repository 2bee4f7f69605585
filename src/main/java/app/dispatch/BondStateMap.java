/*
 * Lookup table from each BondState ordinal to a switch case number (BONDED 1, BONDING 2, NONE 3),
 * built once in the static initializer.
 */
package app.dispatch;

public abstract class BondStateMap {
    public static final int[] $SwitchMap$app$dispatch$BondState;

    static {
        int[] iArr = new int[BondState.values().length];
        // Each entry is guarded, so a constant missing at runtime leaves its slot at 0.
        try {
            iArr[BondState.BONDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[BondState.BONDING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[BondState.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$dispatch$BondState = iArr;
    }
}
