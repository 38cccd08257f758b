// A stand-in for the data-binding validation library (br.com.ilhasoft.support.validation), not the
// real library.
package br.com.ilhasoft.support.validation.binding;

import android.util.Patterns;
import android.widget.TextView;

import br.com.ilhasoft.support.validation.Rules;

public class TypeBindings {
    /** validateType="email" (the only type the layouts use): the text must be an e-mail address. */
    public static void bindingTypeValidation(TextView view, String type, String errorMessage, boolean autoDismiss) {
        String message = errorMessage != null ? errorMessage : "Invalid e-mail";
        Rules.add(view, text -> Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches() ? null : message);
    }
}
