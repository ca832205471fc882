/*
 * Holds a code and name pair parsed from the lowercase JSON keys "code" and "name", unlike the
 * capitalized keys used by the other types in this package.
 */
package com.torbelor.tismartcab.client.data.model.response.service.data;

import com.google.gson.annotations.SerializedName;

public class CenterCostResultData {
    /**
     * Both fields stay null when their key is missing.
     */
    @SerializedName("code")
    private String codeCenterCost;
    @SerializedName("name")
    private String nameCenterCost;

    public String getCodeCenterCost() {
        return codeCenterCost;
    }

    public void setCodeCenterCost(String codeCenterCost) {
        this.codeCenterCost = codeCenterCost;
    }

    public String getNameCenterCost() {
        return nameCenterCost;
    }

    public void setNameCenterCost(String nameCenterCost) {
        this.nameCenterCost = nameCenterCost;
    }
}
