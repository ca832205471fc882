/*
 * Holds a country's name and code as given to the constructor; there are no setters, so both stay
 * fixed.
 */
package com.torbelor.tismartcab.client.presentation.service.view.model;

public class Country {

    private String name;
    private String code;

    public Country(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
