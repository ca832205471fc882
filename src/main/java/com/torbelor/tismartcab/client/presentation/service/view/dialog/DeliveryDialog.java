/*
 * Shows a full-screen, non-cancelable form for sending a parcel: sender and receiver details,
 * fragile and dangerous flags, item count, declared value, optional insurance and a sobre/package
 * type choice. The dialog creates DeliveryPresenterImpl in onCreate and hands it each user action
 * (type selection, send, request). The presenter answers through the IEncomiendaView methods: it
 * fills option texts, flags field errors, toggles progress and swaps the form for the
 * security-code panel. View fields are bound in onCreateView and released in onDestroy, so they
 * are only usable in between. Which rows for insurance, item count and value are visible comes
 * from the app-wide configuration list.
 */
package com.torbelor.tismartcab.client.presentation.service.view.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.preferences.ShareAppPreferences;
import com.torbelor.tismartcab.client.domain.entities.ConfigurationEntity;
import com.torbelor.tismartcab.client.domain.entities.DeliveryEntity;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.service.presenter.DeliveryPresenter;
import com.torbelor.tismartcab.client.presentation.service.presenter.implementations.DeliveryPresenterImpl;
import com.torbelor.tismartcab.client.presentation.service.view.interfaces.IEncomiendaView;
import com.torbelor.tsmviews.views.CustomEditText;
import com.torbelor.tsmviews.views.CustomTextView;

import java.util.List;

public class DeliveryDialog extends DialogFragment implements IEncomiendaView {

  /**
   * Configuration IDs that showPackageOptions looks up in the presenter's option lists. Sobre uses
   * 1, 5 and 6, and package uses 2, 3 and 4; each group fills rbOption1, rbOption2 and rbOption3
   * in that order.
   */
  private static final int SOBRE_OPTION_1 = 1;
  private static final int PACKAGE_OPTION_1 = 2;
  private static final int PACKAGE_OPTION_2 = 3;
  private static final int PACKAGE_OPTION_3 = 4;
  private static final int SOBRE_OPTION_2 = 5;
  private static final int SOBRE_OPTION_3 = 6;

  public static final String TAG = DeliveryDialog.class.getName();

  Unbinder unbinder;

  @BindView(R.id.et_sender_name)
  CustomEditText etSenderName;

  @BindView(R.id.et_sender_phone)
  CustomEditText etSenderPhone;

  @BindView(R.id.et_receiver_name)
  CustomEditText etReceiverName;

  @BindView(R.id.et_receiver_email)
  CustomEditText etReceiverEmail;

  @BindView(R.id.et_receiver_phone)
  CustomEditText etReceiverPhone;

  @BindView(R.id.et_receiver_dni)
  CustomEditText etReceiverDni;

  @BindView(R.id.cb_delivery_fragile) CheckBox cbDeliveryFragile;
  @BindView(R.id.cb_delivery_dangerous) CheckBox cbDeliveryDangerous;

  @BindView(R.id.et_delivery_itemcount) CustomEditText etDeliveryItemCount;
  @BindView(R.id.et_delivery_itemvalue) CustomEditText etDeliveryItemValue;
  @BindView(R.id.cb_delivery_insurance) CheckBox cbDeliveryInsurance;

  @BindView(R.id.tv_delivery_insurance) CustomTextView tvDeliveryInsurance;

  @BindView(R.id.et_comment)
  CustomEditText etComment;

  @BindView(R.id.rg_option)
  RadioGroup rgOption;

  @BindView(R.id.tv_sobre)
  CustomTextView tvSobre;

  @BindView(R.id.tv_package)
  CustomTextView tvPackage;

  @BindView(R.id.rb_option1)
  RadioButton rbOption1;

  @BindView(R.id.rb_option2)
  RadioButton rbOption2;

  @BindView(R.id.rb_option3)
  RadioButton rbOption3;

  @BindView(R.id.tv_code_security)
  CustomTextView tvCodeSecurity;

  @BindView(R.id.label_message_encomienda)
  CustomTextView labelMessageEncomienda;

    @BindView(R.id.sv_content_encomienda)
    ScrollView svContentEncomienda;
    /**
     * Null until the first showProgress call; dismissProgress only acts on the instance held here.
     */
    private ProgressDialog progressDialog;

    @BindView(R.id.rl_content_code)
  LinearLayout rlContentCode;

  @BindView(R.id.ll_view_cde)
  LinearLayout llViewCde;

    @BindView(R.id.ll_amount_packages) LinearLayout llAmountPackages;
    @BindView(R.id.ll_product_value) LinearLayout llProductValue;

