/*
 * Keeps the signed-in client's profile in an Android system account of the app's own account type.
 * It uses AccountManager user data as a key-value store. createAccount writes the profile fields
 * under fixed string keys, and getAccount reads those keys back, so the key names in both methods
 * must stay in step. getAccount and removerAccount use only the first account of the type.
 * isAccountExist tells callers whether there is one to read.
 */
package com.torbelor.tismartcab.client.data.datasource.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.iid.FirebaseInstanceId;
import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.AccountDataStore;
import com.torbelor.tismartcab.client.data.exception.AccountException;
import com.torbelor.tismartcab.client.data.model.AccountDataEntity;
import com.torbelor.tismartcab.client.data.model.request.account.ChangePasswordRequestData;
import com.torbelor.tismartcab.client.data.model.request.account.EditProfileRequestData;
import com.torbelor.tismartcab.client.data.model.request.account.LoginRequestData;
import com.torbelor.tismartcab.client.data.model.request.account.RegisterRequestData;
import com.torbelor.tismartcab.client.data.model.response.account.data.LoginResultData;
import com.torbelor.tismartcab.client.data.model.response.account.data.ProfileResultData;

import java.io.IOException;

public class AccountAccountDataStore implements AccountDataStore {
    /**
     * Read once from a string resource. Every lookup, create and remove filters accounts by this
     * type.
     */
    private final String ACCOUNT_TYPE;
    private AccountManager accountManager;

    /**
     * The passed context is used only to read the resource and obtain the AccountManager; no
     * reference to it is kept in a field.
     */
    public AccountAccountDataStore(Context coontext) {
        ACCOUNT_TYPE = coontext.getString(R.string.app_account_type);
        accountManager = AccountManager.get(coontext);

    }

    @Override
    public int registerClient(RegisterRequestData registerRequestData) throws AccountException {
//TODO Revisar si es necesario usar
        return 0;
    }

    @Override
    public LoginResultData login(LoginRequestData loginRequestData) throws AccountException {
//TODO Revisar si es necesario usar
        return null;
    }

    @Override
    public void recoverPassword(String email, int type) throws AccountException {
//TODO Revisar si es necesario usar
    }

    @Override
    public String getToken(String email) throws AccountException {
//TODO Revisar si es necesario usar
        return null;
    }

    @Override
    public AccountDataEntity getAccount() throws AccountException {
        try {
            // Indexing an empty array throws, and the catch turns that into AccountException. So
            // an account must already exist, which isAccountExist can check.
            Account account = accountManager.getAccountsByType(ACCOUNT_TYPE)[0];
            AccountDataEntity accountData = new AccountDataEntity();
            // The email is kept as the account name rather than as a user-data entry.
            accountData.setEmail(account.name);
            accountData.setDni(accountManager.getUserData(account, "dni"));
            accountData.setFirstName(accountManager.getUserData(account, "firstName"));
            accountData.setLastName(accountManager.getUserData(account, "lastName"));
            // The id is stored as text. A missing or non-numeric value makes Integer.valueOf
            // throw, which is reported as AccountException.
            accountData.setAccountId(Integer.valueOf(accountManager.getUserData(account, "id")));
            accountData.setCompanyCode(accountManager.getUserData(account, "companyCode"));
            accountData.setPinCode(accountManager.getUserData(account, "pinCode"));
            accountData.setPhone(accountManager.getUserData(account, "phone"));
            accountData.setTokenHeader(accountManager.getUserData(account, "tokenHeader"));
            accountData.setRadioSearchDefault(accountManager.getUserData(account, "radioSearchDefault"));

            return accountData;
        } catch (Exception e) {
            // Any failure, not just a missing account, is logged and rethrown carrying only its
            // message.
            e.printStackTrace();
            throw new AccountException(e.getMessage());
        }
    }

    @Override
    public boolean isAccountExist() throws AccountException {

        // True when at least one account of this type exists; it does not tell one account from
        // several.
        return this.accountManager.getAccountsByType(ACCOUNT_TYPE).length > 0;
    }

    @Override
    public boolean createAccount(AccountDataEntity accountDataEntity) throws AccountException {
        Bundle data = new Bundle();
        // The int id becomes text by concatenation, e.g. 42 becomes "42", which getAccount parses
        // back with Integer.valueOf.
        data.putString("id", accountDataEntity.getAccountId() + "");
        data.putString("firstName", accountDataEntity.getFirstName());
        data.putString("lastName", accountDataEntity.getLastName());
        data.putString("phone", accountDataEntity.getPhone());
        data.putString("companyCode", accountDataEntity.getCompanyCode());
        data.putString("pinCode", accountDataEntity.getPinCode());
        data.putString("tokenHeader", accountDataEntity.getTokenHeader());
        data.putString("radioSearchDefault", accountDataEntity.getRadioSearchDefault());
        // The email becomes the account name, which is where getAccount reads it from.
        Account account = new Account(accountDataEntity.getEmail(), ACCOUNT_TYPE);
        this.accountManager.addAccountExplicitly(account, "password", data);

        // Success is judged by whether any account of this type exists afterwards, not by the
        // result of addAccountExplicitly. So an account that was already present also gives true.
        return accountManager.getAccountsByType(ACCOUNT_TYPE).length > 0;
    }

    @Override
    public void changePassword(ChangePasswordRequestData changePasswordRequestData) throws AccountException {
//TODO Revisar si es necesario usar
    }

    @Override
    public void editProfile(EditProfileRequestData editProfileRequestData) throws AccountException {
//TODO Revisar si es necesario usar
    }

    @Override
    public ProfileResultData getProfile() throws AccountException {
//TODO Revisar si es necesario usar
        return null;
    }

    @Override
    public void removerAccount() throws AccountException {
        try {
            // The Firebase instance id is deleted before the account check, so this runs even when
            // no account exists. An IOException is only logged, and removal carries on.
            FirebaseInstanceId.getInstance().deleteInstanceId();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Thrown when there is no account of this type to remove.
        if (accountManager.getAccountsByType(ACCOUNT_TYPE).length <= 0) {
            throw new AccountException("No hay cuenta");
        }
        Account account = accountManager.getAccountsByType(ACCOUNT_TYPE)[0];
        // API 22 and newer use the overload that takes an Activity; older versions use the
        // three-argument one. Both pass no callback or handler, so removal is started but not
        // waited for.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            accountManager.removeAccount(account, null, null, null);
        } else {
            accountManager.removeAccount(account, null, null);
        }
    }

    @Override
    public String getTermsAndConditions() throws AccountException {
//TODO Revisar si es necesario usar
        return null;
    }

    @Override
    public void registerDevice(String email, String deviceId) throws AccountException {
//TODO Revisar si es necesario usar
    }
}
