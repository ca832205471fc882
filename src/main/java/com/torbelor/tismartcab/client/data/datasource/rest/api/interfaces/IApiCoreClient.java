/*
 * Declares the inbox endpoints of the person core service as Retrofit GET calls, resolved against
 * the base URL that ApiCoreClient configures. Every input is a String path segment that Retrofit
 * URL-encodes, so the caller must turn ids and paging values into text first.
 */
package com.torbelor.tismartcab.client.data.datasource.rest.api.interfaces;

import com.torbelor.tismartcab.client.data.model.response.ResponseCoreData;
import com.torbelor.tismartcab.client.data.model.response.inbox.data.GetInboxResultData;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface IApiCoreClient {

    /**
     * For example, getInbox with db, 12, 1, 0 and 20 requests db/12/1/0/20 under the base URL,
     * with start and length as the last two segments.
     */
    @GET("{database}/{idPerson}/{personType}/{start}/{length}")
    Call<ResponseCoreData<List<GetInboxResultData>>> getInbox(@Path("database") String database,
                                                              @Path("idPerson") String idPerson,
                                                              @Path("personType") String personType,
                                                              @Path("start") String start,
                                                              @Path("length") String length);

    /**
     * The literal Detail prefix keeps this path apart from markInboxAsRead, which has the same
     * four variable segments.
     */
    @GET("Detail/{database}/{notificationId}/{idPerson}/{personType}")
    Call<ResponseCoreData<GetInboxResultData>> getInboxDetail(@Path("database") String database,
                                                              @Path("notificationId") String notificationId,
                                                              @Path("idPerson") String idPerson,
                                                              @Path("personType") String personType);

    /**
     * This differs from getInbox only in having four segments instead of five, and Void means any
     * reply body is discarded.
     */
    @GET("{database}/{notificationId}/{idPerson}/{personType}")
    Call<Void> markInboxAsRead(@Path("database") String database,
                                               @Path("notificationId") String notificationId,
                                               @Path("idPerson") String idPerson,
                                               @Path("personType") String personType);
}
