/*
 * Lets a caller show or hide the call toolbar on the main screen.
 */
package com.torbelor.tismartcab.client.presentation.service.view.interfaces;

public interface ToolbarMainCall {

    void showToolbarCall();

    void hideToolbarCall();
}
