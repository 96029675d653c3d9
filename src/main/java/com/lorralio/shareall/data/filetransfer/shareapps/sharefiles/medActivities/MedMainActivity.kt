/*
 * Runs the app's main screen: it prepares the app's output folder, wires the send, receive,
 * Bluetooth and history entry points and the navigation drawer, and builds the rate, Wi-Fi,
 * storage, location and privacy dialogs, handing their buttons to listener classes that are given
 * this activity. onCreate works in a fixed order: the Wi-Fi manager and folder first, then a
 * restart of AppConstants.ErrorReporter when a transfer status reads "stop", then the launch
 * counter in the "shareAllShared" preferences that decides the rate prompt, then the toolbar and
 * drawer. onResume posts any finished transfer lists held in AppConstants and TransferLists to the
 * default EventBus again. Dialogs live in lateinit fields so onDestroy can dismiss whichever ones
 * were created and are still showing.
 */
package com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.medActivities

import android.Manifest.permission
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.navigation.NavigationView
import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.R

import app.shareall.data.filetransfer.shareapps.sharefiles.core.filetypes.getFileUri

import app.ui.listeners.BluetoothClickListener
import app.ui.listeners.CancelDialogClickListener
import app.ui.listeners.CloseDialogListener
import app.ui.listeners.DialogDismissListener
import app.ui.listeners.DismissWifiDialogListener
import app.ui.listeners.LocationSettingsClickListener
import app.ui.listeners.OpenHistoryClickListener
import app.ui.listeners.PrivacyButtonClickListener
import app.ui.listeners.PrivacyTextLoader
import app.ui.listeners.RateLaterClickListener
import app.ui.listeners.RateUsClickListener
import app.ui.listeners.RatingTextListener
import app.ui.listeners.ReceiveClickListener
import app.ui.listeners.RetryClickListener
import app.ui.listeners.SendClickListener
import app.ui.listeners.WifiSettingsClickListener

import app.shareall.data.filetransfer.shareapps.sharefiles.core.constants.AppConstants
import app.shareall.data.filetransfer.shareapps.sharefiles.core.constants.TransferLists

import app.shareall.data.filetransfer.shareapps.sharefiles.core.models.events.AllFilesEvent
import app.shareall.data.filetransfer.shareapps.sharefiles.core.models.events.ApkListEvent
import app.shareall.data.filetransfer.shareapps.sharefiles.core.models.events.BluetoothListEvent
import app.shareall.data.filetransfer.shareapps.sharefiles.core.models.events.FolderListEvent
import app.shareall.data.filetransfer.shareapps.sharefiles.core.models.events.ReceiverApkEvent
import app.shareall.data.filetransfer.shareapps.sharefiles.core.models.events.ReceiverListEvent
import app.shareall.data.filetransfer.shareapps.sharefiles.core.models.events.SenderApkEvent
import app.shareall.data.filetransfer.shareapps.sharefiles.core.models.events.SenderFileEvent
import app.shareall.data.filetransfer.shareapps.sharefiles.core.models.events.SenderListEvent

import java.io.File

import me.zhanghai.android.materialratingbar.MaterialRatingBar

import org.greenrobot.eventbus.EventBus

/**
 * Registers itself as the drawer's item listener, so drawer taps arrive in
 * onNavigationItemSelected below.
 */
class MedMainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * showRateDialog rebuilds this dialog on every call, so the field holds only the latest rate
     * dialog, and that is the one onDestroy can dismiss.
     */
    lateinit var rateDialog : AlertDialog //rate_us dialog
    lateinit var wifiDialog : AlertDialog //wifi dialog
    lateinit var storageDirDialog : AlertDialog //directory dialog
    /**
     * Assigned only when checkLocationEnabled finds both the GPS and network providers switched
     * off.
     */
    lateinit var alertDialogGps : AlertDialog // gps dialog
    lateinit var alertPrivacy : AlertDialog
    /**
     * Opened in onCreate before any read; the keys used here are "firstTimeRateUs",
     * "rateUsClicked" and "sendRecClick".
     */
    lateinit var sharedPref : SharedPreferences
    lateinit var wifiManager : WifiManager
    /**
     * Only the path is built in onCreate, inside the app's private files directory; the file
     * itself is not created here.
     */
    lateinit var apkFile : File

    /**
     * The drawer fields stay nullable; drawerLayout is reached through safe calls in
     * onNavigationItemSelected and onBackPressed.
     */
    var drawerToggle : ActionBarDrawerToggle? = null
    var drawerLayout : DrawerLayout? = null
    var toolbar : Toolbar? = null
    var navigationView : NavigationView? = null

    /**
     * Both paths are computed when the activity object is constructed; onCreate creates only the
     * one that fits the running API level, and showStorageDialog shows the same choice to the
     * user.
     */
    val externalDirPath = Environment.getExternalStorageDirectory().absolutePath +File.separatorChar + "MEDIASHAREALL"
    val downloadDirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()+"/MEDIASHAREALL"

    /**
     * Request code sent together with the permission request in requestAppPermissions.
     */
    val permissionRequestCode = 323

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.medmain_activity)
        //region setting up initial params
        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The Wi-Fi manager comes from the application context, so it is not tied to this activity
        // instance.
        apkFile = File(filesDir.toString()+"/apkShareAll/ShareAll.apk" )
        // On API 30 (R) and later the folder sits under the public Downloads directory; older
        // versions put it at the root of external storage. mkdirs also creates any missing parent
        // directories.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.R){
            val file = File(downloadDirPath)
            if (!file.exists()){
                file.mkdirs()
            }
        }else{
            val file = File(externalDirPath)
            if (!file.exists()){
                file.mkdirs()
            }
        }
