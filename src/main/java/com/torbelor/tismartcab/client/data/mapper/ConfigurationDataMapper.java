/*
 * Flattens a configuration response into one list of ConfigurationEntity objects, one per item
 * across nine source lists. translateConfigurationResponseToEntity calls one private processor per
 * list. Each processor tags its items with a BlockType, so consumers can tell the blocks apart in
 * the flat result. A processor copies only the fields its source type has, so entities from
 * different blocks have different fields filled. Payment, service and vehicle items also get a
 * bundled drawable chosen by configuration ID, or 0 when the ID is not listed.
 */
package com.torbelor.tismartcab.client.data.mapper;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.model.response.configuration.data.CarFeartureResultData;
import com.torbelor.tismartcab.client.data.model.response.configuration.data.ConfigurationResultData;
import com.torbelor.tismartcab.client.data.model.response.configuration.data.ContactUsResultData;
import com.torbelor.tismartcab.client.data.model.response.configuration.data.CurrencyTypeResultData;
import com.torbelor.tismartcab.client.data.model.response.configuration.data.DeliveryTypeResultData;
import com.torbelor.tismartcab.client.data.model.response.configuration.data.GeneralResultData;
import com.torbelor.tismartcab.client.data.model.response.configuration.data.PaymentTypeResultData;
import com.torbelor.tismartcab.client.data.model.response.configuration.data.ServiceTypeReffResultData;
import com.torbelor.tismartcab.client.data.model.response.configuration.data.ServiceTypeResultData;
import com.torbelor.tismartcab.client.data.model.response.configuration.data.VehicleResultData;
import com.torbelor.tismartcab.client.domain.entities.ConfigurationEntity;
import com.torbelor.tismartcab.client.domain.entities.enums.BlockType;
import com.torbelor.tismartcab.client.domain.entities.enums.ServiceType;

import java.util.ArrayList;
import java.util.List;

public class ConfigurationDataMapper {
    public ConfigurationDataMapper(){

    }

    /**
     * These calls fix the order of the result: car features, general, payment, service type,
     * ServiceTypeReff, vehicle, contact, delivery and then currency items, each block in its
     * source order. A null configurationResultData throws NullPointerException at the first
     * getter. Null inner lists cause no error, because every processor returns an empty list for
     * them, so addAll never receives null.
     */
    public List<ConfigurationEntity> translateConfigurationResponseToEntity(ConfigurationResultData configurationResultData){
        List<ConfigurationEntity> configurationEntities = new ArrayList<>();
        configurationEntities.addAll(processCarFeatureList(configurationResultData.getCarFeatureList()));
        configurationEntities.addAll(processGeneralList(configurationResultData.getGeneralList()));
        configurationEntities.addAll(processPaymentTypeList(configurationResultData.getPaymentTypeList()));
        configurationEntities.addAll(processServiceTypeList(configurationResultData.getServiceTypeList()));
        configurationEntities.addAll(processServiceTypeReffList(configurationResultData.getServiceTypeReffList()));
        configurationEntities.addAll(processVehicleList(configurationResultData.getVehicleList()));
        configurationEntities.addAll(processContactUsList(configurationResultData.getContactUsList()));
        configurationEntities.addAll(processDeliveryTypeList(configurationResultData.getDeliveryTypeList()));
        configurationEntities.addAll(processCurrencyTypeList(configurationResultData.getCurrencyTypeList()));
        return configurationEntities;
    }

    /**
     * Currency items carry value, value text, description and configuration ID. As in every
     * processor here, a null list yields an empty list, not null.
     */
    private List<ConfigurationEntity> processCurrencyTypeList(List<CurrencyTypeResultData> currencyTypeResultDataList){
        List<ConfigurationEntity> configurationEntities = new ArrayList<>();
        if(currencyTypeResultDataList != null){
            for(CurrencyTypeResultData currencyTypeResultData : currencyTypeResultDataList){
                // A new entity is created for every item, so no two results share an object and
                // callers may change one without affecting another.
                ConfigurationEntity configurationEntity = new ConfigurationEntity();
                configurationEntity.setBlockType(BlockType.CURRENCY);
                configurationEntity.setValueText(currencyTypeResultData.getValueText());
                configurationEntity.setDescription(currencyTypeResultData.getDescription());
                configurationEntity.setValue(currencyTypeResultData.getValue());
                configurationEntity.setConfigurationID(currencyTypeResultData.getConfigurationID());

                configurationEntities.add(configurationEntity);
            }
        }
        return configurationEntities;
    }

