/*
 * Launches MedMainActivity under Robolectric with all four permissions granted and GPS and Wi-Fi
 * on. The tests then drive its toolbar, drawer, dialogs and buttons, and read what it started from
 * the shadow's started-activity queue. Flags such as rateUsClicked and sendRecClick are read and
 * set through the shareAllShared preferences. The resume test sets statics in AppConstants, and
 * they are put back after every test so none leaks into the next.
 */
package com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.medActivities

import android.Manifest.permission
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import app.model.sender.SenderItem
import app.shareall.data.filetransfer.shareapps.sharefiles.core.constants.AppConstants
import app.shareall.data.filetransfer.shareapps.sharefiles.core.models.events.*
import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.R
import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.medReceiveModule.MedReceiverScan
import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.medSendModule.MedSendActivity
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("shareAllShared", Context.MODE_PRIVATE)
    private val location = app.getSystemService(LocationManager::class.java)
    private val wifi = app.getSystemService(WifiManager::class.java)
    private val all = arrayOf(permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION,
        permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE)
    /**
     * The store link that the rate and share actions are expected to use.
     */
    private val store = "https://play.google.com/store/apps/details?id=" + app.packageName

    /**
     * Subscribes to Any, so under EventBus's default event inheritance it receives every event
     * posted while registered, in order.
     */
    class Catcher {
        val got = ArrayList<Any>()
        @Subscribe fun on(event: Any) { got.add(event) }
    }

    @Before
    fun ready() {
        shadowOf(app).grantPermissions(*all)
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // These defaults let the send button pass its checks, and tests that need a failing check
        // turn them off.
        wifi.isWifiEnabled = true
    }

    @After
    fun clear() = with(AppConstants) {
        // These shared statics outlive a single activity, so they are reset after every test.
        senderFileStatus = ""; receiverFileStatus = ""; senderApkStatus = ""; bluetoothStatus = ""; folderStatus = ""
        allFiles.clear()
    }

    /**
     * Returns the controller rather than the activity, so tests can drive pause, resume and
     * destroy.
     */
    private fun launch() = Robolectric.buildActivity(MedMainActivity::class.java).setup()
    /**
     * nextStartedActivity removes the intent it returns and gives null when nothing was started,
     * so each call sees only new starts.
     */
    private fun MedMainActivity.started() = shadowOf(this).nextStartedActivity
    private fun MedMainActivity.tap(id: Int) = findViewById<View>(id).performClick()
    private fun AlertDialog.tap(id: Int) = findViewById<View>(id)!!.performClick()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun mainScreenShowsToolbarAndDrawerAndMakesTheFolder() {
        val main = launch().get()
        assertTrue(main.findViewById<View>(R.id.mainToolbar).isShown)
        assertNotNull(main.supportActionBar)
        assertEquals(4, main.navigationView!!.menu.size())
        assertTrue(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "MEDIASHAREALL").isDirectory)
    }

    @Test
    fun rateDialogOpensOnTheSecondLaunchUntilLaterIsTapped() {
        launch()
        assertEquals(0, ShadowDialog.getShownDialogs().size)
        // The second launch within this test is the one that shows the rate dialog.
        val dialog = launch().get().rateDialog
        assertTrue(dialog.isShowing)
        assertEquals("no thanks", dialog.findViewById<TextView>(R.id.rateUsAllow)!!.text.toString())
        dialog.tap(R.id.noThanks)
        assertFalse(dialog.isShowing)
        prefs.edit().putInt("firstTimeRateUs", 1).apply()
        // getShownDialogs still holds the dialog from the second launch. A size of 1 after this
        // third launch, with the stored counter put back to 1, therefore means no new dialog
        // appeared.
        launch()
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun rateLabelFollowsTheStarsAndTheTapGoesByThem() {
        val main = launch().get()
        fun rate(stars: Float): Intent? {
            // Each call reopens the rate dialog from the drawer and sets the stars before tapping
            // the label.
            main.navigationView!!.menu.performIdentifierAction(R.id.drawerRate, 0)
            val dialog = main.rateDialog
            val label = dialog.findViewById<TextView>(R.id.rateUsAllow)!!
            dialog.findViewById<MaterialRatingBar>(R.id.rateStars)!!.rating = stars
            assertEquals(stars == 0f, label.text.toString() == "no thanks")
            label.performClick()
            assertFalse(dialog.isShowing)
            return main.started()
        }
        // Five stars open the store page and four open a mail draft, while zero stars only close
        // the dialog.
        assertEquals(store, rate(5f)!!.dataString)
        assertTrue(rate(4f)!!.dataString!!.startsWith("mailto:feedback@mail.example"))
        assertNull(rate(0f))
        assertTrue(prefs.getBoolean("rateUsClicked", false))
        // checkActivities(true) makes startActivity fail for an intent nothing resolves. Three
        // stars then start nothing, and rate still checks that the dialog closed.
        shadowOf(app).checkActivities(true) // no mail app: the tap still closes the dialog
        assertNull(rate(3f))
    }

    @Test
    fun drawerSharesTheAppOpensThePolicyAndShowsTheFolder() {
        val main = launch().get()
        val menu = main.navigationView!!.menu
        menu.performIdentifierAction(R.id.drawerShare, 0)
        val chooser = main.started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The app link travels as the text extra of the intent the chooser wraps.
        assertEquals(store, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        menu.performIdentifierAction(R.id.drawerPolicy, 0)
        assertEquals("https://privacy.example/PrivacyPolicy.html", main.started().dataString)
        // Both the OK and the cross button must close the storage dialog, which shows the download
        // path with a trailing slash.
        for (close in intArrayOf(R.id.storageOk, R.id.storageCross)) {
            menu.performIdentifierAction(R.id.drawerStorage, 0)
            val dialog = main.storageDirDialog
            assertEquals(main.downloadDirPath + "/", dialog.findViewById<TextView>(R.id.directoryPath)!!.text.toString())
            dialog.tap(close)
            assertFalse(dialog.isShowing)
        }
    }

    @Test
    fun privacyIconShowsTheTextAsHtmlAndAFreshDialogEachTime() {
        val main = launch().get()
        main.tap(R.id.privacyIcon)
        val first = main.alertPrivacy
        val text = first.findViewById<TextView>(R.id.privacyData)!!
        // The policy text arrives in the background, so this waits up to 100 rounds of idling and
        // 20 ms sleeps.
        for (i in 1..100) { idle(); if (text.text.isNotEmpty()) break; Thread.sleep(20) }
        assertTrue(text.text.startsWith("Privacy"))
        // No angle bracket left means the text was rendered from HTML rather than shown raw.
        assertFalse(text.text.contains("<"))
        first.tap(R.id.privacyButton)
        assertFalse(first.isShowing)
        main.tap(R.id.privacyIcon)
        // Each tap builds a new dialog instead of reshowing the old one.
        assertNotSame(first, main.alertPrivacy)
        assertTrue(main.alertPrivacy.isShowing)
    }

    @Test
    fun sendChecksLocationPermissionsAndWifiBeforeOpeningTheSendScreen() {
        // With both location providers off and permissions denied, the send tap stops at the
        // location dialog.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        shadowOf(app).denyPermissions(*all)
        val main = launch().get()
        main.tap(R.id.senderButton)
        main.alertDialogGps.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The positive button opens location settings, and the negative one only closes the
        // dialog.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, main.started().action)
        main.tap(R.id.senderButton)
        main.alertDialogGps.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(main.alertDialogGps.isShowing)

        // One enabled provider is enough to pass the location check, so the tap moves on and asks
        // for all four permissions.
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        main.tap(R.id.senderButton)
        assertEquals(all.toList(), shadowOf(main).lastRequestedPermission.requestedPermissions.toList())

        shadowOf(app).grantPermissions(*all)
        // With permissions granted but Wi-Fi off, the tap leads to the Wi-Fi dialog, whose buttons
        // either open Wi-Fi settings or just close it.
        wifi.isWifiEnabled = false
        main.tap(R.id.senderButton)
        main.wifiDialog.tap(R.id.turnWifiOn)
        assertEquals(Settings.ACTION_WIFI_SETTINGS, main.started().action)
        assertFalse(main.wifiDialog.isShowing)
        main.tap(R.id.senderButton)
        main.wifiDialog.tap(R.id.wifiCross)
        assertFalse(main.wifiDialog.isShowing)

        wifi.isWifiEnabled = true
        main.tap(R.id.senderButton)
        assertEquals(MedSendActivity::class.java.name, main.started().component!!.className)
        // Once the send screen starts, both transfer buttons are disabled and the sendRecClick
        // flag is stored.
        assertFalse(main.findViewById<View>(R.id.senderButton).isEnabled || main.findViewById<View>(R.id.receiverButton).isEnabled)
        assertTrue(prefs.getBoolean("sendRecClick", false))
    }

    @Test
    fun receiveNeedsFreeSpaceOnStorage() {
        val main = launch().get()
        main.tap(R.id.receiverButton)
        assertEquals(MedReceiverScan::class.java.name, main.started().component!!.className)
        ShadowEnvironment.setExternalStorageState("unknown") // no external files dir: no free space
        // The first tap left the button disabled, as a send does, so it is enabled by hand before
        // the second tap.
        main.findViewById<View>(R.id.receiverButton).isEnabled = true
        main.tap(R.id.receiverButton)
        assertNull(main.started())
        assertEquals("No more storage. Free some space", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun bluetoothSendsACopyOfTheApkMadeOnce() {
        val main = launch().get()
        val apk = File(main.cacheDir, "base.apk")
        apk.writeText("apk")
        // Pointing sourceDir at a cache file makes that file the apk to be copied.
        main.applicationInfo.sourceDir = apk.path
        main.tap(R.id.bluetoothTransfer)
        apk.writeText("newer apk")
        main.tap(R.id.bluetoothTransfer)
        // The copy still holds the first content after the source changed, so the second tap
        // reused the existing copy instead of copying again.
        assertEquals("apk", File(main.filesDir, "apkShareAll/ShareAll.apk").readText())
        val share = main.started()
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("com.android.bluetooth", share.`package`)
        // Flags equal to the read grant alone means no other flag is set on the share intent.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, share.flags)
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        // The stream is a content URI under the package's .provider authority, not a file path.
        assertEquals(main.packageName + ".provider", uri.authority)
    }

    @Test
    fun backClosesTheDrawerThenAsksForARatingAfterATransferTap() {
        val main = launch().get()
        prefs.edit().putBoolean("sendRecClick", true).apply()
        main.drawerLayout!!.openDrawer(GravityCompat.START, false)
        main.onBackPressed()
        // The first back only starts closing the drawer, and no rate dialog appears yet.
        assertEquals(0, ShadowDialog.getShownDialogs().size)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.drawerLayout!!.computeScroll() // no drawing here: drive the closing slide by hand
        idle()
        assertFalse(main.drawerLayout!!.isDrawerOpen(GravityCompat.START))
        main.onBackPressed()
        // With sendRecClick stored, back from the main view shows the rate dialog instead of
        // finishing.
        assertTrue(main.rateDialog.isShowing)
        assertFalse(main.isFinishing)
        main.rateDialog.tap(R.id.noThanks)
        main.onBackPressed()
        // After noThanks, back finishes the activity.
        assertTrue(main.isFinishing)
    }

    @Test
    fun resumePostsTheListsOfDoneTransfersAndAStopRestartsTheReporter() {
        with(AppConstants) {
            // receiverFileStatus uses a capitalized "Done", and the receiver lists are still
            // posted for it.
            senderFileStatus = "done"; receiverFileStatus = "Done"; senderApkStatus = "done"; folderStatus = "done"
            bluetoothStatus = "stop"
            allFiles.add(SenderItem())
        }
        val catcher = Catcher()
        EventBus.getDefault().register(catcher)
        // The catcher is registered only around the launch, so it records just the events from
        // start-up and the first resume.
        val controller = launch()
        EventBus.getDefault().unregister(catcher)
        assertEquals(listOf(SenderFileEvent::class, ApkListEvent::class, ReceiverListEvent::class, ReceiverApkEvent::class,
            SenderListEvent::class, SenderApkEvent::class, FolderListEvent::class, AllFilesEvent::class).map { it.java },
            catcher.got.map { it.javaClass })
        // The first event carries the senderFiles list itself, not a copy.
        assertSame(AppConstants.senderFiles, (catcher.got[0] as SenderFileEvent).list)
        val main = controller.get()
        // The error reporter holds the live activity from launch until destroy.
        assertSame(main, AppConstants.ErrorReporter.activity)

        main.tap(R.id.senderButton)
        // The send tap disabled both buttons, and pause then resume enables them again.
        controller.pause().resume()
        assertTrue(main.findViewById<View>(R.id.senderButton).isEnabled && main.findViewById<View>(R.id.receiverButton).isEnabled)
        main.showStorageDialog()
        // Destroying clears the reporter's activity and closes the storage dialog left open.
        controller.pause().stop().destroy()
        assertNull(AppConstants.ErrorReporter.activity)
        assertFalse(main.storageDirDialog.isShowing)
    }
}
