/*
 * One shared, stateless instance acts as a dialog button callback. It closes whichever dialog was
 * clicked, whatever the button index.
 */
package app.ui.listeners;

import android.content.DialogInterface;

/**
 * Dialog dismiss listener.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener instance = new DialogDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
