/*
 * Checks which screen the launcher splash forwards to for a given set of granted permissions, and
 * what the installed crash handler does to the shared transfer statuses. launcherOpens builds a
 * fresh splash each call and returns the activity it started, so one test can compare runs before
 * and after a grant.
 */
package com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.medActivities

import android.Manifest.permission
import app.shareall.data.filetransfer.shareapps.sharefiles.core.constants.AppConstants
import app.ui.listeners.CrashHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private fun launcherOpens(): String {
        val splash = Robolectric.buildActivity(MedSplash::class.java).setup().get()
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity.component!!.className
    }

    @Test
    fun launcherOpensTheMainScreenOnlyWithAllFourPermissions() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Grants add up on the shadow application, so with three here and the fourth below, the
        // same check moves from the permission screen to the main screen.
        app.grantPermissions(permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION, permission.READ_EXTERNAL_STORAGE)
        assertEquals(MedPermissionScreen::class.java.name, launcherOpens())
        app.grantPermissions(permission.WRITE_EXTERNAL_STORAGE)
        assertEquals(MedMainActivity::class.java.name, launcherOpens())
    }

    @Test
    fun aCrashMarksEveryUnfinishedTransferStopped() {
        assertSame(CrashHandler.instance, Thread.getDefaultUncaughtExceptionHandler())
        AppConstants.senderFileStatus = "done"
        AppConstants.receiverFileStatus = ""
        AppConstants.bluetoothStatus = "sending"
        try {
            CrashHandler.instance.uncaughtException(Thread.currentThread(), RuntimeException("crash"))
            // Only the status already "done" survives; empty, "sending" and the two left unset all
            // end as "stop".
            assertEquals(listOf("done", "stop", "stop", "stop", "stop"), with(AppConstants) {
                listOf(senderFileStatus, receiverFileStatus, senderApkStatus, bluetoothStatus, folderStatus)
            })
        } finally {
            // These statuses are shared state, so they are cleared even when an assertion fails.
            with(AppConstants) { senderFileStatus = ""; receiverFileStatus = ""; senderApkStatus = ""; bluetoothStatus = ""; folderStatus = "" }
        }
    }
}
