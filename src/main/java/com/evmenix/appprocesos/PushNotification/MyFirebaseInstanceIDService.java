/*
 * Firebase messaging service that logs only that a new registration token arrived, never the token
 * itself. Incoming messages get nothing beyond the superclass handling.
 */
package com.evmenix.appprocesos.PushNotification;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        try {
            // The token itself is not written to the log
            Log.i("TOKEN", "Nuevo token recibido");
        } catch (Exception e) {
            // A failure while logging is caught here, so onNewToken itself never throws.
            Log.e("NotificacionError", e.getMessage());
        }
    }

    /**
     * No local notification is built in this service; messages go no further than the superclass.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
    }
}
