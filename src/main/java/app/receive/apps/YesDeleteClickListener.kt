/*
 * Handles confirming the delete dialog. It deletes each selected app's file and removes the
 * selection from both app lists. It then empties the selection, resets both icons, disables delete
 * and closes the dialog.
 */
package app.receive.apps

import android.view.View

import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.R

import java.io.File

/** Deletes the selected apps' files and takes them off the grid. */
class YesDeleteClickListener(val fragment: AppReceiveFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.selectedApps.forEach { File(it.appPath).delete() }
        // Must run before selectedApps is cleared below, since these removals use it.
        fragment.allApps.removeAll(fragment.selectedApps)
        fragment.receivedApps.removeAll(fragment.selectedApps)
        fragment.selectedApps.clear()
        fragment.appsAdapter.notifyDataSetChanged()
        // The tag must match the image, since SelectAllClickListener reads the tag to choose
        // between select and unselect.
        fragment.selectAllIcon.tag = R.drawable.medunselected_ico
        fragment.selectAllIcon.setImageResource(R.drawable.medunselected_ico)
        fragment.deleteIcon.setImageResource(R.drawable.delete_off)
        fragment.deleteIcon.isEnabled = false
        fragment.delAlertDialog.dismiss()
    }
}
