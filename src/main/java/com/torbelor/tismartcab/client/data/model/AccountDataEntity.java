/*
 * Mutable holder for account values, written and read field by field through plain setters and
 * getters, with no serialization annotations and no checks on what it stores.
 */
package com.torbelor.tismartcab.client.data.model;

public class AccountDataEntity {
    /**
     * An int, so it reads 0 until set; every String field reads null until set.
     */
    private int accountId;
    private String email;
    private String firstName;
    private String lastName;
    private String phone;
    private String dni;
    private String pinCode;
    private String companyCode;
    /**
     * Stored exactly as given; nothing here adds or strips any prefix.
     */
    private String tokenHeader;
    /**
     * Kept as text; no number conversion happens in this class.
     */
    private String radioSearchDefault;

    /**
     * Leaves every field at its default, so a new instance has accountId 0 and all strings null.
     */
    public AccountDataEntity() {
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setDni(String dni) {
        this.dni = dni;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getTokenHeader() {
        return tokenHeader;
    }

    public void setTokenHeader(String tokenHeader) {
        this.tokenHeader = tokenHeader;
    }

    public String getRadioSearchDefault() {
        return radioSearchDefault;
    }

    public void setRadioSearchDefault(String radioSearchDefault) {
        this.radioSearchDefault = radioSearchDefault;
    }
}
