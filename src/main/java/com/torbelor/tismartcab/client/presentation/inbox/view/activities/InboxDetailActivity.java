/*
 * Screen that shows one inbox message: its title, HTML body and date. It opens in one of two ways:
 * with a full InboxEntity extra, which is rendered at once, or with only an inbox id, which is
 * handed to InboxDetailPresenterImpl to load. In both paths setData renders the entity and then
 * asks the presenter to mark it read, so on the id path the message is marked read only after the
 * detail arrives. The presenter is attached in onCreate and detached in onDestroy, and a failed
 * load offers retry or close.
 */
package com.torbelor.tismartcab.client.presentation.inbox.view.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.domain.entities.InboxEntity;
import com.torbelor.tismartcab.client.presentation.inbox.presenter.InboxDetailPresenter;
import com.torbelor.tismartcab.client.presentation.inbox.presenter.implementations.InboxDetailPresenterImpl;
import com.torbelor.tismartcab.client.presentation.inbox.view.interfaces.IInboxDetailView;
import com.torbelor.tismartcab.client.presentation.utils.AlertUtils;
import com.torbelor.tsmviews.views.CustomTextView;

public class InboxDetailActivity extends AppCompatActivity implements IInboxDetailView {

    /**
     * Extra keys. onCreate checks ARG_INBOXENTITY first and falls back to ARG_INBOXID, so an
     * Intent carrying both renders the entity and ignores the id.
     */
    private static final String ARG_INBOXENTITY = "arg_inboxentity";
    private static final String ARG_INBOXID = "arg_inboxid";
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.tvVersionApp)
    protected CustomTextView tvVersionApp;
    @BindView(R.id.tvInboxDetailTitle)
    protected CustomTextView tvInboxDetailTitle;
    @BindView(R.id.tvInboxDetailBody)
    protected CustomTextView tvInboxDetailBody;
    @BindView(R.id.tvInboxDetailDate)
    protected CustomTextView tvInboxDetailDate;
    private Unbinder unbinder;
    private ProgressDialog pgd;
    private InboxDetailPresenter mInboxDetailPresenter;
    /**
     * Id read from the Intent on the id path and reused by the retry button in onError.
     */
    private String mInboxId;

    /**
     * Stores the entity as a Parcelable extra, so onCreate can render it directly without a load.
     */
    public static Intent newInstance(Context context, InboxEntity inboxEntity) {
        Intent intent = new Intent(context, InboxDetailActivity.class);
        intent.putExtra(ARG_INBOXENTITY, inboxEntity);
        return intent;
    }

    /**
     * Carries only the id, so onCreate fetches the message through the presenter.
     */
    public static Intent newInstance(Context context, String inboxId) {
        Intent intent = new Intent(context, InboxDetailActivity.class);
        intent.putExtra(ARG_INBOXID, inboxId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox_detail);
        unbinder = ButterKnife.bind(this);
        setupToolbar();

        // ProgressDialog
        pgd = new ProgressDialog(this);
        pgd.setCancelable(false);
        pgd.setCanceledOnTouchOutside(false);
        pgd.setTitle(R.string.app_name);
        pgd.setMessage("Obteniendo información");

        mInboxDetailPresenter = new InboxDetailPresenterImpl();
        // The view is attached before the branch below, so the result of a load started there can
        // reach this activity.
        mInboxDetailPresenter.initialize(this);

        // getExtras() is null when the Intent has no extras at all. In that case, or when the
        // entity key is missing, control goes to the id branch.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(ARG_INBOXENTITY)) {
            InboxEntity inboxEntity = getIntent().getParcelableExtra(ARG_INBOXENTITY);
            setData(inboxEntity);
        } else {
            // getStringExtra returns null when the id extra is also absent, and that null is
            // passed to the presenter unchanged.
            mInboxId = getIntent().getStringExtra(ARG_INBOXID);
            mInboxDetailPresenter.getInboxDetail(mInboxId);
        }
    }

    /**
     * Renders every field, then marks the message read using the entity's own id. Each call
     * therefore issues one mark-as-read request, whichever way the screen was opened.
     */
    private void setData(InboxEntity inboxEntity) {
        tvInboxDetailTitle.setText(inboxEntity.getTitle());
        // The single-argument Html.fromHtml is deprecated from API 24 (N) onward in favor of the
        // overload with flags. FROM_HTML_MODE_LEGACY matches the older behavior, so both branches
        // render the body the same way.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            tvInboxDetailBody.setText(Html.fromHtml(inboxEntity.getBodyHtml()));
        } else {
            tvInboxDetailBody.setText(Html.fromHtml(inboxEntity.getBodyHtml(), Html.FROM_HTML_MODE_LEGACY));
        }
        tvInboxDetailDate.setText(inboxEntity.getDate());

        mInboxDetailPresenter.markInboxAsRead(inboxEntity.getInboxId());
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Detalle del mensaje");
        }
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
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Si se dio click al home del action bar (Back button)
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Detaches before unbinding, so any later presenter callback returns early instead of
        // reaching view fields that unbind has cleared.
        mInboxDetailPresenter.deattach();
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onGetInboxDetail(InboxEntity inboxEntity) {
        // Reached only on the id path, after the presenter has already hidden progress.
        setData(inboxEntity);
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            pgd.show();
        } else {
            pgd.dismiss();
        }
    }

    @Override
    public void onError(String message) {
        // The message is followed by a retry question. Accept reloads with mInboxId, and cancel
        // finishes the activity.
        AlertUtils.showMessageAcceptNegative(
                this,
                R.string.app_name,
                message + "\n¿Desea intentarlo nuevamente?",
                R.string.accept,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mInboxDetailPresenter.getInboxDetail(mInboxId);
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
}
