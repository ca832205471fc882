/*
 * Plays one bundled raw sound resource as a Ringtone. The Ringtone is loaded lazily on the first
 * play and reused afterwards.
 */
package com.torbelor.tismartcab.client.presentation.utils;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.presentation.ClientApplication;

public class SoundUtil {


    private static int SOUND_ID;

    private static boolean IS_LOADED;

    private static Ringtone RINGTONE;

    /**
     * Built during class initialisation, so ClientApplication.context must already be set the
     * first time SoundUtil is used.
     */
    private static Uri ALARM_NOTIFICATION = Uri.parse("android.resource://" + ClientApplication.context.getPackageName() + "/" + R.raw.notification2);

    private static SoundPool SOUND_POOL;

    public static void loadSound() {

        RINGTONE = RingtoneManager.getRingtone(ClientApplication.context, ALARM_NOTIFICATION);
    }

    public static void play() {
        try {
            if (RINGTONE == null) {
                // The ringtone is created once here and then reused by later calls.
                loadSound();
            }
            RINGTONE.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
