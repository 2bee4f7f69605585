// Stand-in for the Flutter text input channel's Configuration: the client's autofill settings (null when none).
package app.textinput;

import app.autofill.AutofillInfo;

public final class InputConfiguration {
    public final AutofillInfo autofill;

    public InputConfiguration(AutofillInfo autofill) {
        this.autofill = autofill;
    }
}
