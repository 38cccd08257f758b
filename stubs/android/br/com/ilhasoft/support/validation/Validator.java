// A stand-in for the data-binding validation library (br.com.ilhasoft.support.validation), not the
// real library: the rules the binding adapters attach to fields are checked here.
package br.com.ilhasoft.support.validation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Checks every field of a binding's view tree against the rules its layout set. */
public class Validator {
    private final ViewDataBinding binding;

    public Validator(ViewDataBinding binding) {
        this.binding = binding;
    }

    /** True when every field passes; each failing field shows its rule's message as its error. */
    public boolean validate() {
        binding.executePendingBindings();
        return check(binding.getRoot());
    }

    private static boolean check(View view) {
        boolean valid = true;
        if (view instanceof TextView) {
            valid = Rules.check((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                valid &= check(group.getChildAt(i));
            }
        }
        return valid;
    }
}
