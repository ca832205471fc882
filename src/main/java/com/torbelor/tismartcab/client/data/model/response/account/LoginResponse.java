/*
 * Wraps the value Gson reads from the JSON key LoginResult as a ResponseData carrying a
 * LoginResultData payload; it also has a setter, so the wrapped result can be replaced after
 * parsing.
 */
package com.torbelor.tismartcab.client.data.model.response.account;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;
import com.torbelor.tismartcab.client.data.model.response.account.data.LoginResultData;

public class LoginResponse {
    @SerializedName("LoginResult")
    private ResponseData<LoginResultData> loginResult;

    public LoginResponse(ResponseData<LoginResultData> loginResult) {
        this.loginResult = loginResult;
    }

    public ResponseData<LoginResultData> getLoginResult() {
        return loginResult;
    }

    public void setLoginResult(ResponseData<LoginResultData> loginResult) {
        this.loginResult = loginResult;
    }
}
