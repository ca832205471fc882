/*
 * Checks and requests runtime permissions, then tells the subclass through onPermissionAccept.
 * verifyPermissionsApplication stores the view and message it was given, then either requests the
 * permissions or calls onPermissionAccept at once. onRequestPermissionsResult later uses those
 * stored values to call onPermissionAccept or show the message.
 */
package com.torbelor.tismartcab.client.presentation;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.material.snackbar.Snackbar;
import com.torbelor.tismartcab.client.presentation.utils.PermissionUtils;

public abstract class BaseActivity extends AppCompatActivity {

    private View permissionView;
    private int permissionMessageResId;

    protected abstract void onPermissionAccept();

    protected void showMessage(View view, int resourceId) {
        Snackbar.make(view, resourceId, Snackbar.LENGTH_LONG).show();
    }

    protected void verifyPermissionsApplication(View view, final String[] permissions, final int requestCode, int messageResId) {
        permissionView = view;
        permissionMessageResId = messageResId;
        // When PermissionUtils returns true, the permissions are requested, with an indefinite
        // Snackbar shown first if a rationale is due. When it returns false, onPermissionAccept
        // runs directly.
        if (PermissionUtils.checkSelfPermission(this, permissions)) {
            if (PermissionUtils.shouldShowRequestPermissionRationale(this, permissions)) {
                Snackbar.make(view, messageResId, Snackbar.LENGTH_INDEFINITE).show();
            }
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        } else {
            onPermissionAccept();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any result that fails either PermissionUtils check shows the stored message, but only if
        // verifyPermissionsApplication has stored a view before.
        if (PermissionUtils.requestCode(requestCode) && PermissionUtils.verifyPermissions(grantResults)) {
            onPermissionAccept();
        } else if (permissionView != null) {
            showMessage(permissionView, permissionMessageResId);
        }
    }
}
