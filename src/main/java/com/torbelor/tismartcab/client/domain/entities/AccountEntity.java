/*
 * Holds one account's numeric id, first and last name, phone, email, company code and company id
 * as a mutable bean. It has only setters, so an instance is filled field by field after the empty
 * constructor, and this class gives no way to read the values back.
 */
package com.torbelor.tismartcab.client.domain.entities;

public class AccountEntity {
    private int id;
    private String firstName;
    private String lastName;
    private String phone;
    private String email;
    private String companyCode;
    private String idCompany;

    public AccountEntity() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setIdCompany(String idCompany) {
        this.idCompany = idCompany;
    }
}
