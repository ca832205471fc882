/*
 * Screen listing the user's past rides for a chosen year and month. Two spinners pick the period,
 * and each change of either one clears the list, shows the progress bar and asks the presenter for
 * that period. A guard on the last requested period stops the same period from being requested
 * twice. Results or an error message come back through the IHistoricView callbacks, and a tap on a
 * ride opens a dialog with its details.
 */
package com.torbelor.tismartcab.client.presentation.historic.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.domain.entities.ServiceEntity;
import com.torbelor.tismartcab.client.presentation.historic.presenter.HistoricPresenter;
import com.torbelor.tismartcab.client.presentation.historic.presenter.implementations.HistoricPresenterImpl;
import com.torbelor.tismartcab.client.presentation.historic.view.adapter.recyclerview.RVHistoricAdapter;
import com.torbelor.tismartcab.client.presentation.historic.view.adapter.recyclerview.interfaces.RVHistoricAdapterListener;
import com.torbelor.tismartcab.client.presentation.historic.view.adapter.spinner.SPHistoricAdapter;
import com.torbelor.tismartcab.client.presentation.historic.view.dialog.HistoricDetailDialog;
import com.torbelor.tismartcab.client.presentation.historic.view.interfaces.IHistoricView;
import com.torbelor.tismartcab.client.presentation.splash.view.activities.SplashActivity;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.List;

public class HistoricActivity extends AppCompatActivity implements IHistoricView, RVHistoricAdapterListener {

    /**
     * With 5 years the spinner lists the current year and the four before it, newest first.
     */
    private static final int YEARS_SHOWN = 5;

    private TextView tvVersionApp;
    private Spinner spHistoricYear;
    private Spinner spHistoricMonth;
    private TextView tvHistoricEmpty;
    private ProgressBar pgbHistoric;

    private RVHistoricAdapter mRVHistoricAdapter;
    private HistoricPresenter mHistoricPresenter;

    /**
     * Both start at 0, which no real year matches, so the first load always goes through.
     */
    private int mRequestedYear;
    private int mRequestedMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historic);

        Toolbar toolbar = findViewById(R.id.toolbar);
        tvVersionApp = findViewById(R.id.tvVersionApp);
        spHistoricYear = findViewById(R.id.spHistoricYear);
        spHistoricMonth = findViewById(R.id.spHistoricMonth);
        tvHistoricEmpty = findViewById(R.id.tvHistoricEmpty);
        pgbHistoric = findViewById(R.id.pgbHistoric);
        RecyclerView rvHistoric = findViewById(R.id.rvHistoric);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.activity_title_historic);
        }

        mRVHistoricAdapter = new RVHistoricAdapter(this);
        rvHistoric.setLayoutManager(new LinearLayoutManager(this));
        rvHistoric.setAdapter(mRVHistoricAdapter);

        // Years: this one and the previous ones; months: January..December (sent as 1..12)
        Calendar today = Calendar.getInstance();
        SPHistoricAdapter yearAdapter = new SPHistoricAdapter(this);
        for (int i = 0; i < YEARS_SHOWN; i++) {
            // Position 0 holds the current year, which is why setSelection(0) below picks it.
            yearAdapter.add(today.get(Calendar.YEAR) - i);
        }
        SPHistoricAdapter monthAdapter = new SPHistoricAdapter(this);
        // getMonths returns 13 entries, the last one empty, so only the first 12 are read, and
        // substring on the empty 13th would fail.
        String[] months = new DateFormatSymbols().getMonths();
        for (int i = 0; i < 12; i++) {
            // The first letter is capitalized, for example "january" becomes "January".
            monthAdapter.add(months[i].substring(0, 1).toUpperCase() + months[i].substring(1));
        }
        spHistoricYear.setAdapter(yearAdapter);
        spHistoricMonth.setAdapter(monthAdapter);
        spHistoricYear.setSelection(0);
        // Calendar.MONTH is 0-based, so it matches the spinner positions directly.
        spHistoricMonth.setSelection(today.get(Calendar.MONTH));
        // The listeners are set after the initial selection, but the spinners still report it once
        // laid out, and the guard in loadHistoricServices drops that repeat.
        spHistoricYear.setOnItemSelectedListener(onPeriodSelectedListener);
        spHistoricMonth.setOnItemSelectedListener(onPeriodSelectedListener);

        mHistoricPresenter = new HistoricPresenterImpl(this);
        mHistoricPresenter.initialize(this);
        mHistoricPresenter.validateAccount();
        // The current year and month are loaded at once, so the screen doesn't wait for the
        // spinners to report their selection.
        loadHistoricServices();
    }

    /**
     * Either spinner triggers a reload of the pair currently selected in both.
     */
    private final AdapterView.OnItemSelectedListener onPeriodSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            loadHistoricServices();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    private void loadHistoricServices() {
        // The year spinner's items are the year ints added in onCreate, so the cast holds.
        int year = (Integer) spHistoricYear.getSelectedItem();
        // The 0-based position becomes the month number sent, for example position 2 sends 3 for
        // March.
        int month = spHistoricMonth.getSelectedItemPosition() + 1;
        // Spinners report their first selection on layout; ask once per period
        if (year == mRequestedYear && month == mRequestedMonth) return;

        // The period is saved before the request, so a repeat report of the same selection while
        // the request runs is ignored.
        mRequestedYear = year;
        mRequestedMonth = month;
        // The old rides and any earlier message are cleared while the new period loads.
        mRVHistoricAdapter.clearAll();
        tvHistoricEmpty.setVisibility(View.GONE);
        pgbHistoric.setVisibility(View.VISIBLE);
        mHistoricPresenter.getHistoricServices(year, month);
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
    }

    @Override
    protected void onDestroy() {
        mHistoricPresenter.deattach();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onGetHistoricServices(List<ServiceEntity> serviceEntityList) {
        pgbHistoric.setVisibility(View.GONE);
        // The list is replaced, not appended to.
        mRVHistoricAdapter.clearAllAndAddAll(serviceEntityList);
        tvHistoricEmpty.setVisibility(serviceEntityList.isEmpty() ? View.VISIBLE : View.GONE);
        // The text is reset to the empty-list string, since onError may have replaced it with a
        // server message.
        tvHistoricEmpty.setText(R.string.historic_empty);
    }

    @Override
    public void onError(String message) {
        // Also the way the server says the month has no rides
        pgbHistoric.setVisibility(View.GONE);
        // Rides from an earlier period are removed, so the message is shown alone.
        mRVHistoricAdapter.clearAll();
        tvHistoricEmpty.setVisibility(View.VISIBLE);
        tvHistoricEmpty.setText(message);
    }

    @Override
    public void goToSplash() {
        startActivity(new Intent(this, SplashActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onHistoricServiceSelected(ServiceEntity serviceEntity) {
        // Only the ride id is passed, and the dialog is shown through the platform fragment
        // manager under its TAG.
        HistoricDetailDialog.newInstance(this, serviceEntity.getIdService())
                .show(getFragmentManager(), HistoricDetailDialog.TAG);
    }
}
