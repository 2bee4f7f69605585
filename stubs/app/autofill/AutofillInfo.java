// Stand-in for the Flutter text input channel's Configuration.Autofill: the field's id and its current editing state.
package app.autofill;

public final class AutofillInfo {
    public final String uniqueIdentifier;
    public final Object editState;

    public AutofillInfo(String uniqueIdentifier, Object editState) {
        this.uniqueIdentifier = uniqueIdentifier;
        this.editState = editState;
    }
}