    /**
     * Car feature items are keyed by service type rather than by configuration ID. No
     * configuration ID is set, and the service type string from the response is converted with
     * ServiceType.valueOfString.
     */
    private List<ConfigurationEntity> processCarFeatureList(List<CarFeartureResultData> carFeartureResultDataList){
        List<ConfigurationEntity> configurationEntities = new ArrayList<>();
        if(carFeartureResultDataList != null){
            for(CarFeartureResultData carFeartureResultData : carFeartureResultDataList){
                ConfigurationEntity configurationEntity = new ConfigurationEntity();
                configurationEntity.setBlockType(BlockType.CAR_FEATURE);
                configurationEntity.setDescription(carFeartureResultData.getDescription());
                // The service type ID and the converted ServiceType come from two separate
                // response fields, and nothing here checks that they agree.
                configurationEntity.setServiceTypeID(carFeartureResultData.getServiceTypeId());
                configurationEntity.setServiceType(ServiceType.valueOfString(carFeartureResultData.getServiceType()));
                configurationEntities.add(configurationEntity);
            }
        }
        return configurationEntities;

    }
    /**
     * Delivery types copy the same four fields as currency types and differ only in the
     * DELIVERY_TYPE tag.
     */
    private List<ConfigurationEntity> processDeliveryTypeList(List<DeliveryTypeResultData> deliveryTypeResultDataList){
        List<ConfigurationEntity> configurationEntities = new ArrayList<>();
        if(deliveryTypeResultDataList != null){
            for(DeliveryTypeResultData deliveryTypeResultData : deliveryTypeResultDataList){
                ConfigurationEntity configurationEntity = new ConfigurationEntity();
                configurationEntity.setBlockType(BlockType.DELIVERY_TYPE);
                configurationEntity.setValueText(deliveryTypeResultData.getValueText());
                configurationEntity.setDescription(deliveryTypeResultData.getDescription());
                configurationEntity.setValue(deliveryTypeResultData.getValue());
                configurationEntity.setConfigurationID(deliveryTypeResultData.getConfigurationID());

                configurationEntities.add(configurationEntity);
            }
        }
        return configurationEntities;
    }

    /**
     * General items copy description, configuration ID, value and value text, the same fields as
     * the contact block.
     */
    private List<ConfigurationEntity> processGeneralList(List<GeneralResultData> generalResultDataList){
        List<ConfigurationEntity> configurationEntities = new ArrayList<>();
        if(generalResultDataList != null){
            for(GeneralResultData generalResultData : generalResultDataList){
                ConfigurationEntity configurationEntity = new ConfigurationEntity();
                configurationEntity.setBlockType(BlockType.GENERAL);
                configurationEntity.setDescription(generalResultData.getDescription());
                configurationEntity.setConfigurationID(generalResultData.getConfigurationID());
                configurationEntity.setValue(generalResultData.getValue());
                configurationEntity.setValueText(generalResultData.getValueText());
                configurationEntities.add(configurationEntity);
            }
        }
        return configurationEntities;
    }

