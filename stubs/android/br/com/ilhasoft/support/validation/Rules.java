// A stand-in for the data-binding validation library (br.com.ilhasoft.support.validation), not the
// real library: where the binding adapters keep the rules of each field.
package br.com.ilhasoft.support.validation;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class Rules {
    /** One rule: null when the text passes, else the error to show. */
    public interface Rule {
        String error(String text);
    }

    private static final Map<TextView, List<Rule>> RULES = new WeakHashMap<>();

    private Rules() {
    }

    /** Adds a rule to the field; with autoDismiss its error clears as soon as the text changes. */
    public static void add(TextView view, Rule rule, boolean autoDismiss) {
        List<Rule> list = RULES.get(view);
        if (list == null) {
            list = new ArrayList<>();
            RULES.put(view, list);
        }
        list.add(rule);
        if (autoDismiss) {
            view.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
                @Override public void afterTextChanged(Editable s) {
                    view.setError(null);
                }
            });
        }
    }

    /** Applies the field's rules in order: the first failure becomes the field's error. */
    static boolean check(TextView view) {
        List<Rule> list = RULES.get(view);
        if (list == null) {
            return true;
        }
        for (Rule rule : list) {
            String error = rule.error(view.getText().toString());
            if (error != null) {
                view.setError(error);
                return false;
            }
        }
        view.setError(null);
        return true;
    }
}
