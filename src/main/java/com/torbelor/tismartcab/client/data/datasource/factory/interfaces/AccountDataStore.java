/*
 * Declares the account operations a data store must offer: create, read, check for and remove an
 * AccountDataEntity, plus register, log in, read and edit the profile, change or recover a
 * password, register a device, fetch a token and read the terms text. Each method declares
 * AccountException.
 */
package com.torbelor.tismartcab.client.data.datasource.factory.interfaces;

import com.torbelor.tismartcab.client.data.exception.AccountException;
import com.torbelor.tismartcab.client.data.exception.UserNoExistsException;
import com.torbelor.tismartcab.client.data.model.AccountDataEntity;
import com.torbelor.tismartcab.client.data.model.request.account.ChangePasswordRequestData;
import com.torbelor.tismartcab.client.data.model.request.account.EditProfileRequestData;
import com.torbelor.tismartcab.client.data.model.request.account.LoginRequestData;
import com.torbelor.tismartcab.client.data.model.request.account.RegisterRequestData;
import com.torbelor.tismartcab.client.data.model.response.account.data.LoginResultData;
import com.torbelor.tismartcab.client.data.model.response.account.data.ProfileResultData;

/**
 * Interfaz AccountDataStore.
 */
public interface AccountDataStore {

    /**
     * Reports its outcome as a boolean as well as through the declared exception.
     */
    boolean createAccount(AccountDataEntity account) throws AccountException;

    AccountDataEntity getAccount() throws AccountException;

    boolean isAccountExist() throws AccountException;

    void removerAccount() throws AccountException;

    int registerClient(RegisterRequestData registerRequestData) throws AccountException;

    /**
     * Also declares UserNoExistsException, giving callers a separate type to catch for that case.
     */
    LoginResultData login(LoginRequestData loginRequestData) throws UserNoExistsException, AccountException;

    ProfileResultData getProfile() throws AccountException;

    void editProfile(EditProfileRequestData editProfileRequestData) throws AccountException;

    void changePassword(ChangePasswordRequestData changePasswordRequestData) throws AccountException;

    /**
     * Takes the user type as a plain int next to the email.
     */
    void recoverPassword(String email, int typeUser) throws AccountException;

    void registerDevice(String gcmToken, String email) throws AccountException;

    String getToken(String email) throws AccountException;

    String getTermsAndConditions() throws AccountException;

}
