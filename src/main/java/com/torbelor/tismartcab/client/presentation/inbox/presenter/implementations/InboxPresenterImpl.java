/*
 * Loads the message list for an attached IInboxView and reports progress, the list, or an error
 * back to it. A GetInboxInteractor built on its own InboxDataRepository does the work, using the
 * executors held in ClientApplication. Call initialize before getInbox, because getInbox does
 * nothing while no view is attached.
 */
package com.torbelor.tismartcab.client.presentation.inbox.presenter.implementations;

import com.torbelor.tismartcab.client.data.datasource.factory.InboxDataStoreFactory;
import com.torbelor.tismartcab.client.data.mapper.InboxDataMapper;
import com.torbelor.tismartcab.client.data.repositories.InboxDataRepository;
import com.torbelor.tismartcab.client.domain.entities.InboxEntity;
import com.torbelor.tismartcab.client.domain.interactor.implementations.GetInboxInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetInboxInteractor;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.inbox.presenter.InboxPresenter;
import com.torbelor.tismartcab.client.presentation.inbox.view.interfaces.IInboxView;

import java.util.List;

public class InboxPresenterImpl implements InboxPresenter {
    private GetInboxInteractor mGetInboxInteractor;

    private IInboxView mIInboxView;

    public InboxPresenterImpl() {
        InboxDataStoreFactory inboxDataStoreFactory = new InboxDataStoreFactory();
        InboxDataRepository inboxDataRepository = new InboxDataRepository(inboxDataStoreFactory, new InboxDataMapper());

        mGetInboxInteractor = new GetInboxInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor, inboxDataRepository);
    }

    @Override
    public void getInbox() {
        // With no view there is nothing to show progress on, so no request is started at all.
        if (mIInboxView == null) {
            return;
        }

        // Progress is shown before the request and hidden in both callbacks, so each call pairs
        // one show with one dismiss unless the view is detached in between.
        mIInboxView.showProgress(true);
        mGetInboxInteractor.execute(new GetInboxInteractor.Callback() {
            @Override
            public void onGetInboxSuccessful(List<InboxEntity> inboxEntityList) {
                // deattach may have run while the request was in flight. In that case the result
                // is discarded here.
                if (mIInboxView == null) {
                    return;
                }

                mIInboxView.showProgress(false);
                mIInboxView.onGetInbox(inboxEntityList);
            }

            @Override
            public void onGetInboxError(String message) {
                if (mIInboxView == null) {
                    return;
                }

                mIInboxView.showProgress(false);
                mIInboxView.onError(message);
            }
        });
    }

    @Override
    public void initialize(IInboxView iInboxView) {
        mIInboxView = iInboxView;
    }

    @Override
    public void deattach() {
        // After this, a response that arrives later hits the null checks in the callbacks and is
        // dropped.
        mIInboxView = null;
    }
}
