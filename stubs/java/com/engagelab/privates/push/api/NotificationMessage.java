/*
 * Stand-in for the EngageLab push SDK (not served): there is no push server here, so no message
 * ever arrives; push on/off is kept as a flag and the settings call opens the system
 * notification settings.
 */
package com.engagelab.privates.push.api;

import android.os.Bundle;

public class NotificationMessage {
    private String messageId;
    private String title;
    private String content;
    private String intentUri;
    private Bundle extras;

    public String getMessageId() {
        return messageId;
    }

    public NotificationMessage setMessageId(String messageId) {
        this.messageId = messageId;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public NotificationMessage setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getContent() {
        return content;
    }

    public NotificationMessage setContent(String content) {
        this.content = content;
        return this;
    }

    public String getIntentUri() {
        return intentUri;
    }

    public NotificationMessage setIntentUri(String intentUri) {
        this.intentUri = intentUri;
        return this;
    }

    public Bundle getExtras() {
        return extras;
    }

    public NotificationMessage setExtras(Bundle extras) {
        this.extras = extras;
        return this;
    }

    @Override
    public String toString() {
        return "NotificationMessage{messageId=" + messageId + ", title=" + title + ", content=" + content + ", intentUri=" + intentUri + "}";
    }
}
