/*
 * Chat screen contract: once a view is attached through BasePresenter, callers load history, send
 * text or a recorded audio file, and resend a failed message.
 */
package com.torbelor.tismartcab.client.presentation.chat.presenter;

import com.torbelor.tismartcab.client.domain.entities.MessageEntity;
import com.torbelor.tismartcab.client.presentation.BasePresenter;
import com.torbelor.tismartcab.client.presentation.chat.view.interfaces.IChatView;

import java.io.File;

public interface ChatPresenter extends BasePresenter<IChatView> {
    void getChatHistory();

    void sendMessage(String text);

    void sendAudio(File audio);

    void retryMessage(MessageEntity messageEntity);
}
