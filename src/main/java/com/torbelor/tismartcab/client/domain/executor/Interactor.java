package com.torbelor.tismartcab.client.domain.executor;

/**
 * Implementations keep their work in run() and report results through callbacks.
 */
public interface Interactor extends Runnable {

	/***
	 * All interactors must extend this interface so their task can be run by an InteractorExecutor.
	 */

}
