/*
 * An AlertDialog whose builder creates the dialog at once and writes the message and buttons
 * straight onto it. Each setter returns the builder for chaining, and create hands back that same
 * instance.
 */
package com.fenrifen.shoppingguide.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A question with a confirming and a dismissing button, built with ConfirmDialogBuilder.
 */
public class ConfirmDialog extends AlertDialog {

    /**
     * The constructor is package-private, so code outside this package obtains a dialog only
     * through the builder.
     */
    ConfirmDialog(Context context) {
        super(context);
    }

    public static class ConfirmDialogBuilder {

        private final ConfirmDialog dialog;

        public ConfirmDialogBuilder(Context context) {
            dialog = new ConfirmDialog(context);
        }

        public ConfirmDialogBuilder setMessage(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        public ConfirmDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            // Setting the same button again replaces its text and listener, since setButton keys
            // buttons by their constant.
            dialog.setButton(BUTTON_POSITIVE, text, listener);
            return this;
        }

        public ConfirmDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_NEGATIVE, text, listener);
            return this;
        }

        /**
         * This returns the one dialog made in the builder's constructor, so calling create twice
         * gives the same object. It does not show the dialog.
         */
        public ConfirmDialog create() {
            return dialog;
        }
    }
}
