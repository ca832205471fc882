/*
 * Fills a GenericConfirmationView from the argument Bundle that
 * GenericConfirmationDialog.newInstance builds. init stores the view, then reads each key in turn.
 * It picks the image state, sets the message, and for each button either sets its label or hides
 * it.
 */
package com.torbelor.tismartcab.client.presentation.utils.dialogs.presenter.implementations;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.torbelor.tismartcab.client.presentation.utils.dialogs.dialog.GenericConfirmationDialog;
import com.torbelor.tismartcab.client.presentation.utils.dialogs.dialog.interfaces.GenericConfirmationView;
import com.torbelor.tismartcab.client.presentation.utils.dialogs.presenter.GenericConfirmationPresenter;

public class GenericConfirmationPresenterImpl implements GenericConfirmationPresenter {

    private Context context;
    private GenericConfirmationView view;

    public GenericConfirmationPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void init(Bundle arguments, GenericConfirmationView genericConfirmationView) {
        view = genericConfirmationView;

        if (arguments.containsKey(GenericConfirmationDialog.ARGS_IMAGE_STATE_ENUM)) {
            // valueOf needs the exact constant name; newInstance stores toString of the enum, for
            // example "OK", which maps straight back. Any other string makes valueOf throw.
            GenericConfirmationDialog.ImageStateEnum imageStateEnum =
                    GenericConfirmationDialog.ImageStateEnum.valueOf(
                            arguments.getString(GenericConfirmationDialog.ARGS_IMAGE_STATE_ENUM));

            switch (imageStateEnum) {
                case NONE:
                    view.hideImage();
                    break;
                case OK:
                    // OK and BAD both make the image visible and then choose its drawable.
                    view.showImage();
                    view.showOkImage();
                    break;
                case BAD:
                    view.showImage();
                    view.showBadImage();
                    break;
            }
        }

        if (arguments.containsKey(GenericConfirmationDialog.ARGS_TEXT)) {
            String text = arguments.getString(GenericConfirmationDialog.ARGS_TEXT);
            view.setDialogText(text);
        }

        if (arguments.containsKey(GenericConfirmationDialog.ARGS_POSITIVE_BUTTON_TEXT)) {
            String positiveButtonText =
                    arguments.getString(GenericConfirmationDialog.ARGS_POSITIVE_BUTTON_TEXT);
            // TextUtils.isEmpty treats null and "" alike, so either value hides the button; for
            // example, labels ("Accept", null) leave only the positive button.
            if (!TextUtils.isEmpty(positiveButtonText)) {
                view.setPositiveButtonText(positiveButtonText);
            } else {
                view.hidePositiveButton();
            }
        } else {
            view.hidePositiveButton();
        }

        if (arguments.containsKey(GenericConfirmationDialog.ARGS_NEGATIVE_BUTTON_TEXT)) {
            String negativeButtonText =
                    arguments.getString(GenericConfirmationDialog.ARGS_NEGATIVE_BUTTON_TEXT);
            if (!TextUtils.isEmpty(negativeButtonText)) {
                view.setNegativeButtonText(negativeButtonText);
            } else {
                view.hideNegativeButton();
            }
        } else {
            view.hideNegativeButton();
        }
    }
}
