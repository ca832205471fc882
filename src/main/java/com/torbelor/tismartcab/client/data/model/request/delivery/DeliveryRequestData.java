/*
 * Serves as the request body for a delivery, turned into JSON by Gson under the capitalized key
 * names given in each annotation. Gson writes the two int ids even when they were never set,
 * sending 0. It leaves out String fields that are still null, because it skips nulls by default.
 */
package com.torbelor.tismartcab.client.data.model.request.delivery;

import com.google.gson.annotations.SerializedName;

/**
 * Plain holder with no validation, so any id or text the caller sets is sent as is.
 */
public class DeliveryRequestData {

    @SerializedName("IdDeliveryRequest")
    private int idDeliveryRequest;
    @SerializedName("IdDeliveryTypeConfiguration")
    private int idDeliveryTypeConfiguration;
    @SerializedName("Commentary")
    private String commentary;
    @SerializedName("ReceiverDocumentNumber")
    private String receiverDocumentNumber;
    @SerializedName("ReceiverFullName")
    private String receiverFullName;
    @SerializedName("SenderFullName")
    private String senderFullName;

    public int getIdDeliveryRequest() {
        return idDeliveryRequest;
    }

    public void setIdDeliveryRequest(int idDeliveryRequest) {
        this.idDeliveryRequest = idDeliveryRequest;
    }

    public int getIdDeliveryTypeConfiguration() {
        return idDeliveryTypeConfiguration;
    }

    public void setIdDeliveryTypeConfiguration(int idDeliveryTypeConfiguration) {
        this.idDeliveryTypeConfiguration = idDeliveryTypeConfiguration;
    }

    public String getCommentary() {
        return commentary;
    }

    public void setCommentary(String commentary) {
        this.commentary = commentary;
    }

    public String getReceiverDocumentNumber() {
        return receiverDocumentNumber;
    }

    public void setReceiverDocumentNumber(String receiverDocumentNumber) {
        this.receiverDocumentNumber = receiverDocumentNumber;
    }

    public String getReceiverFullName() {
        return receiverFullName;
    }

    public void setReceiverFullName(String receiverFullName) {
        this.receiverFullName = receiverFullName;
    }

    public String getSenderFullName() {
        return senderFullName;
    }

    public void setSenderFullName(String senderFullName) {
        this.senderFullName = senderFullName;
    }
}
