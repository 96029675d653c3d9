package com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.medActivities

import android.app.Application
import app.ui.listeners.CrashHandler

/** The app's application: a crash marks the unfinished transfers through CrashHandler. */
class ApplicationClass : Application() {

    override fun onCreate() {
        super.onCreate()
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance)
    }
}
