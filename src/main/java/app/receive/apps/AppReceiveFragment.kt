/*
 * Shows received APK files in a four-column grid, lets the user select some for deletion, and
 * handles install requests for a tapped APK. onCreateView sets the context, progress dialog and
 * handlers, then posts refreshTask after 100 ms and wires the select-all and delete icons. The
 * companion helpers take the fragment as an argument and write into or read its fields, so
 * rootView and finalContext must be set before they run. queryReceivedApps and listDownloadedApps
 * each build AppFileInfo entries for non-empty .apk files, with icons from loadAppIcon. Selection
 * lives in selectedApps, is checked against allApps, and is cleared with the other lists in
 * onDestroy.
 */
package app.receive.apps

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.text.format.Formatter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.R
import app.filetypes.isInstalled
import app.shareall.data.filetransfer.shareapps.sharefiles.core.filetypes.getFileUri as toContentUri
import app.ui.adapters.apps.AppListAdapter
import app.data.model.AppFileInfo

import java.io.File
import java.util.ArrayList

import kotlinx.coroutines.Job

import org.greenrobot.eventbus.EventBus

/**
 * The fragment implements both adapter callbacks, so the adapter reports checkbox changes through
 * onSelectionChanged and install taps through onInstallRequested.
 */
@Suppress("SwallowedException", "TooGenericExceptionCaught", "DEPRECATION")
class AppReceiveFragment : Fragment(), AppListAdapter.SelectionListener,
    AppListAdapter.FileActionListener {
    lateinit var rootView: View
    lateinit var recyclerView: RecyclerView
    lateinit var selectAllIcon: ImageView
    lateinit var deleteIcon: ImageView
    /**
     * Assigned only in setupRecycler; if onSelectionChanged runs before that, reading it throws,
     * and the catch there swallows the error.
     */
    lateinit var appsAdapter: AppListAdapter
    /**
     * Set from activity!! at the start of onCreateView; onInstallRequested and every companion
     * helper read it, so they must run after onCreateView.
     */
    lateinit var finalContext: Context
    var isRunning = false
    lateinit var delAlertDialog: AlertDialog
    lateinit var progressDialog: ProgressDialog
    lateinit var threadHandler: Handler
    /**
     * onSelectionChanged compares the selection count with this list's size to decide when every
     * item is selected.
     */
    var allApps = arrayListOf<AppFileInfo>()
    /**
     * setupRecycler passes this list to AppListAdapter, so the adapter and the fragment share the
     * same list object.
     */
    var receivedApps = arrayListOf<AppFileInfo>()
    var delayedHandler: Handler? = null
    /**
     * The delay in milliseconds before refreshTask first runs after the view is created.
     */
    val postDelayMillis = 100
    /**
     * Holds the checked items; unchecking removes the first entry whose appPath matches.
     */
    var selectedApps = arrayListOf<AppFileInfo>()
    /**
     * Built with this fragment, posted in onCreateView through delayedHandler and removed from it
     * in onDestroy.
     */
    val refreshTask = ReceiveRunnable(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun openFile(
        urlToLoad: File,
        context: Context
    ) {
        try {
            var fileUri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                toContentUri(context, urlToLoad)
            } else {
                Uri.fromFile(urlToLoad)
            }
            val intent = Intent(Intent.ACTION_VIEW)
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            intent.setDataAndType(fileUri, "*/*")
            if (intent.resolveActivityInfo(context.packageManager, 0) != null) {
                context.startActivity(Intent.createChooser(intent, "Open With"))
            } else {
                Toast.makeText(
                    context.applicationContext,
                    "No app found in this device to view this file",
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Reads the archive's package info without installing it. If parsing fails, pInfo is null and
     * nothing happens. If the package is already installed, a toast says so. Below Android O the
     * file goes to openFile. From O on, only a long toast naming the folder is shown:
     * Downloads/MEDIASHAREALL/ on R and later, and MEDIASHAREALL/ at the storage root before R.
     * All exceptions are swallowed.
     */
    override fun onInstallRequested(
        file: File,
        fileType: String
    ) {
        try {
            val pInfo: PackageInfo? = finalContext.packageManager.getPackageArchiveInfo(
                file.absolutePath, 0
            )
            if (pInfo != null) {
                val packageName = pInfo.packageName
                // An empty package name ends the call silently, with no toast.
                if (packageName.isNotEmpty()) {
                    if (isInstalled(finalContext, pInfo.packageName)) {
                        Toast.makeText(
                            finalContext.applicationContext,
                            "App already installed",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    } else {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            openFile(file, finalContext)
                        } else {
                            val mainLocation: String = if (Build.VERSION.SDK_INT >=
                                Build.VERSION_CODES.R
                            ) {
                                (Environment.getExternalStoragePublicDirectory
                                    (Environment.DIRECTORY_DOWNLOADS).toString() +
                                        "/MEDIASHAREALL/")
                            } else {
                                (Environment.getExternalStorageDirectory().toString() +
                                        "/MEDIASHAREALL/")
                            }
                            Toast.makeText(
                                finalContext.applicationContext,
                                "Install this app from path $mainLocation",
                                Toast.LENGTH_LONG
                            )
                                .show()
                        }
                    }
                }
            }
        } catch (ignore: Exception) {
        }
    }

    /**
     * finalContext is assigned first because the progress dialog, the companion helpers and the
     * listeners all depend on it. Both the normal and the exception path return the inflated
     * rootView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        finalContext = activity!!
        progressDialog = ProgressDialog(finalContext)
        progressDialog.setMessage(
            "Processing..."
        )
        progressDialog.setCancelable(false)
        threadHandler = Handler()
        resources.getDimension(R.dimen._17sdp)
        rootView = inflater.inflate(R.layout.medrec_appfrag, container, false)
        try {
            delayedHandler = Handler()
            // The Handler is bound to the main looper here, so refreshTask runs on the UI thread
            // after postDelayMillis (100 ms).
            delayedHandler?.postDelayed(
                refreshTask,
                postDelayMillis.toLong()
            )
            selectAllIcon = rootView.findViewById(R.id.recApSelectAll)
            deleteIcon = rootView.findViewById(R.id.deleteApIcon)
            // Delete starts disabled and is enabled only by onSelectionChanged once an item is
            // checked.
            deleteIcon.setEnabled(false)
            // Each listener is given the fragment itself, so the click handlers work on its fields
            // such as selectedApps and appsAdapter.
            selectAllIcon.setOnClickListener(SelectAllClickListener(this))
            deleteIcon.setOnClickListener(DeleteIconClickListener(this))
            return rootView
        } catch (e: Exception) {
        }
        return rootView
    }

    /**
     * Each call builds a new dialog from the custom layout and stores it in delAlertDialog,
     * replacing the previous one, so that onDestroy can dismiss it. The transparent window
     * background lets the layout's own background show instead of the default dialog frame. The No
     * and Yes buttons get listeners that hold the fragment. Errors are printed, and no dialog is
     * shown.
     */
    @Suppress("DEPRECATION")
    fun showDeleteDialog() {
        try {
            val systemService = finalContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            val inflater = systemService as LayoutInflater
            val dialogView: View = inflater.inflate(R.layout.meddelete_dialog_layout, null)
            val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(finalContext)
            dialogBuilder.setCancelable(true)
            if (dialogView != null) {
                try {
                    dialogBuilder.setView(dialogView)
                    delAlertDialog = dialogBuilder.create()
                    delAlertDialog.window?.setBackgroundDrawable(
                        ColorDrawable(Color.TRANSPARENT)
                    )
                    val noDelete: Button = dialogView.findViewById(R.id.noDelete)
                    val yesDelete: Button = dialogView.findViewById(R.id.yesDelete)
                    noDelete.setOnClickListener(
                        NoDeleteClickListener(this)
                    )
                    yesDelete.setOnClickListener(
                        YesDeleteClickListener(this)
                    )
                    delAlertDialog.show()
                } catch (ei: Exception) {
                    ei.printStackTrace()
                }
            }
        } catch (ei: Exception) {
            ei.printStackTrace()
        }
    }

    /**
     * Unchecking sets the select-all icon to unselected, since at least one item is now unchecked.
     * It clears the item's flag, drops the matching path from selectedApps, and disables delete
     * only when the selection becomes empty. Checking adds the item and enables delete. The
     * select-all icon turns selected only when the counts match: with 3 in allApps and 2 already
     * selected, checking a third gives 3 == 3. The tag always mirrors the drawable id set on the
     * image.
     */
    override fun onSelectionChanged(
        position: Int,
        appList: ArrayList<AppFileInfo>,
        imgPath: String,
        isChecked: Boolean
    ) {
        try {
            if (!isChecked) {
                selectAllIcon.setTag(R.drawable.medunselected_ico)
                selectAllIcon.setImageResource(R.drawable.medunselected_ico)
                appList[position].isSelected = false
                // Remove the item with the same path from the current selection
                val index = selectedApps.indexOfFirst { it.appPath == appList[position].appPath }
                if (index != -1) {
                    selectedApps.removeAt(index)
                }
                // Only this row is redrawn, so its checkbox reflects the new isSelected value
                // without rebinding the whole grid.
                appsAdapter.notifyItemChanged(position)
                if (selectedApps.isEmpty()) {
                    deleteIcon.setImageResource(R.drawable.delete_off)
                    deleteIcon.setEnabled(false)
                }
                return
            }
            appList[position].isSelected = true
            selectedApps.add(appList[position])
            appsAdapter.notifyItemChanged(position)
            if (selectedApps.size == allApps.size) {
                selectAllIcon.setTag(R.drawable.medselected_ico)
                selectAllIcon.setImageResource(R.drawable.medselected_ico)
            }
            deleteIcon.setImageResource(R.drawable.delete_on)
            deleteIcon.setEnabled(true)
        } catch (ei: Exception) {
        }
    }

    /**
     * This removes only messages posted to threadHandler with this fragment as the token.
     * refreshTask is posted on delayedHandler and is removed in onDestroy instead.
     */
    override fun onPause() {
        threadHandler.removeCallbacksAndMessages(this)
        super.onPause()
    }

    /**
     * All cleanup is inside one try, so super.onDestroy still runs if any step throws.
     */
    override fun onDestroy() {
        try {
            allApps.clear()
            receivedApps.clear()
            selectedApps.clear()
            EventBus.getDefault().unregister(this)
            EventBus.getDefault()
                .removeStickyEvent(this)
            Job().cancel()
            Job().cancel()
            Job().cancel()
            Job().cancel()
            // This drops refreshTask if its 100 ms delay has not yet passed, so it cannot run
            // after the fragment is destroyed.
            delayedHandler?.removeCallbacks(refreshTask)
            // The isInitialized checks are needed because delAlertDialog exists only after
            // showDeleteDialog, and progressDialog only after onCreateView.
            if (this::progressDialog.isInitialized && progressDialog.isShowing) {
                progressDialog.dismiss()
            }
            if (this::delAlertDialog.isInitialized && delAlertDialog.isShowing) {
                delAlertDialog.dismiss()
            }
        } catch (ei: Exception) {
        }
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * rootView must already be inflated. Any failure is swallowed, which can leave
         * recyclerView or appsAdapter unset. The adapter receives receivedApps by reference, and
         * the fragment is registered as both its listeners.
         */
        fun setupRecycler(appReceiveFragment: AppReceiveFragment) {
            try {
                appReceiveFragment.recyclerView = appReceiveFragment.rootView.findViewById(
                    R.id.recAppRecyclerView
                )
                appReceiveFragment.appsAdapter = AppListAdapter(
                    appReceiveFragment.receivedApps,
                    appReceiveFragment.finalContext
                )
                appReceiveFragment.recyclerView.setDrawingCacheEnabled(true)
                appReceiveFragment.recyclerView.adapter = appReceiveFragment.appsAdapter
                appReceiveFragment.appsAdapter.setSelectionListener(
                    appReceiveFragment
                )
                appReceiveFragment.appsAdapter.setFileActionListener(
                    appReceiveFragment
                )
                // The grid shows four columns.
                appReceiveFragment.recyclerView.layoutManager =
                    GridLayoutManager(appReceiveFragment.finalContext, 4)
            } catch (ignored: Exception) {
            }
        }

        /**
         * The first argument is the fragment, and only its finalContext is used. The placeholder
         * is returned unless the path ends in .apk and the archive parses. Setting sourceDir and
         * publicSourceDir to the archive path lets loadIcon read the icon from an APK that is not
         * installed. The icon is drawn at its intrinsic size and then scaled to 150x150, so a
         * 192x192 icon becomes 150x150.
         */
        fun loadAppIcon(fileInfo: AppReceiveFragment, imagePath: String): Drawable {
            var mDrawable: Drawable =
                fileInfo.finalContext.resources.getDrawable(
                    R.drawable.medapp_placeholder
                )
            if (imagePath.endsWith(".apk")) {
                val pInfo = fileInfo.finalContext.packageManager.getPackageArchiveInfo(
                    imagePath,
                    PackageManager.GET_ACTIVITIES
                )
                if (pInfo != null) {
                    val aInfo = pInfo.applicationInfo
                    aInfo.sourceDir = imagePath
                    aInfo.publicSourceDir = imagePath
                    val icon = aInfo.loadIcon(fileInfo.finalContext.packageManager)
                    var mBitmap: Bitmap? = null
                    try {
                        // A drawable without an intrinsic size reports -1, which makes
                        // createBitmap throw. The catch then leaves mBitmap null, and the
                        // placeholder is kept.
                        mBitmap = icon.intrinsicWidth.let {
                            Bitmap.createBitmap(
                                it, icon.intrinsicHeight,
                                Bitmap.Config.ARGB_8888
                            )
                        }
                        val canvas = mBitmap?.let { Canvas(it) }
                        icon.setBounds(0, 0, canvas!!.width, canvas.height)
                        icon.draw(canvas)
                    } catch (e: Exception) {
                    }
                    if (mBitmap != null) {
                        if (mBitmap.width > 0 && mBitmap.height > 0) {
                            val b = Bitmap.createScaledBitmap(
                                mBitmap,
                                150, 150, true
                            )
                            if (b != null) {
                                if (b.width > 0 && b.height > 0) {
                                    mDrawable =
                                        BitmapDrawable(fileInfo.finalContext.resources, b)
                                }
                            }
                        }
                    }
                }
            }
            return mDrawable
        }

        /**
         * Scans Downloads/MEDIASHAREALL on disk directly instead of asking MediaStore. listFiles
         * gives no guaranteed order, so the result is unsorted. If the folder is missing or empty,
         * the list is empty. If an exception happens partway, the entries added so far are still
         * returned, because the catch does not clear the list.
         */
        @Suppress("TooGenericExceptionCaught", "SwallowedException")
        fun listDownloadedApps(
            c: Context,
            view: AppReceiveFragment
        ): ArrayList<AppFileInfo> {
            var downloadedApps: AppFileInfo
            val downAppsList: ArrayList<AppFileInfo> = ArrayList()
            downAppsList.clear()
            try {
                var files: Array<File?>?
                val extStore: File = File(
                    Environment.getExternalStoragePublicDirectory
                        (Environment.DIRECTORY_DOWNLOADS).toString() +
                            "/MEDIASHAREALL"
                )
                if (extStore.exists()) {
                    files = extStore.listFiles()
                    if (files != null) {
                        if (files.isNotEmpty()) {
                            for (i: Int in files.indices) {
                                val filesInfo: File = files[i]!!
                                val pathDone: String = filesInfo.absolutePath
                                downloadedApps = AppFileInfo()
                                Log.i("pathDone", "doInBackground: Path = " + filesInfo.absolutePath)
                                // Zero-length entries are skipped, so they never reach the list.
                                // The size is then read again below for the stored values.
                                if (filesInfo.length() != 0L) {
                                    if (pathDone.isNotEmpty() &&
                                        pathDone.endsWith(".apk")
                                    ) {
                                        val name: String = filesInfo.name
                                        downloadedApps.appName = name
                                        downloadedApps.appPath = pathDone
                                        downloadedApps.isSelected = false
                                        val size: Long = filesInfo.length()
                                        val apkImgPath: String = filesInfo.absolutePath
                                        val icon: Drawable = loadAppIcon(view, apkImgPath)
                                        downloadedApps.icon = icon
                                        // The byte count is kept twice: as a short readable string
                                        // for display in fileSize, and as the raw number in
                                        // sizeInBytes.
                                        val sizeStr: String = Formatter.formatShortFileSize(c, size)
                                        downloadedApps.fileSize = sizeStr
                                        downloadedApps.sizeInBytes = size
                                        downAppsList.add(downloadedApps)
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (ignored: Exception) {
            }
            return downAppsList
        }

        /**
         * Queries the external Files collection for rows whose DATA path contains MEDIASHAREALL
         * anywhere. The leading and trailing % match it in any folder or file name. Results are
         * sorted newest-modified first. Above API 27 the query also requires MEDIA_TYPE 0, meaning
         * rows MediaStore does not classify as media.
         */
        @Suppress("TooGenericExceptionCaught", "SwallowedException")
        fun queryReceivedApps(c: Context, view: AppReceiveFragment): ArrayList<AppFileInfo> {
            val apps = ArrayList<AppFileInfo>()
            apps.clear()
            var cursor: Cursor? = null
            try {
                val uri = MediaStore.Files.getContentUri("external")
                cursor = if (Build.VERSION.SDK_INT > 27) {
                    c.contentResolver.query(
                        uri, null, MediaStore.Files.FileColumns.MEDIA_TYPE + "=0 AND " +
                                MediaStore.MediaColumns.DATA + " like ?",
                        arrayOf("%MEDIASHAREALL%"),
                        MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
                    )
                } else {
                    c.contentResolver.query(
                        uri, null, MediaStore.Files.FileColumns.DATA + " like ?",
                        arrayOf("%MEDIASHAREALL%"),
                        MediaStore.MediaColumns.DATE_MODIFIED + " DESC"
                    )
                }
                if (cursor != null) {
                    Log.i("receiveAppFiles", "getAppReceiveFiles: file = nooooo ")
                    // If the DATA column is missing, this throws. The catch logs it and an empty
                    // list is returned. The finally block still closes the cursor.
                    val dataColIndex: Int = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
                    var filePath: String
                    while (cursor.moveToNext()) {
                        filePath = cursor.getString(dataColIndex)
                        val rApp = AppFileInfo()
                        val fileInfo = File(filePath)
                        // A row whose file is gone from disk reports length 0 and is skipped here
                        // along with empty files, so stale index entries never reach the list.
                        if (fileInfo.length() != 0L) {
                            if (filePath.isNotEmpty() &&
                                filePath.endsWith(".apk")
                            ) {
                                Log.i("receiveAppFiles", "getAppReceiveFiles: file = $filePath ")
                                val name: String = fileInfo.name
                                rApp.appName = name
                                rApp.appPath = filePath
                                rApp.isSelected = false
                                // Despite its name, time holds the file's length in bytes, and
                                // that value feeds both fileSize and sizeInBytes.
                                val time = fileInfo.length()
                                val apkImgPath: String = fileInfo.absolutePath
                                val icon: Drawable = loadAppIcon(view, apkImgPath)
                                rApp.icon = icon
                                val sizeStr: String = Formatter.formatShortFileSize(c, time)
                                rApp.fileSize = sizeStr
                                rApp.sizeInBytes = time
                                apps.add(rApp)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Log.i("exceptionOther", "getLockConfirm: video count $e")
            } finally {
                if (cursor != null && !cursor.isClosed) {
                    cursor.close()
                }
            }
            return apps
        }
    }
}
