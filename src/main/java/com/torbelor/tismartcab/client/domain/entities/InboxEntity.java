/*
 * Represents one inbox message: its id, title, plain and HTML body, read flag and date, all
 * strings except the flag. Getters and setters expose every field. Parcelable support lets an
 * instance be handed between Android components. writeToParcel and the protected Parcel
 * constructor must keep the same field order, and CREATOR is what Android calls to rebuild single
 * instances and arrays.
 */
package com.torbelor.tismartcab.client.domain.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class InboxEntity implements Parcelable {
    private String inboxId;
    private String title;
    private String body;
    private String bodyHtml;
    private boolean read;
    private String date;

    public InboxEntity() {
    }

    public String getInboxId() {
        return inboxId;
    }

    public void setInboxId(String inboxId) {
        this.inboxId = inboxId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBodyHtml() {
        return bodyHtml;
    }

    public void setBodyHtml(String bodyHtml) {
        this.bodyHtml = bodyHtml;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.inboxId);
        dest.writeString(this.title);
        dest.writeString(this.body);
        dest.writeString(this.bodyHtml);
        // The boolean is carried as a byte of 1 or 0; the constructor turns any nonzero byte back
        // into true.
        dest.writeByte(this.read ? (byte) 1 : (byte) 0);
        dest.writeString(this.date);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, so a new field must be added
     * at the same position on both sides.
     */
    protected InboxEntity(Parcel in) {
        this.inboxId = in.readString();
        this.title = in.readString();
        this.body = in.readString();
        this.bodyHtml = in.readString();
        this.read = in.readByte() != 0;
        this.date = in.readString();
    }

    public static final Creator<InboxEntity> CREATOR = new Creator<InboxEntity>() {
        @Override
        public InboxEntity createFromParcel(Parcel source) {
            return new InboxEntity(source);
        }

        @Override
        public InboxEntity[] newArray(int size) {
            return new InboxEntity[size];
        }
    };
}
