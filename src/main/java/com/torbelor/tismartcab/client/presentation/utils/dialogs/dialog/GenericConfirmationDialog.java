/*
 * Shows a full-screen, non-cancelable confirmation dialog with an optional status image, a
 * message, up to two buttons and the app version. The static newInstance methods pack the image
 * state and texts into fragment arguments and record the listener both on the new instance and in
 * a static field. Then onCreate builds the presenter, onCreateView binds the views, and
 * onViewCreated hands the arguments to the presenter. The presenter calls back the view methods at
 * the bottom of the class to fill or hide each widget. Button clicks go to the listener, which
 * decides whether the dialog closes.
 */
package com.torbelor.tismartcab.client.presentation.utils.dialogs.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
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

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.presentation.utils.dialogs.dialog.interfaces.GenericConfirmationView;
import com.torbelor.tismartcab.client.presentation.utils.dialogs.presenter.GenericConfirmationPresenter;
import com.torbelor.tismartcab.client.presentation.utils.dialogs.presenter.implementations.GenericConfirmationPresenterImpl;
import com.torbelor.tsmviews.views.CustomButton;
import com.torbelor.tsmviews.views.CustomTextView;

public class GenericConfirmationDialog extends DialogFragment implements GenericConfirmationView {

    public static final String TAG = GenericConfirmationDialog.class.getName();

    /**
     * Argument keys shared with the presenter, which reads each one back from the Bundle; the
     * image state is stored as the enum constant's name.
     */
    public static final String ARGS_IMAGE_STATE_ENUM = "args_image_state_enum";
    public static final String ARGS_TEXT = "args_text";
    public static final String ARGS_POSITIVE_BUTTON_TEXT = "args_positive_button_text";
    public static final String ARGS_NEGATIVE_BUTTON_TEXT = "args_negative_button_text";

    @BindView(R.id.ivGenericConfirmationImage)
    ImageView ivGenericConfirmationImage;
    @BindView(R.id.tvGenericConfirmationText)
    CustomTextView tvGenericConfirmationText;
    @BindView(R.id.btGenericConfirmationPositive)
    CustomButton btGenericConfirmationPositive;
    @BindView(R.id.btGenericConfirmationNegative)
    CustomButton btGenericConfirmationNegative;
    @BindView(R.id.tvVersionApp)
    protected CustomTextView tvVersionApp;

    private GenericConfirmationPresenter genericConfirmationPresenter;

    private Unbinder unbinder;

    /**
     * Static copy of the listener from the last newInstance call, shared by every instance and
     * overwritten by the next call; onCreate falls back to it when the instance field is null, as
     * on a fragment the framework re-created through the no-argument constructor.
     */
    private static GenericConfirmationDialogListener genericConfirmationDialogListener;
    /**
     * Listener for this instance; when it is null, clicks only dismiss the dialog.
     */
    private GenericConfirmationDialogListener listener;
    /**
     * Extra values from the last newInstance call, read through getParams; the overload without
     * them resets this to null.
     */
    private static Object[] params;

    /**
     * Chooses the image: NONE hides it, while OK and BAD show it with their own drawable.
     */
    public enum ImageStateEnum {
        NONE, OK, BAD
    }

    public interface GenericConfirmationDialogListener {
        void onNegativeButtonClick();

        void onPositiveButtonClick();
    }

    /**
     * imageStateEnum must not be null, since its toString result goes into the arguments. This
     * overload clears the static params, so getParams returns null until another call supplies
     * some.
     */
    public static GenericConfirmationDialog newInstance(Context context, ImageStateEnum imageStateEnum,
                                                        String text,
                                                        String positiveButtonText, String negativeButtonText,
                                                        GenericConfirmationDialogListener genericConfirmationDialogListener) {
        Bundle args = new Bundle();
        args.putString(ARGS_IMAGE_STATE_ENUM, imageStateEnum.toString());
        args.putString(ARGS_TEXT, text);
        args.putString(ARGS_POSITIVE_BUTTON_TEXT, positiveButtonText);
        args.putString(ARGS_NEGATIVE_BUTTON_TEXT, negativeButtonText);
        GenericConfirmationDialog.genericConfirmationDialogListener = genericConfirmationDialogListener;
        GenericConfirmationDialog.params = null;
        // instantiate creates the fragment through its no-argument constructor and attaches args;
        // the listener is then set directly on the returned instance.
        GenericConfirmationDialog dialog = (GenericConfirmationDialog) GenericConfirmationDialog.instantiate(context,
                TAG, args);
        dialog.listener = genericConfirmationDialogListener;
        return dialog;
    }

