/*
 * Stores and reads small app settings as key/value pairs in the app's default SharedPreferences,
 * with one setter and one getter per key. Every accessor fetches the default preferences from the
 * held Context and reads or writes one fixed key. Getters return a default when nothing was saved:
 * an empty string for text keys, 0 for integer keys, 0f for the price and false for the background
 * flag. Values persist across launches until they are overwritten, and only the web-service code
 * can be removed.
 */
package com.torbelor.tismartcab.client.data.datasource.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ShareAppPreferences {

    private Context mContext;
    /**
     * Lazily created shared instance; it stays null until getInstance is first called.
     */
    private static ShareAppPreferences appPreferences;


    private ShareAppPreferences(Context context) {
        mContext = context;
    }

    /**
     * Returns the same instance on every call after the first; the context argument is used only
     * when the instance is created, so contexts passed later are ignored.
     */
    public static ShareAppPreferences getInstance(Context context){
        if(appPreferences == null){
            appPreferences = new ShareAppPreferences(context);
        }
        return appPreferences;
    }


    public String getPreferenceToken() {
        String prefToken = "";
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(mContext);
        // The empty initial value is replaced by this read, which itself returns an empty string
        // when no token has been saved.
        prefToken = sharedPreferences.getString("tokenFcm", "");
        return prefToken;
    }
    public void setPreferenceToken(String token)
    {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(mContext);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following getPreferenceToken already sees the new value.
        sharedPreferences.edit().putString("tokenFcm", token).apply();
    }

    public void setWebServiceCode(String jsonWebServiceCode)
    {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(mContext);
        // Stored under "wsCode", the key that getWebServiceCode reads and removeWebServiceCode
        // deletes; the JSON is kept as a raw string and is not parsed here.
        sharedPreferences.edit().putString("wsCode", jsonWebServiceCode).apply();
    }

    public String getWebServiceCode()
    {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(mContext);
        return sharedPreferences.getString("wsCode", "");
    }

    public void removeWebServiceCode()
    {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(mContext);
        // After removal getWebServiceCode returns an empty string again, the same as when nothing
        // was ever stored.
        sharedPreferences.edit().remove("wsCode").apply();
    }

    public Boolean isInBackground() {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        return sharedPreferences.getBoolean("isBackground", false);
    }

    public void setInBackground( boolean isInBackground)
    {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Unlike the other setters this uses commit(), which writes to disk synchronously on the
        // calling thread before returning.
        sharedPreferences.edit().putBoolean("isBackground", isInBackground).commit();
    }

    public void setServiceTypeId(int serviceTypeId) {

        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(mContext);
        sharedPreferences.edit().putInt("serviceTypeId", serviceTypeId).apply();
    }

    public int getServiceTypeId() {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(mContext);
        // 0 comes back both when no id was stored and when 0 was stored explicitly; the vehicle
        // and payment type getters behave the same way.
        return sharedPreferences.getInt("serviceTypeId", 0);
    }

    public void setVehicleTypeId(int vehicleTypeId) {

        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(mContext);
        sharedPreferences.edit().putInt("vehicleTypeId", vehicleTypeId).apply();
    }

    public int getVehicleTypeId() {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(mContext);
        return sharedPreferences.getInt("vehicleTypeId", 0);
    }

    public void setPaymentTypeId(int paymentTypeId) {

        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(mContext);
        sharedPreferences.edit().putInt("paymentTypeId", paymentTypeId).apply();
    }

    public int getPaymentTypeId() {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(mContext);
        return sharedPreferences.getInt("paymentTypeId", 0);
    }

    public void setPaymentCardSelected(String tokenId) {

        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(mContext);
        sharedPreferences.edit().putString("paymentCardSelected", tokenId).apply();
    }

    public String getPaymentCardSelected() {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(mContext);
        return sharedPreferences.getString("paymentCardSelected", "");
    }

    public void setReferentialPriceId(String referentialPriceId) {
        
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(mContext);
        sharedPreferences.edit().putString("referentialPriceId", referentialPriceId).apply();
    }

    public String getReferentialPriceId() {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(mContext);
        return sharedPreferences.getString("referentialPriceId", "");
    }

    public void setReferentialPrice(String referentialPrice) {

        try{
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(mContext);
        // The text is parsed before it is stored, so "12.5" is saved as 12.5f. Text that does not
        // parse, such as "abc", throws NumberFormatException, which is caught and printed, and the
        // price stored earlier stays unchanged.
        sharedPreferences.edit().putFloat("referentialPrice", Float.parseFloat(referentialPrice)).apply();
        }catch (NumberFormatException ex){
            ex.printStackTrace();
        }
    }

    public float getReferentialPrice() {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(mContext);
        // Float.parseFloat("0") yields 0f, so this returns 0f when no price has been stored.
        return sharedPreferences.getFloat("referentialPrice", Float.parseFloat("0"));
    }

    public void setCodeCenterCost( String codeCenterCost) {
        
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(mContext);
        sharedPreferences.edit().putString("centerCostCode", codeCenterCost).apply();
    }

    public String getCodeCenterCost() {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(mContext);
        // Reads the key "centerCostCode", the same key setCodeCenterCost writes, even though the
        // method name puts the words in a different order.
        return sharedPreferences.getString("centerCostCode", "");    }

    public void setCodeSegurityEncomienda(String code) {

        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(mContext);
        sharedPreferences.edit().putString("codeSegurity", code).apply();
    }

    public String getCodeSegurityEncomienda() {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(mContext);
        return sharedPreferences.getString("codeSegurity", "");
    }

    public void setTimeMinutes(int minutes) {

        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(mContext);
        // Stored under "minutesLoading"; getTimeMinutes returns 0 when this was never set.
        sharedPreferences.edit().putInt("minutesLoading", minutes).apply();
    }

    public int getTimeMinutes() {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(mContext);
        return sharedPreferences.getInt("minutesLoading", 0);
    }

    public void setChatHistory(String chatJson) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // The chat history is kept as one JSON string, and each call replaces the whole stored
        // history instead of appending to it.
        sharedPreferences.edit().putString("chatHistoryJson", chatJson).apply();
    }

    public String getChatHistory() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        return sharedPreferences.getString("chatHistoryJson","");
    }
    
    
    
    
}
