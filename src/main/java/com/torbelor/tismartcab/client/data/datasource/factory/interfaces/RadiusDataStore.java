/*
 * Declares two calls keyed by client id: updateRadio sends an int value and returns a String, and
 * getListRadioKm returns a list of RadioSearchClientResultData.
 */
package com.torbelor.tismartcab.client.data.datasource.factory.interfaces;

import com.torbelor.tismartcab.client.data.exception.RadiusException;
import com.torbelor.tismartcab.client.data.model.response.radius.data.RadioSearchClientResultData;

import java.util.List;

/**
 * Interfaz RadiusDataStore.
 */
public interface RadiusDataStore {
    String updateRadio(int clientId,int value) throws RadiusException;
    List<RadioSearchClientResultData> getListRadioKm(int clientId) throws RadiusException;
}
