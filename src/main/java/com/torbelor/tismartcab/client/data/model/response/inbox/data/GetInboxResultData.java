/*
 * One inbox notification from a response with camelCase keys; the body arrives both as plain text
 * and as HTML.
 */
package com.torbelor.tismartcab.client.data.model.response.inbox.data;

import com.google.gson.annotations.SerializedName;

public class GetInboxResultData {
    @SerializedName("notificationId")
    private String notificationId;
    @SerializedName("subject")
    private String subject;
    @SerializedName("body")
    private String body;
    @SerializedName("bodyHtml")
    private String bodyHtml;
    /**
     * False when the key is absent.
     */
    @SerializedName("seen")
    private boolean seen;
    /**
     * Kept as the raw string; nothing here parses it into a date.
     */
    @SerializedName("dateTime")
    private String dateTime;

    public String getNotificationId() {
        return notificationId;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public String getBodyHtml() {
        return bodyHtml;
    }

    public boolean isSeen() {
        return seen;
    }

    public String getDateTime() {
        return dateTime;
    }
}
