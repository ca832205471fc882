/*
 * Wraps the value Gson reads from the JSON key GetUserInformationResult as a ResponseData whose
 * payload is parsed into ProfileResultData; the field is set once, by the constructor or by Gson,
 * and is only read afterwards.
 */
package com.torbelor.tismartcab.client.data.model.response.account;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;
import com.torbelor.tismartcab.client.data.model.response.account.data.ProfileResultData;

public class GetProfileResponse {
    @SerializedName("GetUserInformationResult")
    private ResponseData<ProfileResultData> getProfileResult;

    public GetProfileResponse(ResponseData<ProfileResultData> getProfileResult) {
        this.getProfileResult = getProfileResult;
    }

    public ResponseData<ProfileResultData> getGetProfileResult() {
        return getProfileResult;
    }
}
