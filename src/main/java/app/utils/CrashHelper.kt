package app.utils

import app.shareall.data.filetransfer.shareapps.sharefiles.core.constants.AppConstants

/** Marks every transfer that was not done as "stop", so the next main screen restarts the error reporter. */
class CrashHelper {

    companion object {
        fun onCrash() {
            if (AppConstants.senderFileStatus != "done") AppConstants.senderFileStatus = "stop"
            if (AppConstants.receiverFileStatus != "done") AppConstants.receiverFileStatus = "stop"
            if (AppConstants.senderApkStatus != "done") AppConstants.senderApkStatus = "stop"
            if (AppConstants.bluetoothStatus != "done") AppConstants.bluetoothStatus = "stop"
            if (AppConstants.folderStatus != "done") AppConstants.folderStatus = "stop"
        }
    }
}
