/*
 * Declares reading a client's radius options and setting one by item id. The update returns a
 * String, and failures throw RadiusException.
 */
package com.torbelor.tismartcab.client.domain.repositories;

import com.torbelor.tismartcab.client.data.exception.RadiusException;
import com.torbelor.tismartcab.client.domain.entities.RadiusEntity;

import java.util.List;

public interface RadiusRepository {
    List<RadiusEntity> getRadiusSearchByIdClient(int idClient) throws  RadiusException;
    String updateRadiusSearch(int idClient, int idRadioItem) throws RadiusException;
}
