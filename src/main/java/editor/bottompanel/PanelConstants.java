/*
 * Sets DEFAULT_INDEX to 0 and creates a setup.Initializer when the class is initialized.
 */
package editor.bottompanel;

import setup.Initializer;

public abstract class PanelConstants {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        new Initializer();
    }
}
