/*
 * Implements the account repository by asking the factory for a data store on every call. The
 * ACCOUNT store serves isAccountExist, getAccount, createAccount and removerAccount, and the REST
 * store serves every other method. Request objects are built from the caller's values, and
 * passwords go through MyKeystoreProvider.encrypt before they enter a request. Any encryption
 * failure is rethrown as an AccountException carrying R.string.error_general. Login results are
 * converted by AccountDataMapper, and a login that yields an account, or a createAccount call,
 * stores ClientApplication.WSCode in ShareAppPreferences; removerAccount clears that value
 * together with the ApiClient.
 */
package com.torbelor.tismartcab.client.data.repositories;

import android.provider.Settings;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.DataStoreEnum;
import com.torbelor.tismartcab.client.data.datasource.factory.AccountDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.AccountDataStore;
import com.torbelor.tismartcab.client.data.datasource.preferences.ShareAppPreferences;
import com.torbelor.tismartcab.client.data.datasource.rest.api.ApiClient;
import com.torbelor.tismartcab.client.data.exception.AccountException;
import com.torbelor.tismartcab.client.data.exception.UserNoExistsException;
import com.torbelor.tismartcab.client.data.mapper.AccountDataMapper;
import com.torbelor.tismartcab.client.data.model.AccountDataEntity;
import com.torbelor.tismartcab.client.data.model.request.account.ChangePasswordRequestData;
import com.torbelor.tismartcab.client.data.model.request.account.EditProfileRequestData;
import com.torbelor.tismartcab.client.data.model.request.account.LoginRequestData;
import com.torbelor.tismartcab.client.data.model.request.account.RegisterRequestData;
import com.torbelor.tismartcab.client.data.util.MyKeystoreProvider;
import com.torbelor.tismartcab.client.domain.entities.ProfileEntity;
import com.torbelor.tismartcab.client.domain.repositories.AccountRepository;
import com.torbelor.tismartcab.client.presentation.ClientApplication;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class AccountDataRepository implements AccountRepository

