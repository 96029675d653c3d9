package app.shareall.data.filetransfer.shareapps.sharefiles.core.constants

import app.model.sender.SenderItem

/** The .apk items of each transfer. */
object TransferLists {
    val apkItems = ArrayList<SenderItem>()
    val receiverApkItems = ArrayList<SenderItem>()
    val senderApkItems = ArrayList<SenderItem>()
}
