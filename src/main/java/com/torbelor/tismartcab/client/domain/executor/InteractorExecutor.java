package com.torbelor.tismartcab.client.domain.executor;

/**
 * Interactors pass themselves here from execute(), after storing their inputs.
 */
public interface InteractorExecutor {
	/***
	 * This method should create a new thread for running the interactor.
	 * 
	 * @param interactor
	 *            The interactor to run.
	 */
	void run(final Interactor interactor);
}
