package app.filetypes

import android.content.Context
import android.content.pm.PackageManager

/** True when a package of that name is installed on this device. */
fun isInstalled(context: Context, packageName: String): Boolean = try {
    context.packageManager.getPackageInfo(packageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}
