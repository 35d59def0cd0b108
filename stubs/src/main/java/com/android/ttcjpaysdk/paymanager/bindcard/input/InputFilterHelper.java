// Stands in for the pay SDK's input helpers (com.android.ttcjpaysdk), which no registry serves: the
// checker a card form's field asks whether a text holds a character it does not take.
package com.android.ttcjpaysdk.paymanager.bindcard.input;

public final class InputFilterHelper {
    private InputFilterHelper() {
    }

    /** Whether a text holds a character that the field does not take. */
    public interface InvalidCharChecker {
        boolean containsInvalidChar(String text);
    }
}