//endregion

        val errorReporterr = AppConstants.ErrorReporter
        // If any one of the five transfer status values equals "stop", ErrorReporter.restart is
        // called with this activity; onDestroy later calls release on the same reporter.
        if (AppConstants.senderFileStatus=="stop" || AppConstants.receiverFileStatus=="stop" || AppConstants.senderApkStatus=="stop"|| AppConstants.bluetoothStatus=="stop"|| AppConstants.folderStatus=="stop"){
            errorReporterr.restart(this)
            Log.i("applicationError", "onCreate: error onCreate entered aliveee")
        }



        sharedPref = getSharedPreferences("shareAllShared", Context.MODE_PRIVATE)

        // The counter goes up once per onCreate and stops at 3. Trace: first launch 0 to 1, second
        // 1 to 2, third 2 to 3, and after that it stays at 3.
        if (sharedPref.getInt("firstTimeRateUs",0)<3){
            sharedPref.edit().putInt("firstTimeRateUs",sharedPref.getInt("firstTimeRateUs",0)+1).apply()
        }

        // Because the counter only passes through 2 once, the rate prompt shows automatically on
        // the second creation and only if the user has not already tapped rate. Recreation after a
        // configuration change also counts as a creation.
        if (sharedPref.getInt("firstTimeRateUs",0)==2 && !sharedPref.getBoolean("rateUsClicked",false)){
            showRateDialog()
        }


        //region setting up navigation toolbar
        toolbar = findViewById(R.id.mainToolbar)
        if (toolbar!=null){
            // The title is cleared before setSupportActionBar, so the toolbar shows no title text.
            toolbar!!.title = null
        }
        this.setSupportActionBar(toolbar)
        drawerLayout = findViewById(R.id.drawerLayout)

        // The toggle links the toolbar's navigation icon to the drawer; syncState then matches the
        // icon to the drawer's current open or closed state.
        drawerToggle =  ActionBarDrawerToggle(
            this,
            drawerLayout,
            toolbar,
            R.string.drawer_open,
            R.string.drawer_close
        )

        drawerToggle!!.syncState()
        navigationView = findViewById(R.id.navigationView)


        if (navigationView!=null){
            navigationView!!.setNavigationItemSelectedListener(this)
        }

        if (navigationView!=null){
            // A null tint list lets the menu icons keep their own colours instead of receiving the
            // default tint.
            navigationView!!.itemIconTintList = null
        }
        //endregion


        //region setting up receiver and send click listeners
        findViewById<LinearLayout>(R.id.senderButton).setOnClickListener(SendClickListener(this))

        // Each entry view gets its own listener built with this activity, which the listener can
        // use to call back into the methods here.
        findViewById<LinearLayout>(R.id.receiverButton).setOnClickListener(ReceiveClickListener(this))

        findViewById<TextView>(R.id.bluetoothTransfer).setOnClickListener(BluetoothClickListener(this))


        findViewById<LinearLayout>(R.id.historyIcon).setOnClickListener(OpenHistoryClickListener(this))


        findViewById<ImageView>(R.id.privacyIcon).setOnClickListener(RetryClickListener(this))

    }

    override fun onResume() {
        super.onResume()
        // The three entry views are enabled again on every resume, so any earlier disabling does
        // not outlast a return to this screen.
        findViewById<LinearLayout>(R.id.senderButton).isEnabled = true
        findViewById<LinearLayout>(R.id.receiverButton).isEnabled = true
        findViewById<TextView>(R.id.bluetoothTransfer).isEnabled = true


        // An exception thrown while posting is swallowed, so resume carries on without posting the
        // remaining lists.
        try {
            // The status checks ignore case, so "Done" or "DONE" also count as finished. Each
            // finished kind posts its file list and, where one exists, its matching item list.
            if (AppConstants.senderFileStatus.equals("done",true)){
                EventBus.getDefault().post(SenderFileEvent(AppConstants.senderFiles))
                EventBus.getDefault().post(ApkListEvent(TransferLists.apkItems))
            }

            if (AppConstants.receiverFileStatus.equals("done",true)){
                EventBus.getDefault().post(ReceiverListEvent(AppConstants.receiverFiles))
                EventBus.getDefault().post(ReceiverApkEvent(TransferLists.receiverApkItems))
            }

            if (AppConstants.senderApkStatus.equals("done",true)){
                EventBus.getDefault().post(SenderListEvent(AppConstants.senderApks))
                EventBus.getDefault().post(SenderApkEvent(TransferLists.senderApkItems))
            }
            if (AppConstants.folderStatus.equals("done",true)){
                EventBus.getDefault().post(FolderListEvent(AppConstants.folderInfos))
            }

            if (AppConstants.bluetoothStatus.equals("done",true)){
                EventBus.getDefault().post(BluetoothListEvent(AppConstants.bluetoothFiles))
            }

            // The combined list is posted only when it has at least one entry; the status values
            // play no part in this check.
            if (AppConstants.allFiles.size>0){
                EventBus.getDefault().post(AllFilesEvent(AppConstants.allFiles))
            }
        }catch (e : Exception){

        }
    }

    /**
     * Returns true only when all four location and storage permissions are granted; a single
     * denial makes it false.
     */
    fun hasPermissions(): Boolean {
        return ContextCompat.checkSelfPermission(
            applicationContext,
            permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
            applicationContext,
            permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            applicationContext,
            permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            applicationContext,
            permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Reports whether Wi-Fi is enabled. If reading the state throws, it prints the error and falls
     * back to true.
     */
    fun isWifiOn(): Boolean {
        return try {
            wifiManager.isWifiEnabled
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
    }


    /**
     * Returns false only after it has shown a prompt because location is off. It returns true when
     * location is on, and also when checking throws.
     */
    fun checkLocationEnabled() : Boolean{
        try {
            val locationManager = this.getSystemService(Context.LOCATION_SERVICE) as LocationManager

            // Location counts as off only when both the GPS and network providers are disabled;
            // either one being on is enough to pass.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)){
                      val builder = AlertDialog.Builder(this)
                      val alertDialog = builder.apply {
                          setMessage("Need precise location enabled to discover nearby devices and to perform functionality properly. Want to turn on?")
                          setCancelable(true)
                          // Inside builder.apply the receiver is the builder, so the activity has
                          // to be named explicitly with this@MedMainActivity for the settings
                          // listener.
                          setPositiveButton("Yes", LocationSettingsClickListener(this@MedMainActivity))
                          setNegativeButton("No", DialogDismissListener.instance)
                      }.create()


                      alertDialogGps = alertDialog
                      alertDialogGps.show()


                  return false

             }

        }catch (e : Exception){
            e.printStackTrace()
        }
        return true
    }


    /**
     * Asks for the same four permissions that hasPermissions checks. Below API 23 (M) it does
     * nothing, since those versions grant permissions at install time.
     */
    fun requestAppPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(
                arrayOf(
                    permission.ACCESS_FINE_LOCATION,
                    permission.ACCESS_COARSE_LOCATION,
                    permission.READ_EXTERNAL_STORAGE,
                    permission.WRITE_EXTERNAL_STORAGE
                ),
                permissionRequestCode
            )
        }
    }


    fun showPrivacyDialog(){
        try {
            val builder = AlertDialog.Builder(this)
            // The dialog cannot be cancelled by back or an outside tap, so it closes only through
            // whatever PrivacyButtonClickListener does.
            val view = layoutInflater.inflate(R.layout.medprivacy_dialog,null) as View
            builder.setView(view)
            builder.setCancelable(false)

            val privacyData = view.findViewById<TextView>(R.id.privacyData)
            val privacyText = StringBuilder()
            // the policy text is loaded off the main thread into the dialog's text view
            Thread(PrivacyTextLoader(this, privacyText, privacyData)).start()

            try {
                alertPrivacy = builder.create()
                // A colour value of 0 is fully transparent, so only the inflated layout's own
                // background shows around the content.
                alertPrivacy.window?.setBackgroundDrawable(ColorDrawable(0))
            }catch (e : Exception){
                e.printStackTrace()
            }

            view.findViewById<TextView>(R.id.privacyButton).setOnClickListener(PrivacyButtonClickListener(this))
            alertPrivacy.show()
        }catch (e : Exception){
            e.printStackTrace()
        }
    }


    /**
     * Builds a fresh, non-cancellable rating dialog on each call. It is reached from onCreate, the
     * drawer and onBackPressed, and any exception is printed rather than thrown.
     */
    fun showRateDialog(){
        try {
            val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = layoutInflater.inflate(R.layout.medrate_usdialog,null)


            val builder = AlertDialog.Builder(this)


            builder.apply {

                // setCancelable(false) means the user has to leave through the noThanks or
                // rateUsAllow views, which are given to listeners below.
                setCancelable(false)

                if (view!=null){
                    try {
                        setView(view)

                        // The dialog is created only after setView, so it picks up the inflated
                        // layout.
                        rateDialog = builder.create()
                        if (rateDialog.window!=null){
                            rateDialog.window?.setBackgroundDrawable(ColorDrawable(0))
                        }

                        val rateUsAllow = view.findViewById<TextView>(R.id.rateUsAllow)
                        val noThanks = view.findViewById<ImageView>(R.id.noThanks)
                        val rateBar = view.findViewById<MaterialRatingBar>(R.id.rateStars)

                        noThanks.setOnClickListener(RateLaterClickListener(this@MedMainActivity))

                        // Rating changes go to RatingTextListener, which is handed the rateUsAllow
                        // text view, and RateUsClickListener receives both that view and the
                        // rating bar.
                        rateBar.setOnRatingChangeListener(RatingTextListener(rateUsAllow))

                        rateUsAllow.setOnClickListener(RateUsClickListener(this@MedMainActivity,rateUsAllow,rateBar))

                         rateDialog.show()

                    }catch (e : Exception){
                        e.printStackTrace()
                    }
                }
            }

        }catch (e : Exception){
            e.printStackTrace()
        }


    }

    /**
     * Uses the same pattern as the rate dialog: a non-cancellable dialog over a transparent
     * window, where one view closes it and the other goes to Wi-Fi settings through the listeners.
     */
    fun showWifiDialog(){

            try {
                val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = layoutInflater.inflate(R.layout.medwifi_dialoglayout,null)
                val builder = AlertDialog.Builder(this)

                builder.apply {

                    setCancelable(false)

                    if (view!=null){
                        try {
                            setView(view)

                            wifiDialog = builder.create()
                            if (wifiDialog.window!=null){
                                wifiDialog.window!!.setBackgroundDrawable(ColorDrawable(0))
                            }

                            val turnWifiOn = view.findViewById<Button>(R.id.turnWifiOn)
                            val closeWifi = view.findViewById<ImageView>(R.id.wifiCross)

                            closeWifi.setOnClickListener(DismissWifiDialogListener(this@MedMainActivity))
                            turnWifiOn.setOnClickListener(WifiSettingsClickListener(this@MedMainActivity))

                            wifiDialog.show()

                        }catch (e : Exception){
                            e.printStackTrace()
                        }
                    }
                }





            }catch (e : Exception){
                e.printStackTrace()
            }


    }

    /**
     * Shows where received files are stored, using the same API-level rule as the folder creation
     * in onCreate.
     */
    fun showStorageDialog(){
        try {
            val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = layoutInflater.inflate(R.layout.medstorage_dirlayout,null)




            val builder = AlertDialog.Builder(this)

            builder.apply {

                setCancelable(false)

                if (view!=null){
                    try {
                        setView(view)

                        storageDirDialog = builder.create()
                        if (storageDirDialog.window!=null){
                            storageDirDialog.window!!.setBackgroundDrawable(ColorDrawable(0))
                        }

                        val storageOk = view.findViewById<Button>(R.id.storageOk)
                        val cross = view.findViewById<ImageView>(R.id.storageCross)
                        val dirPath = view.findViewById<TextView>(R.id.directoryPath)
                        // Example: on API 30 or later this shows the public Downloads path
                        // followed by "/MEDIASHAREALL/"; on older versions it shows the external
                        // storage root followed by the same suffix.
                        dirPath.text = "${ if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()
                        }else{
                            Environment.getExternalStorageDirectory().toString()
                        }
                        }/MEDIASHAREALL/"




                        cross.setOnClickListener(CancelDialogClickListener(this@MedMainActivity))
                        storageOk.setOnClickListener(CloseDialogListener(this@MedMainActivity))
                        storageDirDialog.show()

                    }catch (e : Exception){
                        e.printStackTrace()
                    }
                }
            }



        }catch (e : Exception){
            e.printStackTrace()
        }

    }


    /**
     * Sends one file straight to the system Bluetooth app with a send intent, using the URI from
     * getFileUri. If that app is missing or the launch fails, the error is only logged.
     */
    fun shareViaBluetooth(file : File){
        try {
            val iS = Intent()
            iS.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            iS.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            iS.action = Intent.ACTION_SEND
            iS.type = "*/*"
            // Pinning the package skips the share chooser, so the intent can resolve only to the
            // system Bluetooth app.
            iS.setPackage("com.android.bluetooth")
            iS.putExtra(Intent.EXTRA_STREAM, getFileUri(this, file))
            startActivity(iS)
        }catch (e : Exception){
            Log.i("sourceApk", "startBluetoothShare: error bluetooth = $e ")
        }
    }


    /**
     * After any item, including ones not listed here, the drawer closes and true is returned,
     * which marks the item as handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            R.id.drawerRate->{
                try {
                    showRateDialog()

                }catch (e : Exception){
                    e.printStackTrace()
                }
            }

            // Shares a plain-text store link built from this app's own package name through a
            // chooser; only ActivityNotFoundException is caught here.
            R.id.drawerShare->{
                try {
                    val appPackageName: String = packageName // getPackageName() from Context or Activity object
                    val sendIntent: Intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "text/plain"
                        putExtra(Intent.EXTRA_SUBJECT, "Recommended for you")
                        putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=$appPackageName")
                    }
                    val shareIntent: Intent = Intent.createChooser(sendIntent, "Share via")
                    startActivity(shareIntent)
                }catch (e : ActivityNotFoundException){
                    e.printStackTrace()
                }
            }

            R.id.drawerPolicy->{
                try {
                       // Opens the privacy policy page in whatever app handles a web view intent;
                       // if none is installed, the exception is printed.
                       val i = Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/PrivacyPolicy.html"))
                       startActivity(i)
                   }catch (e : ActivityNotFoundException){
                       e.printStackTrace()
                   }
            }

            R.id.drawerStorage->{
                try {
                    showStorageDialog()
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
            else->{
            }
        }
        drawerLayout?.closeDrawer(GravityCompat.START)
        return true
    }

    override fun onBackPressed() {
        try {
            // An open drawer takes the first back press and closes, and the return stops the rest
            // of the method from running.
            drawerLayout?.let{ if (it.isDrawerOpen(GravityCompat.START)) {
                drawerLayout?.closeDrawer(GravityCompat.START)
                return
            }}
            // After a send or receive tap has been recorded, and while rating has not been
            // clicked, back shows the rate dialog instead of finishing; otherwise the activity
            // finishes.
            if (!sharedPref.getBoolean("rateUsClicked",false) && sharedPref.getBoolean("sendRecClick",false)){
                showRateDialog()
            }else{
                finish()
            }

        }catch (e : Exception){
            e.printStackTrace()
        }
    }


    override fun onDestroy() {
        try {
            // Releases the error reporter that onCreate may have restarted, before any dialog
            // cleanup.
            AppConstants.ErrorReporter.release()
            // isInitialized guards each lateinit dialog, since reading one that was never created
            // would throw. Dismissing the dialogs that are still showing keeps their windows from
            // outliving the activity.
            if (::rateDialog.isInitialized){
                if (rateDialog.isShowing){rateDialog.dismiss()}
            }
            if (::wifiDialog.isInitialized){
                if (wifiDialog.isShowing){wifiDialog.dismiss()}
            }

            if (::storageDirDialog.isInitialized){
                if (storageDirDialog.isShowing){storageDirDialog.dismiss()}
            }

            if (::alertDialogGps.isInitialized){
                if (alertDialogGps.isShowing){alertDialogGps.dismiss()}
            }
            if (::alertPrivacy.isInitialized){
                if (alertPrivacy.isShowing){alertPrivacy.dismiss()}
            }


        }catch (e : Exception){

        }
        // super.onDestroy runs last and outside the try, so it still runs even if the cleanup
        // above throws.
        super.onDestroy()
    }

}
