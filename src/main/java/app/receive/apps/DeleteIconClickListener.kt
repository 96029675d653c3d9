package app.receive.apps

import android.view.View

/** Asks whether to delete the selected apps. */
class DeleteIconClickListener(val fragment: AppReceiveFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.showDeleteDialog()
    }
}
