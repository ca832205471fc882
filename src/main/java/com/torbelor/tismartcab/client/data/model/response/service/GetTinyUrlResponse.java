/*
 * Holder of a short URL, its long URL and a state string; with no @SerializedName, Gson matches
 * its keys by the exact field names shorturl, longurl and state.
 */
package com.torbelor.tismartcab.client.data.model.response.service;

public class GetTinyUrlResponse {
    private String shorturl;
    private String longurl;
    private String state;

    public GetTinyUrlResponse() {
    }

    public String getShorturl() {
        return shorturl;
    }

    public void setShorturl(String shorturl) {
        this.shorturl = shorturl;
    }

    public String getLongurl() {
        return longurl;
    }

    public void setLongurl(String longurl) {
        this.longurl = longurl;
    }

    public void setState(String state) {
        this.state = state;
    }
}
