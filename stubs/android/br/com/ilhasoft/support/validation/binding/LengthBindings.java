// A stand-in for the data-binding validation library (br.com.ilhasoft.support.validation), not the
// real library.
package br.com.ilhasoft.support.validation.binding;

import android.widget.TextView;

import br.com.ilhasoft.support.validation.Rules;

public class LengthBindings {
    /** validateEmpty: with empty=true the field must hold more than blanks. */
    public static void bindingEmpty(TextView view, boolean empty, String errorMessage, boolean autoDismiss) {
        if (!empty) {
            return;
        }
        String message = errorMessage != null ? errorMessage : "This field is required";
        Rules.add(view, text -> text.trim().isEmpty() ? message : null);
    }

    /** validateMinLength: at least minLength characters. */
    public static void bindingMinLength(TextView view, int minLength, String errorMessage, boolean autoDismiss) {
        String message = errorMessage != null ? errorMessage : "Minimum of " + minLength + " characters";
        Rules.add(view, text -> text.length() < minLength ? message : null);
    }
}
