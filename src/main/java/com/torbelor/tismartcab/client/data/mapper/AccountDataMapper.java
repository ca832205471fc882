/*
 * Converts account data between three shapes: a login response becomes the stored account data
 * model, that model becomes the domain account entity, and a profile response becomes a domain
 * profile entity. The login path runs in two steps, transformLoginDataToAccountDataEntity and then
 * transformAccountDataToEntity. The token header and radio search default set in the first step
 * are not copied into the domain entity. Each method builds a new object, returns null for null
 * input and keeps no state between calls.
 */
package com.torbelor.tismartcab.client.data.mapper;

import com.torbelor.tismartcab.client.data.model.AccountDataEntity;
import com.torbelor.tismartcab.client.data.model.response.account.data.LoginResultData;
import com.torbelor.tismartcab.client.data.model.response.account.data.ProfileResultData;
import com.torbelor.tismartcab.client.domain.entities.AccountEntity;
import com.torbelor.tismartcab.client.domain.entities.ProfileEntity;

public class AccountDataMapper {

    public AccountDataMapper(){

    }

    public AccountEntity transformAccountDataToEntity(AccountDataEntity accountDataEntity){
        // A null account model yields null rather than an empty entity, so callers must check the
        // result before using it.
        if(accountDataEntity == null) return null;
        AccountEntity accountEntity = new AccountEntity();
        accountEntity.setId(accountDataEntity.getAccountId());
        accountEntity.setFirstName(accountDataEntity.getFirstName());
        accountEntity.setLastName(accountDataEntity.getLastName());
        accountEntity.setPhone(accountDataEntity.getPhone());
        accountEntity.setEmail(accountDataEntity.getEmail());
        accountEntity.setCompanyCode(accountDataEntity.getPinCode());
        accountEntity.setIdCompany(accountDataEntity.getCompanyCode());
        return accountEntity;
    }

    public AccountDataEntity transformLoginDataToAccountDataEntity(LoginResultData loginResultData){
        if(loginResultData == null) return null;
        AccountDataEntity accountDataEntity = new AccountDataEntity();
        accountDataEntity.setAccountId(loginResultData.getIdPerson());
        accountDataEntity.setFirstName(loginResultData.getFirstName());
        accountDataEntity.setLastName(loginResultData.getLastName());
        accountDataEntity.setPhone(loginResultData.getCellPhone());
        accountDataEntity.setCompanyCode(loginResultData.getIdCompany());
        accountDataEntity.setPinCode(loginResultData.getPin());
        accountDataEntity.setTokenHeader(loginResultData.getTokenHeader());
        accountDataEntity.setEmail(loginResultData.getEmail());
        // String concatenation turns the value into its text form, so the setter receives a
        // string; for example 5 becomes "5".
        accountDataEntity.setRadioSearchDefault(loginResultData.getRadioSearchDefault()+"");

        return accountDataEntity;
    }

    public ProfileEntity transformProfileDataToProfileentity(ProfileResultData profileResultData) {
        // As with the account methods, a null profile response maps to null and not to an empty
        // profile.
        if(profileResultData == null) return null;

        ProfileEntity profileEntity = new ProfileEntity();
        profileEntity.setLastName(profileResultData.getLastName());
        profileEntity.setFirstName(profileResultData.getFirstName());
        profileEntity.setCellPhone(profileResultData.getCellphone());
        profileEntity.setPin(profileResultData.getPin());
        profileEntity.setIdCompany(profileResultData.getIdCompany());
        profileEntity.setCellPhone(profileResultData.getCellphone());

        return profileEntity;
    }
}
