package com.torbelor.tismartcab.client.data.util;

import android.app.ActivityManager;
import android.content.Context;

public class ServiceUtils {


    /**
     * Verifica si algún servicio determinado se está ejecutando.
     * @param mContext Componente que solicita la verificación.
     * @param serviceClass Nombre completo del servicio para realizar setecciòn.
     *
     */
    public static boolean isMyServiceRunning(Context mContext, String serviceClass) {
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningServiceInfo service : manager
                    .getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
