/*
 * Requests the runtime permissions that still need asking. findDeniedPermissions filters the given
 * names. RequestPermission passes what is left to the system in one batch with request code 0, so
 * the answer arrives in the activity's onRequestPermissionsResult. When the list is empty, no
 * dialog is shown.
 */
package com.jalbenor;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    private static final int PERMISSON_REQUESTCODE = 0;

    /**
     * Keeps a permission if it is not granted or the system says a rationale should be shown. A
     * throwable stops the scan and returns the names gathered so far.
     */
    private static List<String> findDeniedPermissions(Activity activity, String[] permissions) {

        List<String> needRequestPermissonList = new ArrayList<String>();
        try {
            for (String perm : permissions) {
                if (ActivityCompat.checkSelfPermission(activity, perm)
                        != PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.shouldShowRequestPermissionRationale(
                        activity, perm)) {
                    needRequestPermissonList.add(perm);
                }
            }
        } catch (Throwable e) {
        }

        return needRequestPermissonList;
    }


    public static void RequestPermission(Activity context, String[] permissions) {
        //权限列表
        List<String> permissionsList = findDeniedPermissions(context, permissions);
        //返回String类型数组
        String[] strings = permissionsList.toArray(new String[permissionsList.size()]);
        if (strings.length == 0) {
            return;
        }
        // Both branches make the same batched request, and no rationale is displayed here.
        if (ActivityCompat.shouldShowRequestPermissionRationale(context, strings[0])) {
            //有权限没有通过，应该更详细的解释
            ActivityCompat.requestPermissions(context, strings, PERMISSON_REQUESTCODE);

        } else {
            //向用户申请权限
            ActivityCompat.requestPermissions(context, strings, PERMISSON_REQUESTCODE);
        }
    }
}
