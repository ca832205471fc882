/*
 * Contract for loading the profile, answering with a ProfileEntity or with an error message.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

import com.torbelor.tismartcab.client.domain.entities.ProfileEntity;

public interface GetProfileInteractor {
    void execute(Callback callback);

    public interface Callback{
        void onGetProfileSuccess(ProfileEntity profileEntity);
        void onGetProfileError(String message);
    }
}
