/*
 * Represents one chat message: whether the local user sent it, its id, text, time, sender,
 * attached files and delivery status. It is Serializable, so it and its file list can be stored or
 * passed as one serialized object. Its identity is defined by idMessage alone, through equals and
 * hashCode.
 */
package com.torbelor.tismartcab.client.domain.entities;

import com.torbelor.tismartcab.client.domain.entities.enums.MessageStatus;

import java.io.Serializable;
import java.util.List;

public class MessageEntity implements Serializable {
    private boolean fromMe;
    private String idMessage;
    private String textMessage;
    private String timeMessage;
    private String userSender;
    private List<MessageFileEntity> listFile;
    private MessageStatus status;

    public MessageEntity() {
    }

    public boolean isFromMe() {
        return fromMe;
    }

    public void setFromMe(boolean fromMe) {
        this.fromMe = fromMe;
    }

    public void setIdMessage(String idMessage) {
        this.idMessage = idMessage;
    }

    public String getTextMessage() {
        return textMessage;
    }

    public void setTextMessage(String textMessage) {
        this.textMessage = textMessage;
    }

    public void setTimeMessage(String timeMessage) {
        this.timeMessage = timeMessage;
    }

    public String getUserSender() {
        return userSender;
    }

    public void setUserSender(String userSender) {
        this.userSender = userSender;
    }

    public List<MessageFileEntity> getListFile() {
        return listFile;
    }

    public void setListFile(List<MessageFileEntity> listFile) {
        this.listFile = listFile;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public void setStatus(MessageStatus status) {
        this.status = status;
    }

    /**
     * Equality depends only on idMessage, and two null ids count as equal. Text, status and files
     * are ignored, so an updated copy of a message still matches the old one in a list or set.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MessageEntity that = (MessageEntity) o;
        return idMessage != null ? idMessage.equals(that.idMessage) : that.idMessage == null;
    }

    @Override
    public int hashCode() {
        // Stays consistent with equals by hashing only idMessage, and returns 0 when it is null.
        return idMessage != null ? idMessage.hashCode() : 0;
    }
}
