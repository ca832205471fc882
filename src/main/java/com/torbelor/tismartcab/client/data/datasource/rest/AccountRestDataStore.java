/*
 * Implements the account data source against the remote REST API, using Retrofit calls obtained
 * from ApiClient.getApiClient(). Each network method builds a request map, runs the call
 * synchronously with execute() and passes the server's error code through ErrorCodeEnum.getError.
 * The result is either the returned data or an AccountException carrying a user-facing Spanish
 * message, often loaded from string resources through ClientApplication.context. An IOException
 * from the network becomes an AccountException with a connection message. login attaches the
 * TokenHeader response header to its result, while registerDevice and getProfile send a token
 * header taken from ClientApplication.getAccount(). The local account methods only return false or
 * null, or do nothing.
 */
package com.torbelor.tismartcab.client.data.datasource.rest;

import android.util.Log;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.ErrorCodeEnum;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.AccountDataStore;
import com.torbelor.tismartcab.client.data.datasource.rest.api.ApiClient;
import com.torbelor.tismartcab.client.data.exception.AccountException;
import com.torbelor.tismartcab.client.data.exception.UserNoExistsException;
import com.torbelor.tismartcab.client.data.model.AccountDataEntity;
import com.torbelor.tismartcab.client.data.model.request.account.ChangePasswordRequestData;
import com.torbelor.tismartcab.client.data.model.request.account.EditProfileRequestData;
import com.torbelor.tismartcab.client.data.model.request.account.LoginRequestData;
import com.torbelor.tismartcab.client.data.model.request.account.RegisterRequestData;
import com.torbelor.tismartcab.client.data.model.response.account.EditProfileResponse;
import com.torbelor.tismartcab.client.data.model.response.account.GetProfileResponse;
import com.torbelor.tismartcab.client.data.model.response.account.LoginResponse;
import com.torbelor.tismartcab.client.data.model.response.account.RecoverPasswordResponse;
import com.torbelor.tismartcab.client.data.model.response.account.RegisterDeviceResponse;
import com.torbelor.tismartcab.client.data.model.response.account.RegisterResponse;
import com.torbelor.tismartcab.client.data.model.response.account.data.LoginResultData;
import com.torbelor.tismartcab.client.data.model.response.account.data.ProfileResultData;
import com.torbelor.tismartcab.client.data.model.response.change_password.ChangePasswordResponse;
import com.torbelor.tismartcab.client.data.model.response.register.GetTermsAndConditionsResponse;
import com.torbelor.tismartcab.client.data.model.response.token.TokenResponse;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.utils.TokenEnterprise;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class AccountRestDataStore  implements AccountDataStore {

    private final static String TAG = AccountRestDataStore.class.getName();

    /**
     * Returns false without storing anything; this REST source keeps no local account.
     */
    @Override
    public boolean createAccount(AccountDataEntity accountEntity) throws AccountException {
        return false;
    }

    /**
     * Returns null because nothing is kept locally here.
     */
    @Override
    public AccountDataEntity getAccount() {
        return null;
    }

    @Override
    public boolean isAccountExist() {
        return false;
    }

    @Override
    public void removerAccount() throws AccountException {

    }

    @Override
    public LoginResultData login(LoginRequestData loginRequestData) throws UserNoExistsException, AccountException {
        Log.d(TAG, "Begin Login Service");
        // The request body wraps the credentials under the single key "login".
        Map<String,LoginRequestData> data=new HashMap<>();
        data.put("login",loginRequestData);
        try {
            // execute() runs the HTTP call synchronously and blocks the calling thread, so this
            // method must run off Android's main thread; the enterprise token from TokenEnterprise
            // goes with the request.
            Response<LoginResponse> response = ApiClient.getApiClient().
                    loginData(TokenEnterprise.getToken(),data).execute();
            // isSuccessful() is true only for HTTP 200–299, so any other status, or an empty body,
            // fails with the generic message before the error code is read.
            if(!response.isSuccessful() || response.body() == null) {
                throw new AccountException("No se ha podido obtener su información");
            }

            switch(ErrorCodeEnum.getError(response.body().getLoginResult().getErrorCode())) {
                case SUCCESS:
                    // On success the value of the "TokenHeader" response header is set on the
                    // result object before it is returned; if the header is missing, the value set
                    // is null.
                    response.body().getLoginResult().getResult().setTokenHeader(response.headers().get("TokenHeader"));
                    return response.body().getLoginResult().getResult();
                // Each listed code maps to its own message, except that EMAIL_INVALIDATE and
                // NO_EXIST both use the no-account string.
                case LOGIN_INVALIDATE:
                    throw new AccountException(ClientApplication.context.getString(R.string.error_login_envalidate));
                case PASSWORD_INVALIDATE:
                    throw new AccountException(ClientApplication.context.getString(R.string.error_password_incorrect));
                case EMAIL_INVALIDATE:
                    throw new AccountException( ClientApplication.context.getString(R.string.error_login_no_account) );
                case OPERATION_TRUNCATE:
                    throw new AccountException( ClientApplication.context.getString(R.string.error_email_invalidate) );
                case NO_EXIST:
                    throw new AccountException(ClientApplication.context.getString(R.string.error_login_no_account));
                case INVALID_TOKEN_FACEBOOK:
                    throw new AccountException(ClientApplication.context.getString(R.string.error_login_no_account_facebook_token));
                /**USER INACTIVE*/
                case USER_INACTIVE:
                    throw new AccountException(ClientApplication.context.getString(R.string.error_login_user_inactive));
                /**USER NO REGISTERED*/
                case USER_NO_REGISTERED:
                    // Only this code raises UserNoExistsException instead of AccountException, so
                    // callers can tell an unregistered user apart from other login failures.
                    throw new UserNoExistsException();
                case INVALID_TOKEN_ENTERPRISE:
                    throw new AccountException("No se ha podido obtener su información");
                // INVALID_TOKEN_ENTERPRISE and any unlisted code end with the same generic
                // message.
                default:
                    throw new AccountException("No se ha podido obtener su información");
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A network failure from execute() is printed and rethrown as an AccountException with
            // the connection message.
            throw new AccountException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }

    @Override
    public void registerDevice(String email, String codeNotification) throws AccountException {

        Log.d(TAG, "Begin Register Device Service");

        // The map values have mixed types: idDeviceType is the string "1" while userType is the
        // integer 1, and each is serialized as given.
        Map<String,Object > data = new HashMap<>();
        data.put("email", email);
        data.put("idDeviceType", "1");
        data.put("notificationCode", codeNotification);
        data.put("userType", 1);
        Log.d("registerDevice", data.toString());

        try {
            Response<RegisterDeviceResponse> response = ApiClient.getApiClient().
                    registerDevice(ClientApplication.getAccount().getTokenHeader(), data).execute();
            // An HTTP failure or an empty body is only logged and the method returns normally;
            // this method throws only when the network call itself fails.
            if (!response.isSuccessful() || response.body() == null) {
                Log.d("FCM", "ERROR");
                return;
            }

            // Any error code other than SUCCESS is likewise only logged and never thrown.
            switch(ErrorCodeEnum.getError(response.body().getResponse().getErrorCode())) {
                case SUCCESS:
                    Log.d("FCM", "SUCCESS");
                    break;
                default:
                    Log.d("FCM", "ERROR");
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new AccountException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }

    @Override
    public ProfileResultData getProfile() throws AccountException {
        Log.d(TAG, "Begin Get Profile Service");
        Map<String,Object> data=new HashMap<>();
        // The user is identified by the current account's email, and userType is fixed at 1.
        data.put("email", ClientApplication.getAccount().getEmail());
        data.put("userType", 1);
        try {
            Response<GetProfileResponse> response =
                    ApiClient.getApiClient().getProfile(ClientApplication.getAccount().getTokenHeader(), data).execute();
            // Only status 200 reaches the error-code check. Any other status, and any error code
            // other than SUCCESS or NO_EXIST, falls through to the generic profile exception
            // below.
            if(response.code() == 200) {
                switch(ErrorCodeEnum.getError(response.body().getGetProfileResult().getErrorCode())) {
                    case SUCCESS:
                        return response.body().getGetProfileResult().getResult();
                    case NO_EXIST:
                        throw new AccountException(ClientApplication.context.getString(R.string.error_login_no_account));
                }
            }
            throw new AccountException("No se ha podido obtener su perfil");
        } catch (IOException e) {
            e.printStackTrace();
            throw new AccountException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }

    @Override
    public void editProfile(EditProfileRequestData editProfileRequestData) throws AccountException {
        Log.d(TAG, "Begin Edit Profile Service");
        // The profile data is wrapped under the key "editUser"; unlike getProfile, no token header
        // is sent.
        Map<String,EditProfileRequestData> editUser = new HashMap<>();
        editUser.put("editUser", editProfileRequestData);
        Log.d(TAG, editUser.toString());

        try {
            Response<EditProfileResponse> response =
                    ApiClient.getApiClient().editProfile(editUser).execute();
            // Status 200 with SUCCESS returns normally. EMAIL_INVALIDATE and OPERATION_TRUNCATE
            // share one message, and unlisted codes or other statuses reach the generic
            // save-failure exception.
            if(response.code() == 200) {
                switch(ErrorCodeEnum.getError(response.body().getEditProfileResult().getErrorCode())) {
                    case SUCCESS:
                        return;
                    case LOGIN_INVALIDATE:
                        throw new AccountException(ClientApplication.context.getString(R.string.error_login_envalidate));
                    case PASSWORD_INVALIDATE:
                        throw new AccountException(ClientApplication.context.getString(R.string.error_password_incorrect));
                    case EMAIL_INVALIDATE:
                        throw new AccountException(ClientApplication.context.getString(R.string.error_email_invalidate));
                    case OPERATION_TRUNCATE:
                        throw new AccountException(ClientApplication.context.getString(R.string.error_email_invalidate));
                    case NO_EXIST:
                        throw new AccountException(ClientApplication.context.getString(R.string.error_login_no_account));
                }
            }
            throw new AccountException("No se ha podido guardar las modificaciones de su perfil");
        } catch (IOException e) {
            e.printStackTrace();
            throw new AccountException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }

    @Override
    public void recoverPassword(String email, int typeUser) throws AccountException {
        Log.d(TAG, "Begin Recover Password Service");
        Map<String,Object > data=new HashMap<>();
        data.put("email", email);
        // Here the user type comes from the caller, whereas the profile and device requests fix it
        // at 1.
        data.put("userType", typeUser );
        try {
            Response<RecoverPasswordResponse> response =
                    ApiClient.getApiClient().recoverPassword(data).execute();
            if(response.code() == 200) {
                // OPERATION_TRUNCATE and NO_EXIST give the same account-not-found message; any
                // other outcome ends in the generic failure below.
                switch(ErrorCodeEnum.getError(response.body().getResult().getErrorCode())) {
                    case SUCCESS:
                        return;
                    case OPERATION_TRUNCATE:
                        throw new AccountException("No existe la cuenta ingresada");
                    case NO_EXIST:
                        throw new AccountException("No existe la cuenta ingresada");
                }
            }
            throw new AccountException("No se pudo generar una nueva contraseña");
        } catch (IOException e) {
            e.printStackTrace();
            throw new AccountException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }

    @Override
    public void changePassword(ChangePasswordRequestData changePasswordRequestData) throws AccountException {
        // Builds a flat map whose keys, including "ActuallyPassword", are the field names sent to
        // the server, filled from the request object's getters.
        Map<String,Object > createData=new HashMap<>();
        createData.put("email", changePasswordRequestData.getEmail());
        createData.put("ActuallyPassword", changePasswordRequestData.getOldpassword());
        createData.put("newPassword", changePasswordRequestData.getNewpassword());
        createData.put("userType", changePasswordRequestData.getUserType());
        try {
            Response<ChangePasswordResponse> response =
                    ApiClient.getApiClient().changePassword(createData).execute();
            if(response.code() == 200) {
                // SUCCESS returns. PASSWORD_INVALIDATE and NO_EXIST each have their own message,
                // and any other code or status reaches the server-unavailable message.
                switch(ErrorCodeEnum.getError(response.body().getResult().getErrorCode())) {
                    case SUCCESS:
                        return;
                    case PASSWORD_INVALIDATE:
                        throw new AccountException("Contraseña actual incorrecta");
                    case NO_EXIST:
                        throw new AccountException("El correo ingresado no existe");
                }
            }
            throw new AccountException("El servidor no está disponible en estos momentos. Intentelo nuevamente");
        } catch (IOException e) {
            e.printStackTrace();
            throw new AccountException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }

    @Override
    public int registerClient(RegisterRequestData registerRequestData) throws AccountException {
        Log.d(TAG, "Begin Register Client Service");
        Map<String,RegisterRequestData> createUser=new HashMap<>();
        // The registration data is wrapped under the key "createUser".
        createUser.put("createUser", registerRequestData);

        try {
            Response<RegisterResponse> response =
                    ApiClient.getApiClient().registerClient(createUser).execute();
            if(response.code() == 200) {
                switch(ErrorCodeEnum.getError(response.body().getResponseData().getErrorCode())) {
                    case SUCCESS:
                        // On success this returns the integer result carried in the response data.
                        // OPERATION_TRUNCATE and EMAIL_EXIST have dedicated resource messages, and
                        // anything else reaches the generic registration failure.
                        return response.body().getResponseData().getResult();
                    case OPERATION_TRUNCATE:
                        throw new AccountException(ClientApplication.context.getString(R.string.error_operation_truncate));
                    case EMAIL_EXIST:
                        throw new AccountException(ClientApplication.context.getString(R.string.error_phone_exists));
                }
            }

            throw new AccountException("No se pudo realizar el registro.");
        } catch (IOException e) {
            e.printStackTrace();
            throw new AccountException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }

    @Override
    public String getToken(String userEmail) throws AccountException {
        Log.d(TAG, "Begin Register Client Service");
        Map<String,String> userEmailMap =new HashMap<>();
        userEmailMap.put("userEmail", userEmail);
        try {
            Response<TokenResponse> response =
                    ApiClient.getApiClient().getToken(userEmailMap).execute();
            // Any 200 response returns the body's response data directly, with no error-code
            // check; every other status throws.
            if(response.code() == 200) {
                return response.body().getResponseData();
            }else {
                throw new AccountException("No se pudo obtener su token de sesion");
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new AccountException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }

    @Override
    public String getTermsAndConditions() throws AccountException {

        try {
            Response<GetTermsAndConditionsResponse> response =
                    ApiClient.getApiClient().getTermsAndConditions().execute();
            // Compares the raw error-code string with "1.000" instead of going through
            // ErrorCodeEnum. The text is returned only when the status is successful and the code
            // matches exactly.
            if(response.isSuccessful() && response.body().getResult().getErrorCode().equals("1.000")) {
                return response.body().getResult().getResult();
            }else {
                throw new AccountException("No se pudo obtener los términos y condiciones");
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new AccountException("Revise su conexión a Internet");
        }catch (Exception ex)
        {
            ex.printStackTrace();
            throw new AccountException("Revise su conexión a Internet");
        }
    }

}
