// Stand-in for the AwesomeValidation library (no registry serves it): the members the app calls.
package com.basgeekball.awesomevalidation;

import android.app.Activity;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps EditText/regex pairs; validate() marks each field whose whole text does not match its
 * regex with its error text and clears the error of the others.
 */
public class AwesomeValidation {

    private final List<EditText> fields = new ArrayList<>();
    private final List<String> regexes = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();

    public AwesomeValidation(ValidationStyle style) {
    }

    public void addValidation(Activity activity, int viewId, String regex, int errorResId) {
        fields.add((EditText) activity.findViewById(viewId));
        regexes.add(regex);
        errors.add(activity.getString(errorResId));
    }

    public boolean validate() {
        boolean valid = true;
        for (int i = 0; i < fields.size(); i++) {
            EditText field = fields.get(i);
            if (field.getText().toString().matches(regexes.get(i))) {
                field.setError(null);
            } else {
                field.setError(errors.get(i));
                valid = false;
            }
        }
        return valid;
    }
}