    /**
     * Payment types add an image URL and a default flag to description and ID, plus a bundled
     * drawable chosen by configuration ID. They carry no value or value text.
     */
    private List<ConfigurationEntity> processPaymentTypeList(List<PaymentTypeResultData> paymentTypeResultDataList){
        List<ConfigurationEntity> configurationEntities = new ArrayList<>();
        if(paymentTypeResultDataList != null){
            for(PaymentTypeResultData paymentTypeResultData : paymentTypeResultDataList){
                ConfigurationEntity configurationEntity = new ConfigurationEntity();
                configurationEntity.setBlockType(BlockType.PAYMENT_TYPE);
                configurationEntity.setDescription(paymentTypeResultData.getDescription());
                configurationEntity.setConfigurationID(paymentTypeResultData.getConfigurationID());
                configurationEntity.setImageUrl(paymentTypeResultData.getImageUrl());
                configurationEntity.setDefault(paymentTypeResultData.isDefault());
                // The configuration ID set just above selects the bundled selector drawable; for
                // example ID 2 gives creadit_card_selector_image and ID 4 gives
                // business_selector_image. Any ID outside 1 to 4 gets 0, which Android never
                // assigns as a resource ID, so such items have only their image URL.
                switch (paymentTypeResultData.getConfigurationID()){
                    case 1://efectivo
                        configurationEntity.setImage(R.drawable.cash_selector_image);
                        break;
                    case 2://card
                        configurationEntity.setImage(R.drawable.creadit_card_selector_image);
                        break;
                    case 3://promo
                        configurationEntity.setImage(R.drawable.promo_selector_image);
                        break;
                    case 4://empresarial
                        configurationEntity.setImage(R.drawable.business_selector_image);
                        break;
                    default:
                        configurationEntity.setImage(0);

                }
                configurationEntities.add(configurationEntity);
            }
        }
        return configurationEntities;
    }

    /**
     * Service types carry an image URL and an additional tariff besides description and ID. The
     * tariff is copied unchanged, and no calculation happens here.
     */
    private List<ConfigurationEntity> processServiceTypeList(List<ServiceTypeResultData> serviceTypeResultData){
        List<ConfigurationEntity> configurationEntities = new ArrayList<>();
        if(serviceTypeResultData != null){
            for(ServiceTypeResultData serviceTypeItemResultData : serviceTypeResultData){
                ConfigurationEntity configurationEntity = new ConfigurationEntity();
                configurationEntity.setBlockType(BlockType.SERVICE_TYPE);
                configurationEntity.setDescription(serviceTypeItemResultData.getDescription());
                configurationEntity.setConfigurationID(serviceTypeItemResultData.getConfigurationID());
                configurationEntity.setImageUrl(serviceTypeItemResultData.getImageUrl());
                configurationEntity.setAdditionalTariff(serviceTypeItemResultData.getAdditionalTariff());
                // IDs 1 to 6 each map to their own selector drawable; for example 5 gives
                // subasta_selector_image. Any other ID, such as a new 7 from the server, falls to
                // the default and gets 0 until a case is added here.
                switch (serviceTypeItemResultData.getConfigurationID()){
                    case 1://economic
                        configurationEntity.setImage(R.drawable.economic_selector_image);
                        break;
                    case 2://standar
                        configurationEntity.setImage(R.drawable.standar_selector_image);
                        break;
                    case 3://premium
                        configurationEntity.setImage(R.drawable.premium_selector_image);
                        break;
                    case 4://parcel
                        configurationEntity.setImage(R.drawable.encomienda_selector_image);
                        break;
                    case 5://auction
                        configurationEntity.setImage(R.drawable.subasta_selector_image);
                        break;
                    case 6://flex
                        configurationEntity.setImage(R.drawable.flex_selector_image);
                        break;

                    default:
                        configurationEntity.setImage(0);
                }
                configurationEntities.add(configurationEntity);
            }
        }
        return configurationEntities;
    }

    /**
     * ServiceTypeReff items are built like car features, keyed by service type ID and the
     * ServiceType converted from its string. They also copy a value and, like car features, have
     * no configuration ID.
     */
    private List<ConfigurationEntity> processServiceTypeReffList(List<ServiceTypeReffResultData> serviceTypeReffResultDataList){
        List<ConfigurationEntity> configurationEntities = new ArrayList<>();
        if(serviceTypeReffResultDataList != null){
            for(ServiceTypeReffResultData serviceTypeReffResultData : serviceTypeReffResultDataList){
                ConfigurationEntity configurationEntity = new ConfigurationEntity();
                configurationEntity.setBlockType(BlockType.SERVICE_TYPE_REFF);
                configurationEntity.setDescription(serviceTypeReffResultData.getDescription());
                configurationEntity.setServiceTypeID(serviceTypeReffResultData.getServiceTypeId());
                configurationEntity.setServiceType(ServiceType.valueOfString(serviceTypeReffResultData.getServiceType()));
                configurationEntity.setValue(serviceTypeReffResultData.getValue());
                configurationEntities.add(configurationEntity);
            }
        }
        return configurationEntities;
    }

