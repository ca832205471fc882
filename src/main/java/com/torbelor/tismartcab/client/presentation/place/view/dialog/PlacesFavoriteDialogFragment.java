/*
 * Full-screen, non-cancelable dialog that lets the user save a place as a favorite, typed as home,
 * work or other. The place arrives through the arguments Bundle from newInstance and is read in
 * onViewCreated, and setData then mirrors its type into the selection views. Clicks on those views
 * change the type in the entity directly. The positive button fills in the description and asks
 * the presenter to add or update the place. The presenter is created in onViewCreated, attached in
 * onStart and detached in onDestroyView, and it reports back through showProgress, onError,
 * onAddFavorite and onUpdateFavorite. The last two notify the optional callback and then close the
 * dialog.
 */
package com.torbelor.tismartcab.client.presentation.place.view.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.domain.entities.PlaceFavoriteEntity;
import com.torbelor.tismartcab.client.presentation.place.presenter.PlacesFavoriteDialogPresenter;
import com.torbelor.tismartcab.client.presentation.place.presenter.implementations.PlacesFavoriteDialogPresenterImpl;
import com.torbelor.tismartcab.client.presentation.place.view.callbacks.PlacesFavoriteRecentDialogCallback;
import com.torbelor.tismartcab.client.presentation.place.view.interfaces.IPlacesFavoriteDialogView;
import com.torbelor.tismartcab.client.presentation.utils.AlertUtils;
import com.torbelor.tsmviews.views.CustomButton;
import com.torbelor.tsmviews.views.CustomEditText;
import com.torbelor.tsmviews.views.CustomTextView;

public class PlacesFavoriteDialogFragment extends DialogFragment implements IPlacesFavoriteDialogView {
    // Keys

    private static final String ARG_PLACE_FAVORITE_ENTITY = "arg_place_favorite_entity";

    // Attributes

    private ProgressDialog pgd;
    private PlacesFavoriteDialogPresenter mPlacesFavoriteDialogPresenter;
    /**
     * Optional; when left null a successful save still closes the dialog but nobody is notified.
     */
    private PlacesFavoriteRecentDialogCallback mPlacesFavoriteRecentDialogCallback;
    /**
     * Edited in place by setData and the click handlers, then passed to the presenter as is.
     */
    private PlaceFavoriteEntity mPlaceFavoriteEntity;

    // Unbinder
    private Unbinder unbinder;

    // UI Controls

    @BindView(R.id.tvPlacesFavoriteRecentAddress)
    protected CustomTextView tvPlacesFavoriteRecentAddress;
    @BindView(R.id.tvPlacesFavoriteRecentHome)
    protected CustomTextView tvPlacesFavoriteRecentHome;
    @BindView(R.id.tvPlacesFavoriteRecentWork)
    protected CustomTextView tvPlacesFavoriteRecentWork;
    @BindView(R.id.tvPlacesFavoriteRecentOther)
    protected CustomTextView tvPlacesFavoriteRecentOther;
    @BindView(R.id.etPlacesFavoriteRecentOther)
    protected CustomEditText etPlacesFavoriteRecentOther;
    @BindView(R.id.rbPlacesFavoriteRecentOther)
    protected RadioButton rbPlacesFavoriteRecentOther;
    @BindView(R.id.btPlacesFavoriteRecentPositive)
    protected CustomButton btPlacesFavoriteRecentPositive;
    @BindView(R.id.btPlacesFavoriteRecentNegative)
    protected CustomButton btPlacesFavoriteRecentNegative;
    @BindView(R.id.tvVersionApp)
    protected CustomTextView tvVersionApp;

    // Setter Methods

    public void setPlacesFavoriteRecentDialogCallback(PlacesFavoriteRecentDialogCallback pPlacesFavoriteRecentDialogCallback) {
        this.mPlacesFavoriteRecentDialogCallback = pPlacesFavoriteRecentDialogCallback;
    }

    // Common Methods

    public static PlacesFavoriteDialogFragment newInstance(Context context, PlaceFavoriteEntity entity) {
        // The entity travels in the arguments Bundle, so it is still there when the system
        // recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_PLACE_FAVORITE_ENTITY, entity);
        return (PlacesFavoriteDialogFragment) DialogFragment.instantiate(context, PlacesFavoriteDialogFragment.class.getName(), bundle);
    }

