/*
 * Two choices, LEFT and CENTER, for a PanelItem's alignment field.
 */
package editor.bottompanel;

public enum Alignment {

    LEFT, CENTER
}
