/*
 * Checks whether a process holds a permission by combining the platform permission check with the
 * permission's app op. It returns 0 for granted. It returns -1 when the permission check denies
 * the permission or no package exists for the uid, and -2 when the app op is not allowed.
 */
package app.permission;

import android.content.Context;
import android.os.Process;

import androidx.core.util.ObjectsCompat;

import androidx.core.app.AppOpsManagerCompat;

public final class PermissionChecker {

    /**
     * Checks the calling app itself, using its own pid, uid and package name.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return checkPermission(context, permission, Process.myPid(), Process.myUid(), context.getPackageName());
    }

    public static int checkPermission(Context context, String permission, int pid, int uid, String packageName) {
        if (context.checkPermission(permission, pid, uid) == -1) {
            return -1;
        } else {
            String op = AppOpsManagerCompat.permissionToOp(permission);
            if (op == null) {
                return 0;
            } else {
                // With no package name given, the first package sharing the uid is used; if there
                // is none, the result is denied.
                if (packageName == null) {
                    String[] packageNames = context.getPackageManager().getPackagesForUid(uid);
                    if (packageNames == null || packageNames.length <= 0) {
                        return -1;
                    }

                    packageName = packageNames[0];
                }

                // Only a check of this app's own uid and package goes through noteOp; every other
                // check goes through noteProxyOp.
                int mode = Process.myUid() == uid && ObjectsCompat.equals(context.getPackageName(), packageName)
                        ? AppOpsManagerCompat.noteOpNoThrow(context, op, uid, packageName)
                        : AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName);
                // Any app-op mode other than 0 (allowed) is reported as -2.
                return mode != 0 ? -2 : 0;
            }
        }
    }
}
