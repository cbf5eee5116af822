// Stand-in for the TedPermission 2.x library, which no reachable registry serves (3.x is served but has
// another API): only TedPermission.with(Context).setPermissionListener(..).setDeniedMessage(String)
// .setPermissions(String...).check(), which the app calls. check() asks ContextCompat.checkSelfPermission
// for each permission; when all are granted it calls onPermissionGranted() at once, otherwise it opens the
// stand-in's invisible PermissionRequestActivity, which asks the platform for the missing ones and calls
// back granted, or denied with the refused ones (showing the denied message as a Toast).
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class TedPermission {

    private TedPermission() {
    }

    @NonNull
    public static Builder with(@NonNull Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }
        return new Builder(context);
    }

    /** Collects what to ask and whom to tell; check() asks. */
    public static final class Builder {

        private final Context context;
        private PermissionListener listener;
        private String deniedMessage;
        private String[] permissions;

        private Builder(Context context) {
            this.context = context;
        }

        @NonNull
        public Builder setPermissionListener(@NonNull PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        /** Shown (as a Toast) when some permission is refused. */
        @NonNull
        public Builder setDeniedMessage(String deniedMessage) {
            this.deniedMessage = deniedMessage;
            return this;
        }

        @NonNull
        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public void check() {
            if (listener == null) {
                throw new IllegalStateException("setPermissionListener() was not called");
            }
            if (permissions == null || permissions.length == 0) {
                throw new IllegalStateException("setPermissions() was not given any permission");
            }
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED && !missing.contains(permission)) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                listener.onPermissionGranted();
                return;
            }
            PermissionRequestActivity.start(context, missing.toArray(new String[0]), listener, deniedMessage);
        }
    }
}
