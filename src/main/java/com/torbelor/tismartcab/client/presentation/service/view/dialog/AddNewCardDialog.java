/*
 * Shows a full-screen dialog that collects card details and hands them to a presenter. The
 * presenter answers through IAddNewCardView: it fills the month and year spinners, sets errors on
 * the inputs, shows alerts, toggles the progress dialog and reports success or failure. The setup
 * order matters. onCreate builds the presenter and the progress dialog, and onCreateView binds the
 * views. onViewCreated then gives the presenter this view, preselects Visa and fills the country
 * spinner. After a successful registration is accepted, the static listener set by newInstance is
 * notified and the dialog dismisses itself.
 */
package com.torbelor.tismartcab.client.presentation.service.view.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.presentation.service.presenter.AddNewCardPresenter;
import com.torbelor.tismartcab.client.presentation.service.presenter.implementations.AddNewCardPresenterImpl;
import com.torbelor.tismartcab.client.presentation.service.view.adapter.AddNewCardSpinnerAdapter;
import com.torbelor.tismartcab.client.presentation.service.view.adapter.CountrySpinnerAdapter;
import com.torbelor.tismartcab.client.presentation.service.view.interfaces.IAddNewCardView;
import com.torbelor.tismartcab.client.presentation.service.view.model.Country;
import com.torbelor.tismartcab.client.presentation.utils.AlertUtils;
import com.torbelor.tsmviews.views.CustomEditText;
import com.torbelor.tsmviews.views.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class AddNewCardDialog extends DialogFragment implements IAddNewCardView {
    /**
     * newInstance passes the class name to Fragment.instantiate to build the fragment.
     */
    public static final String TAG = AddNewCardDialog.class.getName();

    /**
     * Created in onCreate and given this view in onViewCreated; it must exist before any card-type
     * click is forwarded to it.
     */
    private AddNewCardPresenter addNewCardPresenter;

    // UI
    private ProgressDialog progressDialog;
    /**
     * ButterKnife fills these fields from dialog_add_new_card in onCreateView; they are null
     * before that call.
     */
    @BindView(R.id.etAddNewCardOwner)
    CustomEditText etAddNewCardOwner;
    @BindView(R.id.etAddNewCardCardNumber)
    CustomEditText etAddNewCardCardNumber;
    @BindView(R.id.etAddNewCardDNI)
    CustomEditText etAddNewCardDNI;
    @BindView(R.id.etAddNewCardCVV)
    CustomEditText etAddNewCardCVV;
    /**
     * Index 0 holds a placeholder Country with a null code, added in setupCountrySpinner.
     */
    @BindView(R.id.spAddNewCardCountry)
    Spinner spAddNewCardCountry;
    @BindView(R.id.etAddNewCardCity)
    CustomEditText etAddNewCardCity;
    @BindView(R.id.etAddNewCardAddress)
    CustomEditText etAddNewCardAddress;
    /**
     * Filled only when the presenter calls onMonthsCreated and onYearsCreated; the selected items
     * are cast to Integer in onAddCardClicked.
     */
    @BindView(R.id.spAddNewCardMonth)
    Spinner spAddNewCardMonth;
    @BindView(R.id.spAddNewCardYear)
    Spinner spAddNewCardYear;
    @BindView(R.id.tvAddNewCardVisa)
    CustomTextView tvAddNewCardVisa;
    @BindView(R.id.tvAddNewCardMaster)
    CustomTextView tvAddNewCardMaster;
    @BindView(R.id.tvAddNewCardAmex)
    CustomTextView tvAddNewCardAmex;
    @BindView(R.id.tvVersionApp)
    protected CustomTextView tvVersionApp;

    /**
     * Static, so one listener is shared by every instance and the last newInstance call wins. It
     * lives outside the fragment's arguments, which Fragment.instantiate leaves empty.
     */
    private static AddNewCardDialogListener addNewCardDialogListener;
    private Unbinder unbinder;

    /**
     * Fired only after the user accepts the success alert.
     */
    public interface AddNewCardDialogListener {
        void addNewCardSuccess();
    }

    public static AddNewCardDialog newInstance(Context context, AddNewCardDialogListener listener) {
        addNewCardDialogListener = listener;
        return (AddNewCardDialog) Fragment.instantiate(context, TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addNewCardPresenter = new AddNewCardPresenterImpl(getActivity());

        // The progress dialog cannot be cancelled by the user; it closes only through
        // dismissProgress.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.add_new_card_Register_new_card_loading_text));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_new_card, container, false);
        // The Unbinder is kept so that onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses a full-screen style with no title; touches outside do not dismiss it.
        Dialog dialog = new Dialog(getActivity(), R.style.Register_Dialog_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorDialogBackgroundDefault)));

        // The presenter gets its view before onVisaClicked forwards the default card type to it.
        addNewCardPresenter.init(this);

        // Preselects Visa so that a card type and the 3-digit CVV limit are set from the start.
        onVisaClicked();
        setupCountrySpinner();
    }

    /**
     * Puts the placeholder first, then pairs names and codes by index. The names array must be at
     * least as long as the codes array, or indexing throws ArrayIndexOutOfBoundsException.
     */
    private void setupCountrySpinner() {
        String[] countryCodes = getResources().getStringArray(R.array.country_codes);
        String[] countryNames = getResources().getStringArray(R.array.country_names);
        // The extra slot is for the placeholder.
        List<Country> countries = new ArrayList<>(countryCodes.length + 1);

        countries.add(new Country("Seleccione un pais", null));
        for (int i = 0; i < countryCodes.length; i++) {
            Country country = new Country(countryNames[i], countryCodes[i]);
            countries.add(country);
        }

        CountrySpinnerAdapter adapter = new CountrySpinnerAdapter(getActivity(), countries);
        spAddNewCardCountry.setAdapter(adapter);
    }

    /**
     * Passes raw text and spinner selections to the presenter without checking anything here; a
     * spinner with no selection yields null, which the Integer and Country casts pass through.
     */
    @OnClick(R.id.btAddNewCardAddCard)
    public void onAddCardClicked() {
        addNewCardPresenter.addNewCard(etAddNewCardOwner.getText().toString(),
                etAddNewCardDNI.getText().toString(),
                etAddNewCardCardNumber.getText().toString(),
                etAddNewCardCVV.getText().toString(),
                (Integer) spAddNewCardMonth.getSelectedItem(),
                (Integer) spAddNewCardYear.getSelectedItem(),
                (Country) spAddNewCardCountry.getSelectedItem(),
                etAddNewCardCity.getText().toString(),
                etAddNewCardAddress.getText().toString());
    }

    @OnClick(R.id.tvAddNewCardVisa)
    public void onVisaClicked() {
        addNewCardPresenter.onVisaClicked();
        tvAddNewCardVisa.setSelected(true);
        tvAddNewCardMaster.setSelected(false);
        tvAddNewCardAmex.setSelected(false);

        etAddNewCardCVV.setHint("***");
        // setFilters replaces the whole filter array, so switching card type swaps the length
        // limit instead of stacking limits.
        etAddNewCardCVV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
    }

    @OnClick(R.id.tvAddNewCardMaster)
    public void onMasterClicked() {
        addNewCardPresenter.onMasterClicked();
        tvAddNewCardVisa.setSelected(false);
        tvAddNewCardMaster.setSelected(true);
        tvAddNewCardAmex.setSelected(false);

        etAddNewCardCVV.setHint("***");
        etAddNewCardCVV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
    }

    @OnClick(R.id.tvAddNewCardAmex)
    public void onAmexClicked() {
        addNewCardPresenter.onAmexClicked();
        tvAddNewCardVisa.setSelected(false);
        tvAddNewCardMaster.setSelected(false);
        tvAddNewCardAmex.setSelected(true);

        etAddNewCardCVV.setHint("****");
        // Amex uses a 4-digit CVV.
        etAddNewCardCVV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void dismissProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void onMonthsCreated(List<Integer> months) {
        // Replaces the month spinner's adapter each time the presenter sends the list of month
        // values.
        AddNewCardSpinnerAdapter adapter = new AddNewCardSpinnerAdapter(getActivity(), months, "Mes");
        spAddNewCardMonth.setAdapter(adapter);
    }

    @Override
    public void onYearsCreated(List<Integer> years) {
        AddNewCardSpinnerAdapter adapter = new AddNewCardSpinnerAdapter(getActivity(), years, "Año");
        spAddNewCardYear.setAdapter(adapter);
    }

    @Override
    public void onCardOwnerEmpty() {
        // Field-level problems show as an error on the input itself; missing selections use alert
        // dialogs instead.
        etAddNewCardOwner.setError(getString(R.string.add_new_card_card_owner_empty));
    }

    @Override
    public void onDNIEmpty() {
        etAddNewCardDNI.setError(getString(R.string.add_new_card_dni_empty));
    }

    @Override
    public void onCardNumberEmpty() {
        etAddNewCardCardNumber.setError(getString(R.string.add_new_card_card_number_empty));
    }

    @Override
    public void onCVVEmpty() {
        etAddNewCardCVV.setError(getString(R.string.add_new_card_cvv_empty));
    }

    @Override
    public void onMonthOrYearNotSelected() {
        // The null listener means accepting just closes the alert.
        AlertUtils.showMessageAccept(getActivity(),
                R.string.app_name,
                R.string.add_new_card_no_month_or_year_selected,
                R.string.accept,
                null);
    }

    @Override
    public void onCreditCardNotSelected() {
        AlertUtils.showMessageAccept(getActivity(),
                R.string.app_name,
                R.string.add_new_card_no_card_type_selected_text,
                R.string.accept,
                null);
    }

    @Override
    public void onCardNumberInvalid() {
        etAddNewCardCardNumber.setError(getString(R.string.add_new_card_card_number_invalid));
    }

    @Override
    public void onRegisterNewCardSuccess() {
        // On accept, the static listener, if set, is told first; then dismissAllowingStateLoss
        // closes the dialog without throwing if the state is already saved.
        AlertUtils.showMessageAccept(getActivity(),
                R.string.app_name,
                R.string.add_new_card_register_new_card_success,
                R.string.accept,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (addNewCardDialogListener != null) {
                            addNewCardDialogListener.addNewCardSuccess();
                        }
                        dismissAllowingStateLoss();
                    }
                }
        );
    }

    @Override
    public void onRegisterNewCardError(String messageError) {
        // Shows the message string from the error callback as it is.
        AlertUtils.showMessageAccept(getActivity(),
                R.string.app_name,
                messageError,
                R.string.accept,
                null);
    }

    @Override
    public void onNoCountrySelected() {
        AlertUtils.showMessageAccept(getActivity(),
                R.string.app_name,
                R.string.add_new_card_no_country_selected,
                R.string.accept,
                null);
    }

    @Override
    public void onCardCityEmpty() {
        etAddNewCardCity.setError(getString(R.string.add_new_card_card_city_empty));
    }

    @Override
    public void onCardAddressEmpty() {
        etAddNewCardAddress.setError(getString(R.string.add_new_card_card_address_empty));
    }
}
