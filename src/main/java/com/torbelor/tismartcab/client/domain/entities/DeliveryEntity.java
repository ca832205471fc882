/*
 * Holds the data of one delivery request: sender and receiver contact details, item flags, count
 * and value, an insurance choice, linked configuration and request IDs, and a security code. It is
 * filled through setters after the no-argument constructor and travels between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor handle all sixteen fields in one fixed
 * order that both must keep.
 */
package com.torbelor.tismartcab.client.domain.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class DeliveryEntity implements Parcelable {

    private int idDeliveryRequest;

    private String senderFullName;

    private String senderPhone;

    /**
     * Several fields start with a capital letter; their setters assign them without this because
     * the lowercase parameter names do not shadow them.
     */
    private String ReceiverFullName;

    private String ReceiverDocumentNumber;

    private String ReceiverEmail;

    private String ReceiverPhone;

    /**
     * isFragile, isDangerous and addInsurance default to false and are each sent through a Parcel
     * as a single byte.
     */
    private boolean isFragile;

    private boolean isDangerous;

    private String Commentary;

    private int itemCount;

    /**
     * itemValue is a primitive double and itemCount an int, so neither can be absent, and an unset
     * value reads as 0.
     */
    private double itemValue;

    private boolean addInsurance;

    private int IdDeliveryTypeConfiguration;

    private int idSolicutud;

    private String securityCode;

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
        return ReceiverFullName;
    }

    public void setReceiverFullName(String receiverFullName) {
        ReceiverFullName = receiverFullName;
    }

    public String getReceiverDocumentNumber() {
        return ReceiverDocumentNumber;
    }

    public void setReceiverDocumentNumber(String receiverDocumentNumber) {
        ReceiverDocumentNumber = receiverDocumentNumber;
    }

    public String getReceiverEmail() {
        return ReceiverEmail;
    }

    public void setReceiverEmail(String receiverEmail) {
        ReceiverEmail = receiverEmail;
    }

    public String getReceiverPhone() {
        return ReceiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        ReceiverPhone = receiverPhone;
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
        return Commentary;
    }

    public void setCommentary(String commentary) {
        Commentary = commentary;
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
        return IdDeliveryTypeConfiguration;
    }

    public void setIdDeliveryTypeConfiguration(int idDeliveryTypeConfiguration) {
        IdDeliveryTypeConfiguration = idDeliveryTypeConfiguration;
    }



    public int getIdSolicutud() {
        return idSolicutud;
    }

    public void setIdSolicutud(int idSolicutud) {
        this.idSolicutud = idSolicutud;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes sixteen values; a Parcel carries no field names, so a field inserted here must be
     * inserted at the same point in the Parcel constructor. Strings may be null, and writeString
     * and readString carry the null through.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.idDeliveryRequest);
        dest.writeString(this.senderFullName);
        dest.writeString(this.senderPhone);
        dest.writeString(this.ReceiverFullName);
        dest.writeString(this.ReceiverDocumentNumber);
        dest.writeString(this.ReceiverEmail);
        dest.writeString(this.ReceiverPhone);
        // Booleans become 1 or 0 so that readByte on the other side can turn them back into flags.
        dest.writeByte(this.isFragile ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDangerous ? (byte) 1 : (byte) 0);
        dest.writeString(this.Commentary);
        dest.writeInt(this.itemCount);
        dest.writeDouble(this.itemValue);
        dest.writeByte(this.addInsurance ? (byte) 1 : (byte) 0);
        dest.writeInt(this.IdDeliveryTypeConfiguration);
        dest.writeInt(this.idSolicutud);
        dest.writeString(this.securityCode);
    }

    /**
     * Leaves every String null, every number 0 and every flag false until setters run.
     */
    public DeliveryEntity() {
    }

    /**
     * Reads in the write order: the seventh value read is the receiver phone, and the eighth and
     * ninth are the isFragile and isDangerous bytes, each true for any nonzero byte.
     */
    protected DeliveryEntity(Parcel in) {
        this.idDeliveryRequest = in.readInt();
        this.senderFullName = in.readString();
        this.senderPhone = in.readString();
        this.ReceiverFullName = in.readString();
        this.ReceiverDocumentNumber = in.readString();
        this.ReceiverEmail = in.readString();
        this.ReceiverPhone = in.readString();
        this.isFragile = in.readByte() != 0;
        this.isDangerous = in.readByte() != 0;
        this.Commentary = in.readString();
        this.itemCount = in.readInt();
        this.itemValue = in.readDouble();
        this.addInsurance = in.readByte() != 0;
        this.IdDeliveryTypeConfiguration = in.readInt();
        this.idSolicutud = in.readInt();
        this.securityCode = in.readString();
    }

    /**
     * Android calls this to rebuild DeliveryEntity objects and arrays from a Parcel; newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<DeliveryEntity> CREATOR = new Creator<DeliveryEntity>() {
        @Override
        public DeliveryEntity createFromParcel(Parcel source) {
            return new DeliveryEntity(source);
        }

        @Override
        public DeliveryEntity[] newArray(int size) {
            return new DeliveryEntity[size];
        }
    };
}
