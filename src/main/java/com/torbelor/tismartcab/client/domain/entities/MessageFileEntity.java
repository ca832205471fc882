/*
 * Describes one file attached to a chat message: id, MIME type, name, URL, a FileStatus, and a
 * progress counter with its maximum. It is Serializable so it can travel inside a serialized
 * MessageEntity. The id, MIME type and name have setters but no getters here.
 */
package com.torbelor.tismartcab.client.domain.entities;

import com.torbelor.tismartcab.client.domain.entities.enums.FileStatus;

import java.io.Serializable;

public class MessageFileEntity implements Serializable {
    private String id;
    private String mimeType;
    private String nameFile;
    private String url;
    private FileStatus fileStatus;
    /**
     * Nothing here keeps progress between 0 and maxProgress, so code that derives a percentage
     * from the two must handle a maxProgress of 0.
     */
    private int progress;
    private int maxProgress;

    public MessageFileEntity() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setNameFile(String nameFile) {
        this.nameFile = nameFile;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public FileStatus getFileStatus() {
        return fileStatus;
    }

    public void setFileStatus(FileStatus fileStatus) {
        this.fileStatus = fileStatus;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }
}
