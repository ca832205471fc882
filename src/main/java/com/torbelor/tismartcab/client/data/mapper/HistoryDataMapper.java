/*
 * Converts ride-history responses into domain ServiceEntity and TraceEntity objects by copying
 * each field across one to one. Only the date and time are reworked. The response's separate date
 * and time strings are joined with a space, read as UTC and rewritten in the device's default time
 * zone: once as date plus time for the date field, and once as time alone for the time field. The
 * two private helpers do that conversion, build fresh formatters on each call and share no state,
 * so the public methods can be called in any order. Null input gives null rather than an empty
 * list or entity.
 */
package com.torbelor.tismartcab.client.data.mapper;

import com.torbelor.tismartcab.client.data.model.response.history.data.GetRidesHistoryResultData;
import com.torbelor.tismartcab.client.data.model.response.history.data.GetServiceResultData;
import com.torbelor.tismartcab.client.data.model.response.history.data.GetServiceTraceResultData;
import com.torbelor.tismartcab.client.domain.entities.ServiceEntity;
import com.torbelor.tismartcab.client.domain.entities.TraceEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class HistoryDataMapper {

    public List<ServiceEntity> transformGetRidesHistoryResultDataListToServiceEntityList(List<GetRidesHistoryResultData> data){

        // Null input yields null but an empty list yields an empty list, so callers must tell the
        // two apart.
        if(data==null)return null;

        List<ServiceEntity> serviceEntityList=new ArrayList<>();
        ServiceEntity serviceEntity;

        // One new entity per response item, in the same order, so position i in the result matches
        // position i in the input.
        for (GetRidesHistoryResultData item:data) {

            serviceEntity= new ServiceEntity();
            serviceEntity.setCalificationClient(item.getCalificationClient());
            serviceEntity.setCalificationService(item.getCalificationService());
            serviceEntity.setClient(item.getClient());
            // Date and time are joined before conversion because a zone shift can move the day.
            // For example, 03:00 UTC becomes 22:00 on the previous day when the default zone is
            // five hours behind UTC. A null date or time turns into the text "null" in the joined
            // string, which fails to parse and leaves an empty string.
            serviceEntity.setDateService(convertUtcToGmt(item.getDateService() + " " + item.getTimeService()));
            serviceEntity.setDriver(item.getDriver());
            serviceEntity.setFavorite(item.isFavorite());
            serviceEntity.setFinalAddress(item.getFinalAddress());
            serviceEntity.setFinalLatitude(item.getFinalLatitude());
            serviceEntity.setFinalLongitude(item.getFinalLongitude());
            serviceEntity.setFirstNameClient(item.getFirstNameClient());
            serviceEntity.setFirstNameDriver(item.getFirstNameDriver());
            serviceEntity.setIdClient(item.getIdClient());
            serviceEntity.setIdDriver(item.getIdDriver());
            serviceEntity.setIdPayType(item.getIdPayType());
            serviceEntity.setIdService(item.getIdService());
            serviceEntity.setIdServiceType(item.getIdServiceType());
            serviceEntity.setIdStatus(item.getIdStatus());
            serviceEntity.setIdTaxi(item.getIdTaxi());
            serviceEntity.setInitialAddress(item.getInitialAddress());
            serviceEntity.setInitialLatitude(item.getInitialLatitude());
            serviceEntity.setInitialLongitude(item.getInitialLongitude());
            serviceEntity.setLastModification(item.getLastModification());
            serviceEntity.setLastNameClient(item.getLastNameClient());
            serviceEntity.setLastNameDriver(item.getLastNameDriver());
            serviceEntity.setPayType(item.getPayType());
            serviceEntity.setServicePrice(item.getServicePrice());
            serviceEntity.setServiceType(item.getServiceType());
            serviceEntity.setStatus(item.getStatus());
            serviceEntity.setTimeDelay(item.getTimeDelay());
            // Uses the same joined UTC string as the date field but keeps only the converted hours
            // and minutes, so the two fields describe one instant.
            serviceEntity.setTimeService(convertUtcToGmtTime(item.getDateService() + " " + item.getTimeService()));

            serviceEntityList.add(serviceEntity);

        }

        return serviceEntityList;

    }

    /**
     * Parses dateString as dd/MM/yyyy HH:mm in UTC and prints it in the same pattern in the JVM's
     * default time zone. On a ParseException the trace is printed and the initial empty string is
     * returned, so bad input never throws from here.
     */
    private  static String convertUtcToGmt(String dateString) {
        SimpleDateFormat formatoUTC = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        // The UTC zone on the parser is what makes the input count as UTC; without it the text
        // would be read as local time and no shift would happen.
        formatoUTC.setTimeZone(TimeZone.getTimeZone("UTC"));

        SimpleDateFormat formateadorDeFecha = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        formateadorDeFecha.setTimeZone(TimeZone.getDefault());
        String h="";

        try {
            h=formateadorDeFecha.format(formatoUTC.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return h;

    }
    /**
     * Same parse as convertUtcToGmt but prints only HH:mm in the default zone; 15:45 UTC with a
     * default zone two hours ahead prints 17:45. Failure also gives an empty string.
     */
    private  static String convertUtcToGmtTime(String dateString) {
        SimpleDateFormat formatoUTC = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        formatoUTC.setTimeZone(TimeZone.getTimeZone("UTC"));

        SimpleDateFormat formateadorDeFecha = new SimpleDateFormat("HH:mm");
        formateadorDeFecha.setTimeZone(TimeZone.getDefault());
        String h="";

        try {
            h=formateadorDeFecha.format(formatoUTC.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return h;

    }

    /**
     * Maps one service response, copying the history fields plus card, phone, vehicle, photo,
     * vehicle-type and penalty details. Null input returns null.
     */
    public ServiceEntity transformGetServiceResultDataToServiceEntity(GetServiceResultData data){

        ServiceEntity item=new ServiceEntity();
        if(data==null)return null;


        item.setCalificationClient(data.getCalificationClient());
        item.setCalificationService(data.getCalificationService());
        item.setCardNumber(data.getCardNumber());
        item.setCellphone(data.getCellphone());
        item.setClient(data.getClient());
        item.setColor(data.getColor());
        item.setDateService(convertUtcToGmt(data.getDateService()+ " " + data.getTimeService()));
        item.setDriver(data.getDriver());
        item.setFavorite(data.isFavorite());
        item.setFinalAddress(data.getFinalAddress());
        item.setFinalLatitude(data.getFinalLatitude());
        item.setFinalLongitude(data.getFinalLongitude());
        item.setFirstNameClient(data.getFirstNameClient());
        item.setFirstNameDriver(data.getFirstNameDriver());
        item.setIdClient(data.getIdClient());
        item.setIdDriver(data.getIdDriver());
        item.setIdPayType(data.getIdPayType());
        item.setIdService(data.getIdService());
        item.setIdServiceType(data.getIdServiceType());
        item.setIdStatus(data.getIdStatus());
        item.setIdTaxi(data.getIdTaxi());
        item.setInitialAddress(data.getInitialAddress());
        item.setInitialLatitude(data.getInitialLatitude());
        item.setInitialLongitude(data.getInitialLongitude());
        item.setLastModification(data.getLastModification());
        item.setLastNameClient(data.getLastNameClient());
        item.setLastNameDriver(data.getLastNameDriver());
        item.setMarca(data.getMarca());
        item.setModel(data.getModel());
        item.setPayType(data.getPayType());
        item.setPlate(data.getPlate());
        item.setReference(data.getReference());
        item.setReputation(data.getReputation());
        item.setServicePrice(data.getServicePrice());
        item.setServiceType(data.getServiceType());
        item.setStatus(data.getStatus());
        item.setTimeDelay(data.getTimeDelay());
        item.setTimeService(convertUtcToGmtTime(data.getDateService()+ " " + data.getTimeService()));
        item.setUrlPhotoDriver(data.getUrlPhotoDriver());
        item.setUrlPhotoCar(data.getUrlPhotoCar());
        item.setIdVehicleType(data.getIdVehicleType());
        item.setVehicleType(data.getVehicleType());
        item.setHasPenalty(data.isHasPenalty());

        return item;

    }

    /**
     * Turns trace points into latitude/longitude entities in the same order; null input returns
     * null and an empty list returns an empty list.
     */
    public List<TraceEntity> transformGetServiceTraceResultDataListToTraceEntityList(List<GetServiceTraceResultData> data){

        List<TraceEntity> traceEntityList=new ArrayList<>();
        TraceEntity traceEntity;

        if(data==null)return null;

        for (GetServiceTraceResultData item:data) {

            traceEntity=new TraceEntity();
            traceEntity.setLatitude(item.getLatitude());
            traceEntity.setLongitude(item.getLongitude());
            traceEntityList.add(traceEntity);

        }

        return traceEntityList;

    }

}
