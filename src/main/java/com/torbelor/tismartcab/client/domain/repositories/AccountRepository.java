/*
 * Declares the account data contract used by domain code. It covers an existence check, login by
 * email or by document, registration, reading and editing the profile, password recovery and
 * change, and device token handling. Every method signals failure with AccountException. The two
 * login variants also throw UserNoExistsException, so callers can tell an unknown user apart from
 * other failures.
 */
package com.torbelor.tismartcab.client.domain.repositories;

import com.torbelor.tismartcab.client.data.exception.AccountException;
import com.torbelor.tismartcab.client.data.exception.UserNoExistsException;
import com.torbelor.tismartcab.client.data.model.AccountDataEntity;
import com.torbelor.tismartcab.client.data.model.request.account.ChangePasswordRequestData;
import com.torbelor.tismartcab.client.domain.entities.ProfileEntity;

public interface AccountRepository {
    boolean isAccountExist() throws AccountException;
    AccountDataEntity login(String email, String password, int loginType, String token) throws UserNoExistsException,AccountException;
    String getTermsAndConditions() throws AccountException;
    boolean createAccount(AccountDataEntity dataEntity) throws AccountException;
    void editProfile(String name, String lastName, String movilNumber, String email, String imageName)throws AccountException;
    void recoverPassword(String email) throws AccountException;
    /**
     * Logs in with a numeric document type and a document number instead of email and password. It
     * returns the same AccountDataEntity type as login.
     */
    AccountDataEntity phoneLogin(int tipoDocumento, String numeroDocumento) throws UserNoExistsException,AccountException;
    AccountDataEntity getAccount() throws AccountException;
    void removerAccount() throws AccountException;
    String getToken(String deviceId) throws AccountException;

    int registerClient(String nombre, String direccion, String email, String password, String numeroDocumento, String numeroMovil, String imagen, int sexo, String tokenCms) throws AccountException;
    ProfileEntity getProfile() throws AccountException;

    void changePassword(ChangePasswordRequestData changePasswordRequestData) throws AccountException;

    void registerDevice(String phone, String token) throws AccountException;
}
