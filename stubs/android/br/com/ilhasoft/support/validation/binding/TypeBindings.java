// A stand-in for the data-binding validation library (br.com.ilhasoft.support.validation), not the
// real library.
package br.com.ilhasoft.support.validation.binding;

import android.util.Patterns;
import android.widget.TextView;

import br.com.ilhasoft.support.validation.Rules;

public class TypeBindings {
    /** validateType: "email" or "url"; the text must have that form. */
    public static void bindingTypeValidation(TextView view, String type, String errorMessage, boolean autoDismiss) {
        final java.util.regex.Pattern pattern;
        final String message;
        if ("email".equals(type)) {
            pattern = Patterns.EMAIL_ADDRESS;
            message = errorMessage != null ? errorMessage : "Invalid e-mail";
        } else if ("url".equals(type)) {
            pattern = Patterns.WEB_URL;
            message = errorMessage != null ? errorMessage : "Invalid URL";
        } else {
            throw new IllegalArgumentException("Unknown validation type: " + type);
        }
        Rules.add(view, text -> pattern.matcher(text.trim()).matches() ? null : message, autoDismiss);
    }
}
