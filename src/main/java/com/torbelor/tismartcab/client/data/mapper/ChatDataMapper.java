/*
 * Maps chat messages and their attached files from the messaging library's Message and File models
 * into domain entities. transformMessage copies the message fields and hands the attachment list
 * to transformFiles. transformFiles calls transformFile once per item, so one call converts a
 * whole message together with its files.
 */
package com.torbelor.tismartcab.client.data.mapper;

import com.torbelor.tismartcab.client.domain.entities.MessageEntity;
import com.torbelor.tismartcab.client.domain.entities.MessageFileEntity;
import com.torbelor.tismartcab.client.domain.entities.enums.FileStatus;
import com.quavelix.tsmxmpplib.client.models.File;
import com.quavelix.tsmxmpplib.client.models.Message;

import java.util.ArrayList;
import java.util.List;

public class ChatDataMapper {

    public ChatDataMapper(){

    }

    public MessageEntity transformMessage(Message message){
        if(message != null){
            MessageEntity messageEntity = new MessageEntity();
            messageEntity.setFromMe(message.isFromMe());
            messageEntity.setIdMessage(message.getId());
            messageEntity.setTextMessage(message.getMessage());
            messageEntity.setTimeMessage(message.getTime());
            messageEntity.setUserSender(message.getUserSender());
            // transformFiles never returns null, so the entity always holds a list, which is empty
            // when the message has no attachments.
            messageEntity.setListFile(transformFiles(message.getList()));
            return messageEntity;
        }
        return null;
    }

    public MessageFileEntity transformFile(File file){
        if(file != null){
            MessageFileEntity messageFileEntity = new MessageFileEntity();
            messageFileEntity.setId(file.getId());
            messageFileEntity.setMimeType(file.getMimeType());
            messageFileEntity.setNameFile(file.getNameFile());
            messageFileEntity.setUrl(file.getUrl());
            // Every mapped file starts in the STOPED status; no field of the source file affects
            // it.
            messageFileEntity.setFileStatus(FileStatus.STOPED);
            return messageFileEntity;
        }
        return null;
    }

    public List<MessageFileEntity> transformFiles(List<File> files){
        List<MessageFileEntity> messageFileEntityList = new ArrayList<>();
        if(files != null && !files.isEmpty()){
            for (File mFile:files) {
                // A null element in the input becomes a null entry in the result, because
                // transformFile returns null for null.
                messageFileEntityList.add(transformFile(mFile));
            }
        }
        return messageFileEntityList;
    }




}
