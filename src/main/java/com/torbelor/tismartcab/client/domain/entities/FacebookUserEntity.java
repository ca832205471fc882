/*
 * Carries a Facebook user's id, first name, last name and email. Gson fills these from the JSON
 * keys named in the annotations, and other code reads them through the getters. The class
 * implements Parcelable so an instance can travel in an Android Intent or Bundle. writeToParcel
 * writes the four strings, and CREATOR rebuilds an instance through the protected constructor,
 * which reads them back in the same order.
 */
package com.torbelor.tismartcab.client.domain.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FacebookUserEntity implements Parcelable {
    /**
     * The JSON key "id" is stored in idFacebookToken, so renaming this field does not change what
     * Gson reads.
     */
    @SerializedName("id")
    private String idFacebookToken;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("email")
    private String email;

    public FacebookUserEntity() {
    }

    public String getIdFacebookToken() {
        return idFacebookToken;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.idFacebookToken);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.email);
    }

    protected FacebookUserEntity(Parcel in) {
        this.idFacebookToken = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.email = in.readString();
    }

    public static final Creator<FacebookUserEntity> CREATOR = new Creator<FacebookUserEntity>() {
        @Override
        public FacebookUserEntity createFromParcel(Parcel source) {
            return new FacebookUserEntity(source);
        }

        @Override
        public FacebookUserEntity[] newArray(int size) {
            return new FacebookUserEntity[size];
        }
    };
}
