/*
 * Runs the client's main screen. On a map, the user sets origin and destination through two
 * swipeable header pages and picks options in StartServiceFragment. From there the user requests a
 * ride, chooses among drivers who applied, and then follows the driver and the courtesy timer
 * during the ride. User actions go to MainPresenter, and the presenter drives the screen back
 * through the IMainView methods. Live events come through receivers registered in onStart and
 * removed in onStop: app broadcasts for push events, courtesy-time ticks and driver positions,
 * plus local broadcasts from the MQTT service, which onMqttMessage routes by topic prefix. The
 * options map, the tracked and near driver ids, the map markers and the last delivery id and
 * cost-center code are shared across these paths.
 */
package com.torbelor.tismartcab.client.presentation.main.view.activities;

import android.animation.Animator;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.torbelor.tismartcab.client.BuildConfig;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.preferences.ShareAppPreferences;
import com.torbelor.tismartcab.client.data.datasource.services.CourtesyTimeService;
import com.torbelor.tismartcab.client.data.datasource.services.GetDriverPosition;
import com.torbelor.tismartcab.client.data.datasource.services.MqttService;
import com.torbelor.tismartcab.client.data.datasource.services.TsmXMPPService;
import com.torbelor.tismartcab.client.data.model.AccountDataEntity;
import com.torbelor.tismartcab.client.data.util.ConstantUtil;
import com.torbelor.tismartcab.client.data.util.ServiceUtils;
import com.torbelor.tismartcab.client.domain.entities.ConfigurationEntity;
import com.torbelor.tismartcab.client.domain.entities.DriverEntity;
import com.torbelor.tismartcab.client.domain.entities.PlaceEntity;
import com.torbelor.tismartcab.client.domain.entities.PlaceFavoriteEntity;
import com.torbelor.tismartcab.client.domain.entities.ServiceEntity;
import com.torbelor.tismartcab.client.domain.entities.enums.BlockType;
import com.torbelor.tismartcab.client.presentation.BaseActivity;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.chat.view.activities.ChatActivity;
import com.torbelor.tismartcab.client.presentation.main.model.MenuItemEnum;
import com.torbelor.tismartcab.client.presentation.main.presenter.MainPresenter;
import com.torbelor.tismartcab.client.presentation.main.presenter.implementations.MainPresenterImpl;
import com.torbelor.tismartcab.client.presentation.main.view.callbacks.FragmentHeaderCallback;
import com.torbelor.tismartcab.client.presentation.main.view.dialog.DialogFragmentRadius;
import com.torbelor.tismartcab.client.presentation.main.view.fragment.FragmentHeaderDestiny;
import com.torbelor.tismartcab.client.presentation.main.view.fragment.FragmentHeaderOrigin;
import com.torbelor.tismartcab.client.presentation.main.view.interfaces.IMainView;
import com.torbelor.tismartcab.client.presentation.main.view.model.FCMType;
import com.torbelor.tismartcab.client.presentation.place.view.adapter.viewpager.VPPlacesFavoriteRecentAdapter;
import com.torbelor.tismartcab.client.presentation.place.view.callbacks.PlacesFavoriteRecentCallback;
import com.torbelor.tismartcab.client.presentation.reserve.callback.ReserveDetailDialogCallback;
import com.torbelor.tismartcab.client.presentation.reserve.view.dialog.CustomCalendarDialog;
import com.torbelor.tismartcab.client.presentation.reserve.view.dialog.ReserveDetailDialog;
import com.torbelor.tismartcab.client.presentation.service.view.callback.DriversAppliedFragmentCallback;
import com.torbelor.tismartcab.client.presentation.service.view.dialog.CentercostDialog;
import com.torbelor.tismartcab.client.presentation.service.view.dialog.DeliveryDialog;
import com.torbelor.tismartcab.client.presentation.service.view.dialog.DriverArrivedDialog;
import com.torbelor.tismartcab.client.presentation.service.view.dialog.DriverNotAvailableDialog;
import com.torbelor.tismartcab.client.presentation.service.view.dialog.LookingForDriverDialog;
import com.torbelor.tismartcab.client.presentation.service.view.dialog.NoDriverFoundDialog;
import com.torbelor.tismartcab.client.presentation.service.view.dialog.PeakHourDialog;
import com.torbelor.tismartcab.client.presentation.service.view.dialog.ServiceSummaryDialog;
import com.torbelor.tismartcab.client.presentation.service.view.dialog.SubastaDialog;
import com.torbelor.tismartcab.client.presentation.service.view.fragments.DriversAppliedFragment;
import com.torbelor.tismartcab.client.presentation.service.view.fragments.StartServiceFragment;
import com.torbelor.tismartcab.client.presentation.service.view.interfaces.ToolbarMainCall;
import com.torbelor.tismartcab.client.presentation.splash.view.activities.SplashActivity;
import com.torbelor.tismartcab.client.presentation.utils.AlertUtils;
import com.torbelor.tismartcab.client.presentation.utils.AnimationUtil;
import com.torbelor.tismartcab.client.presentation.utils.PermissionUtils;
import com.torbelor.tismartcab.client.presentation.utils.dialogs.dialog.GenericConfirmationDialog;
import com.torbelor.tismartcab.client.presentation.utils.view.DragFrameLayout;
import com.torbelor.tsmviews.views.CustomTextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MainActivity extends BaseActivity implements IMainView, OnMapReadyCallback,
        NavigationView.OnNavigationItemSelectedListener,
        StartServiceFragment.RequestServiceCallback,
        FragmentHeaderCallback,
        PlacesFavoriteRecentCallback,
        DriversAppliedFragmentCallback,
        ReserveDetailDialogCallback,
        ServiceSummaryDialog.ServiceSummaryDialogCallback,
        PeakHourDialog.PeakHourListener,
        ToolbarMainCall {

    /**
     * Key of the int extra in push broadcasts; FCMType.getFCMType turns it into the case handled
     * by fcmBroadcastReceiver, and a missing extra is read as 0.
     */
    private static final String ID_PUSH = "IdPush";
    /**
     * Fragment tags built from class names, so that existing instances can be found again with
     * findFragmentByTag after recreation or from message handlers.
     */
    private static final String TAG_START_SERVICE = StartServiceFragment.class.getName();
    private static final String TAG_DRIVERS_APPLIED = DriversAppliedFragment.class.getName();
    private static final String TAG_RADIUS = DialogFragmentRadius.class.getName();
    /**
     * Suffix added to the package name to form the full class name of the MQTT service. Both the
     * first start in onCreate and every subscribe or unsubscribe in mqtt() resolve the service
     * this way.
     */
    private static final String MQTT_SERVICE = ".data.datasource.services.MqttServiceFlavor";
    /**
     * The inline error banner hides itself this many milliseconds after the latest showDialogError
     * call.
     */
    private static final long ALERT_ERROR_MS = 4000;
    /**
     * Service status values which, in a service-topic MQTT message, send the screen to
     * presenter.onResumePayment instead of a full validateStatus.
     */
    private static final int STATUS_WAITING_RESUME_PAYMENT = 19;
    private static final int STATUS_RESUME_PAYMENT = 301;

    @BindView(R.id.rlPlacesFavoriteRecent)
    RelativeLayout rlPlacesFavoriteRecent;
    @BindView(R.id.tlPlacesFavoriteRecent)
    TabLayout tlPlacesFavoriteRecent;
    @BindView(R.id.vpPlacesFavoriteRecent)
    ViewPager vpPlacesFavoriteRecent;
    @BindView(R.id.ivPlacesFavoriteRecentClose)
    ImageView ivPlacesFavoriteRecentClose;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.vpHeaders)
    ViewPager vpHeaders;
    @BindView(R.id.nvMainNavigation)
    NavigationView nvMainNavigation;
    @BindView(R.id.iv_gps_position)
    ImageView ivGpsPosition;
    @BindView(R.id.iv_pin)
    ImageView ivPin;
    @BindView(R.id.ll_indicators)
    LinearLayout llIndicators;
    @BindView(R.id.rlOriginDestiny)
    RelativeLayout rlOriginDestiny;
    @BindView(R.id.dlHomeMenu)
    DrawerLayout dlHomeMenu;
    @BindView(R.id.apbHeader)
    AppBarLayout apbHeader;
    @BindView(R.id.flDriversApplied)
    FrameLayout flDriversApplied;
    @BindView(R.id.vCancelBackgroundLabel)
    View vCancelBackgroundLabel;
    @BindView(R.id.tvCancelLabel)
    CustomTextView tvCancelLabel;
    @BindView(R.id.ivCancelar)
    ImageView ivCancelar;
    @BindView(R.id.vCancelBackground)
    View vCancelBackground;
    @BindView(R.id.ivTrash)
    View ivTrash;
    @BindView(R.id.ll_panic)
    LinearLayout llPanic;
    @BindView(R.id.tv_address_panic)
    CustomTextView tvAddressPanic;
    @BindView(R.id.ll_options_panic)
    LinearLayout llOptionsPanic;
    @BindView(R.id.iv_panic)
    ImageView ivPanic;
    @BindView(R.id.ll_active_panic)
    LinearLayout llActivePanic;
    @BindView(R.id.tv_counter_panic)
    CustomTextView tvCounterPanic;
    @BindView(R.id.tvVersionApp)
    CustomTextView tvVersionApp;
    @BindView(R.id.tv_panic_label)
    CustomTextView tvPanicLabel;
    @BindView(R.id.tv_code_security)
    CustomTextView tvCodeSecurity;
    @BindView(R.id.logoMain)
    ImageView logoMain;
    @BindView(R.id.tv_radius_km)
    CustomTextView tvRadiuKm;
    @BindView(R.id.flAlertErrorContainer)
    FrameLayout flAlertErrorContainer;
    @BindView(R.id.tvAlertErrorMessage)
    CustomTextView tvAlertErrorMessage;
    @BindView(R.id.flContent)
    FrameLayout flContent;
    @BindView(R.id.rlCancelContainer)
    DragFrameLayout rlCancelContainer;
    @BindView(R.id.pb_progress_background)
    ProgressBar sbProgressBackground;
    @BindView(R.id.tv_counter_courtesy_value)
    CustomTextView tvCourtesyCounterValue;

    MainPresenter presenter;

    /*** Options chosen in StartServiceFragment, by BlockType.name() ***/
    private final HashMap<String, Integer> options = new HashMap<>();
    private StartServiceFragment startServiceFragment;
    private FragmentHeaderOrigin headerOrigin;
    private FragmentHeaderDestiny headerDestiny;
    private VPPlacesFavoriteRecentAdapter placesFavoriteRecentAdapter;
    /**
     * Index of the visible header page, 0 for origin and 1 for destination; it drives the
     * indicator dots, the GPS button, refreshPoint and which header a chosen favorite fills.
     */
    private int currentPage = 0;

    private GoogleMap googleMap;
    private Marker markerOrigin;
    private Marker markerDestiny;
    /**
     * The driver marker is created once and then moved and rotated in place; onPreviewCancel
     * removes it.
     */
    private Marker markerDriver;

    /*** Driver followed during the ride and drivers shown around the user (MQTT geolocation topics) ***/
    private int trackedDriverId = 0;
    /**
     * Geolocation topics shared with the tracked driver are only unsubscribed when neither use
     * still needs them. An id in this set keeps its topic alive when
     * unsubscribeFromUpdateGeolocation runs, and the tracked id keeps its topic alive when
     * unsubscribeFromNearDriversGeolocation runs.
     */
    private final Set<Integer> nearDriverIds = new HashSet<>();

    private ProgressDialog progressDialog;
    /**
     * At most one request countdown exists at a time; cancelTimer and onFinish both reset this to
     * null.
     */
    private CountDownTimer requestTimer;
    private NoDriverFoundDialog noDriverFoundDialog;
    /**
     * Delivery id and cost-center code of the last request attempt, reused by retryRequest and by
     * peak-hour acceptance. requestService resets them to 0 and null.
     */
    private int lastDeliveryId = 0;
    private String lastCenterCostCode = null;
    /**
     * Phone number kept while the call permission is asked for; onPermissionAccept dials it once
     * and clears it.
     */
    private String pendingCallPhone;
    /**
     * Read by onPrepareOptionsMenu, so every change has to be followed by invalidateOptionsMenu to
     * reach the toolbar.
     */
    private boolean callVisible = false;
    private boolean chatVisible = false;
    private boolean shareRouteVisible = false;
    /**
     * Records whether the chat service was started here, so that showChatIcon starts or stops it
     * only when visibility actually changes.
     */
    private boolean xmppStarted = false;
    private ActionBarDrawerToggle drawerToggle;

    /**
     * Hides the error banner. showDialogError posts it with a delay, and onDestroy removes it so
     * it does not fire afterwards.
     */
    private final Runnable hideAlertError = new Runnable() {
        @Override
        public void run() {
            if (flAlertErrorContainer != null) {
                flAlertErrorContainer.setVisibility(View.GONE);
            }
        }
    };

    public static Intent newIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Views are bound after setContentView, because ButterKnife looks them up in the inflated
        // layout.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // The toggle ties the toolbar's menu icon to the drawer; syncState makes the icon match
        // the drawer's current open or closed state.
        drawerToggle = new ActionBarDrawerToggle(this, dlHomeMenu, toolbar, R.string.main_drawer_open, R.string.main_drawer_close);
        dlHomeMenu.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        nvMainNavigation.setNavigationItemSelectedListener(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.main_progress_message));

        // The presenter is created before the setUp calls, because the header page listener and
        // the screen callbacks call into it.
        presenter = new MainPresenterImpl(this);
        presenter.initialize(this);

        setUpStartService();
        setUpHeaders();
        setUpPlacesFavoriteRecent();
        setUpCancelDrag();

        ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        // Starts the MQTT service with no action; topic changes are sent to the same class later
        // through mqtt().
        startService(new Intent().setClassName(this, getPackageName() + MQTT_SERVICE));

        // Account validation and configuration loading start only once the views, fragments and
        // presenter are all in place.
        presenter.validateAccount();
        presenter.getConfiguration();
    }

    private void setUpStartService() {
        // After recreation, the fragment manager already holds the fragment under its tag, so a
        // new one is created and added only when none is found.
        startServiceFragment = (StartServiceFragment) getFragmentManager().findFragmentByTag(TAG_START_SERVICE);
        if (startServiceFragment == null) {
            startServiceFragment = new StartServiceFragment();
            getFragmentManager().beginTransaction().replace(R.id.flContent, startServiceFragment, TAG_START_SERVICE).commit();
        }
    }

    private void setUpHeaders() {
        vpHeaders.setAdapter(new HeaderPagerAdapter(getFragmentManager()));
        vpHeaders.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // currentPage is updated first, because updateIndicators and the presenter calls
                // that follow depend on the new page.
                currentPage = position;
                updateIndicators();
                presenter.onPageSelected(position);
                presenter.moveCamera(position);
            }
        });
        // Marks the first dot at start-up, since no page-change event fires for the initial page
        // 0.
        updateIndicators();
    }

    private void updateIndicators() {
        // Exactly one dot is selected, the one at currentPage; for example, on page 1 the second
        // child is selected and the first is cleared.
        for (int i = 0; i < llIndicators.getChildCount(); i++) {
            llIndicators.getChildAt(i).setSelected(i == currentPage);
        }
    }

    private void setUpPlacesFavoriteRecent() {
        placesFavoriteRecentAdapter = new VPPlacesFavoriteRecentAdapter(getFragmentManager(), this);
        vpPlacesFavoriteRecent.setAdapter(placesFavoriteRecentAdapter);
        tlPlacesFavoriteRecent.setupWithViewPager(vpPlacesFavoriteRecent);
    }

    private void setUpCancelDrag() {
        // The cancel bubble can be dragged onto the trash view. Dropping it on the trash only asks
        // for confirmation; the cancel itself happens in the alert's accept button.
        rlCancelContainer.setDragView(ivCancelar, ivTrash);
        rlCancelContainer.setDragListener(new DragFrameLayout.DragListener() {
            @Override
            public void onDragStarted() {
                setCancelTargetVisibility(View.VISIBLE);
            }

            @Override
            public void onDragReleased(boolean onTarget) {
                // The trash target is hidden on every release, whether or not the drop landed on
                // it.
                setCancelTargetVisibility(View.GONE);
                if (onTarget) {
                    showCancelServiceAlert(getString(R.string.main_cancel_service_confirm));
                }
            }
        });
    }

    private void setCancelTargetVisibility(int visibility) {
        vCancelBackground.setVisibility(visibility);
        vCancelBackgroundLabel.setVisibility(visibility);
        tvCancelLabel.setVisibility(visibility);
        ivTrash.setVisibility(visibility);
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            tvVersionApp.setText("v " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
            tvVersionApp.setText("v -");
        }

        // Each push action is the package name plus "." plus a string resource, and it must match
        // the action the sender broadcasts for the filter to match.
        IntentFilter fcmFilter = new IntentFilter();
        for (int action : new int[]{R.string.br_fcm_driver_cancel_service_action, R.string.br_fcm_driver_arrived_action,
                R.string.br_fcm_client_onboard_action, R.string.br_fcm_end_route_action, R.string.br_fcm_log_out_action,
                R.string.br_fcm_cancel_reserve_action, R.string.br_fcm_driver_unassigned_action,
                R.string.br_fcm_driver_reassigned_action, R.string.br_fcm_new_configuration_action,
                R.string.br_fcm_waiting_costs_action}) {
            fcmFilter.addAction(getPackageName() + "." + getString(action));
        }
        // The four receivers are registered in onStart and removed in onStop, so push events,
        // courtesy ticks, MQTT messages and driver positions only reach the screen while it is
        // visible.
        ServiceUtils.registerAppReceiver(this, fcmBroadcastReceiver, fcmFilter);
        ServiceUtils.registerAppReceiver(this, courtesyTimeReceiver, new IntentFilter(ConstantUtil.ServiceUtil.COURTESY_TIME_FILTER));
        // MQTT messages come through LocalBroadcastManager, so this receiver is registered there
        // and must also be unregistered there.
        LocalBroadcastManager.getInstance(this).registerReceiver(mqttReceiver, new IntentFilter(MqttService.BROADCAST_MESSAGE));
        ServiceUtils.registerAppReceiver(this, driverPositionReceiver, new IntentFilter(getPackageName() + "." + getString(R.string.show_driver_position)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the app as in the foreground while this screen is resumed; onPause sets it back.
        ShareAppPreferences.getInstance(this).setInBackground(false);
        // Events missed while the screen was stopped never reached the receivers, so the status is
        // checked again on every resume.
        presenter.validateStatus();
    }

    @Override
    protected void onPause() {
        ShareAppPreferences.getInstance(this).setInBackground(true);
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Each unregistration mirrors a registration in onStart; the MQTT receiver goes through
        // the same LocalBroadcastManager it was added to.
        unregisterReceiver(fcmBroadcastReceiver);
        unregisterReceiver(courtesyTimeReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mqttReceiver);
        unregisterReceiver(driverPositionReceiver);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled before the presenter is detached, so that onFinish cannot
        // call presenter.getDrivers after detachment.
        cancelTimer();
        flAlertErrorContainer.removeCallbacks(hideAlertError);
        dlHomeMenu.removeDrawerListener(drawerToggle);
        presenter.deattach();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back closes things in order: first the drawer, then the favorites panel, and only then
        // the activity.
        if (dlHomeMenu.isDrawerOpen(GravityCompat.START)) {
            dlHomeMenu.closeDrawer(GravityCompat.START);
        } else if (rlPlacesFavoriteRecent.getVisibility() == View.VISIBLE) {
            hideFavorites();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPermissionAccept() {
        // Runs after the call permission is granted. The saved number is dialled once and cleared,
        // so a later grant does not repeat the call.
        if (pendingCallPhone != null) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + pendingCallPhone)));
            pendingCallPhone = null;
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is kept for the marker methods, which do nothing while it is still null.
        this.googleMap = googleMap;
        presenter.onMapReady(googleMap);
    }

    //<editor-fold desc="MENUS">
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The toolbar actions take their visibility from the flags set by showToolbarCall,
        // showChatIcon and invalidateMenu.
        menu.findItem(R.id.action_call).setVisible(callVisible);
        menu.findItem(R.id.action_chat).setVisible(chatVisible);
        menu.findItem(R.id.action_share_route).setVisible(shareRouteVisible);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle handles the menu icon tap first; only other items reach the action
        // checks.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        int id = item.getItemId();
        if (id == R.id.action_call) {
            presenter.onToolbarCall();
            return true;
        } else if (id == R.id.action_chat) {
            presenter.showChatActivity();
            return true;
        } else if (id == R.id.action_share_route) {
            presenter.shareRoute();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer closes on every selection, including ids that map to no menu item.
        dlHomeMenu.closeDrawer(GravityCompat.START);
        MenuItemEnum menuItem = toMenuItemEnum(item.getItemId());
        // Ids with no matching MenuItemEnum are ignored without calling the presenter.
        if (menuItem == null) {
            return false;
        }
        presenter.onMenuItemClicked(menuItem);
        // Besides the normal menu handling, the reserve entry also triggers validateReseve.
        if (menuItem == MenuItemEnum.RESERVE) {
            presenter.validateReseve();
        }
        // Returning false keeps the navigation view from marking the item as selected; the checked
        // state is set instead through updateHomeMenuItem and updateReserveMenuItem.
        return false;
    }

    /**
     * Returns null for any id outside the ten drawer entries.
     */
    private static MenuItemEnum toMenuItemEnum(int itemId) {
        if (itemId == R.id.nav_home) {
            return MenuItemEnum.HOME;
        } else if (itemId == R.id.nav_buzon) {
            return MenuItemEnum.BUZON;
        } else if (itemId == R.id.nav_profile) {
            return MenuItemEnum.PROFILE;
        } else if (itemId == R.id.nav_history) {
            return MenuItemEnum.HISTORY;
        } else if (itemId == R.id.nav_cards) {
            return MenuItemEnum.CARDS;
        } else if (itemId == R.id.nav_reserve) {
            return MenuItemEnum.RESERVE;
        } else if (itemId == R.id.nav_contact) {
            return MenuItemEnum.CONTACT;
        } else if (itemId == R.id.nav_share) {
            return MenuItemEnum.SHARE;
        } else if (itemId == R.id.nav_about) {
            return MenuItemEnum.ABOUT_US;
        } else if (itemId == R.id.nav_logout) {
            return MenuItemEnum.LOGOUT;
        }
        return null;
    }
    //</editor-fold>

    //<editor-fold desc="CLICKS">
    @OnClick(R.id.ivPlacesFavoriteRecentClose)
    void onClickPlacesFavoriteRecentClose() {
        hideFavorites();
    }

    @OnClick(R.id.iv_gps_position)
    void onGpsPosition() {
        // The presenter receives the current page, so the GPS button acts on origin when the page
        // is 0 and on destination when it is 1.
        presenter.onGpsPosition(currentPage);
    }

    @OnClick(R.id.ll_options_panic)
    void onClickOptionPanic() {
        // Each tap flips the panic action panel between shown and hidden.
        llActivePanic.setVisibility(llActivePanic.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.tv_counter_panic)
    void onClickEventPanic() {
        // The panic alert is sent only when the user accepts; cancel has no listener and just
        // closes the alert.
        AlertUtils.showMessageAcceptNegative(this, R.string.app_name, getString(R.string.main_panic_confirm), R.string.accept,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.generateAlertPanic();
                    }
                }, R.string.cancel, null);
    }

    @OnClick(R.id.tv_radius_km)
    void onClickRadiusKm() {
        showDialog(DialogFragmentRadius.newInstance(this, new DialogFragmentRadius.DialogFragmentRadiusCallBack() {
            @Override
            public void onClickAcceptKm(String radio) {
                // The accepted radius is appended to the default label text.
                tvRadiuKm.setText(getString(R.string.main_radius_default) + " " + radio);
            }
        }), TAG_RADIUS);
    }
    //</editor-fold>

    //<editor-fold desc="DIALOGS">
    private void showDialog(DialogFragment dialog, String tag) {
        // commitAllowingStateLoss lets dialogs be shown from broadcasts and presenter callbacks
        // after onSaveInstanceState without an IllegalStateException, at the cost that the dialog
        // may not be restored.
        getFragmentManager().beginTransaction().add(dialog, tag).commitAllowingStateLoss();
    }

    private void dismissDialog(String tag) {
        // A dialog added by showDialog is only committed, not yet executed, so pending
        // transactions are run first to make it findable by tag.
        getFragmentManager().executePendingTransactions();
        Fragment fragment = getFragmentManager().findFragmentByTag(tag);
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    private boolean isDialogAdded(String tag) {
        getFragmentManager().executePendingTransactions();
        Fragment fragment = getFragmentManager().findFragmentByTag(tag);
        // A dialog that is being dismissed counts as absent, so it can be shown again right away.
        return fragment != null && fragment.isAdded() && !fragment.isRemoving();
    }

    private void showGenericMessage(GenericConfirmationDialog.ImageStateEnum image, int messageRes) {
        // Any generic message already open is dismissed, so a new push message replaces it instead
        // of stacking.
        dismissDialog(GenericConfirmationDialog.TAG);
        showDialog(GenericConfirmationDialog.newInstance(this, image, getString(messageRes), getString(R.string.accept), null, null),
                GenericConfirmationDialog.TAG);
    }

    /**
     * A retry repeats the last attempt, including its delivery id and cost-center code.
     */
    private void retryRequest() {
        showLookingForDriver();
        presenter.validateRequestService(options, lastDeliveryId, lastCenterCostCode);
    }

    /**
     * Finds the description of the service type chosen in options within the app configuration. It
     * returns "" when nothing is chosen, when no configuration is loaded, or when no entry
     * matches.
     */
    private String selectedServiceTypeName() {
        Integer serviceTypeId = options.get(BlockType.SERVICE_TYPE.name());
        if (serviceTypeId == null || ClientApplication.configuration == null) {
            return "";
        }
        for (ConfigurationEntity configuration : ClientApplication.configuration) {
            if (configuration.getBlockType() == BlockType.SERVICE_TYPE && configuration.getConfigurationID() == serviceTypeId) {
                return configuration.getDescription();
            }
        }
        return "";
    }
    //</editor-fold>

    //<editor-fold desc="IMainView">
    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void dismissProgress() {
        // The dialog is dismissed only if it is showing, so repeated calls are harmless.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void setProgressMessage(String message) {
        progressDialog.setMessage(message);
    }

    @Override
    public void visibleRadioSearch() {
        AccountDataEntity account = ClientApplication.getAccount();
        // The label is filled only when the account has a default radius; otherwise it keeps its
        // current text but is still made visible.
        if (account != null && !TextUtils.isEmpty(account.getRadioSearchDefault())) {
            tvRadiuKm.setText(getString(R.string.main_radius_format, account.getRadioSearchDefault()));
        }
        tvRadiuKm.setVisibility(View.VISIBLE);
    }

    @Override
    public void visibleHeaderPanic(int visible) {
        llPanic.setVisibility(visible);
        // Hiding the panic header also collapses its action panel, so the panel does not reappear
        // open next time.
        if (visible != View.VISIBLE) {
            llActivePanic.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPanicAlert() {
        visibleHeaderPanic(View.VISIBLE);
    }

    @Override
    public void addressTextPanic(String address) {
        tvAddressPanic.setText(address);
    }

    @Override
    public void generatePanicSuccess() {
        llActivePanic.setVisibility(View.GONE);
        showToast(getString(R.string.main_panic_sent));
    }

    @Override
    public void updateReserveMenuItem(boolean visible) {
        // Despite the parameter name, this sets the item's checked state, not its visibility.
        nvMainNavigation.getMenu().findItem(R.id.nav_reserve).setChecked(visible);
    }

    @Override
    public void updateHomeMenuItem(boolean visible) {
        nvMainNavigation.getMenu().findItem(R.id.nav_home).setChecked(visible);
    }

    @Override
    public void invalidateMenu(boolean visible) {
        shareRouteVisible = visible;
        invalidateOptionsMenu();
    }

    @Override
    public void showToolbarCall() {
        callVisible = true;
        invalidateOptionsMenu();
    }

    @Override
    public void hideToolbarCall() {
        callVisible = false;
        invalidateOptionsMenu();
    }

    @Override
    public void showChatIcon(boolean visible) {
        chatVisible = visible;
        invalidateOptionsMenu();
        // The chat service starts on a change to visible and stops on a change to hidden. A
        // repeated call with the same value only refreshes the menu; for example, true, true,
        // false gives one start and one stop.
        if (visible && !xmppStarted) {
            xmppStarted = true;
            startService(new Intent(this, TsmXMPPService.class));
        } else if (!visible && xmppStarted) {
            xmppStarted = false;
            stopService(new Intent(this, TsmXMPPService.class));
        }
    }

    @Override
    public void showChatActivity(DriverEntity driverEntity) {
        startActivity(ChatActivity.newIntent(this, driverEntity));
    }

    @Override
    public void cancelServiceXmpp() {
        xmppStarted = false;
        stopService(new Intent(this, TsmXMPPService.class));
        // Stopping chat for a cancelled service also clears the stored chat history.
        ShareAppPreferences.getInstance(this).setChatHistory("");
    }

    @Override
    public void goToSplash() {
        // The task is cleared and this activity finishes, so back cannot return to the main
        // screen.
        startActivity(new Intent(this, SplashActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    public void startActivityFromMenu(Intent intent) {
        dlHomeMenu.closeDrawer(GravityCompat.START);
        startActivity(intent);
    }

    @Override
    public void onShareClicked(Intent intentShare) {
        dlHomeMenu.closeDrawer(GravityCompat.START);
        startActivity(Intent.createChooser(intentShare, getString(R.string.main_nav_share)));
    }

    @Override
    public void shareRoute(String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(intent, getString(R.string.main_share_route_chooser)));
    }

    @Override
    public void onLogoutError(String message) {
        showDialogError(message);
    }

    @Override
    public void onAddressReference(int id, String companyName) {
        // Id 0 fills the origin header and id 1 the destination header; other ids, or a header the
        // pager has not created yet, leave the text unchanged.
        if (id == 0 && headerOrigin != null) {
            headerOrigin.setText(companyName);
        } else if (id == 1 && headerDestiny != null) {
            headerDestiny.setText(companyName);
        }
    }

    @Override
    public void onAddressReference(int id, String companyName, String reference) {
        // The company name goes to the origin header and the reference to the destination header,
        // each through the two-argument overload.
        onAddressReference(0, companyName);
        onAddressReference(1, reference);
    }

    @Override
    public void notificateOriginPosition(LatLngBounds bounds) {
        // The bounds are passed on only once the pager has created the header fragment.
        if (headerOrigin != null) {
            headerOrigin.setAreaBounds(bounds);
        }
    }

    @Override
    public void notificateDestinyPosition(LatLngBounds bounds) {
        if (headerDestiny != null) {
            headerDestiny.setAreaBounds(bounds);
        }
    }

    @Override
    public void moveToDestiny() {
        vpHeaders.setCurrentItem(1);
    }

    @Override
    public void onPriceTarifario(double price) {
        // startServiceFragment is set in onCreate, so the delegating calls below assume onCreate
        // has already run.
        startServiceFragment.setTextPrice(price);
    }

    @Override
    public void onEmptyPrifeTarifario() {
        startServiceFragment.visibleDrawable();
    }

    @Override
    public void onExecuteReferencePrice(LatLng origin, LatLng destiny) {
        startServiceFragment.setExecuteReferencePrice(origin, destiny);
    }

    @Override
    public void showProgressBarStartService() {
        startServiceFragment.showProgressStartService();
    }

    @Override
    public void hideProgressBarStartService() {
        startServiceFragment.hideProgressStartService();
    }

    @Override
    public void haveToSetPoint(boolean isSetPoint) {
        startServiceFragment.setButtonService(isSetPoint);
    }

    @Override
    public void setEnableRequestTaxi(boolean enableRequestTaxi) {
        startServiceFragment.enableRequestTaxi(enableRequestTaxi);
    }

    @Override
    public void setDefaultValuesOptions(ConfigurationEntity service, ConfigurationEntity payment, ConfigurationEntity vehicle) {
        // The fragment takes the values in the order payment, service, vehicle, unlike this
        // method's parameters.
        startServiceFragment.setUpOptionsDefault(payment, service, vehicle);
    }

    @Override
    public void changeToReserve() {
        startServiceFragment.changeToReserve();
    }

    @Override
    public void changeToInstant() {
        startServiceFragment.changeToInstant();
    }

    @Override
    public void visiblePin(int visible) {
        ivPin.setVisibility(visible);
    }

    @Override
    public void showOriginAndDestiny() {
        rlOriginDestiny.setVisibility(View.VISIBLE);
        flContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOriginAndDestiny() {
        // Hiding the origin and destination area also closes the favorites panel that belongs to
        // it.
        rlOriginDestiny.setVisibility(View.GONE);
        flContent.setVisibility(View.GONE);
        hideFavorites();
    }

    @Override
    public void showFavorites() {
        rlPlacesFavoriteRecent.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFavorites() {
        rlPlacesFavoriteRecent.setVisibility(View.GONE);
    }

    @Override
    public void showGPSPosition() {
        ivGpsPosition.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideGPSPosition() {
        ivGpsPosition.setVisibility(View.GONE);
    }

    @Override
    public void showDialogError(String message) {
        // An error ends any looking-for-driver dialog. The hide runnable is removed and posted
        // again, so each new message gets the full 4000 ms; a second error at 3 s keeps the banner
        // up until 7 s.
        dissmissLookingForDriver();
        tvAlertErrorMessage.setText(message);
        flAlertErrorContainer.setVisibility(View.VISIBLE);
        flAlertErrorContainer.removeCallbacks(hideAlertError);
        flAlertErrorContainer.postDelayed(hideAlertError, ALERT_ERROR_MS);
    }

    @Override
    public void showDialogErrorDestiny() {
        showDialogError(getString(R.string.main_destiny_empty_error_2));
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReserveError(String message) {
        showDialogError(message);
    }

    @Override
    public void onCancelServiceError(String errorMessage) {
        showDialogError(errorMessage);
    }

    @Override
    public void onGetCurrentRequestError(String message) {
        showDialogError(message);
    }

    @Override
    public void onPaymentError(int error_type, String message) {
        showDialogError(message);
    }

    @Override
    public void onServicePaidOut() {
        showToast(getString(R.string.main_paid_out));
        // After payment, the status is checked again so the screen moves to its next state.
        presenter.validateStatus();
    }

    @Override
    public void showPendingPayment(final int serviceId) {
        AlertUtils.showMessageAcceptNegative(this, R.string.app_name, getString(R.string.main_pending_payment), R.string.accept,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The pending ride is paid only after the user accepts.
                        presenter.payPendingRide(serviceId);
                    }
                }, R.string.cancel, null);
    }

    //<editor-fold desc="markers">
    @Override
    public void addMarkersInitial(PlaceEntity origin, double driverLatitude, double driverLongitude, float rotation) {
        // Marker calls made before onMapReady are dropped.
        if (googleMap == null) {
            return;
        }
        // The old origin marker is removed first, so repeated calls replace it instead of adding
        // more.
        deleteMarkerOrigin();
        if (origin != null) {
            markerOrigin = googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(origin.getLatitude(), origin.getLongitude()))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_red)));
        }
        // The driver marker is updated even when no origin is given.
        showDriver(driverLatitude, driverLongitude, rotation);
    }

    @Override
    public void addMarkerDestiny(PlaceEntity place) {
        if (googleMap == null || place == null) {
            return;
        }
        deleteMarkerDestiny();
        markerDestiny = googleMap.addMarker(new MarkerOptions()
                .position(new LatLng(place.getLatitude(), place.getLongitude()))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_blue)));
    }

    @Override
    public void deleteMarkerDestiny() {
        if (markerDestiny != null) {
            markerDestiny.remove();
            markerDestiny = null;
        }
    }

    @Override
    public void deleteMarkerOrigin() {
        if (markerOrigin != null) {
            markerOrigin.remove();
            markerOrigin = null;
        }
    }

    @Override
    public void showDriver(double latitude, double longitude, float bearing) {
        if (googleMap == null) {
            return;
        }
        LatLng position = new LatLng(latitude, longitude);
        // The first position creates the marker; later ones move and rotate it. The 0.5 anchor
        // centres the icon on the position, so rotation turns it around its middle.
        if (markerDriver == null) {
            markerDriver = googleMap.addMarker(new MarkerOptions()
                    .position(position)
                    .anchor(0.5f, 0.5f)
                    .rotation(bearing)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_car)));
        } else {
            markerDriver.setPosition(position);
            markerDriver.setRotation(bearing);
        }
    }

    private void deleteMarkerDriver() {
        if (markerDriver != null) {
            markerDriver.remove();
            markerDriver = null;
        }
    }
    //</editor-fold>

    @Override
    public void showDriverInformation(DriverEntity driver, int status) {
        // Null names and car fields become "". For example, a first name with no last name shows
        // the first name followed by a space.
        findViewById(R.id.llDriverInformation).setVisibility(View.VISIBLE);
        ((CustomTextView) findViewById(R.id.tvDriverInformationName)).setText(
                (driver.getFirstName() == null ? "" : driver.getFirstName()) + " " + (driver.getLastName() == null ? "" : driver.getLastName()));
        ((CustomTextView) findViewById(R.id.tvDriverInformationCar)).setText(getString(R.string.main_driver_car_format,
                nullToEmpty(driver.getCarBrand()), nullToEmpty(driver.getCarModel()), nullToEmpty(driver.getCarColor()),
                nullToEmpty(driver.getCarPlate())));
        ((CustomTextView) findViewById(R.id.tvDriverInformationEta)).setText(
                getString(status) + (TextUtils.isEmpty(driver.getEta()) ? "" : " " + driver.getEta()));

        String code = ShareAppPreferences.getInstance(this).getCodeSegurityEncomienda();
        // The security code appears only for service type id 4 when a stored code exists; in every
        // other case the view is hidden.
        if (driver.getIdServiceType() == 4 && !TextUtils.isEmpty(code)) {
            tvCodeSecurity.setText(getString(R.string.main_code_security_format, code));
            tvCodeSecurity.setVisibility(View.VISIBLE);
        } else {
            tvCodeSecurity.setVisibility(View.GONE);
        }
    }

    private static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    @Override
    public void showCancelServiceBubble() {
        ivCancelar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideGoneCancelServiceBubble() {
        ivCancelar.setVisibility(View.GONE);
    }

    @Override
    public Animator showCancel() {
        // The animators are returned unstarted, so the caller decides when to run them.
        return AnimationUtil.circleReveal(vCancelBackground);
    }

    @Override
    public Animator hideCancel() {
        return AnimationUtil.circleCover(vCancelBackground);
    }

    @Override
    public void showCancelServiceAlert(String message) {
        AlertUtils.showMessageAcceptNegative(this, R.string.app_name, message, R.string.accept,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The service is cancelled only after the user accepts the alert.
                        presenter.cancelService();
                    }
                }, R.string.cancel, null);
    }

    @Override
    public void onPreviewCancel() {
        // Returns the screen to its pre-request state: it stops the countdown, closes request
        // dialogs, clears markers and driver info, hides ride controls and shows the origin and
        // destination picker again.
        cancelTimer();
        dissmissLookingForDriver();
        removeDriversApplyFragment();
        deleteMarkerOrigin();
        deleteMarkerDestiny();
        deleteMarkerDriver();
        // With the tracked id reset, later geolocation messages for that driver go to
        // presenter.updateNearDriver instead of moving the ride marker.
        trackedDriverId = 0;
        findViewById(R.id.llDriverInformation).setVisibility(View.GONE);
        tvCodeSecurity.setVisibility(View.GONE);
        hideToolbarCall();
        hideGoneCancelServiceBubble();
        visibleHeaderPanic(View.GONE);
        showOriginAndDestiny();
        visiblePin(View.VISIBLE);
        showGPSPosition();
        // Map scrolling is enabled again for picking points.
        presenter.canScrollMap(true);
    }

    //<editor-fold desc="request">
    @Override
    public void showLookingForDriver() {
        // Checking first keeps repeated calls from stacking several searching dialogs.
        if (!isDialogAdded(LookingForDriverDialog.TAG)) {
            showDialog(LookingForDriverDialog.newInstance(this), LookingForDriverDialog.TAG);
        }
    }

    @Override
    public void dissmissLookingForDriver() {
        dismissDialog(LookingForDriverDialog.TAG);
    }

    @Override
    public void setTimer(final int idRequest, int seconds) {
        // Any running countdown is replaced, so only the latest request can call getDrivers.
        cancelTimer();
        showLookingForDriver();
        hideFavorites();
        // Multiplying by 1000L does the arithmetic in long; for example, 30 seconds gives a 30000
        // ms countdown. Ticks are ignored, and only onFinish acts.
        requestTimer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The field is cleared before calling the presenter, so a timer started again from
                // inside getDrivers is not wiped out afterwards.
                requestTimer = null;
                presenter.getDrivers(idRequest);
            }
        }.start();
    }

    @Override
    public void cancelTimer() {
        if (requestTimer != null) {
            requestTimer.cancel();
            requestTimer = null;
        }
    }

    @Override
    public void noDriversAvailable(int idRequest) {
        dissmissLookingForDriver();
        // The dialog is kept in a field so isShowNoDriversAvailable can check it. Both buttons
        // call transferRequest, with true for cancel and false for retry.
        noDriverFoundDialog = NoDriverFoundDialog.newInstance(this, new NoDriverFoundDialog.NoDriverFoundListener() {
            @Override
            public void onCancelDriverSearchClick() {
                presenter.transferRequest(true);
            }

            @Override
            public void onRetryDriverSearchClick() {
                presenter.transferRequest(false);
            }
        });
        showDialog(noDriverFoundDialog, NoDriverFoundDialog.TAG);
    }

    @Override
    public boolean isShowNoDriversAvailable() {
        // False before the first dialog is created and again once it is no longer added.
        return noDriverFoundDialog != null && noDriverFoundDialog.isAdded();
    }

    @Override
    public void showDriverNoAvailable() {
        dissmissLookingForDriver();
        removeDriversApplyFragment();
        Bundle args = new Bundle();
        // The name of the chosen service type goes to the dialog under the key "serviceType", or
        // "" when none can be found.
        args.putString("serviceType", selectedServiceTypeName());
        showDialog(DriverNotAvailableDialog.newInstance(this, new DriverNotAvailableDialog.DriverNotAvailableListener() {
            @Override
            public void onCancelDriverSearchClick() {
                presenter.cancelRequest();
            }

            @Override
            public void onRetryDriverSearchClick() {
                // Retry sends the same options again, with the last delivery id and cost-center
                // code.
                retryRequest();
            }
        }, args), DriverNotAvailableDialog.TAG);
    }

    @Override
    public void onTransferRequestSuccess() {
        showToast(getString(R.string.main_transfer_success));
    }

    @Override
    public void onTransferRequestError(String message) {
        showDialogError(message);
    }

    @Override
    public void showPeakHourDialog(double peakPercentage) {
        showDialog(PeakHourDialog.newInstance(this, this, peakPercentage), PeakHourDialog.TAG);
    }

    @Override
    public void showDriversApplied(List<DriverEntity> drivers, int idRequest, double originLatitude, double originLongitude) {
        // A drivers list stops the countdown, so getDrivers is not called again while the user
        // chooses.
        cancelTimer();
        dissmissLookingForDriver();
        Bundle args = new Bundle();
        // The list is copied into an ArrayList, because a Bundle takes parcelable lists only as
        // ArrayList.
        args.putParcelableArrayList(DriversAppliedFragment.ARG_DRIVERSAPPLIED, new ArrayList<>(drivers));
        args.putDouble("latitudeClient", originLatitude);
        args.putDouble("longitudeClient", originLongitude);
        // The fragment is added under its tag so that removeDriversApplyFragment and request-topic
        // MQTT messages can find it.
        getFragmentManager().beginTransaction()
                .replace(R.id.flDriversApplied, Fragment.instantiate(this, DriversAppliedFragment.class.getName(), args), TAG_DRIVERS_APPLIED)
                .commitAllowingStateLoss();
        flDriversApplied.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeDriversApplyFragment() {
        Fragment fragment = getFragmentManager().findFragmentByTag(TAG_DRIVERS_APPLIED);
        if (fragment != null) {
            getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        // The container is hidden even when no fragment was found.
        flDriversApplied.setVisibility(View.GONE);
    }

    @Override
    public void onCancelRequest(boolean success) {
        // Cancelling tears down the search UI first and then tells the presenter to cancel the
        // request.
        cancelTimer();
        dissmissLookingForDriver();
        removeDriversApplyFragment();
        presenter.cancelRequest();
    }

    @Override
    public void onDriverSelectedToRideReady() {
        cancelTimer();
        dissmissLookingForDriver();
        removeDriversApplyFragment();
    }

    @Override
    public void onDriverSelectedToRideError(String message) {
        showDialogError(message);
    }

    @Override
    public void requestAmountSubasta() {
        showDialog(SubastaDialog.newInstance(this, new SubastaDialog.SubastaListener() {
            @Override
            public void onSubastaAccept() {
                showLookingForDriver();
                // An auction request goes out with no delivery id or cost-center code;
                // requestService already reset the retry fields to 0 and null before the auction
                // path.
                presenter.validateRequestService(options, 0, null);
            }

            @Override
            public void onSubastaCancel() {
            }
        }), SubastaDialog.TAG);
    }

    @Override
    public void requestCenterCost() {
        AccountDataEntity account = ClientApplication.getAccount();
        // With no account loaded there is no account id for the dialog, so nothing is shown.
        if (account == null) {
            return;
        }
        CentercostDialog dialog = CentercostDialog.newInstance(account.getAccountId());
        dialog.setCallback(new CentercostDialog.PaymentCentercostDialogCallback() {
            @Override
            public void onServiceCentercostAccept(String codeCenterCost) {
                // The chosen code is stored, and the delivery id cleared, so a retry repeats a
                // cost-center request.
                lastDeliveryId = 0;
                lastCenterCostCode = codeCenterCost;
                showLookingForDriver();
                presenter.validateRequestService(options, 0, codeCenterCost);
            }

            @Override
            public void onServiceCentercostCancel() {
            }
        });
        showDialog(dialog, CentercostDialog.class.getName());
    }

    @Override
    public void deliveryViewDelivery() {
        DeliveryDialog dialog = DeliveryDialog.newInstance(this);
        dialog.setCallback(new DeliveryDialog.DeliveryDialogCallback() {
            @Override
            public void requestDelivery(int idDeliveryRequest) {
                // The delivery id is stored, and the cost-center code cleared, so a retry repeats
                // a delivery request.
                lastDeliveryId = idDeliveryRequest;
                lastCenterCostCode = null;
                showLookingForDriver();
                presenter.validateRequestService(options, idDeliveryRequest, null);
            }
        });
        showDialog(dialog, DeliveryDialog.TAG);
    }
    //</editor-fold>

    //<editor-fold desc="reserve">
    @Override
    public void showReserve(ServiceEntity service) {
        showDialog(ReserveDetailDialog.newInstance(this, service), ReserveDetailDialog.TAG);
    }

    @Override
    public void showDateReserveDialog(PlaceEntity origin, PlaceEntity destiny) {
        ShareAppPreferences preferences = ShareAppPreferences.getInstance(this);
        // The origin must not be null. A missing destination is sent as coordinates 0, 0 with an
        // empty direction; payment, service and vehicle types come from preferences.
        showDialog(CustomCalendarDialog.newInstance(this, preferences.getPaymentTypeId(), preferences.getServiceTypeId(),
                preferences.getVehicleTypeId(), origin.getLatitude(), origin.getLongitude(),
                destiny == null ? 0 : destiny.getLatitude(), destiny == null ? 0 : destiny.getLongitude(),
                origin.getDirection(), destiny == null ? "" : destiny.getDirection(),
                new CustomCalendarDialog.CustomCalendarDialogListener() {
                    @Override
                    public void onReserveDateAndTimeSelected(int idReserve) {
                        // Once a reserve date is picked, the screen returns to the home menu
                        // state.
                        presenter.onMenuItemClicked(MenuItemEnum.HOME);
                    }

                    @Override
                    public void onNegativeButtonClick() {
                    }
                }), CustomCalendarDialog.class.getName());
    }

    @Override
    public void onReserveDetailOK() {
        presenter.onMenuItemClicked(MenuItemEnum.HOME);
    }

    @Override
    public void onCancelService() {
        changeToReserve();
    }
    //</editor-fold>

    //<editor-fold desc="ride">
    @Override
    public void showDriverArrivedDialog() {
        // Both the arrival and summary dialogs are shown only if one is not already added, so
        // repeated status checks do not stack them.
        if (!isDialogAdded(DriverArrivedDialog.TAG)) {
            showDialog(DriverArrivedDialog.newInstance(this), DriverArrivedDialog.TAG);
        }
    }

    @Override
    public void showWaitingCostBlur(int idService) {
        if (!isDialogAdded(ServiceSummaryDialog.TAG)) {
            showDialog(ServiceSummaryDialog.newInstance(this, idService, this), ServiceSummaryDialog.TAG);
        }
    }

    @Override
    public void onFinishService() {
        presenter.validateStatus();
    }

    @Override
    public void callDriver(String phone) {
        // A build flag can send every call to the central number instead of the driver's phone.
        if (BuildConfig.ALWAYS_CALL_CENTRAL) {
            callCentral();
        } else {
            call(phone);
        }
    }

    @Override
    public void callCentral() {
        if (ClientApplication.configuration == null) {
            return;
        }
        // The central number is the value of the configuration entry whose id is 32; without
        // configuration or such an entry, no call is made.
        for (ConfigurationEntity configuration : ClientApplication.configuration) {
            if (configuration.getConfigurationID() == 32) {
                call(configuration.getValue());
                return;
            }
        }
    }

    private void call(String phone) {
        // An empty number is ignored. Otherwise the number waits in pendingCallPhone, which
        // onPermissionAccept dials.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        pendingCallPhone = phone;
        verifyPermissionsApplication(dlHomeMenu, PermissionUtils.PERMISSIONS_CALL, PermissionUtils.REQUEST_CALL,
                R.string.main_call_permission);
    }

    @Override
    public void showCourtesyCounter(int waitingSeconds, boolean isReserve, String reserveDate) {
        // The countdown runs in CourtesyTimeService, which reports back through
        // courtesyTimeReceiver. It starts from waitingSeconds, with the reserve flag and date as
        // given.
        startService(new Intent(this, CourtesyTimeService.class)
                .putExtra(ConstantUtil.ServiceUtil.COURTESY_TIME_START_SEC_AMOUNT, waitingSeconds)
                .putExtra(ConstantUtil.ServiceUtil.COURTESY_TIME_IS_RESERVE, isReserve)
                .putExtra(ConstantUtil.ServiceUtil.COURTESY_TIME_RESERVE_DATE, reserveDate));
        findViewById(R.id.llCourtesyCounter).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCourtesyCounter() {
        // The done broadcast goes out before the service is stopped, and then the counter views
        // are hidden.
        sendBroadcast(new Intent(ConstantUtil.ServiceUtil.COURTESY_TIME_DONE_FILTER));
        stopService(new Intent(this, CourtesyTimeService.class));
        hideCourtesyViews();
    }

    @Override
    public void hideCourtesyViews() {
        findViewById(R.id.llCourtesyCounter).setVisibility(View.GONE);
    }
    //</editor-fold>

    //<editor-fold desc="MQTT">
    private void mqtt(String action, List<String> topics) {
        // An empty topic list sends nothing, so the MQTT service is not started for nothing.
        if (topics.isEmpty()) {
            return;
        }
        // The action selects subscribe or unsubscribe, and all topics travel together as one
        // String array extra.
        startService(new Intent(action).setClassName(this, getPackageName() + MQTT_SERVICE)
                .putExtra(MqttService.EXTRA_TOPICS, topics.toArray(new String[0])));
    }

    private void mqtt(String action, String topic) {
        List<String> topics = new ArrayList<>();
        topics.add(topic);
        mqtt(action, topics);
    }

    @Override
    public void subscribeToService(int idService) {
        // Topic names are the type prefix followed by the id, which is the form onMqttMessage
        // parses back.
        mqtt(MqttService.ACTION_SUBSCRIBE, MqttService.TOPIC_SERVICE + idService);
    }

    @Override
    public void unsubscribeFromService(int idService) {
        mqtt(MqttService.ACTION_UNSUBSCRIBE, MqttService.TOPIC_SERVICE + idService);
    }

    @Override
    public void subscribeToUpdateGeolocation(int idDriver) {
        // The position service is started only when the tracked driver changes, so re-subscribing
        // the same driver does not start it again.
        if (trackedDriverId != idDriver) {
            startService(new Intent(this, GetDriverPosition.class));
        }
        trackedDriverId = idDriver;
        mqtt(MqttService.ACTION_SUBSCRIBE, MqttService.TOPIC_GEOLOCATION + idDriver);
    }

    @Override
    public void unsubscribeFromUpdateGeolocation(int idDriver) {
        // The tracked id is cleared only if it is this driver. The topic is kept while the driver
        // is still in the near set; for example, unsubscribing driver 9 while 9 is near only stops
        // the tracking.
        if (trackedDriverId == idDriver) {
            trackedDriverId = 0;
        }
        if (!nearDriverIds.contains(idDriver)) {
            mqtt(MqttService.ACTION_UNSUBSCRIBE, MqttService.TOPIC_GEOLOCATION + idDriver);
        }
    }

    @Override
    public void subscribeToRequest(int requestId) {
        // Ids of zero or below are skipped, so no topic is built for a request that does not
        // exist.
        if (requestId > 0) {
            mqtt(MqttService.ACTION_SUBSCRIBE, MqttService.TOPIC_REQUEST + requestId);
        }
    }

    @Override
    public void unsubscribeFromRequest(int requestId) {
        if (requestId > 0) {
            mqtt(MqttService.ACTION_UNSUBSCRIBE, MqttService.TOPIC_REQUEST + requestId);
        }
    }

    @Override
    public void subscribeToNearDriversGeolocation(List<Integer> driverIds) {
        List<String> topics = new ArrayList<>();
        for (Integer driverId : driverIds) {
            // Ids are recorded in the near set before subscribing, so a later tracked-driver
            // unsubscribe does not drop their topics.
            nearDriverIds.add(driverId);
            topics.add(MqttService.TOPIC_GEOLOCATION + driverId);
        }
        mqtt(MqttService.ACTION_SUBSCRIBE, topics);
    }

    @Override
    public void unsubscribeFromNearDriversGeolocation(List<Integer> driverIds) {
        List<String> topics = new ArrayList<>();
        // Every id leaves the near set, but the tracked driver's topic is kept; for example, with
        // tracked id 7, the list 7, 9 unsubscribes only 9.
        for (Integer driverId : driverIds) {
            nearDriverIds.remove(driverId);
            if (driverId != trackedDriverId) {
                topics.add(MqttService.TOPIC_GEOLOCATION + driverId);
            }
        }
        mqtt(MqttService.ACTION_UNSUBSCRIBE, topics);
    }

    /**
     * geolocation/{idDriver}: {"IdDriver", "CurrentLocationLatitude", "CurrentLocationLongitude", "Rotation"};
     * request/{idRequest}: {"IdRequest", "IdDriver", "Applied"} (false: the driver withdrew);
     * service/{idService}: {"IdService", "IdStatusService", "IdDriver"}.
     */
    void onMqttMessage(String topic, String payload) {
        try {
            // JSON errors and ids that do not parse from the topic are logged and the message is
            // dropped; a topic with none of the three prefixes is ignored.
            JSONObject message = new JSONObject(payload);
            if (topic.startsWith(MqttService.TOPIC_GEOLOCATION)) {
                // The id is whatever follows the prefix, so a geolocation topic ending in 12
                // yields driver 12.
                int idDriver = Integer.parseInt(topic.substring(MqttService.TOPIC_GEOLOCATION.length()));
                double latitude = message.getDouble("CurrentLocationLatitude");
                double longitude = message.getDouble("CurrentLocationLongitude");
                // A missing rotation defaults to 0.
                float rotation = (float) message.optDouble("Rotation", 0);
                // The tracked driver's position moves the ride marker; any other driver goes to
                // the presenter as a near driver.
                if (idDriver == trackedDriverId) {
                    showDriver(latitude, longitude, rotation);
                } else {
                    presenter.updateNearDriver(idDriver, latitude, longitude, rotation);
                }
            } else if (topic.startsWith(MqttService.TOPIC_REQUEST)) {
                int idRequest = Integer.parseInt(topic.substring(MqttService.TOPIC_REQUEST.length()));
                // Request messages matter only while the applied-drivers list is on screen;
                // otherwise they are dropped.
                Fragment fragment = getFragmentManager().findFragmentByTag(TAG_DRIVERS_APPLIED);
                if (fragment instanceof DriversAppliedFragment) {
                    // A missing Applied field counts as true, so a driver is added unless the
                    // message says false.
                    if (message.optBoolean("Applied", true)) {
                        ((DriversAppliedFragment) fragment).newDriverApplied(idRequest, message.getInt("IdDriver"));
                    } else {
                        ((DriversAppliedFragment) fragment).removeDriverApplied(message.getInt("IdDriver"));
                    }
                }
            } else if (topic.startsWith(MqttService.TOPIC_SERVICE)) {
                int idService = Integer.parseInt(topic.substring(MqttService.TOPIC_SERVICE.length()));
                int status = message.optInt("IdStatusService");
                if (status == STATUS_WAITING_RESUME_PAYMENT || status == STATUS_RESUME_PAYMENT) {
                    // Payment statuses go straight to onResumePayment, using the tracked driver
                    // when the message has no IdDriver. Every other status leads to a full
                    // validateStatus.
                    presenter.onResumePayment(idService, message.optInt("IdDriver", trackedDriverId));
                } else {
                    presenter.validateStatus();
                }
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private final BroadcastReceiver driverPositionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Positions are applied only for the tracked driver; broadcasts with no driver or
            // another driver are ignored.
            DriverEntity driver = intent.getParcelableExtra("driver");
            if (driver != null && driver.getIdDriver() == trackedDriverId) {
                showDriver(driver.getCurrentLocationLatitude(), driver.getCurrentLocationLongitude(), driver.getRotation());
            }
        }
    };

    private final BroadcastReceiver mqttReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onMqttMessage(intent.getStringExtra(MqttService.EXTRA_TOPIC), intent.getStringExtra(MqttService.EXTRA_PAYLOAD));
        }
    };
    //</editor-fold>

    //<editor-fold desc="BROADCASTS">
    private final BroadcastReceiver fcmBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Types not listed below fall to default and do nothing.
            switch (FCMType.getFCMType(intent.getIntExtra(ID_PUSH, 0))) {
                case DRIVER_CANCEL_SERVICE:
                    // On a driver cancel, the presenter is told first, then the courtesy counter
                    // is stopped, the status is checked again and a message is shown.
                    presenter.onServiceCanceled();
                    hideCourtesyCounter();
                    presenter.validateStatus();
                    showGenericMessage(GenericConfirmationDialog.ImageStateEnum.BAD, R.string.push_dialog_drivercancelservice_message);
                    break;
                case DRIVER_ARRIVED:
                case CLIENT_ONBOARD:
                    presenter.validateStatus();
                    break;
                case END_ROUTE:
                    // End of route goes to payment for the presenter's current service, using the
                    // tracked driver id.
                    presenter.onResumePayment(presenter.getIdService(), trackedDriverId);
                    break;
                case LOG_OUT:
                    goToSplash();
                    break;
                case CANCEL_RESERVE:
                    showGenericMessage(GenericConfirmationDialog.ImageStateEnum.BAD, R.string.push_dialog_cancelreserve_message);
                    break;
                case DRIVER_UNASSIGNED:
                    presenter.validateStatus();
                    showGenericMessage(GenericConfirmationDialog.ImageStateEnum.BAD, R.string.push_dialog_driverunassigned_message);
                    break;
                case DRIVER_REASSIGNED:
                    presenter.validateStatus();
                    showGenericMessage(GenericConfirmationDialog.ImageStateEnum.OK, R.string.push_dialog_driverreassigned_message);
                    break;
                case NEW_CONFIGURATION:
                    presenter.setDefaultValuesOptions();
                    break;
                case WAITING_COSTS:
                    // Any open summary is dismissed first; otherwise showWaitingCostBlur would
                    // find it still added and skip showing the updated costs.
                    dismissDialog(ServiceSummaryDialog.TAG);
                    presenter.showWaitingCost();
                    break;
                default:
                    break;
            }
        }
    };

    private final BroadcastReceiver courtesyTimeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CourtesyTimeService.CourtesyTimeEnum state =
                    (CourtesyTimeService.CourtesyTimeEnum) intent.getSerializableExtra(ConstantUtil.ServiceUtil.COURTESY_TIME_STATE);
            // A broadcast without a state is ignored.
            if (state == null) {
                return;
            }
            switch (state) {
                case DOWN:
                    findViewById(R.id.llCourtesyCounter).setVisibility(View.VISIBLE);
                    // A countdown tick sets both the bar's maximum and its progress from the
                    // extras, each defaulting to 0.
                    sbProgressBackground.setMax(intent.getIntExtra(ConstantUtil.ServiceUtil.COURTESY_TIME_PROGRESS_MAX, 0));
                    sbProgressBackground.setProgress(intent.getIntExtra(ConstantUtil.ServiceUtil.COURTESY_TIME_PROGRESS_AMOUNT, 0));
                    tvCourtesyCounterValue.setText(intent.getStringExtra(ConstantUtil.ServiceUtil.COURTESY_TIME_AMOUNT));
                    break;
                case UP:
                    findViewById(R.id.llCourtesyCounter).setVisibility(View.VISIBLE);
                    // Counting up empties the bar and shows only the text amount.
                    sbProgressBackground.setProgress(0);
                    tvCourtesyCounterValue.setText(intent.getStringExtra(ConstantUtil.ServiceUtil.COURTESY_TIME_AMOUNT));
                    break;
                case STOPPED:
                    hideCourtesyViews();
                    break;
                default:
                    break;
            }
        }
    };
    //</editor-fold>
    //</editor-fold>

    //<editor-fold desc="RequestServiceCallback">
    @Override
    public void requestService() {
        // A fresh request clears the retry fields, so a retry does not reuse a previous delivery
        // or cost center.
        lastDeliveryId = 0;
        lastCenterCostCode = null;
        Integer serviceType = options.get(BlockType.SERVICE_TYPE.name());
        Integer paymentType = options.get(BlockType.PAYMENT_TYPE.name());
        // Service type id 5 goes through validateDestinySubasta with the chosen payment type (0 if
        // none), and the searching dialog is not shown on that path.
        if (serviceType != null && serviceType == 5) {
            presenter.validateDestinySubasta(options, paymentType == null ? 0 : paymentType);
            return;
        }
        showLookingForDriver();
        presenter.validateRequestService(options, 0, null);
    }

    @Override
    public void requestReserve() {
        presenter.requestReserve();
    }

    @Override
    public void deliveryView() {
        presenter.deliveryView();
    }

    @Override
    public void refreshTarifario() {
        presenter.refreshTarifario();
    }

    @Override
    public void refreshPoint() {
        // The point for the current page is recalculated, with false as the presenter's flag.
        presenter.referenceAddressAndPriceReferential(currentPage, false);
    }

    @Override
    public void saveOption(BlockType blockType, int optionID) {
        // Options are keyed by BlockType name, so a later choice for the same block replaces the
        // earlier one.
        options.put(blockType.name(), optionID);
    }

    @Override
    public boolean hasEmptyOriginOrDestinyDirection() {
        return presenter.hasEmptyOriginAndDestinyDirection();
    }
    //</editor-fold>

    //<editor-fold desc="PeakHourListener">
    @Override
    public void onAccept() {
        // Accepting peak pricing calls requestService directly instead of validateRequestService,
        // reusing the last delivery id and cost-center code.
        showLookingForDriver();
        presenter.requestService(options, lastDeliveryId, lastCenterCostCode);
    }

    @Override
    public void onCancel() {
    }
    //</editor-fold>

    //<editor-fold desc="DriversAppliedFragmentCallback">
    @Override
    public void onNoDriversApplied() {
        showDriverNoAvailable();
    }

    @Override
    public void onSelectDriverToRide(DriverEntity selectedDriver) {
        presenter.onDriverInService(selectedDriver, options);
    }
    //</editor-fold>

    //<editor-fold desc="headers and favourites">
    @Override
    public void onHeaderTextChangeShowFavorites(boolean isVisible) {
        // Favorites appear only when there is neither an active service nor an active request,
        // that is when both ids are 0.
        if (isVisible && presenter.getIdService() == 0 && presenter.getIdRequest() == 0) {
            showFavorites();
        } else {
            hideFavorites();
        }
    }

    @Override
    public void refreshPlacesFavoriteRecentAdapter() {
        placesFavoriteRecentAdapter.refreshFragments();
    }

    @Override
    public void onSelectFavorite(PlaceFavoriteEntity entity) {
        PlaceEntity place = new PlaceEntity(entity.getAddress(), entity.getLatitude(), entity.getLongitude());
        // The chosen favorite fills the header of the current page and is placed as origin on page
        // 0 and as destination otherwise.
        if (currentPage == 0) {
            headerOrigin.setText(entity.getAddress());
            presenter.onPositionMarkerPlaceOrigin(place);
        } else {
            headerDestiny.setText(entity.getAddress());
            presenter.onPositionMarkerPlaceDestiny(place);
        }
        hideFavorites();
    }

    private final FragmentHeaderOrigin.EventAddresPlaces originEvents = new FragmentHeaderOrigin.EventAddresPlaces() {
        @Override
        public void onAddressPlacesOrigin(PlaceEntity placeEntity) {
            // Choosing an address closes the favorites panel before the marker is placed.
            hideFavorites();
            presenter.onPositionMarkerPlaceOrigin(placeEntity);
        }

        @Override
        public void onOriginPlaceCancel() {
            presenter.onClearOrigin();
        }

        @Override
        public void moveToDestiny() {
            MainActivity.this.moveToDestiny();
        }
    };

    private final FragmentHeaderDestiny.EventAddresPlaces destinyEvents = new FragmentHeaderDestiny.EventAddresPlaces() {
        @Override
        public void onAddressPlacesDestiny(PlaceEntity placeEntity) {
            hideFavorites();
            presenter.onPositionMarkerPlaceDestiny(placeEntity);
        }

        @Override
        public void onDestinyPlaceCancel() {
            presenter.onClearDestiny();
        }

        @Override
        public void moveToOrigin() {
            vpHeaders.setCurrentItem(0);
        }
    };

    /**
     * Page 0: origin header, page 1: destination header.
     */
    private class HeaderPagerAdapter extends FragmentPagerAdapter {

        HeaderPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Only page 0 is the origin header; any other position creates the destination header.
            return position == 0
                    ? FragmentHeaderOrigin.newInstance(MainActivity.this, originEvents)
                    : FragmentHeaderDestiny.newInstance(MainActivity.this, destinyEvents);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter reuses fragments it finds in the fragment manager and calls
            // getItem only for missing ones. Capturing the headers here therefore covers both new
            // and restored fragments, and the callback is set again each time.
            Object item = super.instantiateItem(container, position);
            if (item instanceof FragmentHeaderOrigin) {
                headerOrigin = (FragmentHeaderOrigin) item;
                headerOrigin.setFragmentHeaderCallback(MainActivity.this);
            } else if (item instanceof FragmentHeaderDestiny) {
                headerDestiny = (FragmentHeaderDestiny) item;
                headerDestiny.setFragmentHeaderCallback(MainActivity.this);
            }
            return item;
        }

        @Override
        public int getCount() {
            // The pager always has exactly the two header pages.
            return 2;
        }
    }
    //</editor-fold>
}
