/*
 * Resolves the route's addresses and a referential fare. run asks GoogleRepository for a distance
 * matrix between origin and destination and posts both places with their resolved addresses
 * through setAddress. It then picks the price source: with no destination it reports
 * onDistanceMatrixNoPrice; when the stored referential price id equals "1" it asks
 * ServiceRepository for a cost entity; otherwise it converts the first element's distance and
 * duration and asks ServiceRepository for a taximeter price, also saving that price formatted in
 * ShareAppPreferences. Results reach the callback through the main-thread executor, and
 * onEmptyMatrix is the shared path when no price is available.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.torbelor.tismartcab.client.data.datasource.preferences.ShareAppPreferences;
import com.torbelor.tismartcab.client.data.exception.GoogleException;
import com.torbelor.tismartcab.client.data.exception.ServiceException;
import com.torbelor.tismartcab.client.data.model.response.google.DistanceMatrixResponse;
import com.torbelor.tismartcab.client.data.model.response.google.data.ElementsMatrix;
import com.torbelor.tismartcab.client.domain.entities.CostEntity;
import com.torbelor.tismartcab.client.domain.entities.PlaceEntity;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.DistanceMatrixInteractor;
import com.torbelor.tismartcab.client.domain.repositories.GoogleRepository;
import com.torbelor.tismartcab.client.domain.repositories.ServiceRepository;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.utils.CurrencyUtils;

public class DistanceMatrixInteractorImpl extends AbstractInteractor implements DistanceMatrixInteractor {
    private DistanceMatrixInteractor.Callback callback;
    private GoogleRepository googleRepository;
    private LatLng latLngOrigin;
    private LatLng latLngDestiny;
    private ServiceRepository repository;
    private String originAddress;
    private String destinyAddress;
    /**
     * The service type, vehicle and payment type ids go unchanged to the repository price calls.
     * paymentTypeID reaches only getCostsReferential.
     */
    private int serviceTypeID;
    private int vehicleID;
    private int paymentTypeID;

    public DistanceMatrixInteractorImpl(InteractorExecutor interactorExecutor, MainThreadExecutor mainThreadExecutor,
                                        ServiceRepository repository, GoogleRepository googleRepository) {
        super(interactorExecutor, mainThreadExecutor);
        this.repository = repository;
        this.googleRepository = googleRepository;
    }

    @Override
    public void execute(Callback callback, LatLng latLngOrigin, LatLng latLngDestiny, int serviceTypeID, int vehicleID, int paymentTypeId) {
        this.callback = callback;
        this.latLngOrigin = latLngOrigin;
        this.latLngDestiny = latLngDestiny;
        this.serviceTypeID = serviceTypeID;
        this.vehicleID = vehicleID;
        this.paymentTypeID = paymentTypeId;
        this.getInteractorExecutor().run(this);
    }

    @Override
    public void run() {
        try {
            // With a null destination, the origin is queried as both ends. For example, origin
            // (-12.05, -77.04) and no destination gives a matrix from that point to itself, which
            // still supplies the addresses for setAddress.
            DistanceMatrixResponse matrix = googleRepository.getDistanceMatrix(latLngOrigin.latitude, latLngOrigin.longitude
                    , latLngDestiny == null ? latLngOrigin.latitude : latLngDestiny.latitude, latLngDestiny == null ? latLngOrigin.longitude : latLngDestiny.longitude);

            if (matrix != null) {
                // These are fields rather than locals so the setAddress runnable can read them.
                // They are cleared on each run, so a missing address never carries over from an
                // earlier call.
                originAddress = null;
                destinyAddress = null;

                // Only the first origin and the first destination address are used. A null or
                // empty list leaves that address null in its PlaceEntity.
                if (matrix.getOriginAddresses() != null && !matrix.getOriginAddresses().isEmpty()) {
                    originAddress = matrix.getOriginAddresses().get(0);
                }

                if (matrix.getDestinationAddresses() != null && !matrix.getDestinationAddresses().isEmpty()) {
                    destinyAddress = matrix.getDestinationAddresses().get(0);
                }

                getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {

                        // The destination PlaceEntity uses the same origin fallback as the query,
                        // so both places share coordinates when no destination was given.
                        callback.setAddress(new PlaceEntity(originAddress, latLngOrigin.latitude, latLngOrigin.longitude), new PlaceEntity(destinyAddress, latLngDestiny == null ? latLngOrigin.latitude : latLngDestiny.latitude, latLngDestiny == null ? latLngOrigin.longitude : latLngDestiny.longitude));
                    }
                });

                //Validacion de destino nulo dentro de un hilo  - caso destino RANDOM
                if (latLngDestiny != null) {

                    //Consume the list of price by referential price
                    if (ShareAppPreferences.getInstance(ClientApplication.context).getReferentialPriceId().equalsIgnoreCase("1")) {

                        // This branch uses the backend cost lookup. It does not read the matrix
                        // elements or store a referential price in preferences, and a null
                        // CostEntity goes to onEmptyMatrix.
                        final CostEntity costsReferential = repository.getCostsReferential(latLngOrigin, latLngDestiny, serviceTypeID, vehicleID, paymentTypeID);

                        if (costsReferential != null) {
                            getMainThreadExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    // getCostValue is passed to the same success method that the
                                    // taximeter branch uses.
                                    callback.onDistanceMatrixSuccess(costsReferential.getCostValue());


                                }
                            });
                        } else {
                            onEmptyMatrix();
                        }

                    } else {
                        // Requires a status equal to "OK" ignoring case and at least one row. Any
                        // other status, or an empty row list, goes to onEmptyMatrix.
                        if (matrix.getStatus().equalsIgnoreCase("OK") && !matrix.getElementsMatrixList().isEmpty()) {
                            // Any exception raised inside this block, such as an empty elements
                            // list or a missing distance, is caught here and ends in
                            // onDistanceMatrixEmpty instead of an error callback. The outer
                            // ServiceException catch therefore never sees failures from this
                            // block.
                            try {
                                ElementsMatrix elementsMatrix = matrix.getElementsMatrixList().get(0);
                                // Dividing by 1000.0 and 60.0 turns Google's metres and seconds
                                // into kilometres and minutes; for example, 5400 and 900 become
                                // 5.4 and 15.0.
                                double distance = (elementsMatrix.getElementsList().get(0).getDistance().getValue() / 1000.0);
                                double time = (elementsMatrix.getElementsList().get(0).getDuration().getValue() / 60.0);
                                // The repository receives the converted distance and time plus
                                // both raw coordinate pairs.
                                final double referentialPriceTaximetro = repository.getReferencialPriceTaximetro(distance, time, vehicleID, serviceTypeID,
                                        latLngOrigin.latitude, latLngOrigin.longitude, latLngDestiny.latitude, latLngDestiny.longitude);

                                Log.d("DATOS_GOOGLE: ", "DistanceKM: " + distance + " Time: " + time);

                                // The formatted string is saved in preferences, while the callback
                                // receives the unformatted double.
                                String referentialPrice = CurrencyUtils.formatAmount(referentialPriceTaximetro);

                                ShareAppPreferences.getInstance(ClientApplication.context).setReferentialPrice(referentialPrice);
                                getMainThreadExecutor().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                          callback.onDistanceMatrixSuccess(referentialPriceTaximetro);
                                    }
                                });

                            } catch (Exception ex) {
                                ex.printStackTrace();
                                onEmptyMatrix();
                            }
                        } else {
                            onEmptyMatrix();
                        }
                    }
                } else {
                    //Destino nulo - destino RANDOM
                    getMainThreadExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDistanceMatrixNoPrice();

                        }
                    });
                }

            } else {
                // A null matrix returned without an exception is reported with an empty message,
                // as is any GoogleException. Only a ServiceException passes its own message to
                // onDistanceMatrixrError.
                getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDistanceMatrixrError("");
                    }
                });
            }

        } catch (GoogleException ex) {
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onDistanceMatrixrError("");
                }
            });
        } catch (final ServiceException ex) {
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onDistanceMatrixrError(ex.getMessage());
                }
            });

        }
    }

    /**
     * Posts onDistanceMatrixEmpty through the main-thread executor. It is used for a null cost
     * entity, an unusable matrix and any failure inside the taximeter computation.
     */
    private void onEmptyMatrix() {
        getMainThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {

                callback.onDistanceMatrixEmpty();
            }
        });
    }
    }
