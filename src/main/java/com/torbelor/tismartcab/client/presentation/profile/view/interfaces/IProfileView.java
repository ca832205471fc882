/*
 * Callbacks a profile screen receives: the loaded ProfileEntity, an error message, or a request to
 * return to splash.
 */
package com.torbelor.tismartcab.client.presentation.profile.view.interfaces;

import com.torbelor.tismartcab.client.domain.entities.ProfileEntity;

public interface IProfileView {

    void onGetProfile(ProfileEntity profileEntity);

    void goToSplash();

    void onError(String messageError);
}
