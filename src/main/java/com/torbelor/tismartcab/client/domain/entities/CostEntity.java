/*
 * Holds one cost item, made of an ID, a numeric value and a description, and can be passed between
 * Android components as a Parcelable.
 */
package com.torbelor.tismartcab.client.domain.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class CostEntity implements Parcelable{

    private int idCost;

    private double costValue;

    private String description;

    public CostEntity() {
    }

    public int getIdCost() {
        return idCost;
    }

    public void setIdCost(int idCost) {
        this.idCost = idCost;
    }

    public double getCostValue() {
        return costValue;
    }

    public void setCostValue(double costValue) {
        this.costValue = costValue;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the three fields in the order the Parcel constructor reads them; changing one order
     * without the other misaligns the read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.idCost);
        dest.writeDouble(this.costValue);
        dest.writeString(this.description);
    }

    /**
     * Mirrors writeToParcel's order of int, then double, then string; a description that was null
     * is read back as null.
     */
    protected CostEntity(Parcel in) {
        this.idCost = in.readInt();
        this.costValue = in.readDouble();
        this.description = in.readString();
    }

    /**
     * Android calls this to rebuild CostEntity objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<CostEntity> CREATOR = new Parcelable.Creator<CostEntity>() {
        @Override
        public CostEntity createFromParcel(Parcel source) {
            return new CostEntity(source);
        }

        @Override
        public CostEntity[] newArray(int size) {
            return new CostEntity[size];
        }
    };
}
