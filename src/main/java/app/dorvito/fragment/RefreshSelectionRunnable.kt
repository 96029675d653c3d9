package app.dorvito.fragment

import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.R

/** After select-all: shows the select-all icon's new state and closes the progress dialog. */
class RefreshSelectionRunnable(val selector: DorviToSelector) : Runnable {
    override fun run() {
        try {
            selector.activity.selectAllIcon.setImageResource(
                if (selector.isSelecting) R.drawable.medselected_ico else R.drawable.medunselected_ico
            )
            if (selector.activity.progressDialog().isShowing) selector.activity.progressDialog().dismiss()
        } catch (ignored: Exception) {
        }
    }
}
