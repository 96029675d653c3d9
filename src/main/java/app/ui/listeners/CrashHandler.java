/*
 * A single shared handler in instance, meant to be installed for uncaught exceptions. It tells
 * CrashHelper about the crash first, then prints the stack trace, then writes an info log line.
 */
package app.ui.listeners;

import android.util.Log;

import app.utils.CrashHelper;

import kotlin.Unit;

/**
 * Uncaught exception handler.
 */
public final class CrashHandler
        implements Thread.UncaughtExceptionHandler {
    public static final CrashHandler instance = new CrashHandler();

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        CrashHelper.Companion.onCrash();
        throwable.printStackTrace();
        Log.i("applicationError", "onCreate: error " + Unit.INSTANCE);
    }
}
