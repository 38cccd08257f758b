// A stand-in for the data-binding validation library (br.com.ilhasoft.support.validation), not the
// real library: where the binding adapters keep the rules of each field.
package br.com.ilhasoft.support.validation;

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

    /** Adds a rule to the field. */
    public static void add(TextView view, Rule rule) {
        List<Rule> list = RULES.get(view);
        if (list == null) {
            list = new ArrayList<>();
            RULES.put(view, list);
        }
        list.add(rule);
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
