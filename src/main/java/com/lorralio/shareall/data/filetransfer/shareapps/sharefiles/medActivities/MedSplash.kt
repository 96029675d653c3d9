/*
 * Picks the first screen on each launch by checking whether the location and storage permissions
 * are granted.
 */
package com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.medActivities

import android.Manifest.permission
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

/** The launcher: opens the main screen once all four permissions are granted, else the permission screen. */
class MedSplash : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // all is true only when every permission is granted, so one denied permission sends the
        // user to the permission screen.
        val granted = arrayOf(
            permission.ACCESS_FINE_LOCATION,
            permission.ACCESS_COARSE_LOCATION,
            permission.READ_EXTERNAL_STORAGE,
            permission.WRITE_EXTERNAL_STORAGE
        ).all { ContextCompat.checkSelfPermission(applicationContext, it) == PackageManager.PERMISSION_GRANTED }
        startActivity(Intent(this, if (granted) MedMainActivity::class.java else MedPermissionScreen::class.java))
        // finish drops the splash, so pressing back on the next screen does not return here.
        finish()
    }
}
