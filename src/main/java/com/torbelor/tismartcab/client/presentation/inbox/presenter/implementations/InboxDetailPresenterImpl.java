/*
 * Presenter for a single inbox message that turns view requests into two interactor calls and
 * routes the load result back to an attached IInboxDetailView. Both interactors share one
 * InboxDataRepository and receive the thread executor and the main-thread executor held statically
 * in ClientApplication. The view is set through initialize and cleared by deattach. Results that
 * arrive while no view is attached are dropped.
 */
package com.torbelor.tismartcab.client.presentation.inbox.presenter.implementations;

import com.torbelor.tismartcab.client.data.datasource.factory.InboxDataStoreFactory;
import com.torbelor.tismartcab.client.data.mapper.InboxDataMapper;
import com.torbelor.tismartcab.client.data.repositories.InboxDataRepository;
import com.torbelor.tismartcab.client.domain.entities.InboxEntity;
import com.torbelor.tismartcab.client.domain.interactor.implementations.GetInboxDetailInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.implementations.MarkInboxAsReadInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetInboxDetailInteractor;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.MarkInboxAsReadInteractor;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.inbox.presenter.InboxDetailPresenter;
import com.torbelor.tismartcab.client.presentation.inbox.view.interfaces.IInboxDetailView;

public class InboxDetailPresenterImpl implements InboxDetailPresenter {
    private MarkInboxAsReadInteractor mMarkInboxAsReadInteractor;
    private GetInboxDetailInteractor mGetInboxDetailInteractor;

    /**
     * Attached view. It is null before initialize and after deattach, so each callback that
     * touches it checks for null first.
     */
    private IInboxDetailView mIInboxDetailView;

    /**
     * Builds a separate data stack for each presenter instance: a new factory and a new mapper
     * feed one repository, which both interactors then share.
     */
    public InboxDetailPresenterImpl() {
        InboxDataStoreFactory inboxDataStoreFactory = new InboxDataStoreFactory();
        InboxDataRepository inboxDataRepository = new InboxDataRepository(inboxDataStoreFactory, new InboxDataMapper());

        mMarkInboxAsReadInteractor = new MarkInboxAsReadInteractorImpl(ClientApplication.threadExecutor,
                ClientApplication.mainThreadExecutor, inboxDataRepository);
        mGetInboxDetailInteractor = new GetInboxDetailInteractorImpl(ClientApplication.threadExecutor,
                ClientApplication.mainThreadExecutor, inboxDataRepository);
    }

    @Override
    public void markInboxAsRead(String inboxId) {
        mMarkInboxAsReadInteractor.execute(new MarkInboxAsReadInteractor.Callback() {
            @Override
            public void onMarkInboxAsReadSuccess() {

            }

            @Override
            public void onMarkInboxAsReadError(String message) {

            }
        }, inboxId);
    }

    @Override
    public void getInboxDetail(String inboxId) {
        // Starts the load without checking for an attached view. The null check happens only when
        // a result comes back, so a load started before initialize still runs and its result is
        // discarded.
        mGetInboxDetailInteractor.execute(new GetInboxDetailInteractor.Callback() {
            @Override
            public void onGetInboxDetailSuccessful(InboxEntity inboxEntity) {
                // The view may have been deattached while the interactor was running. Returning
                // here drops the result instead of calling a null reference.
                if (mIInboxDetailView == null) {
                    return;
                }

                // Progress is hidden before the entity is delivered, so the view handles the data
                // with the dialog already dismissed.
                mIInboxDetailView.showProgress(false);
                mIInboxDetailView.onGetInboxDetail(inboxEntity);
            }

            @Override
            public void onGetInboxDetailError(String message) {
                if (mIInboxDetailView == null) {
                    return;
                }

                // Failure follows the same order: progress is hidden first, then the message is
                // shown.
                mIInboxDetailView.showProgress(false);
                mIInboxDetailView.onError(message);
            }
        }, inboxId);
    }

    @Override
    public void initialize(IInboxDetailView iInboxDetailView) {
        mIInboxDetailView = iInboxDetailView;
    }

    @Override
    public void deattach() {
        // InboxDetailActivity calls this from onDestroy. Any callback that arrives afterwards
        // returns early.
        mIInboxDetailView = null;
    }
}
