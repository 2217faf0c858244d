package co.cyrevik.tigersupply.firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.activity.MainActivity;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Turns each incoming FCM message into a system notification that opens MainActivity.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFMService";

    /**
     * Needs a notification payload, because getNotification() returns null for data-only messages.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        //Calling method to generate notification
        sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), remoteMessage.getMessageId());
    }

    //This method is only generating push notification
    private void sendNotification(String title, String messageBody, String messageId) {
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setLargeIcon(icon)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true);

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("title", title);
        // The message id goes as the "id" extra as it came, a string: the service's ids are not
        // decimal integers.
        intent.putExtra("id",messageId);
        // Request code 0 with FLAG_ONE_SHOT gives a pending intent that can be sent only once;
        // FLAG_UPDATE_CURRENT puts this message's extras into one that is still unsent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The fixed notification id 0 makes each new notification replace the previous one rather
        // than stack.
        mNotificationManager.notify(0, notificationBuilder.build());
    }
}
