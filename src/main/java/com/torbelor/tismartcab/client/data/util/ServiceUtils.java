package com.torbelor.tismartcab.client.data.util;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Helpers for checking and receiving from the app's own services.
 */
public class ServiceUtils {


    /**
     * Verifica si algún servicio determinado se está ejecutando.
     * @param mContext Componente que solicita la verificación.
     * @param serviceClass Nombre completo del servicio para realizar setecciòn.
     *
     */
    public static boolean isMyServiceRunning(Context mContext, String serviceClass) {
        // With no ActivityManager, the method reports false instead of failing.
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            // Since Android 8.0, this list only holds the caller's own services, so only this
            // app's services can be found.
            for (ActivityManager.RunningServiceInfo service : manager
                    .getRunningServices(Integer.MAX_VALUE)) {
                // Needs the fully qualified class name. A simple name never matches.
                if (serviceClass.equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Registra un receptor de los broadcasts de la propia app: desde Android 13 otras apps no pueden enviarle.
     */
    public static void registerAppReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // The RECEIVER_NOT_EXPORTED constant only exists from API 33, so older versions use the
        // flagless call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
