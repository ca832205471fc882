/*
 * Contract that takes a long URL and answers with a TinyUrlEntity, or with a failure callback that
 * carries no message.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

import com.torbelor.tismartcab.client.domain.entities.TinyUrlEntity;

public interface GetTinyUrlInteractor {
    void execute(Callback callback, String urlLong);

    public interface Callback{
        void onGetTinyUrl(final TinyUrlEntity tinyUrlEntity);
        void onGetTinyUrlError();
    }
}
