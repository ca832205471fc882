/*
 * Holds the details of a package delivery (sender, receiver, package flags, declared value and
 * insurance choice) as a plain data holder for Gson. Gson reads and writes the private fields
 * directly by reflection. Each value therefore travels under the key in its @SerializedName
 * annotation, not under the Java field name or the getter name. Callers fill it through the
 * setters and pass it to serialization. No method checks or derives any value.
 */
package com.torbelor.tismartcab.client.data.model.request.service;

import com.google.gson.annotations.SerializedName;

public class DeliveryRequestData {
    @SerializedName("SenderFullName")
    private String senderFullName;

    @SerializedName("ReceiverFullName")
    private String receiverFullName;

    @SerializedName("ReceiverDocumentNumber")
    private String receiverDocumentNumber;

    /**
     * An int, so an unset value is sent as 0 rather than left out of the JSON.
     */
    @SerializedName("IdDeliveryTypeConfiguration")
    private int idDeliveryTypeConfiguration;

    /**
     * Gson binds the field through the annotation, so the JSON key stays IsFragile even though the
     * accessors are named isFragile and setFragile.
     */
    @SerializedName("IsFragile")
    private boolean isFragile;

    @SerializedName("IsDangerous")
    private boolean isDangerous;

    @SerializedName("Commentary")
    private String commentary;

    /**
     * Sent under the key Cellphone, not under the field name senderPhone. Only the annotation
     * decides the key, so renaming the field leaves the JSON unchanged.
     */
    @SerializedName("Cellphone")
    private String senderPhone;

    /**
     * In the same way, the package count travels as PackagesQuantity. An unset count is sent as 0.
     */
    @SerializedName("PackagesQuantity")
    private int itemCount;

    @SerializedName("ItemValue")
    private double itemValue;

    @SerializedName("AddInsurance")
    private boolean addInsurance;

    /**
     * Keys are matched letter for letter, so RecieverEmail and RecieverPhone must stay spelled
     * exactly as here for the other side to bind them.
     */
    @SerializedName("RecieverEmail")
    private String receiverEmail;

    @SerializedName("RecieverPhone")
    private String receiverPhone;

    @SerializedName("IdClient")
    private int idClient;

    /**
     * Stays 0 until setIdDeliveryRequest is called, and Gson writes 0 if it never is.
     */
    @SerializedName("IdDeliveryRequest")
    private int idDeliveryRequest;

    public int getIdDeliveryRequest() {
        return idDeliveryRequest;
    }

    public void setIdDeliveryRequest(int idDeliveryRequest) {
        this.idDeliveryRequest = idDeliveryRequest;
    }

    public String getSenderFullName() {
        return senderFullName;
    }

    public void setSenderFullName(String senderFullName) {
        this.senderFullName = senderFullName;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    public String getReceiverFullName() {
        return receiverFullName;
    }

    public void setReceiverFullName(String receiverFullName) {
        this.receiverFullName = receiverFullName;
    }

    public String getReceiverDocumentNumber() {
        return receiverDocumentNumber;
    }

    public void setReceiverDocumentNumber(String receiverDocumentNumber) {
        this.receiverDocumentNumber = receiverDocumentNumber;
    }

    public String getReceiverEmail() {
        return receiverEmail;
    }

    public void setReceiverEmail(String receiverEmail) {
        this.receiverEmail = receiverEmail;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public boolean isFragile() {
        return isFragile;
    }

    public void setFragile(boolean fragile) {
        isFragile = fragile;
    }

    public boolean isDangerous() {
        return isDangerous;
    }

    public void setDangerous(boolean dangerous) {
        isDangerous = dangerous;
    }

    public String getCommentary() {
        return commentary;
    }

    public void setCommentary(String commentary) {
        this.commentary = commentary;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public double getItemValue() {
        return itemValue;
    }

    public void setItemValue(double itemValue) {
        this.itemValue = itemValue;
    }

    public boolean isAddInsurance() {
        return addInsurance;
    }

    public void setAddInsurance(boolean addInsurance) {
        this.addInsurance = addInsurance;
    }

    public int getIdDeliveryTypeConfiguration() {
        return idDeliveryTypeConfiguration;
    }

    public void setIdDeliveryTypeConfiguration(int idDeliveryTypeConfiguration) {
        this.idDeliveryTypeConfiguration = idDeliveryTypeConfiguration;
    }

    public int getIdClient() {
        return idClient;
    }

    public void setIdClient(int idClient) {
        this.idClient = idClient;
    }
}
