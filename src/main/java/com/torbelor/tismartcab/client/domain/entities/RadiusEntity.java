/*
 * Holds one configuration entry with an id, an active flag and a radio value kept as text; nothing
 * here converts or checks that value.
 */
package com.torbelor.tismartcab.client.domain.entities;

public class RadiusEntity {
    private int idConfiguration;
    private boolean isActiveRadio;
    private String radio;

    public RadiusEntity() {
    }

    public boolean isActiveRadio() {
        return isActiveRadio;
    }

    /**
     * The boolean field isActiveRadio is exposed as isActiveRadio()/setActiveRadio(), which is
     * bean naming for a property called activeRadio.
     */
    public void setActiveRadio(boolean activeRadio) {
        isActiveRadio = activeRadio;
    }

    public int getIdConfiguration() {
        return idConfiguration;
    }

    public void setIdConfiguration(int idConfiguration) {
        this.idConfiguration = idConfiguration;
    }

    public String getRadio() {
        return radio;
    }

    public void setRadio(String radio) {
        this.radio = radio;
    }
}
