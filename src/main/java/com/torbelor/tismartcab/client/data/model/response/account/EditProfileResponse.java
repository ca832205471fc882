/*
 * Wraps the single value Gson reads from the JSON key EditUserResult as a ResponseData with an
 * untyped Object payload, set by the constructor and read through one getter.
 */
package com.torbelor.tismartcab.client.data.model.response.account;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;

public class EditProfileResponse {
    @SerializedName("EditUserResult")
    private ResponseData<Object> editProfileResult;

    public EditProfileResponse(ResponseData<Object> editProfileResult) {
        this.editProfileResult = editProfileResult;
    }

    public ResponseData<Object> getEditProfileResult() {
        return editProfileResult;
    }
}
