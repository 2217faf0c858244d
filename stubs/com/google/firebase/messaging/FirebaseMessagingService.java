// Stand-in for Firebase Cloud Messaging's service (not served by any registry): a message is
// delivered as a start intent with the EXTRA_* extras below; it is handed to onMessageReceived
// and the service then stops itself.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_BODY = "body";
    public static final String EXTRA_MESSAGE_ID = "message_id";

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent != null) {
                // Without a title or a body the message is data-only: no notification.
                RemoteMessage.Notification notification =
                        intent.hasExtra(EXTRA_TITLE) || intent.hasExtra(EXTRA_BODY)
                                ? new RemoteMessage.Notification(intent.getStringExtra(EXTRA_TITLE),
                                        intent.getStringExtra(EXTRA_BODY))
                                : null;
                onMessageReceived(new RemoteMessage(intent.getStringExtra(EXTRA_MESSAGE_ID), notification));
            }
        } finally {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
