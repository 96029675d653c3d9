/*
 * Drives the permission screen under Robolectric and checks both outcomes of its request. One test
 * taps allow, reads the four permissions asked for, grants them on the shadow application and
 * feeds back a granted result, expecting the splash screen to start and the screen to finish. The
 * other feeds denied results with different subsets granted, checks the dialog text each time,
 * then tries both dialog buttons.
 */
package com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.medActivities

import android.Manifest.permission
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionScreenTest {
    private val app = shadowOf(RuntimeEnvironment.getApplication())
    private val location = arrayOf(permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION)
    private val storage = arrayOf(permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE)
    /**
     * Location first, then storage: the requested list must match this order.
     */
    private val all = arrayOf<String?>(*location, *storage)

    private fun open() = Robolectric.buildActivity(MedPermissionScreen::class.java).setup().get()

    @Test
    fun allowRequestsTheFourAndGoesOnOnceGranted() {
        val screen = open()
        screen.findViewById<View>(R.id.allowButton).performClick()
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(all.toList(), request.requestedPermissions.toList())
        app.grantPermissions(*location, *storage)
        // IntArray(4) is all zeros, PERMISSION_GRANTED for each entry; the grants above keep the
        // application's permission state in line with it.
        screen.onRequestPermissionsResult(request.requestCode, all, IntArray(4))
        assertEquals(MedSplash::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun neverAskAgainDialogNamesWhatIsMissingAndLeadsToSettings() {
        val screen = open()
        for ((granted, text) in listOf(
            arrayOf<String>() to R.string.never_storageLoc_text,
            location to R.string.never_storage_text,
            storage to R.string.never_location_text
        )) {
            // Resetting all four to denied each pass keeps earlier grants from leaking in, so each
            // pass tests only its own subset.
            app.denyPermissions(*location, *storage)
            app.grantPermissions(*granted)
            // -1 is PERMISSION_DENIED; the text names what is still missing, so granting location
            // expects the storage message.
            screen.onRequestPermissionsResult(0, all, IntArray(4) { -1 })
            assertEquals(screen.getString(text), screen.permDialog.findViewById<TextView>(R.id.neverPermText)!!.text.toString())
        }
        screen.permDialog.findViewById<View>(R.id.neverAllow)!!.performClick()
        val settings = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + screen.packageName, settings.dataString)
        screen.permDialog.findViewById<View>(R.id.neverCross)!!.performClick()
        assertFalse(screen.permDialog.isShowing)
    }
}
