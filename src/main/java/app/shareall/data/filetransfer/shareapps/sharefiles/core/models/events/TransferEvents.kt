package app.shareall.data.filetransfer.shareapps.sharefiles.core.models.events

import app.model.sender.SenderItem

/** The events the main screen posts on the event bus, each holding the list it is built with. */
class SenderFileEvent(val list: ArrayList<SenderItem>)
class ApkListEvent(val list: ArrayList<SenderItem>)
class ReceiverListEvent(val list: ArrayList<SenderItem>)
class ReceiverApkEvent(val list: ArrayList<SenderItem>)
class SenderListEvent(val list: ArrayList<SenderItem>)
class SenderApkEvent(val list: ArrayList<SenderItem>)
class FolderListEvent(val list: ArrayList<SenderItem>)
class BluetoothListEvent(val list: ArrayList<SenderItem>)
class AllFilesEvent(val list: ArrayList<SenderItem>)
