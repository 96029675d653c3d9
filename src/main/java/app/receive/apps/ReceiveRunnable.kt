package app.receive.apps

import android.os.Build

/** Lists the received apps off the main thread, then shows them in the grid on it. */
class ReceiveRunnable(val fragment: AppReceiveFragment) : Runnable {

    override fun run() {
        if (fragment.isRunning) return
        fragment.isRunning = true
        val context = fragment.finalContext
        fragment.progressDialog.show()
        Thread {
            val apps = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                AppReceiveFragment.listDownloadedApps(context, fragment)
            } else {
                AppReceiveFragment.queryReceivedApps(context, fragment)
            }
            fragment.threadHandler.post {
                // Both lists hold the same items, so a selection made through one shows in the other.
                fragment.allApps.clear()
                fragment.allApps.addAll(apps)
                fragment.receivedApps.clear()
                fragment.receivedApps.addAll(apps)
                AppReceiveFragment.setupRecycler(fragment)
                fragment.progressDialog.dismiss()
                fragment.isRunning = false
            }
        }.start()
    }
}
