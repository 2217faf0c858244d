// Stand-in for Firebase Cloud Messaging's RemoteMessage (not served by any registry): a message
// id plus an optional notification with a title and a body.
package com.google.firebase.messaging;

public class RemoteMessage {
    private final String messageId;
    private final Notification notification;

    public RemoteMessage(String messageId, Notification notification) {
        this.messageId = messageId;
        this.notification = notification;
    }

    public String getMessageId() {
        return messageId;
    }

    /** Null for a data-only message. */
    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
