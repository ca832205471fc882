/*
 * Menu entries that MainPresenter receives through onMenuItemClicked.
 */
package com.torbelor.tismartcab.client.presentation.main.model;

public enum MenuItemEnum {
    HOME,
    BUZON,
    PROFILE,
    HISTORY,
    CARDS,
    RESERVE,
    CONTACT,
    SHARE,
    ABOUT_US,
    LOGOUT;
}
