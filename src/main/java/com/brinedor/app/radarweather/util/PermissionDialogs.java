/*
 * Builds the app's two kinds of alert dialog and reports the user's choice through the listener
 * interfaces declared below. Each method builds and shows its dialog at once, so it must run on
 * the main thread with a live activity.
 */
package com.brinedor.app.radarweather.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public final class PermissionDialogs {
    private PermissionDialogs() {
    }

    /**
     * Asks the user to confirm, e.g. before the system permission request. The dialog cannot be
     * cancelled without choosing a button.
     */
    public static void showConfirmDialog(Activity activity, int messageRes, final PermissionDialogListener listener) {
        // Because of setCancelable(false), neither back nor a tap outside closes it. The dialog
        // closes only through a button, and each button calls one listener method. The listener
        // must not be null, since both buttons call it without a check.
        new AlertDialog.Builder(activity)
                .setMessage(messageRes)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .show();
    }

    /**
     * Lists the items of arrayRes with checkedIndex checked; a tap reports the item's index.
     */
    public static void showSingleChoiceDialog(Activity activity, int arrayRes, int checkedIndex, final OptionListener listener) {
        // No buttons are set, and tapping a list item does not close the dialog. The listener
        // therefore receives the dialog so it can dismiss it itself. Back still closes the dialog
        // without any call to the listener.
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(arrayRes, checkedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onOptionSelected(dialog, which);
                    }
                })
                .show();
    }

    /**
     * Implemented by callers of showConfirmDialog, with one method for each button.
     */
    public interface PermissionDialogListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * The index counts from 0, in the order of the array resource.
     */
    public interface OptionListener {
        void onOptionSelected(DialogInterface dialog, int index);
    }
}
