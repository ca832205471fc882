/*
 * Lets a caller switch a ride-setup screen between reserved and instant ride modes.
 */
package com.torbelor.tismartcab.client.presentation.service.view.interfaces;

public interface StartServiceChangeServiceType {
    void changeToReserve();
    void changeToInstant();
}
