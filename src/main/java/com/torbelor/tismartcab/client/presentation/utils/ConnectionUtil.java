/*
 * True only when an active network exists and is connected; a missing connectivity service or no
 * active network gives false.
 */
package com.torbelor.tismartcab.client.presentation.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionUtil {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        // Connected means a link is up, not that any server answers.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
