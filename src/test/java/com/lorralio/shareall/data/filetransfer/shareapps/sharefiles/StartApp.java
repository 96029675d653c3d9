/*
 * Runs the app's real start-up path under Robolectric and writes the resulting view tree to
 * standard output.
 */
package com.lorralio.shareall.data.filetransfer.shareapps.sharefiles;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (mvn test -Dtest=StartApp): launches the app's launcher activity the
 * way the launcher does, with the four permissions granted, follows it to the screen it opens and
 * prints that screen's visible views, one a line: class, id name, text.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Resolves the launcher intent against the app's own manifest to find the activity that
        // declares it.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        Activity splash = start(launch.setClassName(app, launcher.activityInfo.name));
        // If the first activity started another, that one is built as well; otherwise the first
        // activity is itself the screen.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = next == null ? splash : start(next);
        System.out.println("screen: " + screen.getClass().getName());
        print(screen.findViewById(android.R.id.content));
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Loads the component's class by name. The cast is unchecked because Class.forName returns
        // Class<?>.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Passing the intent keeps its extras for the new activity, and setup runs the activity
        // through to resumed.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        // isShown is false if the view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) return;
        String id = "-";
        try {
            // Views without an id have a non-positive id and keep "-". Ids made at run time are
            // not resources, so the lookup throws and "-" stays.
            if (view.getId() > 0) id = view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException generatedId) {
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        System.out.println(view.getClass().getSimpleName() + " " + id + (text.isEmpty() ? "" : " \"" + text + "\""));
        if (view instanceof ViewGroup) {
            // Children print right after their parent, depth first and in order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
