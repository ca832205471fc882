/*
 * Carries a user profile as five strings (cell phone, last and first name, pin and company id) and
 * can be passed between Android components inside a Parcel. writeToParcel and the protected Parcel
 * constructor must keep the same field order, because the Parcel holds the values only by
 * position.
 */
package com.torbelor.tismartcab.client.domain.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class ProfileEntity implements Parcelable {
    private String cellPhone;

    /**
     * Returns the same CREATOR instance declared further down. By the time this can be called the
     * class is initialized, so the field is already set.
     */
    public static Creator<ProfileEntity> getCREATOR() {
        return CREATOR;
    }

    private String lastName;
    private String firstName;
    private String pin;
    private String idCompany;

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getIdCompany() {
        return idCompany;
    }

    public void setIdCompany(String idCompany) {
        this.idCompany = idCompany;
    }

    public ProfileEntity() {
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the strings in the order cellPhone, lastName, firstName, pin, idCompany. Any of them
     * may be null, and writeString and readString carry that null through.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cellPhone);
        dest.writeString(this.lastName);
        dest.writeString(this.firstName);
        dest.writeString(this.pin);
        dest.writeString(this.idCompany);
    }

    /**
     * Reads back in exactly the writing order. Reordering either side would put each value into a
     * neighbouring field with no error, since all five have the same type.
     */
    protected ProfileEntity(Parcel in) {
        this.cellPhone = in.readString();
        this.lastName = in.readString();
        this.firstName = in.readString();
        this.pin = in.readString();
        this.idCompany = in.readString();
    }

    public static final Creator<ProfileEntity> CREATOR = new Creator<ProfileEntity>() {
        @Override
        public ProfileEntity createFromParcel(Parcel source) {
            return new ProfileEntity(source);
        }

        @Override
        public ProfileEntity[] newArray(int size) {
            return new ProfileEntity[size];
        }
    };
}
