/*
 * Declares a single fetch of all ConfigurationEntity items, which fails with
 * ConfigurationException.
 */
package com.torbelor.tismartcab.client.domain.repositories;

import com.torbelor.tismartcab.client.data.exception.ConfigurationException;
import com.torbelor.tismartcab.client.domain.entities.ConfigurationEntity;

import java.util.List;

public interface ConfigurationRepository {
    List<ConfigurationEntity> getConfiguration() throws ConfigurationException;
}
