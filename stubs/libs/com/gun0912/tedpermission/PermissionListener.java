// Stand-in for the TedPermission 2.x library's PermissionListener, which no reachable registry serves
// (3.x is served but has another API): the two callbacks the app implements.
package com.gun0912.tedpermission;

import java.util.List;

public interface PermissionListener {

    /** Every asked permission is granted. */
    void onPermissionGranted();

    /** Some asked permissions were refused: deniedPermissions names them. */
    void onPermissionDenied(List<String> deniedPermissions);
}
