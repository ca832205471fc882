/*
 * Callback contract through which a list of chat messages is handed to a view.
 */
package com.torbelor.tismartcab.client.presentation.chat.view.interfaces;

import com.torbelor.tismartcab.client.domain.entities.MessageEntity;

import java.util.List;

public interface IChatView {

    void historyChat(List<MessageEntity> messageEntities);

}
