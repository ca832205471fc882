/*
 * Fetches the configuration list from the REST configuration store and converts it to
 * ConfigurationEntity objects with ConfigurationDataMapper.
 */
package com.torbelor.tismartcab.client.data.repositories;

import com.torbelor.tismartcab.client.data.datasource.DataStoreEnum;
import com.torbelor.tismartcab.client.data.datasource.factory.ConfigurationDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.ConfigurationDataStore;
import com.torbelor.tismartcab.client.data.exception.ConfigurationException;
import com.torbelor.tismartcab.client.data.mapper.ConfigurationDataMapper;
import com.torbelor.tismartcab.client.domain.entities.ConfigurationEntity;
import com.torbelor.tismartcab.client.domain.repositories.ConfigurationRepository;

import java.util.List;

public class ConfigurationDataRepository implements ConfigurationRepository {

    /**
     * Set only by the constructor in this class; the factory supplies a REST store on each
     * getConfiguration call.
     */
    ConfigurationDataStoreFactory configurationDataStoreFactory;
    ConfigurationDataMapper configurationDataMapper;
    public ConfigurationDataRepository(ConfigurationDataStoreFactory configurationDataStoreFactory, ConfigurationDataMapper configurationDataMapper) {
        this.configurationDataStoreFactory = configurationDataStoreFactory;
        this.configurationDataMapper = configurationDataMapper;
    }


    @Override
    public List<ConfigurationEntity> getConfiguration() throws ConfigurationException {
        ConfigurationDataStore configurationDataStore = this.configurationDataStoreFactory.create(DataStoreEnum.REST);
        // The store's raw configuration response goes through the mapper's translate method. The
        // mapped list is returned without filtering, and any ConfigurationException from the store
        // reaches the caller.
        List<ConfigurationEntity> configurationEntityList = configurationDataMapper.translateConfigurationResponseToEntity(configurationDataStore.getConfiguration());
        return configurationEntityList;
    }
}
