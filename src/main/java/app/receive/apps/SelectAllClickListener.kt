package app.receive.apps

import android.view.View

import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.R

/** Selects every received app, or unselects them all when all are selected. */
class SelectAllClickListener(val fragment: AppReceiveFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        if (fragment.allApps.isEmpty()) return
        // The icon's tag holds its current image, set here and by onSelectionChanged.
        val selectAll = fragment.selectAllIcon.tag != R.drawable.medselected_ico
        fragment.allApps.forEach { it.isSelected = selectAll }
        fragment.selectedApps.clear()
        if (selectAll) fragment.selectedApps.addAll(fragment.allApps)
        val selectIcon = if (selectAll) R.drawable.medselected_ico else R.drawable.medunselected_ico
        fragment.selectAllIcon.tag = selectIcon
        fragment.selectAllIcon.setImageResource(selectIcon)
        fragment.deleteIcon.setImageResource(if (selectAll) R.drawable.delete_on else R.drawable.delete_off)
        fragment.deleteIcon.isEnabled = selectAll
        fragment.appsAdapter.notifyDataSetChanged()
    }
}