  private DeliveryPresenter deliveryPresenter;
  private DeliveryDialogCallback deliveryDialogCallback;
  /**
   * The view last marked selected by viewSelected, so only one of tv_sobre and tv_package is
   * highlighted at a time.
   */
  private View lastView = null;
  /**
   * Both default to true, so the item-count and product-value rows stay visible unless
   * configuration entries 51 and 53 exist with a value other than exactly "True".
   */
  private boolean enableAmountPackages = true;
  private boolean enableProductValue = true;

  /**
   * Create dialog
   */
  public static DeliveryDialog newInstance(Context context) {
    // Fragment.instantiate loads the class named by TAG, which is this class's fully qualified
    // name, through its public no-argument constructor. Callers must also call setCallback before
    // a request reaches onSendDeliveryRequest.
    return (DeliveryDialog) Fragment.instantiate(context, TAG);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The presenter is created and given this view before onActivityCreated and any click can use
    // it.
    this.deliveryPresenter = new DeliveryPresenterImpl();
    this.deliveryPresenter.initialize(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.dialog_encomienda_detail, container, false);
    this.unbinder = ButterKnife.bind(this, rootView);
    // getDialog() already exists here because a DialogFragment shown as a dialog runs
    // onCreateDialog before onCreateView.
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorDialogBackgroundDefault)));
    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Caps both phone inputs at 9 characters; setFilters replaces any filters declared in the
    // layout.
    etSenderPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
    etReceiverPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});

      // For entry 48, any value other than exactly "False" shows the insurance checkbox and its
      // label. The label text is built from entry 49: a value of "2.5" gives "+2.50% del valor del
      // producto". The checkbox is reset to unchecked whenever entry 48 is found or the list is
      // null.
      if(ClientApplication.configuration != null) {
          for (ConfigurationEntity entity : ClientApplication.configuration) {
              if (entity.getConfigurationID() == 48) {
                  cbDeliveryInsurance.setChecked(false);
                  if (!entity.getValue().equals("False")) {
                      cbDeliveryInsurance.setVisibility(View.VISIBLE);
                      tvDeliveryInsurance.setVisibility(View.VISIBLE);

                      // The inner search stops at the first entry 49; if there is none, the label
                      // keeps its layout text.
                      for (ConfigurationEntity entity1 : ClientApplication.configuration) {
                          if (entity1.getConfigurationID() == 49) {
                              tvDeliveryInsurance.setText("+" + String.format("%.2f", Double.parseDouble(entity1.getValue())) + "% del valor del producto");
                              break;
                          }
                      }
                  } else {
                      cbDeliveryInsurance.setVisibility(View.GONE);
                      tvDeliveryInsurance.setVisibility(View.GONE);
                  }

              }

              if (entity.getConfigurationID() == 51) {
                  this.enableAmountPackages = entity.getValue().equals("True");
              }

              if (entity.getConfigurationID() == 53) {
                  this.enableProductValue = entity.getValue().equals("True");
              }
          }

          // Applied after the loop, so the last matching 51 or 53 entry decides. When the list is
          // null these rows keep their layout visibility.
          llAmountPackages.setVisibility(this.enableAmountPackages ? View.VISIBLE : View.GONE);
          llProductValue.setVisibility(this.enableProductValue ? View.VISIBLE : View.GONE);
      }else{
          // With no configuration, insurance is hidden and unchecked, so onSendEncomienda reads it
          // as false.
          cbDeliveryInsurance.setChecked(false);
          cbDeliveryInsurance.setVisibility(View.GONE);
          tvDeliveryInsurance.setVisibility(View.GONE);
      }
  }

  public void setCallback(DeliveryDialogCallback deliveryDialogCallback) {
    this.deliveryDialogCallback = deliveryDialogCallback;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Uses a full-screen style with no title bar. Neither the back key nor outside touches close
    // it; closing is left to cancelDelivery and onSendDeliveryRequest.
    Dialog dialog = new Dialog(getActivity(), R.style.Register_Dialog_Fullscreen);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The presenter sets up the options first and the listener is attached afterwards, so checks
    // made during that setup are not reported. Later checks, by the user or by showPackageOptions,
    // are forwarded along with the checked button.
    deliveryPresenter.configurationEncomienda();

    rgOption.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        View radioButton = group.findViewById(checkedId);
        deliveryPresenter.typeEncomienda(checkedId, radioButton);
      }
    });
  }

  @Override
  public void onDestroy() {
    // After this the view callbacks below must not run, because they dereference the now-null
    // bound fields.
    unbinder.unbind();
    super.onDestroy();
  }

  @OnClick(R.id.bt_send)
  protected void onSendEncomienda() {
    // Hides the soft keyboard through whichever view has focus; with nothing focused this step is
    // skipped.
    View view = getActivity().getCurrentFocus();
    if (view != null) {
      InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    // An empty item count becomes 0 and an empty value 0.00. Non-empty value text goes through
    // stringToDouble, so a comma decimal is accepted. The presenter can flag individual fields
    // through the onError* methods below.
    deliveryPresenter.sendEncomienda(etSenderName.getText().toString(),
        etSenderPhone.getText().toString(),
        etReceiverName.getText().toString(),
        etReceiverEmail.getText().toString(),
        etReceiverPhone.getText().toString(),
        etReceiverDni.getText().toString(),
        etComment.getText().toString(),
        cbDeliveryFragile.isChecked(),
        cbDeliveryDangerous.isChecked(),
        etDeliveryItemCount.getText().toString().trim().isEmpty() ? 0 : Integer.parseInt(etDeliveryItemCount.getText().toString().trim()),
        etDeliveryItemValue.getText().toString().trim().isEmpty() ? 0.00 : stringToDouble(etDeliveryItemValue.getText().toString().trim()),
        cbDeliveryInsurance.isChecked());
  }

  /**
   * Normalizes a decimal typed with a comma or a dot: ",5" becomes "0.5" and "3," becomes "3.0".
   * Null or blank input gives 0.00.
   */
  private double stringToDouble(String value) {

    if (value == null || (value != null && value.trim().isEmpty())) {
      return 0.00;
    }

    value = value.replace(",", ".");
    if(value.trim().startsWith(".")){
      value = "0" + value.trim();
    }
    if(value.trim().endsWith(".")){
      value = value.trim() + "0";
    }
    return Double.parseDouble(value.trim());
  }

  @Override
  public void onErrorSender(int idMessage) {
    etSenderName.setError(getString(idMessage));
  }

  @Override
  public void onErrorReceicer(int idMessage) {
    etReceiverName.setError(getString(idMessage));
  }

  @Override
  public void textSobre(String textSobre, int visibility) {
    tvSobre.setText(textSobre);
    tvSobre.setVisibility(visibility);
  }

  @Override
  public void textPackage(String textPackage, int visibility) {
    tvPackage.setText(textPackage);
    tvPackage.setVisibility(visibility);
  }

  @Override
  public void textRadioButton1(String radioButton1, int visibility) {
    rbOption1.setText(radioButton1);
    rbOption1.setVisibility(visibility);
  }

  @Override
  public void textRadioButton2(String radioButton2, int visibility) {
    rbOption2.setText(radioButton2);
    rbOption2.setVisibility(visibility);
  }

  @Override
  public void textRadioButton3(String radioButton3, int visibility) {
    rbOption3.setText(radioButton3);
    rbOption3.setVisibility(visibility);
  }

  /**
   * Highlights the tapped header, then shows up to three radio options for that group. Choosing
   * sobre first unchecks every radio button. Choosing package does not; there, showPackageOptions
   * checks one button, and the RadioGroup unchecks the others.
   */
  @OnClick({ R.id.tv_sobre, R.id.tv_package })
  protected void click(View v) {
    viewSelected(v);
    switch (v.getId()) {
      case R.id.tv_sobre:
        for (int i = 0; i < rgOption.getChildCount(); i++) {
          ((RadioButton) rgOption.getChildAt(i)).setChecked(false);
        }
        showPackageOptions(SOBRE_OPTION_1, SOBRE_OPTION_2, SOBRE_OPTION_3,
            deliveryPresenter.getSobreConfOptions());
        break;
      case R.id.tv_package:
        showPackageOptions(PACKAGE_OPTION_1, PACKAGE_OPTION_2, PACKAGE_OPTION_3,
            deliveryPresenter.getPackageConfOptions());
        break;
    }
  }

  /**
   * Hides all three buttons, then probes the option list for option3, option2 and option1 in turn.
   * Each probe is a ConfigurationEntity carrying only the ID, so matching depends on
   * ConfigurationEntity.equals. Each hit shows its button, labelled with the description plus "
   * (Hasta <value>Kg)", and tags it with the ID. Because option1 is probed last, the lowest slot
   * found is selected: for sobre with only entries 5 and 6, rbOption2 is checked.
   */
  private void showPackageOptions(int option1, int option2, int option3, List<ConfigurationEntity> packageOptions) {
    ConfigurationEntity configurationEntity = new ConfigurationEntity();
    int posPackage;
    RadioButton radioButtonSelected = null;

    rbOption3.setVisibility(View.GONE);
    rbOption2.setVisibility(View.GONE);
    rbOption1.setVisibility(View.GONE);

    configurationEntity.setConfigurationID(option3);
    posPackage = packageOptions.indexOf(configurationEntity);
    if (posPackage >= 0) {
      textRadioButton3(packageOptions.get(posPackage).getDescription() + " (Hasta " + packageOptions.get(posPackage).getValue() + "Kg)", View.VISIBLE);
      rbOption3.setTag(packageOptions.get(posPackage).getConfigurationID());
      radioButtonSelected = rbOption3;
    }

    configurationEntity.setConfigurationID(option2);
    posPackage = packageOptions.indexOf(configurationEntity);
    if (posPackage >= 0) {
      textRadioButton2(packageOptions.get(posPackage).getDescription() + " (Hasta " + packageOptions.get(posPackage).getValue() + "Kg)", View.VISIBLE);
      rbOption2.setTag(packageOptions.get(posPackage).getConfigurationID());
      radioButtonSelected = rbOption2;
    }

    configurationEntity.setConfigurationID(option1);
    posPackage = packageOptions.indexOf(configurationEntity);
    if (posPackage >= 0) {
      textRadioButton1(packageOptions.get(posPackage).getDescription() + " (Hasta " + packageOptions.get(posPackage).getValue() + "Kg)", View.VISIBLE);
      rbOption1.setTag(packageOptions.get(posPackage).getConfigurationID());
      radioButtonSelected = rbOption1;
    }

    // With no match, the group keeps its previous visibility and the presenter is not told.
    // Checking the button also fires the group listener, and the presenter is then called directly
    // with the button's view ID.
    if (radioButtonSelected != null) {
      radioButtonSelected.setChecked(true);
      rgOption.setVisibility(View.VISIBLE);
      deliveryPresenter.typeEncomienda(radioButtonSelected.getId(), radioButtonSelected);
    }
  }

  private void viewSelected(View view) {
    if (lastView != null) {
      lastView.setSelected(false);
    }
    // The previously selected header is cleared first, so switching between sobre and package
    // leaves a single highlight.
    view.setSelected(true);
    lastView = view;
  }

  @Override
  public void sendSuccessDelivery(DeliveryEntity deliveryEntity) {
    // Replaces the form with the code panel and saves the security code to shared preferences
    // before displaying it.
    svContentEncomienda.setVisibility(View.GONE);
    rlContentCode.setVisibility(View.VISIBLE);
    ShareAppPreferences.getInstance(getActivity()).setCodeSegurityEncomienda(deliveryEntity.getSecurityCode());
    tvCodeSecurity.setText(deliveryEntity.getSecurityCode());
  }

  @Override
  public void showProgress() {
    // Indeterminate and not cancelable, so it blocks input until dismissProgress runs.
    progressDialog = ProgressDialog.show(getActivity(), "", "Enviando...", true, false);
  }

  @Override
  public void dismissProgress() {
    if(progressDialog!=null){
      progressDialog.dismiss();
    }
  }

  @Override
  public void onError(String error) {
    Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
  }

  @OnClick(R.id.bt_request_delivery)
  protected void sendRequestDelivery() {
    deliveryPresenter.sendRequestDelivery();
  }

  @Override
  public void onSendDeliveryRequest(int deliveryType) {
    // Dismisses first, then passes the type to the callback set by setCallback, which must already
    // be set.
    dismissAllowingStateLoss();
    deliveryDialogCallback.requestDelivery(deliveryType);
  }

  @OnClick(R.id.bt_cancel)
  protected void cancelDelivery() {
    dismissAllowingStateLoss();
  }

  @Override
  public void viewButtonPostular() {
    // Shows the message label and the code panel but hides llViewCde, unlike sendSuccessDelivery.
    labelMessageEncomienda.setVisibility(View.VISIBLE);
    svContentEncomienda.setVisibility(View.GONE);
    rlContentCode.setVisibility(View.VISIBLE);
    llViewCde.setVisibility(View.GONE);
  }

  @Override
  public void errorSelectedTypeDelivery() {
    Toast.makeText(getActivity(), "Seleccione un tipo de encomienda y/o su peso", Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onErrorItemCount(int idMessage) {
    etDeliveryItemCount.setError(getString(idMessage));
  }

  @Override
  public void onErrorItemValue(int idMesage) {
    etDeliveryItemValue.setError(getString(idMesage));
  }

  /**
   * Implemented by the host to start a delivery of the given type once the presenter reports it
   * through onSendDeliveryRequest.
   */
  public interface DeliveryDialogCallback{
    void requestDelivery(int deliveryType);
  }
}
