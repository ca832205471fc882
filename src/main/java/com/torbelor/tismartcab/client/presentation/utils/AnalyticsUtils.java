/*
 * Sends screen views and events to two analytics trackers taken from the application, first the
 * one from getTracker(false) and then the one from getTracker(true). Events carry person
 * dimensions from the current account, and only the second tracker's event also gets the app name
 * dimension. A null first tracker stops the whole send, so the second tracker then gets nothing
 * either.
 */
package com.torbelor.tismartcab.client.presentation.utils;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.model.AccountDataEntity;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.utils.enums.AnalyticsCustomDimension;

public class AnalyticsUtils {
    private ClientApplication mClientApplication;

    public AnalyticsUtils(ClientApplication mClientApplication) {
        this.mClientApplication = mClientApplication;
    }

    /*** Send the name of the Screen in  Google ***/
    public void sendScreenName (String screenName) {
        // Enviar información al primer tracker
        Tracker tracker = mClientApplication.getTracker(false);
        // Returning here also skips the second tracker below.
        if (tracker == null) return;
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Enviar información a tracker de la app
        Tracker appTracker = mClientApplication.getTracker(true);
        if (appTracker == null) return;
        appTracker.setScreenName(screenName);
        appTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /*** Send event to analytics Google ***/
    public void sendHit(String nameScreen, String category, String action, String label) {
        // Enviar información al primer tracker
        Tracker tracker = mClientApplication.getTracker(false);
        if (tracker == null) return;
        HitBuilders.EventBuilder eventBuilder;
        eventBuilder = setHit(new HitBuilders.EventBuilder(), category, action, label);
        // Screen views go to both trackers before either event is sent, so the second tracker's
        // screen name is already set when its own event goes out.
        sendScreenName(nameScreen);
        tracker.send(setCustomDimensions(eventBuilder, true, false).build());

        // Enviar información a tracker de la app
        Tracker appTracker = mClientApplication.getTracker(true);
        // Checked again because sendScreenName above returns silently when this tracker is
        // missing.
        if (appTracker == null) return;
        HitBuilders.EventBuilder appEventBuilder;
        appEventBuilder = setHit(new HitBuilders.EventBuilder(), category, action, label);
        appTracker.setScreenName(nameScreen);
        appTracker.send(setCustomDimensions(appEventBuilder, true, true).build());
    }

    /*** Set category, action and label of a hit of Google ***/
    private HitBuilders.EventBuilder setHit (HitBuilders.EventBuilder eventBuilder, String category, String action, String label) {
        // Null fields are left unset on the hit rather than sent as empty values.
        if (category != null) eventBuilder.setCategory(category);
        if (action != null) eventBuilder.setAction(action);
        if (label != null) eventBuilder.setLabel(label);
        return eventBuilder;
    }

    /*** Add CustomDimensions a HitBuilders Google ***/
    private HitBuilders.EventBuilder setCustomDimensions(HitBuilders.EventBuilder hitBuilder, boolean isCustomDimensionsClient, boolean isOpenApp) {
        AccountDataEntity accountDataEntity = ClientApplication.getAccount();
        // Person dimensions are added only when an account is loaded and the flag asks for them.
        // The name joins first and last name with a space, so a missing part shows as the text
        // null.
        if (accountDataEntity != null && isCustomDimensionsClient) {
            hitBuilder.setCustomDimension(AnalyticsCustomDimension.ID_PERSON.value, String.valueOf(accountDataEntity.getAccountId()));
            hitBuilder.setCustomDimension(AnalyticsCustomDimension.NAME.value, String.valueOf(accountDataEntity.getFirstName() + " " + accountDataEntity.getLastName()));
            hitBuilder.setCustomDimension(AnalyticsCustomDimension.EMAIL.value, String.valueOf(accountDataEntity.getEmail()));
            hitBuilder.setCustomDimension(AnalyticsCustomDimension.CELLPHONE.value, String.valueOf(accountDataEntity.getPhone()));
        }
        // The app name comes from the app_name string resource, read through the static
        // application context.
        if (isOpenApp) hitBuilder.setCustomDimension(AnalyticsCustomDimension.APP_NAME.value, ClientApplication.context.getString(R.string.app_name));
        return hitBuilder;

    }
}
