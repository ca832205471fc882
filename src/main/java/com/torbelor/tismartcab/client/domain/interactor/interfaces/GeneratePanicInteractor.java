/*
 * Contract for raising a panic alert on a request, reporting success or an error message.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

public interface GeneratePanicInteractor {
    void execute(Callback callback, int request);

    public interface Callback{
        void generatePanicSuccess();
        void generatePaniceError(String message);
    }
}
