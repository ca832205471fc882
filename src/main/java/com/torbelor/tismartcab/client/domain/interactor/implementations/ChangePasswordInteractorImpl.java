/*
 * Changes an account password through AccountRepository off the caller's thread and reports
 * through the main-thread executor. execute stores callback, email, old and new password, then
 * hands this interactor to the InteractorExecutor; run packs them with USER_TYPE into a
 * ChangePasswordRequestData and calls changePassword. Success posts onChangePasswordSuccess; an
 * AccountException posts onChangePasswordError with its message.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.data.exception.AccountException;
import com.torbelor.tismartcab.client.data.model.request.account.ChangePasswordRequestData;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.ChangePasswordInteractor;
import com.torbelor.tismartcab.client.domain.repositories.AccountRepository;

public class ChangePasswordInteractorImpl extends AbstractInteractor implements ChangePasswordInteractor {

	private Callback callback;
	private AccountRepository accountRepository;
	private String email;
	private String oldpassword;
	private String newpassword;
	/**
	 * Fixed user type value added to every change-password request built in run.
	 */
	private static final int USER_TYPE = 1;

	public ChangePasswordInteractorImpl(InteractorExecutor mInteractorExecutor, MainThreadExecutor mMainThreadExecutor, AccountRepository accountRepository) {
		super(mInteractorExecutor, mMainThreadExecutor);
		this.accountRepository = accountRepository;
	}

	@Override
	public void run() {
		// The request is built inside run, so it uses the field values present when the background
		// task starts rather than when execute was called.
		ChangePasswordRequestData changePasswordRequestData = new ChangePasswordRequestData(email, oldpassword, newpassword, USER_TYPE);

		try {
			accountRepository.changePassword(changePasswordRequestData);
			getMainThreadExecutor().execute(new Runnable() {
				@Override
				public void run() {
					callback.onChangePasswordSuccess();
				}
			});
		} catch (final AccountException aex) {
			getMainThreadExecutor().execute(new Runnable() {
				@Override
				public void run() {
					callback.onChangePasswordError(aex.getMessage());
				}
			});
		}
	}

	@Override
	public void execute(Callback callback, String email, String oldpassword, String newpassword) {
		this.callback = callback;
		this.email = email;
		this.oldpassword = oldpassword;
		this.newpassword = newpassword;
		getInteractorExecutor().run(this);
	}
}
