/*
 * Presenter for a chat with one driver. History loads through an interactor whose callback pushes
 * the messages to the attached view. Text and audio go straight to the application's XMPP client,
 * addressed to the driver's id. initialize sets the view reference and deattach clears it, and the
 * history callback checks it, so a result that arrives after the screen is gone is dropped. Retry
 * chooses an audio or a text resend from what the message contains.
 */
package com.torbelor.tismartcab.client.presentation.chat.presenter.implementations;

import com.torbelor.tismartcab.client.domain.entities.DriverEntity;
import com.torbelor.tismartcab.client.domain.entities.MessageEntity;
import com.torbelor.tismartcab.client.domain.interactor.implementations.GetChatHistoryInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetChatHistoryInteractor;
import com.torbelor.tismartcab.client.presentation.ClientApplication;
import com.torbelor.tismartcab.client.presentation.chat.presenter.ChatPresenter;
import com.torbelor.tismartcab.client.presentation.chat.view.interfaces.IChatView;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class ChatPresenterImpl implements ChatPresenter {

    private GetChatHistoryInteractor mGetChatHistoryInteractor;
    private IChatView mIChatView;
    /*** The driver's XMPP user (the messages go to <user>@xmpp_domain) ***/
    private String driverUser;

    public ChatPresenterImpl(DriverEntity driverEntity) {
        // Concatenation turns the id into a string, e.g. an id of 42 becomes "42"; a null
        // driverEntity throws here.
        driverUser = "" + driverEntity.getIdDriver();
        mGetChatHistoryInteractor = new GetChatHistoryInteractorImpl(ClientApplication.threadExecutor, ClientApplication.mainThreadExecutor);
    }

    @Override
    public void getChatHistory() {
        mGetChatHistoryInteractor.execute(new GetChatHistoryInteractor.Callback() {
            @Override
            public void onGetHistorySuccess(List<MessageEntity> messages) {
                // The view may already be detached when the history arrives, and then the result
                // is discarded.
                if (mIChatView != null) mIChatView.historyChat(messages);
            }

            // When there is no history the view is not called at all.
            @Override
            public void onGetHistoryEmpty() {
            }
        });
    }

    @Override
    public void sendMessage(final String text) {
        // Null, empty or whitespace-only text is dropped here, which also covers retries of text
        // messages with no body.
        if (text == null || text.trim().isEmpty()) return;
        // Each send runs on its own new thread, off the caller's thread; separate sends are not
        // ordered against each other, and failures are only logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ClientApplication.tsmXMPP().sendMessage(text, driverUser);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void sendAudio(File audio) {
        try {
            // Unlike sendMessage, no thread is started here, so the call is made on the caller's
            // thread; the audio goes as a one-file list with a null text, and failures are only
            // logged.
            ClientApplication.tsmXMPP().sendMessageAndFilesAsync(null, driverUser, Collections.singletonList(audio));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void retryMessage(MessageEntity messageEntity) {
        // A message with at least one file is resent as audio, using the first file's URL as a
        // local path, and any further files are ignored; otherwise its text is resent.
        if (messageEntity.getListFile() != null && !messageEntity.getListFile().isEmpty()) {
            sendAudio(new File(messageEntity.getListFile().get(0).getUrl()));
        } else {
            sendMessage(messageEntity.getTextMessage());
        }
    }

    @Override
    public void initialize(IChatView view) {
        mIChatView = view;
    }

    @Override
    public void deattach() {
        mIChatView = null;
    }
}
