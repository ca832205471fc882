/*
 * Carries one service configuration entry: its block and service type, display text and value, an
 * image reference, a default flag, and pricing figures that may be null. It can be copied field by
 * field, or passed between Android components as a Parcelable, where writeToParcel and the Parcel
 * constructor must handle the fields in the same order. Identity rests only on configurationID, so
 * equals and hashCode treat two entries with the same ID as one entry whatever their other fields
 * hold.
 */
package com.torbelor.tismartcab.client.domain.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbelor.tismartcab.client.domain.entities.enums.BlockType;
import com.torbelor.tismartcab.client.domain.entities.enums.ServiceType;

public class ConfigurationEntity implements Parcelable {
    private BlockType blockType;

    private String description;

    private int serviceTypeID;

    private int configurationID;

    private ServiceType serviceType;

    private String value;

    private String valueText;

    private String imageUrl;

    private boolean isDefault;

    private int image;

    /**
     * The pricing fields are boxed Doubles so they can be null, and writeValue and readValue carry
     * that null through a Parcel.
     */
    private Double costXKm;

    private Double multiplier;

    private Double costXMinute;

    private Double baseRate;

    private Double additionalTariff;


    /**
     * Copies each field reference; the enums, Strings and Doubles copied here are immutable, so
     * the copy shares no changeable state with config. A null config throws NullPointerException.
     */
    public ConfigurationEntity(ConfigurationEntity config) {
        blockType = config.blockType;
        description = config.description;
        serviceTypeID = config.serviceTypeID;
        configurationID = config.configurationID;
        this.serviceType = config.serviceType;
        value = config.value;
        valueText = config.valueText;
        imageUrl = config.imageUrl;
        isDefault = config.isDefault;
        image = config.image;
        costXKm = config.costXKm;
        multiplier = config.multiplier;
        costXMinute = config.costXMinute;
        baseRate = config.baseRate;
        additionalTariff = config.additionalTariff;

    }

    public Double getAdditionalTariff() {
        return additionalTariff;
    }

    public void setAdditionalTariff(Double additionalTariff) {
        this.additionalTariff = additionalTariff;
    }

    public Double getCostXKm() {
        return costXKm;
    }

    public void setCostXKm(Double costXKm) {
        this.costXKm = costXKm;
    }

    public Double getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(Double multiplier) {
        this.multiplier = multiplier;
    }

    public Double getCostXMinute() {
        return costXMinute;
    }

    public void setCostXMinute(Double costXMinute) {
        this.costXMinute = costXMinute;
    }

    public Double getBaseRate() {
        return baseRate;
    }

    public void setBaseRate(Double baseRate) {
        this.baseRate = baseRate;
    }

    public BlockType getBlockType() {
        return blockType;
    }

    public void setBlockType(BlockType blockType) {
        this.blockType = blockType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getServiceTypeID() {
        return serviceTypeID;
    }

    public void setServiceTypeID(int serviceTypeID) {
        this.serviceTypeID = serviceTypeID;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public int getConfigurationID() {
        return configurationID;
    }

    public void setConfigurationID(int configurationID) {
        this.configurationID = configurationID;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueText() {
        return valueText;
    }

    public void setValueText(String valueText) {
        this.valueText = valueText;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }


    public ConfigurationEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Enums travel as ordinals, with -1 for null, and the reader maps an ordinal to the
        // constant at that index of values(), so reordering BlockType or ServiceType constants
        // changes what an ordinal means.
        dest.writeInt(this.blockType == null ? -1 : this.blockType.ordinal());
        dest.writeString(this.description);
        dest.writeInt(this.serviceTypeID);
        dest.writeInt(this.configurationID);
        dest.writeInt(this.serviceType != null ? this.serviceType.ordinal() : -1);
        dest.writeString(this.value);
        dest.writeString(this.valueText);
        dest.writeString(this.imageUrl);
        // The boolean is written as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
        dest.writeInt(this.image);
        // writeValue tags each Double with its type, so a null value comes back as null rather
        // than failing, as unboxing into writeDouble would.
        dest.writeValue(this.costXKm);
        dest.writeValue(this.multiplier);
        dest.writeValue(this.costXMinute);
        dest.writeValue(this.baseRate);
        dest.writeValue(this.additionalTariff);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a change to one method must be
     * mirrored in the other, or later fields are read from the wrong positions. For example
     * tmpBlockType 2 becomes BlockType.values()[2], and an ordinal outside the enum's range throws
     * ArrayIndexOutOfBoundsException.
     */
    protected ConfigurationEntity(Parcel in) {
        int tmpBlockType = in.readInt();
        this.blockType = tmpBlockType == -1 ? null : BlockType.values()[tmpBlockType];
        this.description = in.readString();
        this.serviceTypeID = in.readInt();
        this.configurationID = in.readInt();
        int tmpServiceType = in.readInt();
        this.serviceType = tmpServiceType == -1 ? null : ServiceType.values()[tmpServiceType];
        this.value = in.readString();
        this.valueText = in.readString();
        this.imageUrl = in.readString();
        this.isDefault = in.readByte() != 0;
        this.image = in.readInt();
        this.costXKm = (Double) in.readValue(Double.class.getClassLoader());
        this.multiplier = (Double) in.readValue(Double.class.getClassLoader());
        this.costXMinute = (Double) in.readValue(Double.class.getClassLoader());
        this.baseRate = (Double) in.readValue(Double.class.getClassLoader());
        this.additionalTariff = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Creator here resolves to Parcelable.Creator through the implemented interface; Android uses
     * this field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<ConfigurationEntity> CREATOR = new Creator<ConfigurationEntity>() {
        @Override
        public ConfigurationEntity createFromParcel(Parcel source) {
            return new ConfigurationEntity(source);
        }

        @Override
        public ConfigurationEntity[] newArray(int size) {
            return new ConfigurationEntity[size];
        }
    };

    /**
     * Compares only configurationID: two entries with ID 5 are equal even if their descriptions or
     * prices differ, and the getClass check makes a subclass instance never equal to this one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ConfigurationEntity that = (ConfigurationEntity) o;

        return configurationID == that.configurationID;

    }

    /**
     * Returns the ID itself, which matches equals, so hash-based collections keep one entry per
     * configurationID.
     */
    @Override
    public int hashCode() {
        return configurationID;
    }
}
