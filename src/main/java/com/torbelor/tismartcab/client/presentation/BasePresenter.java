/*
 * Presenter contract in which initialize attaches a view and deattach releases it.
 */
package com.torbelor.tismartcab.client.presentation;

public interface BasePresenter<V> {

    void initialize(V view);

    void deattach();
}