    // Called Methods

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding is done here and released in onDestroyView, so the bound views are only usable
        // between those two callbacks.
        View view = inflater.inflate(R.layout.dialog_places_favoriterecent, container, false);
        // Bind Views
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Register_Dialog_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both calls together keep the dialog open on back press and on outside taps, so only the
        // two buttons can close it.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getDialog() is non-null here because onCreateDialog runs before the view is created.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorDialogBackgroundDefault)));
        // Init data
        mPlaceFavoriteEntity = getArguments().getParcelable(ARG_PLACE_FAVORITE_ENTITY);
        // Init presenter
        mPlacesFavoriteDialogPresenter = new PlacesFavoriteDialogPresenterImpl();
        // Init ProgressDialog
        pgd = new ProgressDialog(getActivity());
        // Shown and hidden only through showProgress, which the presenter drives.
        pgd.setTitle(R.string.app_name);
        pgd.setMessage("Procesando");
        // Set Data
        setData();
    }

    // Address types: 1 = other, 2 = home, 3 = work; 0 = not set yet
    private void setData() {
        tvPlacesFavoriteRecentAddress.setText(mPlaceFavoriteEntity.getAddress());
        // An entity with no type yet (0) is switched to home (2) and falls through into the
        // default branch; that branch also covers 2 and any other unexpected value, all shown as
        // home.
        switch (mPlaceFavoriteEntity.getIdFavoriteAddressType()) {
            case 0:
                mPlaceFavoriteEntity.setIdFavoriteAddressType(2);
            // Clearing the hidden text field keeps an old description from being saved later.
            default:
                tvPlacesFavoriteRecentHome.setSelected(true);
                tvPlacesFavoriteRecentWork.setSelected(false);
                tvPlacesFavoriteRecentOther.setSelected(false);
                rbPlacesFavoriteRecentOther.setChecked(false);
                etPlacesFavoriteRecentOther.setVisibility(View.GONE);
                etPlacesFavoriteRecentOther.getText().clear();
                break;
            // Work (3): only the work view is marked and the text field is hidden and emptied.
            case 3:
                tvPlacesFavoriteRecentHome.setSelected(false);
                tvPlacesFavoriteRecentWork.setSelected(true);
                tvPlacesFavoriteRecentOther.setSelected(false);
                rbPlacesFavoriteRecentOther.setChecked(false);
                etPlacesFavoriteRecentOther.setVisibility(View.GONE);
                etPlacesFavoriteRecentOther.getText().clear();
                break;
            // Other (1) has two looks: with a non-blank description the text field is shown with
            // that text, otherwise the radio button is checked and the field stays hidden.
            case 1:
                tvPlacesFavoriteRecentHome.setSelected(false);
                tvPlacesFavoriteRecentWork.setSelected(false);
                if (mPlaceFavoriteEntity.getDescription() != null && !mPlaceFavoriteEntity.getDescription().trim().isEmpty()) {
                    etPlacesFavoriteRecentOther.setVisibility(View.VISIBLE);
                    etPlacesFavoriteRecentOther.setText(mPlaceFavoriteEntity.getDescription());
                    tvPlacesFavoriteRecentOther.setSelected(true);
                    rbPlacesFavoriteRecentOther.setChecked(false);
                } else {
                    etPlacesFavoriteRecentOther.setVisibility(View.GONE);
                    etPlacesFavoriteRecentOther.getText().clear();
                    tvPlacesFavoriteRecentOther.setSelected(false);
                    rbPlacesFavoriteRecentOther.setChecked(true);
                }
                break;
        }
    }

    @OnClick({R.id.tvPlacesFavoriteRecentHome, R.id.tvPlacesFavoriteRecentWork, R.id.tvPlacesFavoriteRecentOther, R.id.rbPlacesFavoriteRecentOther})
    protected void onClickTextView(View v) {
        // Each branch writes the type into the entity first and then updates the views, so the
        // entity always matches the visible choice. The field text is only hidden here, not
        // cleared.
        switch (v.getId()) {
            case R.id.tvPlacesFavoriteRecentHome:
                mPlaceFavoriteEntity.setIdFavoriteAddressType(2);
                tvPlacesFavoriteRecentHome.setSelected(true);
                tvPlacesFavoriteRecentWork.setSelected(false);
                tvPlacesFavoriteRecentOther.setSelected(false);
                rbPlacesFavoriteRecentOther.setChecked(false);
                etPlacesFavoriteRecentOther.setVisibility(View.GONE);
                break;
            case R.id.tvPlacesFavoriteRecentWork:
                mPlaceFavoriteEntity.setIdFavoriteAddressType(3);
                tvPlacesFavoriteRecentHome.setSelected(false);
                tvPlacesFavoriteRecentWork.setSelected(true);
                tvPlacesFavoriteRecentOther.setSelected(false);
                rbPlacesFavoriteRecentOther.setChecked(false);
                etPlacesFavoriteRecentOther.setVisibility(View.GONE);
                break;
            // The radio button chooses type 1 without the text field, so no description is kept on
            // save.
            case R.id.rbPlacesFavoriteRecentOther:
                mPlaceFavoriteEntity.setIdFavoriteAddressType(1);
                tvPlacesFavoriteRecentHome.setSelected(false);
                tvPlacesFavoriteRecentWork.setSelected(false);
                tvPlacesFavoriteRecentOther.setSelected(false);
                rbPlacesFavoriteRecentOther.setChecked(true);
                etPlacesFavoriteRecentOther.setVisibility(View.GONE);
                break;
            // Choosing other through the text view opens the text field for a custom description.
            case R.id.tvPlacesFavoriteRecentOther:
                mPlaceFavoriteEntity.setIdFavoriteAddressType(1);
                tvPlacesFavoriteRecentHome.setSelected(false);
                tvPlacesFavoriteRecentWork.setSelected(false);
                tvPlacesFavoriteRecentOther.setSelected(true);
                rbPlacesFavoriteRecentOther.setChecked(false);
                etPlacesFavoriteRecentOther.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.btPlacesFavoriteRecentPositive, R.id.btPlacesFavoriteRecentNegative})
    protected void onClickButton(View v) {
        if (v.getId() == R.id.btPlacesFavoriteRecentPositive) {
            // The description is kept only when the other text view is selected; e.g. type 1
            // chosen through the radio button saves a null description.
            if (tvPlacesFavoriteRecentOther.isSelected())
                mPlaceFavoriteEntity.setDescription(etPlacesFavoriteRecentOther.getText().toString().trim());
            else
                mPlaceFavoriteEntity.setDescription(null);
            // An id of 0 marks a place not yet stored, so it is added; any other id updates the
            // existing favorite.
            if (mPlaceFavoriteEntity.getIdFavoriteAddress() == 0)
                mPlacesFavoriteDialogPresenter.addFavorite(mPlaceFavoriteEntity);
            else
                mPlacesFavoriteDialogPresenter.updateFavorite(mPlaceFavoriteEntity);
        } else
            dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shows the installed version name, falling back to "v -" when the package info lookup
        // fails.
        try {
            tvVersionApp.setText("v " + getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
            tvVersionApp.setText("v -");
        }
        // Must come after onViewCreated has created the presenter, or this call would hit a null
        // reference.
        mPlacesFavoriteDialogPresenter.initialize(this);
    }

    @Override
    public void onDestroyView() {
        // Detaching before unbinding stops the presenter from calling back into views that are
        // about to be released.
        mPlacesFavoriteDialogPresenter.deattach();
        unbinder.unbind();
        super.onDestroyView();
    }

    // Interface Methods

    @Override
    public void showProgress(boolean show) {
        // Works only after onViewCreated has created pgd.
        if (show)
            pgd.show();
        else
            pgd.dismiss();
    }

    @Override
    public void onError(String message) {
        // Errors appear in a separate alert while the dialog stays open, so the user can try
        // again.
        AlertUtils.showMessageNeutral(getActivity(), R.string.app_name, message, R.string.accept, null);
    }

    @Override
    public void onUpdateFavorite() {
        // The host is told first, then the dialog closes; dismissAllowingStateLoss also works
        // after the state has been saved.
        if (mPlacesFavoriteRecentDialogCallback != null)
            mPlacesFavoriteRecentDialogCallback.onAddOrUpdateFavorite();
        dismissAllowingStateLoss();
    }

    @Override
    public void onAddFavorite() {
        // Same steps as onUpdateFavorite, so the host cannot tell an add from an update.
        if (mPlacesFavoriteRecentDialogCallback != null)
            mPlacesFavoriteRecentDialogCallback.onAddOrUpdateFavorite();
        dismissAllowingStateLoss();
    }
}
