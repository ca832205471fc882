/*
 * Builds a ServiceEntity for the current reservation from its response, copying each field one to
 * one, including the driver's live latitude and longitude. Only the date and time are reworked.
 * The response's date and time strings are joined with a space, read as UTC, and printed in the
 * device's default time zone by two private helpers: one keeps the date and one keeps the hours
 * and minutes. The helpers are static and build fresh formatters on each call, so no state is
 * shared.
 */
package com.torbelor.tismartcab.client.data.mapper;

import com.torbelor.tismartcab.client.data.model.response.reserve.data.CurrentReserveInformationResultData;
import com.torbelor.tismartcab.client.domain.entities.ServiceEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class ReserveDataMapper {

    public ServiceEntity transformCurrentReserveInformationResultDataToServiceEntity(CurrentReserveInformationResultData data){

        // Null input returns null before any entity is created.
        if(data==null)return null;

        ServiceEntity item=new ServiceEntity();

        item.setCalificationClient(data.getCalificationClient());
        item.setCalificationService(data.getCalificationService());
        item.setCellphone(data.getCellphone());
        item.setClient(data.getClient());
        item.setColor(data.getColor());
        // The date is converted from the joined date and time, not alone, because the zone shift
        // can change the day: 01:30 UTC with a default zone three hours behind prints the previous
        // day's date. A null date or time makes the joined text unparsable and gives an empty
        // string.
        item.setDateService(convertUtcToGmtDate(data.getDateService() + " " + data.getTimeService()));
        item.setDriver(data.getDriver());
        item.setDriverLatitude(data.getDriverLatitude());
        item.setDriverLongitude(data.getDriverLongitude());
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
        item.setInitialLongitude(data.getInitialLongidute());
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
        item.setTimeService(convertUtcToGmtTime(data.getDateService() + " " + data.getTimeService()));
        item.setUrlPhotoDriver(data.getUrlPhotoDriver());
        item.setUrlPhotoCar(data.getUrlPhotoCar());

        return item;

    }

    /**
     * Unlike the history mapper's helper, the output pattern is dd/MM/yyyy only, so the date field
     * here holds no time; on a ParseException it returns an empty string.
     */
    private  static String convertUtcToGmtDate(String dateString) {
        SimpleDateFormat formatoUTC = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        formatoUTC.setTimeZone(TimeZone.getTimeZone("UTC"));

        SimpleDateFormat formateadorDeFecha = new SimpleDateFormat("dd/MM/yyyy");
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
     * Prints the hours and minutes of the same UTC instant in the default zone, returning an empty
     * string if parsing fails.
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

}
