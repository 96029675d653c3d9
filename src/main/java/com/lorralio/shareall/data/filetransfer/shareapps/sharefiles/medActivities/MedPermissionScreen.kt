/*
 * Keeps the user on a permission screen until two storage and two location permissions are all
 * granted, then opens MedSplash and finishes. onCreate attaches AllowButtonListener to the allow
 * button. When a permission request returns, onRequestPermissionsResult either moves on or, on
 * Android M and above, shows a non-cancelable dialog whose text names the missing group. onResume
 * runs the same check again, so coming back to this screen with everything granted also moves on.
 * showNeverPermDialog sets permDialog, and onDestroy reads it.
 */
package com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.medActivities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.ui.listeners.AllowButtonListener
import app.ui.listeners.AppSettingsListener
import app.ui.listeners.DismissDialogListener
import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.R

class MedPermissionScreen : AppCompatActivity() {
    companion object {
        const val defaultCode = 0
    }

    /**
     * This is only assigned in showNeverPermDialog, so it stays uninitialized if that dialog never
     * opened; onDestroy relies on its try/catch for that case.
     */
    lateinit var permDialog: AlertDialog

    @SuppressLint("InflateParams")
    fun showNeverPermDialog(text: String) {
        try {
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val layout = inflater.inflate(R.layout.never_perm_dialog, null)
            val permDialogBuilder = AlertDialog.Builder(this@MedPermissionScreen)
            // Back presses and outside touches do not close the dialog, so the user must use the
            // cross or allow view in the layout.
            permDialogBuilder.setCancelable(false)
            permDialogBuilder.setView(layout)
            permDialog = permDialogBuilder.create()
            val window = permDialog.window
            // The window background is made transparent so that only the inflated layout's own
            // background is visible.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val permsetText = layout.findViewById<TextView>(R.id.neverPermText)
            val cross = layout.findViewById<ImageView>(R.id.neverCross)
            val allow = layout.findViewById<Button>(R.id.neverAllow)
            permsetText.text = text
            cross.setOnClickListener(DismissDialogListener(this))
            allow.setOnClickListener(AppSettingsListener(this))
            permDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This is true only when all four checks report PERMISSION_GRANTED; && stops at the first one
     * that does not.
     */
    fun hasAllPermissions(): Boolean {
        return ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.READ_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION)==PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED
    }

    fun hasLocationPermissions(): Boolean {
        return ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION)==PackageManager.PERMISSION_GRANTED
    }

    fun hasStoragePermissions(): Boolean {
        return ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.READ_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.medpermission_activity)
        val allow = findViewById<Button>(R.id.allowButton)
        allow.setOnClickListener(AllowButtonListener(this))
    }

    override fun onDestroy() {
        try {
            // Closing a visible dialog here keeps it from outliving the activity's window.
            if (permDialog.isShowing) permDialog.dismiss()
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The button is disabled against repeat taps, and finish() removes this screen from the
        // back stack before MedSplash opens.
        if (hasAllPermissions()) {
            val allow = findViewById<Button>(R.id.allowButton)
            allow.isEnabled = false
            val intent = Intent(this, MedSplash::class.java)
            startActivity(intent)
            finish()
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return else {
            if (!hasAllPermissions()) {
                // After a denial, false here usually means the system will not ask again. Only
                // READ_EXTERNAL_STORAGE is tested, even when only location is missing.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Log.i("permCheckShould", "onRequestPermissionsResult: outside  READ_EXTERNAL_STORAGE")
                    // Storage granted and location denied gives never_location_text. Both groups
                    // denied gives never_storageLoc_text. If both groups test as granted, the
                    // method returns with no dialog.
                    val dialogText: String = if (!(hasStoragePermissions()) && !(hasLocationPermissions())) resources.getString(R.string.never_storageLoc_text) else if (!(hasStoragePermissions())) resources.getString(R.string.never_storage_text) else if (!(hasLocationPermissions())) resources.getString(R.string.never_location_text) else return
                    showNeverPermDialog(dialogText)
                } else Log.i("permCheckShould", "onRequestPermissionsResult: inside  READ_EXTERNAL_STORAGE")
            } else {
                val allow = findViewById<Button>(R.id.allowButton)
                allow.isEnabled = false
                val intent = Intent(this, MedSplash::class.java)
                startActivity(intent)
                finish()
            }
        }
    }

    override fun onResume() {
        // This catches the user coming back, for example from the screen AppSettingsListener leads
        // to, with every permission now granted. Exceptions in the check are ignored.
        super.onResume()
        try {
            if (hasAllPermissions()) {
                val allow = findViewById<Button>(R.id.allowButton)
                allow.isEnabled = false
                val intent = Intent(this, MedSplash::class.java)
                startActivity(intent)
                finish()
            }
        } catch (e: Exception) {
        }
    }
}