    /**
     * Same as the overload above, except that params replaces the static field, so getParams
     * returns exactly these values until the next newInstance call.
     */
    public static GenericConfirmationDialog newInstance(Context context, ImageStateEnum imageStateEnum,
                                                        String text,
                                                        String positiveButtonText, String negativeButtonText,
                                                        GenericConfirmationDialogListener genericConfirmationDialogListener,
                                                        Object... params) {
        Bundle args = new Bundle();
        args.putString(ARGS_IMAGE_STATE_ENUM, imageStateEnum.toString());
        args.putString(ARGS_TEXT, text);
        args.putString(ARGS_POSITIVE_BUTTON_TEXT, positiveButtonText);
        args.putString(ARGS_NEGATIVE_BUTTON_TEXT, negativeButtonText);
        GenericConfirmationDialog.genericConfirmationDialogListener = genericConfirmationDialogListener;
        GenericConfirmationDialog.params = params;
        GenericConfirmationDialog dialog = (GenericConfirmationDialog) GenericConfirmationDialog.instantiate(context,
                TAG, args);
        dialog.listener = genericConfirmationDialogListener;
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // If reading the package info fails, for example because the package name is not found,
        // the label shows "v -" instead of a version.
        try {
            tvVersionApp.setText("v " + getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
            tvVersionApp.setText("v " + "-");
        }

    }

    public static Object[] getParams() {
        return params;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so the presenter already exists when onViewCreated calls init.
        genericConfirmationPresenter = new GenericConfirmationPresenterImpl(getActivity());
        if (listener == null) {
            listener = genericConfirmationDialogListener;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_generic_confirmation, container, false);
        // Binding fills the @BindView fields and wires the @OnClick handlers; the unbinder is kept
        // so onDestroy can release them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Register_Dialog_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancel disabled and outside touches ignored, neither the back key nor a tap outside
        // closes the dialog; only the button handlers or the caller can.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The window background gets the default dialog color. The presenter runs only after
        // onCreateView has bound the fields, so the view methods it calls find them set.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(),
                R.color.colorDialogBackgroundDefault)));
        genericConfirmationPresenter.init(getArguments(), this);
    }

    /**
     * When a listener is set, the dialog does not dismiss itself and the listener must close it.
     * Without one, the click only dismisses, allowing state loss so the dismissal still goes
     * through after the activity has saved its state.
     */
    @OnClick(R.id.btGenericConfirmationPositive)
    public void onPositiveClicked() {
        if (listener != null) {
            listener.onPositiveButtonClick();
        } else {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Same rule as the positive button: the listener decides, otherwise the dialog only dismisses.
     */
    @OnClick(R.id.btGenericConfirmationNegative)
    public void onNegativeClicked() {
        if (listener != null) {
            listener.onNegativeButtonClick();
        } else {
            dismissAllowingStateLoss();
        }
    }

    /**
     * The view methods below are called by the presenter's init, one or two per argument key.
     */
    @Override
    public void hideImage() {
        ivGenericConfirmationImage.setVisibility(View.GONE);
    }

    @Override
    public void showImage() {
        ivGenericConfirmationImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOkImage() {
        ivGenericConfirmationImage.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                R.drawable.ic_gracias));
    }

    @Override
    public void showBadImage() {
        ivGenericConfirmationImage.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                R.drawable.ic_bad));
    }

    @Override
    public void setDialogText(String text) {
        tvGenericConfirmationText.setText(text);
    }

    @Override
    public void setPositiveButtonText(String positiveButtonText) {
        btGenericConfirmationPositive.setText(positiveButtonText);
    }

    @Override
    public void hidePositiveButton() {
        btGenericConfirmationPositive.setVisibility(View.GONE);
    }

    @Override
    public void setNegativeButtonText(String negativeButtonText) {
        btGenericConfirmationNegative.setText(negativeButtonText);
    }

    @Override
    public void hideNegativeButton() {
        btGenericConfirmationNegative.setVisibility(View.GONE);
    }
}
