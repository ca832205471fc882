/*
 * Receives radius settings under "GetRadioSearchClientResult" as a list of
 * RadioSearchClientResultData; the getter repeats "get" because the field itself is named
 * getRadioSearchClientList.
 */
package com.torbelor.tismartcab.client.data.model.response.radius;

import com.google.gson.annotations.SerializedName;
import com.torbelor.tismartcab.client.data.model.response.ResponseData;
import com.torbelor.tismartcab.client.data.model.response.radius.data.RadioSearchClientResultData;

import java.util.List;

public class RadioSearchClientResponse {

    /**
     * JSON key and field name differ; only the annotation decides the match.
     */
    @SerializedName("GetRadioSearchClientResult")
    private ResponseData<List<RadioSearchClientResultData>> getRadioSearchClientList;

    public ResponseData<List<RadioSearchClientResultData>> getGetRadioSearchClientList() {
        return getRadioSearchClientList;
    }

    public void setGetRadioSearchClientList(ResponseData<List<RadioSearchClientResultData>> getRadioSearchClientList) {
        this.getRadioSearchClientList = getRadioSearchClientList;
    }

}
