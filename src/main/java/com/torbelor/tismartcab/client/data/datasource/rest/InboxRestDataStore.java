/*
 * Reads and updates the client's inbox through ApiCoreClient rather than ApiClient. Every call
 * passes the core database name from string resources, the account id as a string, and the fixed
 * role "Client". Success needs HTTP 200, and for the two reads also a body resultCode equal to the
 * string "200". Because each method catches Exception, any failure inside the try reaches the
 * caller as an InboxException with the connection message. That includes the InboxException thrown
 * there and a NullPointerException from a missing account.
 */
package com.torbelor.tismartcab.client.data.datasource.rest;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.datasource.factory.interfaces.InboxDataStore;
import com.torbelor.tismartcab.client.data.datasource.rest.api.ApiCoreClient;
import com.torbelor.tismartcab.client.data.exception.InboxException;
import com.torbelor.tismartcab.client.data.model.response.ResponseCoreData;
import com.torbelor.tismartcab.client.data.model.response.inbox.data.GetInboxResultData;
import com.torbelor.tismartcab.client.presentation.ClientApplication;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class InboxRestDataStore implements InboxDataStore {

    @Override
    public void markInboxAsRead(String inboxId) throws InboxException {
        try {

            // The result is a Call<Void>, so only the HTTP status can signal success; no body is
            // read.
            Call<Void> call = ApiCoreClient.getApiCoreClient().markInboxAsRead(
                    ClientApplication.context.getResources().getString(R.string.database_name_core),
                    inboxId,
                    String.valueOf(ClientApplication.getAccount().getAccountId()), "Client");

            Response<Void> response = call.execute();

            if (response.code() != 200) {
                // The catch below also takes this exception, so the caller receives the connection
                // message rather than this text.
                throw new InboxException("No se ha podido actualizar el estado de su buzón");
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw new InboxException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }

    @Override
    public List<GetInboxResultData> getInbox() throws InboxException {

        try {

            // Besides the shared arguments, the list request always passes the fixed strings "0"
            // and "10".
            Call<ResponseCoreData<List<GetInboxResultData>>> call = ApiCoreClient.getApiCoreClient().getInbox(ClientApplication.context.getResources().getString(R.string.database_name_core),
                    String.valueOf(ClientApplication.getAccount().getAccountId()), "Client", "0", "10");

            Response<ResponseCoreData<List<GetInboxResultData>>> response = call.execute();

            // resultCode is compared as the string "200". A 200 status with any other code, or a
            // null body or code, ends in an InboxException.
            if (response.code() == 200 && response.body().getResultCode().equals("200")) {

                return response.body().getResult();

            } else {
                throw new InboxException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw new InboxException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }

    @Override
    public GetInboxResultData getInboxDetail(String inboxId) throws InboxException {

        try {

            // The detail is looked up by inboxId together with the same database name, account id
            // and role as the list.
            Call<ResponseCoreData<GetInboxResultData>> call = ApiCoreClient.getApiCoreClient().getInboxDetail(ClientApplication.context.getResources().getString(R.string.database_name_core),
                    inboxId,
                    String.valueOf(ClientApplication.getAccount().getAccountId()), "Client");


            Response<ResponseCoreData<GetInboxResultData>> response = call.execute();

            // Same two-level check as getInbox: HTTP 200 and resultCode "200".
            if (response.code() == 200 && response.body().getResultCode().equals("200")) {

                return response.body().getResult();

            } else {
                throw new InboxException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw new InboxException("No se ha podido conectar con el servidor. Revise su conexión a Internet.");
        }
    }
}
