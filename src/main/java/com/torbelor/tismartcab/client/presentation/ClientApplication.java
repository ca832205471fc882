/*
 * Sets up process-wide state in onCreate and keeps it in static fields that other classes read
 * directly: the application context, the background and main-thread executors, the web-service
 * code, and lists for configuration and cards. It builds the XMPP client on first request and each
 * analytics tracker on first request when its flag allows. Code that reads the static context or
 * executors must run after onCreate, or it sees null.
 */
package com.torbelor.tismartcab.client.presentation;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.os.Build;

import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;
import com.quavelix.tsmxmpplib.awss3.S3Config;
import com.quavelix.tsmxmpplib.client.TSMXMPP;
import com.torbelor.tismartcab.client.BuildConfig;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.preferences.ShareAppPreferences;
import com.torbelor.tismartcab.client.data.model.AccountDataEntity;
import com.torbelor.tismartcab.client.domain.entities.CardEntity;
import com.torbelor.tismartcab.client.domain.entities.ConfigurationEntity;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutorImpl;
import com.torbelor.tismartcab.client.domain.executor.ThreadExecutor;
import com.torbelor.tismartcab.client.presentation.utils.NotificationChannelsUtils;

import java.util.ArrayList;
import java.util.List;

public class ClientApplication extends Application {

    public static Context context;
    public static InteractorExecutor threadExecutor;
    public static MainThreadExecutor mainThreadExecutor;
    /**
     * Stays null until other code assigns it, so readers such as AboutActivity check for null
     * first.
     */
    public static List<ConfigurationEntity> configuration;
    /**
     * Starts as an empty list, unlike configuration, so readers can iterate it before anything is
     * loaded.
     */
    public static List<CardEntity> creditCards = new ArrayList<>();
    public static String WSCode;
    public static Location clientLocation;

    private static AccountDataEntity account;
    private static TSMXMPP tsmXMPP;

    private Tracker tracker;
    private Tracker appTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        FirebaseApp.initializeApp(this);
        threadExecutor = new ThreadExecutor();
        mainThreadExecutor = new MainThreadExecutorImpl();
        WSCode = ShareAppPreferences.getInstance(this).getWebServiceCode();
        // Notification channels exist only from Android O (API 26), so creating them is skipped on
        // older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelsUtils.createChannelGeneral(this);
            NotificationChannelsUtils.createChannelServices(this);
            NotificationChannelsUtils.createChannelChat(this);
        }
    }

    public static AccountDataEntity getAccount() {
        return account;
    }

    public static void setAccount(AccountDataEntity accountDataEntity) {
        account = accountDataEntity;
    }

    /**
     * Synchronized so that two threads calling at once can't each build a client. The first call
     * builds the client from string resources through context, so it must not run before onCreate.
     */
    public static synchronized TSMXMPP tsmXMPP() {
        if (tsmXMPP == null) {
            tsmXMPP = new TSMXMPP(context, context.getString(R.string.xmpp_domain),
                    new S3Config(context.getString(R.string.aws_cognito_pool_id), context.getString(R.string.aws_s3_bucket),
                            context.getString(R.string.aws_region), context.getString(R.string.aws_region)));
        }
        return tsmXMPP;
    }

    /*** The company's tracker (appTracker = false) or the tracker of the app (appTracker = true) ***/
    public synchronized Tracker getTracker(boolean appTracker) {
        // Each tracker is built only on first request and only when its BuildConfig flag is true.
        // With the flag false the method returns null; for example, getTracker(true) with
        // ANALYTICS_FOR_APP false always yields null.
        if (appTracker) {
            if (this.appTracker == null && BuildConfig.ANALYTICS_FOR_APP) {
                this.appTracker = new Tracker(getString(R.string.analytics_app_tracking_id));
            }
            return this.appTracker;
        }
        if (tracker == null && BuildConfig.ANALYTICS_FOR_TISMARTCAB) {
            tracker = new Tracker(getString(R.string.analytics_tracking_id));
        }
        return tracker;
    }
}
