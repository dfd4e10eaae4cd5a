// Stand-in for the unserved runtime-permission library (PermissionsDispatcher 2.x, names as its callers use them):
// PermissionUtils, which asks the platform whether permissions are granted.
package a.a;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public final class h {
    private h() {
    }

    /** hasSelfPermissions: true when every permission is granted. */
    public static boolean a(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** shouldShowRequestPermissionRationale: true when the system asks for a rationale for any of them. */
    public static boolean a(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /** getTargetSdkVersion of the app. */
    public static int a(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }

    /** verifyPermissions: true when there are results and every one is a grant. */
    public static boolean a(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
