/*
 * Checks what TsmXMPPService writes to the stored chat history and how
 * GetChatHistoryInteractorImpl reads it back. The service callbacks are called directly in the
 * order a send would produce them, with a duplicate and a failure mixed in. The history is read
 * synchronously because both executors of the interactor run inline. Before each test the stored
 * history is set to "", so earlier tests leave nothing behind.
 */
package com.torbelor.tismartcab.client.presentation.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;


import com.quavelix.tsmxmpplib.client.models.File;
import com.quavelix.tsmxmpplib.client.models.Message;
import com.torbelor.tismartcab.client.data.datasource.preferences.ShareAppPreferences;
import com.torbelor.tismartcab.client.data.datasource.services.TsmXMPPService;
import com.torbelor.tismartcab.client.domain.entities.MessageEntity;
import com.torbelor.tismartcab.client.domain.entities.enums.FileStatus;
import com.torbelor.tismartcab.client.domain.entities.enums.MessageStatus;
import com.torbelor.tismartcab.client.domain.interactor.implementations.GetChatHistoryInteractorImpl;
import com.torbelor.tismartcab.client.domain.interactor.interfaces.GetChatHistoryInteractor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What the chat keeps as history (TsmXMPPService) and how it is read back (GetChatHistoryInteractor). */
@RunWith(RobolectricTestRunner.class)
public class ChatHistoryTest {

    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * The list from the last read; it stays null unless the success callback ran.
     */
    private List<MessageEntity> history;
    /**
     * Set by the empty callback; readHistory resets both fields, so each read is judged on its
     * own.
     */
    private boolean empty;

    @Before
    public void clearHistory() {
        ShareAppPreferences.getInstance(context).setChatHistory("");
    }

    @Test
    public void onlySentAndReceivedMessagesAreKeptAndEachOnce() {
        // The service is created but not started; its callbacks are called directly instead of
        // coming from a connection.
        TsmXMPPService service = Robolectric.buildService(TsmXMPPService.class).create().get();
        Message sent = new Message("a", "1@companyvipcars/app", "Estoy en la puerta", "t1", true, Collections.<File>emptyList());
        Message audio = new Message("b", "1@companyvipcars/app", "", "t2", true, Collections.singletonList(
                new File("f", "Audio_f", "m4a", "http://127.0.0.1/companyvipcars-chat/chatfiles/f.m4a")));
        Message received = new Message("c", "7@companyvipcars/phone", "Ya llegué", "t3", false, Collections.<File>emptyList());

        service.onMessageQueued(sent);
        service.onMessageSent(sent);
        // Calling onMessageSent a second time for the same message must not add a second entry.
        service.onMessageSent(sent);
        service.onMessageQueued(audio);
        // After this failure the audio message is still missing, so the first read finds two
        // entries: sent, then received.
        service.onMessageFailed(audio, new Exception("no connection"));
        service.onMessageReceived(received);

        readHistory();
        assertEquals(2, history.size());
        assertEquals("Estoy en la puerta", history.get(0).getTextMessage());
        assertEquals(MessageStatus.SENT, history.get(0).getStatus());
        assertTrue(history.get(0).isFromMe());
        assertEquals("Ya llegué", history.get(1).getTextMessage());
        assertEquals(MessageStatus.RECEIVED, history.get(1).getStatus());

        // The retried audio message is stored third, keeping its file URL and the STOPED status.
        service.onMessageSent(audio);
        readHistory();
        assertEquals(3, history.size());
        assertEquals("http://127.0.0.1/companyvipcars-chat/chatfiles/f.m4a", history.get(2).getListFile().get(0).getUrl());
        assertEquals(FileStatus.STOPED, history.get(2).getListFile().get(0).getFileStatus());
    }

    @Test
    public void noHistoryAnEmptyListAndUnreadableJsonAreAllEmpty() {
        // The first case is the "" stored by clearHistory.
        readHistory();
        assertTrue(empty);

        ShareAppPreferences.getInstance(context).setChatHistory("[]");
        readHistory();
        assertTrue(empty);

        // Malformed JSON is reported as empty rather than as an error.
        ShareAppPreferences.getInstance(context).setChatHistory("{not a list");
        readHistory();
        assertTrue(empty);
    }

    private void readHistory() {
        history = null;
        empty = false;
        // both executors run at once, so the callback has come when execute() returns
        new GetChatHistoryInteractorImpl(interactor -> interactor.run(), runnable -> runnable.run())
                .execute(new GetChatHistoryInteractor.Callback() {
                    @Override
                    public void onGetHistorySuccess(List<MessageEntity> messages) {
                        history = new ArrayList<>(messages);
                    }

                    @Override
                    public void onGetHistoryEmpty() {
                        empty = true;
                    }
                });
    }
}
