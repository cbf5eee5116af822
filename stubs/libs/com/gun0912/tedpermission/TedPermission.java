// Stand-in for the TedPermission 2.x library, which no reachable registry serves (3.x has another API):
// check() calls back granted when every permission is held, else asks the platform for them through
// the stand-in's invisible PermissionRequestActivity.
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class TedPermission {
    private final Context context;
    private PermissionListener listener;
    private String deniedMessage;
    private String[] permissions;

    private TedPermission(Context context) {
        this.context = context;
    }

    public static TedPermission with(Context context) {
        return new TedPermission(context);
    }

    public TedPermission setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public TedPermission setDeniedMessage(String deniedMessage) {
        this.deniedMessage = deniedMessage;
        return this;
    }

    public TedPermission setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void check() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                PermissionRequestActivity.listener = listener;
                PermissionRequestActivity.deniedMessage = deniedMessage;
                context.startActivity(new Intent(context, PermissionRequestActivity.class).putExtra("permissions", permissions));
                return;
            }
        }
        listener.onPermissionGranted();
    }
}
