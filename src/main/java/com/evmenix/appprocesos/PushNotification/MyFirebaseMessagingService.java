/*
 * Turns each incoming Firebase message into a local notification through
 * PushNotification.pushLocal. A message with a notification payload uses that payload's title and
 * body. Otherwise the data map's "title" and "body" entries are used. Both paths pass id 1, the
 * same icon and the data map. Exceptions are logged rather than thrown.
 */
package com.evmenix.appprocesos.PushNotification;

import android.util.Log;

import com.evmenix.appprocesos.General.PushNotification;
import com.evmenix.appprocesos.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        try {
            // The notification payload wins when both are present, but its data map is still
            // forwarded as the extra argument.
            if (remoteMessage.getNotification() != null) {
                Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
                sendNotification(remoteMessage);
            } else if (remoteMessage.getData() != null) {
                Log.d(TAG, "Message Notification Data: " + remoteMessage.getData());
                sendNotificacion2(remoteMessage.getData());
            }
        }catch (Exception e){
            Log.e("NotificacionError", e.getMessage());
        }
    }
    private void sendNotification(RemoteMessage r) {
        try {
            PushNotification.pushLocal(this, r.getNotification().getTitle(), r.getNotification().getBody(), 1, R.drawable.ic_push_notify, r.getData());
        }catch (Exception e){
            Log.e("NotificacionError", e.getMessage());
        }
    }
    public void sendNotificacion2(Map<String, String> data){
        try {
            // A missing "title" or "body" key gives null from Map.get, and that null is passed on
            // to pushLocal.
            PushNotification.pushLocal(this, data.get("title"), data.get("body"), 1, R.drawable.ic_push_notify, data);
        }catch (Exception e){
            Log.e("NotificacionError", e.getMessage());
        }
    }
}
