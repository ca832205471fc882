/*
 * Shows an inbox as a list and opens a detail screen for the chosen message. onCreate binds the
 * views, sets up the toolbar, a blocking progress dialog and the list adapter, then creates the
 * presenter, attaches this activity as its view and asks for the inbox. Results come back through
 * the IInboxView methods: showProgress toggles the dialog, onGetInbox replaces the list contents,
 * and onError offers a retry or closes the screen. A tapped row returns through the adapter
 * listener, onSelectInbox.
 */
package com.torbelor.tismartcab.client.presentation.inbox.view.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.domain.entities.InboxEntity;
import com.torbelor.tismartcab.client.presentation.inbox.presenter.InboxPresenter;
import com.torbelor.tismartcab.client.presentation.inbox.presenter.implementations.InboxPresenterImpl;
import com.torbelor.tismartcab.client.presentation.inbox.view.adapter.recyclerview.RVInboxAdapter;
import com.torbelor.tismartcab.client.presentation.inbox.view.adapter.recyclerview.listeners.RVInboxAdapterListener;
import com.torbelor.tismartcab.client.presentation.inbox.view.interfaces.IInboxView;
import com.torbelor.tismartcab.client.presentation.utils.AlertUtils;
import com.torbelor.tsmviews.views.CustomTextView;

import java.util.List;

public class InboxActivity extends AppCompatActivity implements IInboxView, RVInboxAdapterListener {

    @BindView(R.id.rvInbox)
    protected RecyclerView rvInbox;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.tvVersionApp)
    protected CustomTextView tvVersionApp;

    private RVInboxAdapter mRVInboxAdapter;
    private Unbinder unbinder;
    private InboxPresenter mInboxPresenter;

    /**
     * Shared by showProgress. It is built in onCreate before getInbox is requested, so it already
     * exists when the first load starts.
     */
    private ProgressDialog pgd;

    public static Intent newInstance(Context context) {
        return new Intent(context, InboxActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox);
        unbinder = ButterKnife.bind(this);
        setupToolbar();

        // ProgressDialog
        pgd = new ProgressDialog(this);
        // Neither the back key nor an outside touch can close the dialog, so the user waits until
        // showProgress(false) dismisses it.
        pgd.setCancelable(false);
        pgd.setCanceledOnTouchOutside(false);
        pgd.setTitle(R.string.app_name);
        pgd.setMessage("Obteniendo información");

        rvInbox.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this activity as its listener, which is how row taps reach
        // onSelectInbox.
        mRVInboxAdapter = new RVInboxAdapter(this);
        rvInbox.setAdapter(mRVInboxAdapter);
        mInboxPresenter = new InboxPresenterImpl();
        // The view must be attached before getInbox is called, so the presenter has somewhere to
        // send the result.
        mInboxPresenter.initialize(this);
        mInboxPresenter.getInbox();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Buzón de mensajes");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // The version is looked up on every onStart. If the package lookup throws, the label
            // falls back to "v -" instead of staying blank.
            tvVersionApp.setText("v " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
            tvVersionApp.setText("v -");
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached first, while the bound views still exist. Only then are the
        // ButterKnife bindings released.
        mInboxPresenter.deattach();
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onGetInbox(List<InboxEntity> inboxEntityList) {
        mRVInboxAdapter.clearAllAndAddAll(inboxEntityList);
    }

    @Override
    public void showProgress(boolean show) {
        // Nothing is shown or dismissed once the activity is finishing, since its window is on its
        // way out.
        if (!isFinishing()) {
            if (show) {
                pgd.show();
            } else {
                pgd.dismiss();
            }
        }
    }

    @Override
    public void onError(String message) {
        // The server message gets a retry question added. Accept runs getInbox again with the same
        // presenter, and cancel closes the screen.
        AlertUtils.showMessageAcceptNegative(
                this,
                R.string.app_name,
                message + "\n¿Desea intentarlo nuevamente?",
                R.string.accept,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mInboxPresenter.getInbox();
                    }
                },
                R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Si se dio click al home del action bar (Back button)
        if (id == android.R.id.home) {
            // Up in the action bar closes this screen. The item is still passed to super.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSelectInbox(InboxEntity inboxEntity) {
        // The selected entity goes to InboxDetailActivity through its newInstance intent.
        startActivity(InboxDetailActivity.newInstance(this, inboxEntity));
    }
}
