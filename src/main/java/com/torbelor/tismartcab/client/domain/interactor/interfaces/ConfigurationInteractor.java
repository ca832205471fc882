/*
 * Contract for loading the configuration, reporting only success or an error message.
 */
package com.torbelor.tismartcab.client.domain.interactor.interfaces;

public interface ConfigurationInteractor {
    void execute(Callback callback);

    public interface Callback{
        void onGetConfiguartionSuccess();
        void onGetConfigurationError(String message);
    }
}
