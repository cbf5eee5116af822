// Stand-in for the TedPermission 2.x library's PermissionListener, which no reachable registry serves.
package com.gun0912.tedpermission;

import java.util.List;

public interface PermissionListener {

    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
