/*
 * Joins the collated message of each Saripaar validation error into one text and shows it in an
 * AlertDialog whose single OK button only dismisses it.
 */
package com.dordanex.ui.helpers;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.mobsandgeeks.saripaar.ValidationError;

import java.util.List;

/**
 * Shows the messages of a failed form validation in one dialog, one line per invalid field.
 */
public class ValidationErrorDialog {

    public void showErrors(Activity activity, List<ValidationError> errors) {
        StringBuilder message = new StringBuilder();
        for (ValidationError error : errors) {
            // A newline goes before every message but the first, so three errors give three lines
            // with no trailing break; an empty list shows an empty message.
            if (message.length() > 0) {
                message.append('\n');
            }
            message.append(error.getCollatedErrorMessage(activity));
        }

        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void show(Activity activity, List<ValidationError> errors) {
        showErrors(activity, errors);
    }
}
