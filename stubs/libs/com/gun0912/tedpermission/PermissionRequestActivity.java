// Stand-in for the TedPermission 2.x library's permission screen, which no reachable registry serves
// (3.x is served but has another API). A platform permission request reports its result only to an
// Activity, so TedPermission.check() opens this invisible one: it asks the platform for the missing
// permissions (ActivityCompat.requestPermissions), finishes, and calls the listener back granted, or
// denied with the refused permissions after showing the denied message as a Toast.
// A stand-in has no manifest of its own: the app's manifest must declare this Activity, best with
// android:theme="@android:style/Theme.Translucent.NoTitleBar" so that it shows nothing.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionRequestActivity extends Activity
        implements ActivityCompat.OnRequestPermissionsResultCallback {

    /** The request code this Activity asks the platform with. */
    public static final int REQUEST_CODE = 2012;

    static final String EXTRA_PERMISSIONS = "com.gun0912.tedpermission.PERMISSIONS";
    static final String EXTRA_REQUEST_ID = "com.gun0912.tedpermission.REQUEST_ID";

    /** Listeners cannot travel in an Intent: each open request waits here under its id. */
    private static final Map<Integer, Pending> PENDING = new HashMap<>();
    private static int nextRequestId;

    private static final class Pending {
        final PermissionListener listener;
        final String deniedMessage;

        Pending(PermissionListener listener, String deniedMessage) {
            this.listener = listener;
            this.deniedMessage = deniedMessage;
        }
    }

    private int requestId = -1;
    private String[] permissions;
    private boolean answered;

    static void start(Context context, String[] permissions, PermissionListener listener,
                      String deniedMessage) {
        int id;
        synchronized (PENDING) {
            id = ++nextRequestId;
            PENDING.put(id, new Pending(listener, deniedMessage));
        }
        Intent intent = new Intent(context, PermissionRequestActivity.class)
                .putExtra(EXTRA_PERMISSIONS, permissions)
                .putExtra(EXTRA_REQUEST_ID, id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);
        requestId = getIntent().getIntExtra(EXTRA_REQUEST_ID, -1);
        permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (permissions == null || permissions.length == 0) {
            answer(new ArrayList<String>());
            return;
        }
        if (savedInstanceState == null) {
            // after a configuration change the platform delivers the pending answer to the new instance
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] asked,
                                           @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            super.onRequestPermissionsResult(requestCode, asked, grantResults);
            return;
        }
        List<String> denied = new ArrayList<>();
        if (asked == null || asked.length == 0) {
            // the request was interrupted: nothing was granted
            denied.addAll(Arrays.asList(permissions));
        } else {
            for (int i = 0; i < asked.length; i++) {
                if (grantResults == null || i >= grantResults.length
                        || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(asked[i]);
                }
            }
        }
        answer(denied);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && !answered) {
            // closed before the platform answered: nothing was granted
            answer(permissions == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(permissions)));
        }
    }

    private void answer(List<String> denied) {
        if (answered) {
            return;
        }
        answered = true;
        if (!isFinishing()) {
            finish();
        }
        Pending pending;
        synchronized (PENDING) {
            pending = PENDING.remove(requestId);
        }
        if (pending == null) {
            return; // the process was restarted meanwhile: no one is waiting any more
        }
        if (denied.isEmpty()) {
            pending.listener.onPermissionGranted();
        } else {
            if (!TextUtils.isEmpty(pending.deniedMessage)) {
                Toast.makeText(getApplicationContext(), pending.deniedMessage, Toast.LENGTH_LONG).show();
            }
            pending.listener.onPermissionDenied(denied);
        }
    }
}
