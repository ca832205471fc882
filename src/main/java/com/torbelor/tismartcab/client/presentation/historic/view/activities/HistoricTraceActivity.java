/*
 * Shows the recorded route of one past service on a map. The service id arrives as an int extra.
 * onCreate builds the presenter and calls validateAccount, then loads the map asynchronously. Only
 * once the map is ready does the presenter get it, along with the request for the trace. The
 * presenter answers through the view methods: showing and dismissing progress, an error alert that
 * closes the screen once accepted, and a jump to the splash screen that clears the task. onDestroy
 * dismisses any open progress dialog before detaching the presenter and unbinding the views.
 */
package com.torbelor.tismartcab.client.presentation.historic.view.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.MapFragment;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.presentation.historic.presenter.HistoricTracePresenter;
import com.torbelor.tismartcab.client.presentation.historic.presenter.implementations.HistoricTracePresenterImpl;
import com.torbelor.tismartcab.client.presentation.historic.view.interfaces.IHistoricTraceView;
import com.torbelor.tismartcab.client.presentation.splash.view.activities.SplashActivity;
import com.torbelor.tismartcab.client.presentation.utils.AlertUtils;
import com.torbelor.tsmviews.views.CustomTextView;

public class HistoricTraceActivity extends AppCompatActivity implements IHistoricTraceView, OnMapReadyCallback {

    /**
     * Key of the int extra holding the service id; when the extra is missing, onCreate reads 0 and
     * passes that value on to getServiceTrace unchanged.
     */
    private static final String ARG_IDSERVICE = "arg_idservice";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvVersionApp)
    CustomTextView tvVersionApp;

    private Unbinder unbinder;
    private ProgressDialog pgd;
    private HistoricTracePresenter mHistoricTracePresenter;
    private int idService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historic_trace);
        unbinder = ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.activity_title_historic_trace);
        }

        // Neither back nor an outside touch closes this dialog, so it stays up until the presenter
        // calls dismissProgress or the activity is destroyed.
        pgd = new ProgressDialog(this);
        pgd.setCancelable(false);
        pgd.setCanceledOnTouchOutside(false);
        pgd.setTitle(R.string.app_name);

        idService = getIntent().getIntExtra(ARG_IDSERVICE, 0);

        mHistoricTracePresenter = new HistoricTracePresenterImpl(this);
        mHistoricTracePresenter.initialize(this);
        mHistoricTracePresenter.validateAccount();

        // A map fragment already in the container, such as one restored after the activity is
        // recreated, is reused so that a second one is not stacked on top.
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.flHistoricTraceMap);
        if (mapFragment == null) {
            mapFragment = MapFragment.newInstance();
            getFragmentManager().beginTransaction().replace(R.id.flHistoricTraceMap, mapFragment).commit();
        }
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The trace is asked for once the map exists, so that the presenter can draw it
        mHistoricTracePresenter.setGoogleMap(googleMap);
        mHistoricTracePresenter.getServiceTrace(idService);
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Shows the installed version name; if the package lookup throws, the label falls back
            // to "v -".
            tvVersionApp.setText("v " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
            tvVersionApp.setText("v -");
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so it is closed
        // before the presenter and views are released.
        if (pgd.isShowing()) {
            pgd.dismiss();
        }
        mHistoricTracePresenter.deattach();
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate closes the screen; the item is still passed to super
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showProgress() {
        // Showing a dialog on an activity that is already finishing can fail, so the request is
        // dropped in that case.
        if (!isFinishing()) {
            pgd.show();
        }
    }

    @Override
    public void dismissProgress() {
        pgd.dismiss();
    }

    @Override
    public void onGetError(String message) {
        // An error that arrives while the screen is closing is not shown.
        if (isFinishing()) return;

        AlertUtils.showMessageAccept(this, R.string.app_name, message, R.string.accept,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Accepting the error leaves the screen, because without the trace there
                        // is nothing to display.
                        finish();
                    }
                });
    }

    @Override
    public void goToSplash() {
        // CLEAR_TASK together with NEW_TASK empties the whole task, this activity included, before
        // the splash screen starts.
        startActivity(new Intent(this, SplashActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
