/*
 * Boots the app as a device would: starts the local backend, asks the package manager for the
 * manifest's launcher intent, and has Robolectric create and resume that activity. It then walks
 * the view tree and prints each visible text view's text, or its hint in brackets when the text is
 * empty.
 */
package com.app.mlab;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mlab.backend.BackendServer;

/**
 * Starts the app in its host here: the backend stand-in, then Robolectric building the activity
 * that the manifest marks MAIN/LAUNCHER; prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    public static void main(String[] args) {
        // Runs the test class through JUnit from a plain main, prints each failure's trace, and
        // exits with 0 on success and 1 otherwise.
        Result result = JUnitCore.runClasses(AppHost.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // The backend is stopped in the finally block even when building the screen fails.
        BackendServer backend = BackendServer.start(BackendServer.PORT);
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The launcher component's class name is loaded and must be an Activity subclass.
            Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start and resume.
            Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
            System.out.println("Started " + type.getSimpleName() + ":");
            print(activity.getWindow().getDecorView());
        } finally {
            backend.stop();
        }
    }

    private static void print(View view) {
        // An invisible view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text with no hint prints "[null]".
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
        }
        // Children are visited depth first, in child order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
