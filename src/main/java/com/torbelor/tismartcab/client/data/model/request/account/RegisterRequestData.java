/*
 * Registration request body that Gson serializes, each field written under the key in its
 * @SerializedName. It has only setters, so code cannot read values back from it.
 */
package com.torbelor.tismartcab.client.data.model.request.account;

import com.google.gson.annotations.SerializedName;

public class RegisterRequestData {
    /**
     * The key strings are the wire format: renaming a Java field keeps the JSON key, while editing
     * an annotation changes what the server receives.
     */
    @SerializedName("FirstName")
    private String firstName;
    @SerializedName("LastName")
    private String lastName;
    @SerializedName("Cellphone")
    private String cellphone;
    @SerializedName("Email")
    private String email;
    @SerializedName("Password")
    private String password;
    /**
     * The document type id is text here, while idSocialNetwork is an int.
     */
    @SerializedName("IdDocumentType")
    private String idDocumentType;
    @SerializedName("Document")
    private String document;
    /**
     * A primitive int: if setIdSocialNetwork is never called, the body still carries
     * IdSocialNetwork as 0 instead of leaving the key out.
     */
    @SerializedName("IdSocialNetwork")
    private int idSocialNetwork;
    @SerializedName("UrlPhoto")
    private String urlPhoto;
    @SerializedName("SocialNetworkCode")
    private String socialNetworkCode;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setIdDocumentType(String idDocumentType) {
        this.idDocumentType = idDocumentType;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public void setIdSocialNetwork(int idSocialNetwork) {
        this.idSocialNetwork = idSocialNetwork;
    }

    public void setUrlPhoto(String urlPhoto) {
        this.urlPhoto = urlPhoto;
    }

    public void setSocialNetworkCode(String socialNetworkCode) {
        this.socialNetworkCode = socialNetworkCode;
    }
}
