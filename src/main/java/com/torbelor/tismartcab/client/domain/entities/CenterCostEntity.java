/*
 * Holds a cost center's code and name as plain mutable strings, with a no-argument constructor and
 * a getter and setter for each.
 */
package com.torbelor.tismartcab.client.domain.entities;

public class CenterCostEntity {
    String codeCentercost;

    String codeName;

    public CenterCostEntity() {
    }

    public String getCodeCentercost() {
        return codeCentercost;
    }

    public void setCodeCentercost(String codeCentercost) {
        this.codeCentercost = codeCentercost;
    }

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }
}
