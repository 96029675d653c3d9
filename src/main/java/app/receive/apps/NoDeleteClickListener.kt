package app.receive.apps

import android.view.View

/** Closes the delete dialog, keeping every app. */
class NoDeleteClickListener(val fragment: AppReceiveFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.delAlertDialog.dismiss()
    }
}
