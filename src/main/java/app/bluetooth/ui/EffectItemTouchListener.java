package app.bluetooth.ui;

/** A role of ClassicBluetoothHolder that it implements with no member of its own. */
public interface EffectItemTouchListener {
}
