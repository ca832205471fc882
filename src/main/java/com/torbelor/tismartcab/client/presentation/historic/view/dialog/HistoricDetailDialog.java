/*
 * Full-screen dialog that shows one past service. It reads a service id from its arguments, asks a
 * presenter for that service in onStart, and fills its views when onGetService is called back, or
 * opens a confirmation dialog with the message on onGetError. Views are bound in onCreateView and
 * released in onDestroy, where the presenter is also detached. The route button opens the trace
 * activity for the same id.
 */
package com.torbelor.tismartcab.client.presentation.historic.view.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.domain.entities.ServiceEntity;
import com.torbelor.tismartcab.client.presentation.historic.presenter.HistoricDetailPresenter;
import com.torbelor.tismartcab.client.presentation.historic.presenter.implementations.HistoricDetailPresenterImpl;
import com.torbelor.tismartcab.client.presentation.historic.view.activities.HistoricTraceActivity;
import com.torbelor.tismartcab.client.presentation.historic.view.interfaces.IHistoricDetailView;
import com.torbelor.tismartcab.client.presentation.utils.CurrencyUtils;
import com.torbelor.tismartcab.client.presentation.utils.dialogs.dialog.GenericConfirmationDialog;
import com.torbelor.tsmviews.views.CustomButton;
import com.torbelor.tsmviews.views.CustomTextView;
import com.torbelor.tsmviews.views.RoundedImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class HistoricDetailDialog extends DialogFragment implements IHistoricDetailView {
	
	/**
	 * Fully qualified class name; newInstance passes it to Fragment.instantiate as the class to
	 * create.
	 */
	public static final String TAG = HistoricDetailDialog.class.getName();
	
	private HistoricDetailPresenter	mHistoricDetailPresenter;
	private Unbinder				unbinder;
	/**
	 * Set from the arguments in onCreateView, then overwritten with the id of the service the
	 * presenter returns.
	 */
	private int						idService;

	@BindView(R.id.tvHistoricDetailDate) protected CustomTextView tvHistoricDetailDate;
	@BindView(R.id.tvHistoricDetailTime) protected CustomTextView tvHistoricDetailTime;
	@BindView(R.id.tvHistoricDetailOriginAddress) protected CustomTextView tvHistoricDetailOriginAddress;
	@BindView(R.id.tvHistoricDetailDestinationAddress) protected CustomTextView tvHistoricDetailDestinationAddress;
	@BindView(R.id.tvHistoricDetailServiceType) protected CustomTextView tvHistoricDetailServiceType;
	@BindView(R.id.tvHistoricDetailCarType) protected CustomTextView tvHistoricDetailCarType;
	@BindView(R.id.tvHistoricDetailPaymentType) protected CustomTextView tvHistoricDetailPaymentType;
	@BindView(R.id.tvHistoricDetailTotal) protected CustomTextView tvHistoricDetailTotal;
	@BindView(R.id.tvHistoricDetailDriverName) protected CustomTextView tvHistoricDetailDriverName;
	@BindView(R.id.tvHistoricDetailCarDetail) protected CustomTextView tvHistoricDetailCarDetail;
	@BindView(R.id.tvHistoricDetailPlate) protected CustomTextView tvHistoricDetailPlate;
	@BindView(R.id.ivHistoricDetailDriver) protected RoundedImageView ivHistoricDetailDriver;
	@BindView(R.id.ivHistoricDetailRate) protected ImageView ivHistoricDetailRate;
	@BindView(R.id.btHistoricDetailShowRoute) protected CustomButton btHistoricDetailShowRoute;
	@BindView(R.id.tvVersionApp) protected CustomTextView tvVersionApp;
	
	/**
	 * sdfd parses stored dd/MM/yyyy dates, and sdfs writes them with the month spelled out in the
	 * default locale.
	 */
	private SimpleDateFormat sdfs = new SimpleDateFormat("dd MMMM yyyy");
	private SimpleDateFormat sdfd = new SimpleDateFormat("dd/MM/yyyy");
	
	/**
	 * The id travels in the argument bundle under arg_idservice, so it survives the system
	 * recreating the fragment.
	 */
	public static HistoricDetailDialog newInstance(Context _context, int _idService) {
		Bundle _bundle = new Bundle();
		_bundle.putInt("arg_idservice", _idService);
		return (HistoricDetailDialog) Fragment.instantiate(_context, HistoricDetailDialog.TAG, _bundle);
	}
	
	@Override
	public View onCreateView(LayoutInflater _inflater, ViewGroup _container, Bundle _savedInstanceState) {
		View _view = _inflater.inflate(R.layout.dialog_historic_detail, _container, false);
		unbinder = ButterKnife.bind(this, _view);
		
		mHistoricDetailPresenter = new HistoricDetailPresenterImpl(getActivity());
		
		// Needs the arguments bundle that newInstance sets; without it this call throws.
		idService = getArguments().getInt("arg_idservice");
		return _view;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		try {
			// Any failure to read the package version shows a dash instead.
			tvVersionApp.setText("v " + getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName);
		} catch (Exception e) {
			e.printStackTrace();
			tvVersionApp.setText("v " + "-");
		};
		
		// initialize must come before getService so the presenter has this view to call back; both
		// run on every start, so the service is fetched again each time the dialog becomes
		// visible.
		mHistoricDetailPresenter.initialize(this);
		mHistoricDetailPresenter.getService(idService);
	}
	
	@Override
	public void onDestroy() {
		
		// Releases the bound views, then detaches the presenter from this view.
		unbinder.unbind();
		mHistoricDetailPresenter.deattach();
		super.onDestroy();
	}

	@OnClick(R.id.btHistoricDetailShowRoute)
	protected void showRoute() {
		Intent _intent = new Intent(getActivity(), HistoricTraceActivity.class);
		// The trace activity gets the same id under the same key as this dialog's own arguments.
		_intent.putExtra("arg_idservice", idService);
		startActivity(_intent);
	}

	@Override
	public Dialog onCreateDialog(Bundle _savedInstanceState) {

		// The style gives the full-screen look; no title bar is requested, and touches outside do
		// not dismiss the dialog.
		final Dialog _dialog = new Dialog(getActivity(), R.style.Register_Dialog_Fullscreen);

		_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		_dialog.setCanceledOnTouchOutside(false);

		return _dialog;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);

		// Runs after onCreateDialog, so getDialog is set; the window background takes the default
		// dialog background colour.
		getDialog().getWindow().setBackgroundDrawable(
			new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.colorDialogBackgroundDefault)));
	}

	@Override
	public void onGetService(ServiceEntity _serviceEntity) {
		idService = _serviceEntity.getIdService();
		try {
			// A date that does not match dd/MM/yyyy shows a dash.
			tvHistoricDetailDate.setText(sdfs.format(sdfd.parse(_serviceEntity.getDateService())));
		} catch (ParseException e) {
			e.printStackTrace();
			tvHistoricDetailDate.setText("-");
		}
		tvHistoricDetailTime.setText(_serviceEntity.getTimeService()+" HRS");
		tvHistoricDetailOriginAddress.setText(_serviceEntity.getInitialAddress());
		tvHistoricDetailDestinationAddress.setText(_serviceEntity.getFinalAddress());
		// Service, vehicle and payment types are upper-cased in the default locale.
		tvHistoricDetailServiceType.setText(_serviceEntity.getServiceType().toUpperCase());
		tvHistoricDetailCarType.setText(_serviceEntity.getVehicleType().toUpperCase());
		tvHistoricDetailPaymentType.setText(_serviceEntity.getPayType().toUpperCase());
		tvHistoricDetailTotal.setText(CurrencyUtils.fullCurrencyFormat(_serviceEntity.getServicePrice()));
		tvHistoricDetailDriverName.setText(_serviceEntity.getFirstNameDriver() +" "+ _serviceEntity.getLastNameDriver());
		tvHistoricDetailCarDetail.setText(_serviceEntity.getMarca() +" "+ _serviceEntity.getModel() +" "+ _serviceEntity.getColor());
		tvHistoricDetailPlate.setText(_serviceEntity.getPlate());
		// Glide loads the driver photo from its URL into the rounded image view, tied to the
		// activity's lifecycle.
		Glide.with(getActivity())
				.load(_serviceEntity.getUrlPhotoDriver())
				.into(ivHistoricDetailDriver);
		// Reputation is cast to int before an image is chosen: 2 to 5 each select their own star
		// image, and any other value, such as 0, 1 or 6, shows one star.
		int rep = (int)_serviceEntity.getReputation();
		switch(rep) {
			case 2:
				ivHistoricDetailRate.setImageResource(R.drawable.ic_star_two);
				break;
			case 3:
				ivHistoricDetailRate.setImageResource(R.drawable.ic_star_three);
				break;
			case 4:
				ivHistoricDetailRate.setImageResource(R.drawable.ic_star_four);
				break;
			case 5:
				ivHistoricDetailRate.setImageResource(R.drawable.ic_star_five);
				break;
			default:
				ivHistoricDetailRate.setImageResource(R.drawable.ic_star_one);
				break;
		}
	}

	@Override
	public void onGetError(String _message) {
		// Errors open a separate confirmation dialog with the BAD image and a single Aceptar
		// button, shown through the activity's fragment manager.
		GenericConfirmationDialog.newInstance(
			getActivity(),
			GenericConfirmationDialog.ImageStateEnum.BAD,
			_message,
			"Aceptar",
			null,
			null)
			.show(getActivity().getFragmentManager(), GenericConfirmationDialog.TAG);
	}
}
