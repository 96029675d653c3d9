/*
 * Collects picked files as rows, with a byte count kept beside each, and on send streams each
 * pending row's content to the typed address from a background thread. onActivityResult turns
 * picker results into SenderItems whose path holds the Uri string. sendFiles later reopens each
 * one through the content resolver. Rows are marked sent and added to the shared transfer lists
 * back on the UI thread, and the final status is set once after all rows.
 */
package com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.medSendModule

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.format.Formatter
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.R

import app.model.sender.SenderItem
import app.net.socket.ClientSocket
import app.sender.adapter.SenderAdapter
import app.shareall.data.filetransfer.shareapps.sharefiles.core.constants.AppConstants
import app.shareall.data.filetransfer.shareapps.sharefiles.core.constants.TransferLists
import app.transfer.OutputStreamCallback

import java.io.BufferedOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.OutputStream

/** Send screen: picked files go one by one, each over its own socket, to the address typed. */
class MedSendActivity : AppCompatActivity() {

    companion object {
        /**
         * Tags the picker request so that onActivityResult ignores results from any other request.
         */
        const val pickRequestCode = 414
    }

    /**
     * Backs the adapter. Rows are only ever appended, so an index taken in sendFiles still names
     * the same row later.
     */
    val senderList = ArrayList<SenderItem>()
    // The byte count of each row's file, index for index with senderList.
    val fileBytes = ArrayList<Long>()
    lateinit var adapter: SenderAdapter
    lateinit var addressEdit: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.medsend_activity)
        addressEdit = findViewById(R.id.sendAddressEdit)
        adapter = SenderAdapter(senderList, this)
        val recycler = findViewById<RecyclerView>(R.id.sendRecycler)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
        findViewById<Button>(R.id.sendAddButton).setOnClickListener { pickFiles() }
        findViewById<Button>(R.id.sendButton).setOnClickListener { sendFiles() }
    }

    fun pickFiles() {
        // Any type, openable content only, with several files allowed in one pick.
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        try {
            startActivityForResult(intent, pickRequestCode)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.send_no_picker, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != pickRequestCode || resultCode != RESULT_OK || data == null) return
        val uris = ArrayList<Uri>()
        val clip = data.clipData
        // A multiple pick comes back in clipData, while a single pick may come only in data. With
        // neither, nothing is added.
        if (clip != null) {
            for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri)
        } else if (data.data != null) {
            uris.add(data.data!!)
        }
        for (uri in uris) {
            var name: String? = null
            var bytes = -1L
            // The resolver answers for content Uris; otherwise the Uri's path is the file.
            contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    // A missing column gives index -1 and is skipped, as is a null size, which
                    // leaves the fallbacks below to fill the gap.
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                    if (nameIndex >= 0) name = cursor.getString(nameIndex)
                    if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) bytes = cursor.getLong(sizeIndex)
                }
            }
            val file = File(uri.path ?: "")
            // With no size from the resolver, the length of the file at the Uri's path is used,
            // and File.length gives 0 when no such file exists.
            if (bytes < 0) bytes = file.length()
            val item = SenderItem()
            item.name = name ?: file.name
            // The Uri string, not a file path, so sendFiles can reopen it with the content
            // resolver.
            item.path = uri.toString()
            item.size = Formatter.formatFileSize(this, bytes)
            senderList.add(item)
            fileBytes.add(bytes)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Sends every row still pending, each over its own ClientSocket, as name (writeUTF), size
     * (writeLong) and bytes. A row that went shows "completed"; one that could not stays pending and
     * the status becomes "stop".
     */
    fun sendFiles() {
        val address = addressEdit.text.toString().trim()
        // Only rows with progress 0 are sent. With progresses [100, 0, 0] the pending indices are
        // [1, 2], so rows already sent are not sent twice.
        val pending = senderList.indices.filter { senderList[it].progress == 0 }
        if (pending.isEmpty() || address.isEmpty()) {
            // With no pending rows the no-files message is shown, even if the address is also
            // empty.
            Toast.makeText(this, if (pending.isEmpty()) R.string.send_no_files else R.string.send_no_address, Toast.LENGTH_SHORT).show()
            return
        }
        // Index, item and byte count are taken here on the UI thread, so the worker reads neither
        // list.
        val jobs = pending.map { Triple(it, senderList[it], fileBytes[it]) }
        Thread {
            var failed = 0
            for ((index, item, bytes) in jobs) {
                var sent = false
                val callback = object : ClientSocket.StreamCallback, OutputStreamCallback {
                    override fun onOutputStream(stream: OutputStream) {
                        try {
                            val out = DataOutputStream(BufferedOutputStream(stream, 65536))
                            out.writeUTF(item.name)
                            out.writeLong(bytes)
                            // Copies the whole content in 64 KB chunks after the header. sent
                            // turns true only after the flush succeeds, so any exception leaves it
                            // false.
                            contentResolver.openInputStream(Uri.parse(item.path))!!.use { it.copyTo(out, 65536) }
                            out.flush()
                            sent = true
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                val socket = ClientSocket()
                socket.connect(address)
                socket.writeWith(callback)
                socket.disconnect()
                // A failed row keeps progress 0 and stays pending for the next send.
                if (!sent) {
                    failed++
                    continue
                }
                runOnUiThread {
                    item.progress = 100
                    item.progressText = "100"
                    AppConstants.senderFiles.add(item)
                    if (item.name.endsWith(".apk", true)) TransferLists.apkItems.add(item)
                    // Refreshes only that row, at the index it had when the send began.
                    adapter.notifyItemChanged(index)
                }
            }
            runOnUiThread {
                // One failure is enough for "stop". With three rows and one failed, the status is
                // "stop" and the failure toast shows.
                AppConstants.senderFileStatus = if (failed == 0) "done" else "stop"
                if (failed > 0) Toast.makeText(this, R.string.send_failed, Toast.LENGTH_SHORT).show()
            }
        }.start()
    }
}
