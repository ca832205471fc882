/*
 * Screen that lists the user's cards and lets them make a card the default or delete one, with
 * each change applied through the presenter and mirrored in the adapter. When it is opened with a
 * ride id above 0, it also shows a button that pays that pending ride. After paying, it returns
 * RESULT_OK and closes. The empty-list text and the pay button are kept in step with the card
 * count by showCardsState.
 */
package com.torbelor.tismartcab.client.presentation.card.view.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.domain.entities.CardEntity;
import com.torbelor.tismartcab.client.presentation.card.presenter.CardsPresenter;
import com.torbelor.tismartcab.client.presentation.card.presenter.implementations.CardsPresenterImpl;
import com.torbelor.tismartcab.client.presentation.card.view.adapter.recyclerview.RVCardsAdapter;
import com.torbelor.tismartcab.client.presentation.card.view.adapter.recyclerview.interfaces.RVCardsAdapterListener;
import com.torbelor.tismartcab.client.presentation.card.view.interfaces.ICardsView;
import com.torbelor.tismartcab.client.presentation.splash.view.activities.SplashActivity;
import com.torbelor.tismartcab.client.presentation.utils.AlertUtils;

import java.util.ArrayList;
import java.util.List;

public class CardsActivity extends AppCompatActivity implements ICardsView, RVCardsAdapterListener {

    /**
     * Intent extra key shared by newIntent and onCreate.
     */
    private static final String ARG_IDSERVICE = "arg_idservice";

    private TextView tvVersionApp;
    private TextView tvCardsEmpty;
    private ProgressBar pgbCards;
    private View btCardsPayPending;

    private RVCardsAdapter mRVCardsAdapter;
    private CardsPresenter mCardsPresenter;
    /**
     * 0 means there is no pending ride, and it is also the value when the extra is absent.
     */
    private int idServicePending;

    /**
     * Cards screen that also offers to pay the ride idService, still pending payment, with the default card.
     */
    public static Intent newIntent(Context context, int idService) {
        return new Intent(context, CardsActivity.class).putExtra(ARG_IDSERVICE, idService);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cards);

        Toolbar toolbar = findViewById(R.id.toolbar);
        tvVersionApp = findViewById(R.id.tvVersionApp);
        tvCardsEmpty = findViewById(R.id.tvCardsEmpty);
        pgbCards = findViewById(R.id.pgbCards);
        btCardsPayPending = findViewById(R.id.btCardsPayPending);
        RecyclerView rvCards = findViewById(R.id.rvCards);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.activity_title_cards);
        }

        mRVCardsAdapter = new RVCardsAdapter(this);
        rvCards.setLayoutManager(new LinearLayoutManager(this));
        rvCards.setAdapter(mRVCardsAdapter);

        // A missing extra gives 0, which keeps the pay button hidden for good, because
        // showCardsState requires a value above 0.
        idServicePending = getIntent().getIntExtra(ARG_IDSERVICE, 0);
        // Hidden until the card list arrives, because paying needs at least one card.
        btCardsPayPending.setVisibility(View.GONE);
        btCardsPayPending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCardsPresenter is read when the button is clicked, so assigning it further down
                // in onCreate is enough.
                mCardsPresenter.payPendingRide(idServicePending);
            }
        });

        mCardsPresenter = new CardsPresenterImpl(this);
        // The presenter is initialized before the account check and the card request, which both
        // report back through this ICardsView.
        mCardsPresenter.initialize(this);
        mCardsPresenter.validateAccount();
        mCardsPresenter.getCards();
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // versionName is read from the package manager. If that fails, "v -" is shown so the
            // screen still opens.
            tvVersionApp.setText("v " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
            tvVersionApp.setText("v -");
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the activity goes away, so late results do not call
        // back into a destroyed view.
        mCardsPresenter.deattach();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow just closes the screen.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showCardsState(boolean hasCards) {
        tvCardsEmpty.setVisibility(hasCards ? View.GONE : View.VISIBLE);
        // Both conditions must hold, for example 2 cards and idServicePending 37 show the button,
        // while 2 cards with idServicePending 0, or no cards with 37, hide it.
        btCardsPayPending.setVisibility(hasCards && idServicePending > 0 ? View.VISIBLE : View.GONE);
    }

    //region ICardsView

    @Override
    public void onServicePaidOut() {
        Toast.makeText(this, R.string.cards_pending_paid, Toast.LENGTH_SHORT).show();
        // The caller that started this screen for a result learns that the pending ride was paid.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onNotHaveCards() {
        // The adapter is cleared with an empty list so that cards shown earlier disappear.
        mRVCardsAdapter.clearAllAndAddAll(new ArrayList<CardEntity>());
        showCardsState(false);
    }

    @Override
    public void progressShow(boolean show) {
        pgbCards.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(String message) {
        // Once the activity is finishing, the error dialog is skipped, because it would attach to
        // a window that is going away.
        if (isFinishing()) return;

        AlertUtils.showMessageAccept(this, R.string.app_name, message, R.string.accept, null);
    }

    @Override
    public void onGetCards(List<CardEntity> lstCardEntity) {
        mRVCardsAdapter.clearAllAndAddAll(lstCardEntity);
        // An empty list shows the empty text and hides the pay button.
        showCardsState(!lstCardEntity.isEmpty());
    }

    @Override
    public void onSetDefaultCard(String cardTokenId) {
        mRVCardsAdapter.setDefaultCard(cardTokenId);
    }

    @Override
    public void onDeleteCard(String cardTokenId) {
        mRVCardsAdapter.deleteCard(cardTokenId);
        // The count is read after the removal, so deleting the last card shows the empty state and
        // hides the pay button.
        showCardsState(mRVCardsAdapter.getItemCount() > 0);
    }

    @Override
    public void goToSplash() {
        // CLEAR_TASK together with NEW_TASK empties the back stack, so the splash screen becomes
        // the only screen and back cannot return here.
        startActivity(new Intent(this, SplashActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    //endregion

    //region RVCardsAdapterListener

    @Override
    public void onCardClick(CardEntity cardToDefault) {
        // A tap on a card makes it the default. The adapter is updated only when onSetDefaultCard
        // comes back.
        mCardsPresenter.setDefaultCard(cardToDefault.getTokenId());
    }

    @Override
    public void onCardToDeteleClick(final CardEntity cardToDelete) {
        AlertUtils.showMessageAcceptNegative(
                this,
                R.string.app_name,
                getString(R.string.cards_delete_confirm, cardToDelete.getCardNumber()),
                R.string.accept,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The card is deleted only after the user confirms. Cancel passes a null
                        // listener and does nothing.
                        mCardsPresenter.deleteCard(cardToDelete.getTokenId());
                    }
                },
                R.string.cancel,
                null);
    }

    //endregion
}