{

    /**
     * Supplies a store for each call; this class keeps no store between calls.
     */
    private final AccountDataStoreFactory accountDataStoreFactory;
    private final AccountDataMapper accountDataMapper;

    /**
     * Reused wherever a blank text field is sent: email and social network code in phoneLogin, and
     * photo URL in registerClient.
     */
    private static final String EMPTY_EMAIL = "";
    private static final String EMPTY_PASSWORD = "";
    public AccountDataRepository(AccountDataStoreFactory accountDataStoreFactory,
                                 AccountDataMapper accountDataMapper) {

        this.accountDataStoreFactory = accountDataStoreFactory;
        this.accountDataMapper = accountDataMapper;

    }

    /**
     * @see AccountRepository#isAccountExist()
     */
    @Override
    public boolean isAccountExist() throws AccountException {

        // Delegates straight to the ACCOUNT store, and any AccountException it throws reaches the
        // caller unchanged.
        return this.accountDataStoreFactory.create(DataStoreEnum.ACCOUNT).isAccountExist();
    }

    /**
     * @return AccountDataEntity
     * @see AccountRepository#getAccount()
     */
    @Override
    public AccountDataEntity getAccount() throws AccountException {

        return this.accountDataStoreFactory.create(DataStoreEnum.ACCOUNT).getAccount();
    }

    /**
     * @return AccountDataEntity
     * @see AccountRepository#login
     */
    @Override
    public AccountDataEntity login(String email, String pass, int userAuthentication, String socialNetworkCode) throws UserNoExistsException, AccountException {

        // The request carries user type 1 and, as device token, the device's
        // Settings.Secure.ANDROID_ID, read through ClientApplication.context, so that context must
        // be set before this runs.
        final AccountDataStore accountDataStore = this.accountDataStoreFactory.create(DataStoreEnum.REST);
        LoginRequestData loginRequestData = new LoginRequestData();
        loginRequestData.setEmail(email);
        loginRequestData.setUserType(1);
        loginRequestData.setUserAuthentication(userAuthentication);
        loginRequestData.setSocialNetworkCode(socialNetworkCode);
        loginRequestData.setDeviceToken(Settings.Secure.getString(ClientApplication.context.getContentResolver(), Settings.Secure.ANDROID_ID));
        try {
            // If any of the listed crypto exceptions is raised, the stack trace is printed and an
            // AccountException with the general error string is thrown, so no login request is
            // sent.
            loginRequestData.setPassword(MyKeystoreProvider.encrypt(pass));
        } catch (UnsupportedEncodingException | InvalidKeyException
                | NoSuchAlgorithmException | NoSuchPaddingException
                | InvalidAlgorithmParameterException
                | IllegalBlockSizeException | BadPaddingException e) {

            e.printStackTrace();
            throw new AccountException(ClientApplication.context.getString(R.string.error_general));
        }

            // The store's login result is converted to an AccountDataEntity by the mapper;
            // exceptions from the store or the mapper are not caught here and reach the caller.
            AccountDataEntity accountDataEntity = accountDataMapper.transformLoginDataToAccountDataEntity(accountDataStore.login(loginRequestData));
            if (accountDataEntity != null) {
                // The current ClientApplication.WSCode is saved only when the mapped account is
                // non-null; a null result is returned as it is and leaves preferences untouched.
                ShareAppPreferences.getInstance(ClientApplication.context).setWebServiceCode(ClientApplication.WSCode);
            }
            return accountDataEntity;

    }

    /**
     * @return AccountDataEntity
     * @see AccountRepository#phoneLogin
     */
    @Override
    public AccountDataEntity phoneLogin(int userAuthentication, String cellPhone) throws UserNoExistsException, AccountException {

        // Phone login reuses the login request with blank email, social network code and password,
        // and identifies the user by cellPhone. No encryption runs, so this path never raises the
        // crypto-derived AccountException.
        final AccountDataStore accountDataStore = this.accountDataStoreFactory.create(DataStoreEnum.REST);
        LoginRequestData loginRequestData = new LoginRequestData();
        loginRequestData.setEmail(EMPTY_EMAIL);
        loginRequestData.setUserType(1);
        loginRequestData.setUserAuthentication(userAuthentication);
        loginRequestData.setSocialNetworkCode(EMPTY_EMAIL);
        loginRequestData.setDeviceToken(Settings.Secure.getString(ClientApplication.context.getContentResolver(), Settings.Secure.ANDROID_ID));
        loginRequestData.setPassword(EMPTY_PASSWORD);
        loginRequestData.setCellphone(cellPhone);

        AccountDataEntity accountDataEntity = accountDataMapper.transformLoginDataToAccountDataEntity(accountDataStore.login(loginRequestData));

        // Same rule as login: the web service code is written only when mapping yields an account.
        if (accountDataEntity != null) {
            ShareAppPreferences.getInstance(ClientApplication.context).setWebServiceCode(ClientApplication.WSCode);
        }
        return accountDataEntity;
    }

    /**
     * @see AccountRepository#registerDevice(String, String)
     */
    @Override
    public void registerDevice(String deviceToken, String os) throws AccountException {

        // Forwards the token and OS string unchanged to the REST store.
        this.accountDataStoreFactory.create(DataStoreEnum.REST).registerDevice(deviceToken,os);
    }


    /**
     * @return whether the account was stored
     * @see AccountRepository#createAccount
     */
    @Override
    public boolean createAccount(AccountDataEntity account) throws AccountException {

        final AccountDataStore accountDataStore = this.accountDataStoreFactory.create(DataStoreEnum.ACCOUNT);
        // The web service code is written before the account is stored, so it stays saved even
        // when createAccount returns false or throws.
        ShareAppPreferences.getInstance(ClientApplication.context).setWebServiceCode(ClientApplication.WSCode);

        return accountDataStore.createAccount(account);
    }

    /**
     * @see AccountRepository#recoverPassword(String)
     */
    @Override
    public void recoverPassword(String email) throws AccountException {

        // The second argument is fixed at 1 for every recovery request.
        this.accountDataStoreFactory.create(DataStoreEnum.REST).recoverPassword(email,1);
    }

    @Override
    public int registerClient(String firstName, String lastName, String cellPhone, String email, String password, String documentTypeId, String documentNumber, int networkId, String socialNetworkCode) throws AccountException {
        // Builds the registration request from the arguments and encrypts the password the same
        // way login does; the returned int is whatever the REST store reports.
        AccountDataStore accountDataStore = this.accountDataStoreFactory.create(DataStoreEnum.REST);

        RegisterRequestData registerRequestData = new RegisterRequestData();
        registerRequestData.setFirstName(firstName);
        registerRequestData.setLastName(lastName);
        registerRequestData.setCellphone(cellPhone);
        registerRequestData.setEmail(email);
        try {
            registerRequestData.setPassword(MyKeystoreProvider.encrypt(password));
        } catch (UnsupportedEncodingException | InvalidKeyException
                | NoSuchAlgorithmException | NoSuchPaddingException
                | InvalidAlgorithmParameterException
                | IllegalBlockSizeException | BadPaddingException e) {
            e.printStackTrace();
            throw new AccountException(ClientApplication.context.getString(R.string.error_general));
        }
        registerRequestData.setIdDocumentType(documentTypeId);
        registerRequestData.setDocument(documentNumber);
        registerRequestData.setIdSocialNetwork(networkId);
        registerRequestData.setUrlPhoto(EMPTY_EMAIL);
        registerRequestData.setSocialNetworkCode(socialNetworkCode);
        // Reached only if encryption succeeded, because the catch above always throws.
        return accountDataStore.registerClient(registerRequestData);
    }

    @Override
    public String getToken(String email) throws AccountException {
        AccountDataStore accountDataStore = this.accountDataStoreFactory.create(DataStoreEnum.REST);
        return accountDataStore.getToken(email);
    }

    @Override
    public ProfileEntity getProfile() throws AccountException {
        AccountDataStore accountDataStore = this.accountDataStoreFactory.create(DataStoreEnum.REST);
        // The REST profile response is converted to a ProfileEntity by the mapper.
        return accountDataMapper.transformProfileDataToProfileentity(accountDataStore.getProfile());
    }

    @Override
    public void editProfile(String name, String lastName, String cellPhone, String email, String pin) throws AccountException {
        AccountDataStore accountDataStore = this.accountDataStoreFactory.create(DataStoreEnum.REST);

        EditProfileRequestData editProfileRequestData = new EditProfileRequestData();
        // The photo URL is always sent as null. The email comes from
        // ClientApplication.getAccount(), so an account must be loaded before this is called.
        editProfileRequestData.setUrlPhoto(null);
        editProfileRequestData.setLastName(lastName);
        editProfileRequestData.setFirstName(name);
        editProfileRequestData.setCellPhone(cellPhone);
        editProfileRequestData.setPin(pin);
        editProfileRequestData.setEmail(ClientApplication.getAccount().getEmail());
        accountDataStore.editProfile(editProfileRequestData);
    }


    @Override 
    public void removerAccount() throws AccountException {

        // Runs in order: the ACCOUNT store removes the account first, so if that throws, the web
        // service code and the ApiClient are left in place.
        this.accountDataStoreFactory.create(DataStoreEnum.ACCOUNT).removerAccount();
        ShareAppPreferences.getInstance(ClientApplication.context).removeWebServiceCode();
        ApiClient.removeApiClient();

    }

    @Override
    public void changePassword(ChangePasswordRequestData changePasswordRequestData) throws AccountException {

        AccountDataStore accountDataStore = this.accountDataStoreFactory.create(DataStoreEnum.REST);

        try {
            // Both passwords are encrypted into locals before either setter runs, so a failure on
            // either one leaves the caller's object untouched. On success the object is changed in
            // place and holds encrypted values, so passing the same object again would encrypt
            // them a second time.
            String newPassword = MyKeystoreProvider.encrypt(changePasswordRequestData.getNewpassword());
            String oldPassword = MyKeystoreProvider.encrypt(changePasswordRequestData.getOldpassword());
            changePasswordRequestData.setNewpassword(newPassword);
            changePasswordRequestData.setOldpassword(oldPassword);

        } catch (UnsupportedEncodingException | InvalidKeyException
                | NoSuchAlgorithmException | NoSuchPaddingException
                | InvalidAlgorithmParameterException
                | IllegalBlockSizeException | BadPaddingException e) {
            e.printStackTrace();
            throw new AccountException(ClientApplication.context.getString(R.string.error_general));
        }

        accountDataStore.changePassword(changePasswordRequestData);
    }

    @Override
    public String getTermsAndConditions() throws AccountException {

        final AccountDataStore accountDataStore = this.accountDataStoreFactory.create(DataStoreEnum.REST);

        // Returns the REST store's terms text without mapping.
        return accountDataStore.getTermsAndConditions();
    }

}
