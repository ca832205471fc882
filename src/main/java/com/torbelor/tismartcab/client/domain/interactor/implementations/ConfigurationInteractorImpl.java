/*
 * Loads the app configuration in the background, stores it in the static
 * ClientApplication.configuration, then primes CurrencyUtils from it and signals the callback
 * through the main-thread executor. The repository is built here from a new
 * ConfigurationDataStoreFactory and ConfigurationDataMapper rather than passed in, so execute only
 * needs the callback.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.datasource.factory.ConfigurationDataStoreFactory;
import com.torbelor.tismartcab.client.data.exception.ConfigurationException;
import com.torbelor.tismartcab.client.data.mapper.ConfigurationDataMapper;
import com.torbelor.tismartcab.client.data.repositories.ConfigurationDataRepository;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.ConfigurationInteractor;
import com.torbelor.tismartcab.client.domain.repositories.ConfigurationRepository;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.utils.CurrencyUtils;

public class ConfigurationInteractorImpl extends AbstractInteractor implements ConfigurationInteractor{
	
	private Callback callback;
	private ConfigurationRepository configurationRepository = new ConfigurationDataRepository(new ConfigurationDataStoreFactory(),new ConfigurationDataMapper());
	
	public ConfigurationInteractorImpl(InteractorExecutor mInteractorExecutor, MainThreadExecutor mMainThreadExecutor) {
		super(mInteractorExecutor, mMainThreadExecutor);
	}
	
	@Override
	public void run() {
		try {
			// Assigned before the currency step, which reads the same static value; if
			// getConfiguration throws, the field keeps whatever it held before and CurrencyUtils
			// is not updated.
			ClientApplication.configuration = configurationRepository.getConfiguration();
			CurrencyUtils.loadCurrencyConfiguration(ClientApplication.configuration);
			getMainThreadExecutor().execute(new Runnable() {
				@Override
				public void run() {
					callback.onGetConfiguartionSuccess();
				}
			});
		} catch (final ConfigurationException e) {
			getMainThreadExecutor().execute(new Runnable() {
				@Override
				public void run() {
					// Only ConfigurationException is reported; its message goes to
					// onGetConfigurationError.
					callback.onGetConfigurationError(e.getMessage());
				}
			});
		}
	}

	@Override
	public void execute(Callback callback) {
		this.callback = callback;
		getInteractorExecutor().run(this);
	}
}
