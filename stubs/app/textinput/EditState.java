// Stand-in for the Flutter text input channel's TextEditState: the text and its composing range (-1 when none).
package app.textinput;

public final class EditState {
    public final String text;
    public final int rangeStart;
    public final int rangeEnd;

    public EditState(String text, int rangeStart, int rangeEnd) {
        this.text = text;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }
}
