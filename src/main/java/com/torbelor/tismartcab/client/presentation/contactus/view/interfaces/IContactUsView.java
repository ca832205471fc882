/*
 * A view contract with one call, goToSplash, that a contact-us screen implements so other code can
 * send it to the splash screen.
 */
package com.torbelor.tismartcab.client.presentation.contactus.view.interfaces;

public interface IContactUsView {
    void goToSplash();
}
