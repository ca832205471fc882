/*
 * Asks ServiceRepository for the current peak hour value and tells the callback whether peak hour
 * is enabled. execute stores the callback and hands this object to the interactor executor. run
 * then reads the value and posts exactly one outcome through the main-thread executor. A value
 * above zero enables peak hour, any other value disables it, and any exception becomes an error
 * message.
 */
package com.torbelor.tismartcab.client.domain.interactor.implementations;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.exception.ServiceException;
import com.torbelor.tismartcab.client.domain.executor.InteractorExecutor;
import com.torbelor.tismartcab.client.domain.executor.MainThreadExecutor;
import com.torbelor.tismartcab.client.domain.interactor.AbstractInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetCurrentPeakHourInteractor;
import com.torbelor.tismartcab.client.domain.repositories.ServiceRepository;
import com.torbelor.tismartcab.client.presentation.ClientApplication;

public class GetCurrentPeakHourInteractorImpl extends AbstractInteractor implements GetCurrentPeakHourInteractor {

    private ServiceRepository repository;
    private Callback callback;

    public GetCurrentPeakHourInteractorImpl(InteractorExecutor interactorExecutor,
                                            MainThreadExecutor mainThreadExecutor,
                                            ServiceRepository repository) {
        super(interactorExecutor, mainThreadExecutor);
        this.repository = repository;
    }

    @Override
    public void execute(Callback callback) {
        this.callback = callback;
        getInteractorExecutor().run(this);
    }

    @Override
    public void run() {
        try
        {

            // Example: 0.2 is passed to onIsPeakHourEnabled as 0.2, while 0 or -0.5 leads to
            // onIsPeakHourDisabled with no value.
            final double percetange = repository.getCurrentPeakHour();
            if (percetange > 0)
            {
                getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onIsPeakHourEnabled(percetange);
                    }
                });
            }else {
                getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run()
                    {
                        callback.onIsPeakHourDisabled();
                    }
                });
            }
        }catch (Exception ex)
        {
            // Every Exception is caught here, not only ServiceException, so runtime failures from
            // the repository also end in onGetCurrentPeakHourError.
            ex.printStackTrace();
            getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                   // The type check happens inside the posted runnable. A ServiceException keeps
                   // its own message; any other exception is replaced by the error_unexpected
                   // string resource read through ClientApplication.context.
                   if (ex instanceof ServiceException)
                   {
                       callback.onGetCurrentPeakHourError(ex.getMessage());
                   }else {
                       callback.onGetCurrentPeakHourError(ClientApplication.context.getString(R.string.error_unexpected));

                   }

                }
            });

        }

    }
}
