/*
 * Groups the configuration lists Gson reads from one payload, each JSON array key bound to a list
 * of its own element type. The fields carry no access modifier, so code in this package can read
 * them directly as well as through the getters and setters. Each getter returns the stored list
 * itself rather than a copy, so changes made by one caller are seen by every other holder of this
 * object.
 */
package com.torbelor.tismartcab.client.data.model.response.configuration.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigurationResultData {
    /**
     * A key missing from the JSON leaves its list null rather than empty, so callers must check
     * for null before iterating any of these lists.
     */
    @SerializedName("CarFeature") List<CarFeartureResultData> carFeatureList;
    @SerializedName("General") List<GeneralResultData> generalList;
    @SerializedName("PaymentType") List<PaymentTypeResultData> paymentTypeList;
    @SerializedName("ServiceType") List<ServiceTypeResultData> serviceTypeList;
    /**
     * The key ServiceTypeTariff maps to the field and type named ServiceTypeReff, so a search by
     * the JSON name will not find this field.
     */
    @SerializedName("ServiceTypeTariff") List<ServiceTypeReffResultData> serviceTypeReffList;
    @SerializedName("Vehicle") List<VehicleResultData> vehicleList;
    /**
     * The key ContactUsClient is bound to contactUsList; the Java name drops the Client part, so
     * keep the annotation when renaming.
     */
    @SerializedName("ContactUsClient") List<ContactUsResultData> contactUsList;
    @SerializedName("DeliveryType") List<DeliveryTypeResultData> deliveryTypeList;
    @SerializedName("Currency") List<CurrencyTypeResultData> currencyTypeList;

    public List<CarFeartureResultData> getCarFeatureList() {
        return carFeatureList;
    }

    public void setCarFeatureList(List<CarFeartureResultData> carFeatureList) {
        this.carFeatureList = carFeatureList;
    }

    public List<GeneralResultData> getGeneralList() {
        return generalList;
    }

    public void setGeneralList(List<GeneralResultData> generalList) {
        this.generalList = generalList;
    }

    public List<PaymentTypeResultData> getPaymentTypeList() {
        return paymentTypeList;
    }

    public void setPaymentTypeList(List<PaymentTypeResultData> paymentTypeList) {
        this.paymentTypeList = paymentTypeList;
    }

    public List<ServiceTypeResultData> getServiceTypeList() {
        return serviceTypeList;
    }

    public void setServiceTypeList(List<ServiceTypeResultData> serviceTypeList) {
        this.serviceTypeList = serviceTypeList;
    }

    public List<ServiceTypeReffResultData> getServiceTypeReffList() {
        return serviceTypeReffList;
    }

    public void setServiceTypeReffList(List<ServiceTypeReffResultData> serviceTypeReffList) {
        this.serviceTypeReffList = serviceTypeReffList;
    }

    public List<VehicleResultData> getVehicleList() {
        return vehicleList;
    }

    public void setVehicleList(List<VehicleResultData> vehicleList) {
        this.vehicleList = vehicleList;
    }

    public List<ContactUsResultData> getContactUsList() {
        return contactUsList;
    }

    public void setContactUsList(List<ContactUsResultData> contactUsList) {
        this.contactUsList = contactUsList;
    }

    public List<DeliveryTypeResultData> getDeliveryTypeList() {
        return deliveryTypeList;
    }

    public void setDeliveryTypeList(List<DeliveryTypeResultData> deliveryTypeList) {
        this.deliveryTypeList = deliveryTypeList;
    }

    public List<CurrencyTypeResultData> getCurrencyTypeList() {
        return currencyTypeList;
    }

    public void setCurrencyTypeList(List<CurrencyTypeResultData> currencyTypeList) {
        this.currencyTypeList = currencyTypeList;
    }
}
