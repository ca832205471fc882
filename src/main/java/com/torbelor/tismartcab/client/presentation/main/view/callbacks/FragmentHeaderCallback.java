/*
 * Callback that the destination header calls on each text change, passing true when its trimmed
 * text is empty.
 */
package com.torbelor.tismartcab.client.presentation.main.view.callbacks;

public interface FragmentHeaderCallback {

    void onHeaderTextChangeShowFavorites(boolean isVisible);

}
