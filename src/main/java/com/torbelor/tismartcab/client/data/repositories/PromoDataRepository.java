/*
 * Serves promotion checks for the domain layer by handing each call to a REST-backed
 * PromoDataStore taken from the factory. Only getPromotion passes its result through
 * PromoDataMapper, while the two int-returning calls return the store's value unchanged. Any
 * PromoException from the store reaches the caller uncaught.
 */
package com.torbelor.tismartcab.client.data.repositories;

import com.torbelor.tismartcab.client.data.datasource.DataStoreEnum;
import com.torbelor.tismartcab.client.data.datasource.factory.PromoDataStoreFactory;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.PromoDataStore;
import com.torbelor.tismartcab.client.data.exception.PromoException;
import com.torbelor.tismartcab.client.data.mapper.PromoDataMapper;
import com.torbelor.tismartcab.client.domain.entities.PromoEntity;
import com.torbelor.tismartcab.client.domain.repositories.PromoRepository;

public class PromoDataRepository implements PromoRepository {
    private final PromoDataStoreFactory promoDataStoreFactory;
    private final PromoDataMapper promoDataMapper;

    public PromoDataRepository(PromoDataStoreFactory promoDataStoreFactory,
                               PromoDataMapper promoDataMapper) {
        this.promoDataStoreFactory = promoDataStoreFactory;
        this.promoDataMapper = promoDataMapper;
    }

    @Override
    public int getValidatePromotion(String code) throws PromoException {
        // The store is requested from the factory on every call instead of being kept in a field,
        // so the factory decides per call what backs it, and all three methods ask for REST.
        PromoDataStore promoDataStore = promoDataStoreFactory.create(DataStoreEnum.REST);
        return promoDataStore.getValidatePromotion(code);
    }

    @Override
    public PromoEntity getPromotion(int idPromotion) throws PromoException {
        PromoDataStore promoDataStore = promoDataStoreFactory.create(DataStoreEnum.REST);
        // The raw store result becomes a PromoEntity in one step, and what the mapper returns is
        // exactly what callers receive.
        return promoDataMapper.transformGetPromotionResultDataToPromoEntity(promoDataStore.getPromotion(idPromotion));
    }

    @Override
    public int chargePromotionClient(int idClientPromotion) throws PromoException {
        PromoDataStore promoDataStore = promoDataStoreFactory.create(DataStoreEnum.REST);
        return promoDataStore.chargePromotionClient(idClientPromotion);
    }
}
