package app.shareall.data.filetransfer.shareapps.sharefiles.core.constants

import android.app.Activity
import app.model.sender.SenderItem
import app.ui.listeners.CrashHandler

/**
 * Transfer statuses ("" at start, then "done" or "stop") and the lists of each transfer, kept for
 * the main screen to post when it resumes.
 */
object AppConstants {
    var senderFileStatus = ""
    var receiverFileStatus = ""
    var senderApkStatus = ""
    var bluetoothStatus = ""
    var folderStatus = ""
    var statusText = ""

    val senderFiles = ArrayList<SenderItem>()
    val receiverFiles = ArrayList<SenderItem>()
    val senderApks = ArrayList<SenderItem>()
    val folderInfos = ArrayList<SenderItem>()
    val bluetoothFiles = ArrayList<SenderItem>()
    val allFiles = ArrayList<SenderItem>()

    /** Holds the screen that reports errors after a stopped transfer. */
    object ErrorReporter {
        var activity: Activity? = null

        fun restart(activity: Activity) {
            this.activity = activity
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance)
        }

        fun release() {
            activity = null
        }
    }
}
