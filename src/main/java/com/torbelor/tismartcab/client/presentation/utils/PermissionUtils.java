/*
 * Groups the runtime permissions the app asks for with the request codes used to ask for them, and
 * gives array-wide checks. The caller tests whether any permission in an array is still missing or
 * needs a rationale, requests it with one of these codes, and then in the result callback matches
 * the code and checks every grant result.
 */
package com.torbelor.tismartcab.client.presentation.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class PermissionUtils {


    /**
     * Besides the two location permissions, this array also holds the phone-call and account
     * permissions, so requesting it asks for all four at once.
     */
    public static String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.GET_ACCOUNTS
    };



    public static final int REQUEST_LOCATION = 0;

    public static final int REQUEST_CALL = 1;

    public static final int REQUEST_GETACCOUNT = 2;

    /**
     * The three request codes this class recognises. requestCode scans this array, so a new code
     * must be added here as well.
     */
    public static int[] REQUEST_CODE = new int[]{REQUEST_LOCATION, REQUEST_CALL, REQUEST_GETACCOUNT};

    public static String[] PERMISSIONS_CALL = {
            Manifest.permission.CALL_PHONE,
    };


    /**
     * Returns true only if the given code equals one of the entries in REQUEST_CODE. For example,
     * 1 returns true and 5 returns false.
     */
    public static boolean requestCode(int requestCode) {
        for (int x = 0; x < REQUEST_CODE.length; x++) {
            if (requestCode == REQUEST_CODE[x]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true as soon as any permission in the array is not granted, and false only when all
     * of them are granted. An empty array returns false.
     */
    public static boolean checkSelfPermission(Context context, String[] permission) {
        for (int x = 0; x < permission.length; x++) {
            if (ActivityCompat.checkSelfPermission(context, permission[x]) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true if the platform advises showing a rationale for at least one permission in the
     * array.
     */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String[] permission) {
        for (int x = 0; x < permission.length; x++) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission[x])) {
                return true;
            }
        }
        return false;
    }

    public static boolean verifyPermissions(int[] grantResults) {
        // At least one result must be checked.
        if (grantResults.length < 1) {
            return false;
        }

        // Verify that each required permission has been granted, otherwise return false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


}