    /**
     * Vehicle items carry four rate fields (base rate, CostXKm, CostXMinute and multiplier)
     * besides the image URL and default flag. These are copied as is, so any fare computed from
     * them happens outside this mapper.
     */
    private List<ConfigurationEntity> processVehicleList(List<VehicleResultData> vehicleResultDataList){
        List<ConfigurationEntity> configurationEntities = new ArrayList<>();
        if(vehicleResultDataList != null){
            for(VehicleResultData vehicleResultData : vehicleResultDataList){
                ConfigurationEntity configurationEntity = new ConfigurationEntity();
                configurationEntity.setBlockType(BlockType.VEHICLE);
                configurationEntity.setDescription(vehicleResultData.getDescription());
                configurationEntity.setConfigurationID(vehicleResultData.getConfigurationID());
                configurationEntity.setImageUrl(vehicleResultData.getImageUrl());
                configurationEntity.setDefault(vehicleResultData.isDefault());
                configurationEntity.setBaseRate(vehicleResultData.getBaseRate());
                configurationEntity.setCostXKm(vehicleResultData.getCostXKm());
                configurationEntity.setCostXMinute(vehicleResultData.getCostXMinute());
                configurationEntity.setMultiplier(vehicleResultData.getMultiplier());
                // IDs 1 to 5 and IDs 6 to 10 map to the same five drawables in the same order, so
                // ID 7 shows the same camioneta_selector_image as ID 2. IDs outside 1 to 10 get 0.
                switch (vehicleResultData.getConfigurationID()){
                    case 1://sedan
                        configurationEntity.setImage(R.drawable.sedan_selector_image);
                        break;
                    case 2://camioneta
                        configurationEntity.setImage(R.drawable.camioneta_selector_image);
                        break;
                    case 3://pickup
                        configurationEntity.setImage(R.drawable.pickup_selector_image);
                        break;
                    case 4://van
                        configurationEntity.setImage(R.drawable.van_selector_image);
                        break;
                    case 5://bus
                        configurationEntity.setImage(R.drawable.bus_selector_image);
                        break;
                    case 6://sedan
                        configurationEntity.setImage(R.drawable.sedan_selector_image);
                        break;
                    case 7://camioneta
                        configurationEntity.setImage(R.drawable.camioneta_selector_image);
                        break;
                    case 8://pickup
                        configurationEntity.setImage(R.drawable.pickup_selector_image);
                        break;
                    case 9://van
                        configurationEntity.setImage(R.drawable.van_selector_image);
                        break;
                    case 10://bus
                        configurationEntity.setImage(R.drawable.bus_selector_image);
                        break;

                    default:
                        configurationEntity.setImage(0);

                }
                configurationEntities.add(configurationEntity);
            }
        }
        return configurationEntities;
    }

    /**
     * Contact items copy description, configuration ID, value and value text under the CONTACTUS
     * tag, mirroring the general block field for field.
     */
    private List<ConfigurationEntity> processContactUsList(List<ContactUsResultData> contactUsResultDataList){
        List<ConfigurationEntity> configurationEntities = new ArrayList<>();
        if(contactUsResultDataList != null){
            for(ContactUsResultData contactUsResultData : contactUsResultDataList){
                ConfigurationEntity configurationEntity = new ConfigurationEntity();
                configurationEntity.setBlockType(BlockType.CONTACTUS);
                configurationEntity.setDescription(contactUsResultData.getDescription());
                configurationEntity.setConfigurationID(contactUsResultData.getConfigurationID());
                configurationEntity.setValue(contactUsResultData.getValue());
                configurationEntity.setValueText(contactUsResultData.getValueText());
                configurationEntities.add(configurationEntity);
            }
        }
        return configurationEntities;
    }


}
