/*
 * Sets up the list of received files and starts the ReceiverServer with a listener that calls
 * receiveFile for each incoming stream. onDestroy closes the server. receiveFile writes the file
 * to disk on the server's thread. It then moves to the UI thread to add the row and update the
 * shared transfer lists and status.
 */
package com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.medReceiveModule

import android.os.Bundle
import android.text.format.Formatter
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.R

import app.model.sender.SenderItem
import app.net.socket.ReceiverServer
import app.sender.adapter.SenderAdapter
import app.shareall.data.filetransfer.shareapps.sharefiles.core.constants.AppConstants
import app.shareall.data.filetransfer.shareapps.sharefiles.core.constants.TransferLists

import java.io.BufferedInputStream
import java.io.DataInputStream
import app.shareall.data.filetransfer.shareapps.sharefiles.core.filetypes.receivedFolder
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Collections

/** Receive screen: shows this device's address and saves each file sent to port 8888 into MEDIASHAREALL. */
class MedReceiverScan : AppCompatActivity() {

    /**
     * Backs the adapter and is changed only on the UI thread.
     */
    val receivedList = ArrayList<SenderItem>()
    val server = ReceiverServer()
    /**
     * Set before the server starts, because receiveFile uses it from its UI-thread block.
     */
    lateinit var adapter: SenderAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.medreceiver_scan)
        findViewById<TextView>(R.id.receiveAddressText).text = deviceAddress() ?: getString(R.string.receive_no_network)
        adapter = SenderAdapter(receivedList, this)
        val recycler = findViewById<RecyclerView>(R.id.receiveRecycler)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
        val folder = receivedFolder()
        if (!folder.exists()) folder.mkdirs()
        server.start(ReceiverServer.SocketListener { stream -> receiveFile(stream, folder) })
        // A null socket after start is taken to mean nothing is listening, and the user is told
        // the port is busy.
        if (server.serverSocket == null) {
            Toast.makeText(this, R.string.receive_port_busy, Toast.LENGTH_LONG).show()
        }
    }

    /** The IPv4 address of the first up, non-loopback interface (Wi-Fi or hotspot), or null. */
    fun deviceAddress(): String? {
        try {
            // getNetworkInterfaces may return null, which ends the search with no address.
            for (networkInterface in Collections.list(NetworkInterface.getNetworkInterfaces() ?: return null)) {
                if (!networkInterface.isUp || networkInterface.isLoopback) continue
                for (address in Collections.list(networkInterface.inetAddresses)) {
                    // The first IPv4 address found is returned; IPv6 addresses are skipped.
                    if (address is Inet4Address && !address.isLoopbackAddress) return address.hostAddress
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Runs on the server's thread: reads name, size and bytes as MedSendActivity writes them. A
     * stream that ends before size bytes leaves no file and no row.
     */
    fun receiveFile(stream: InputStream, folder: File) {
        try {
            val input = DataInputStream(BufferedInputStream(stream, 65536))
            // Only the last part of the sent name is kept, so a name like dir/app.apk is saved as
            // app.apk directly in the folder.
            val name = File(input.readUTF()).name
            val size = input.readLong()
            val file = File(folder, name)
            var left = size
            FileOutputStream(file).use { out ->
                val buffer = ByteArray(65536)
                while (left > 0) {
                    // Never asks for more than what is left, so no bytes past the file are read. A
                    // 100000-byte file reads at most 65536, then at most 34464.
                    val read = input.read(buffer, 0, minOf(buffer.size.toLong(), left).toInt())
                    if (read < 0) break
                    out.write(buffer, 0, read)
                    left -= read
                }
            }
            // A stream that ended early leaves left above zero, and the partial file is deleted. A
            // size of 0 skips the loop and keeps an empty file.
            if (left > 0) {
                file.delete()
                return
            }
            val item = SenderItem()
            item.name = name
            item.path = file.absolutePath
            // Formatted once from the byte count the sender sent, for the row's size text.
            item.size = Formatter.formatFileSize(this, size)
            item.progress = 100
            item.progressText = "100"
            runOnUiThread {
                receivedList.add(item)
                adapter.notifyItemInserted(receivedList.size - 1)
                AppConstants.receiverFiles.add(item)
                // Files ending in .apk, in any letter case, also go to the receiver's APK list.
                if (name.endsWith(".apk", true)) TransferLists.receiverApkItems.add(item)
                AppConstants.receiverFileStatus = "done"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // The accept thread ends once it reads running false; closing the socket frees port 8888.
        server.running = false
        try {
            server.serverSocket?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        super.onDestroy()
    }
}
