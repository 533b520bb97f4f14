// Stand-in for Firebase Cloud Messaging's RemoteMessage (firebase-messaging is not served):
// the message that FirebaseMessagingService builds from the delivered Intent's extras.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras == null ? new Bundle() : extras;
    }

    public Notification getNotification() {
        String title = extras.getString("gcm.notification.title"), body = extras.getString("gcm.notification.body");
        return title == null && body == null ? null : new Notification(title, body);
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        // Keys such as `from`, `message_type` and `collapse_key` stay in this map; Firebase's
        // `getData` leaves them out.
        for (String key : extras.keySet()) {
            if (!key.startsWith("gcm.") && !key.startsWith("google.")) data.put(key, String.valueOf(extras.get(key)));
        }
        return data;
    }

    public static class Notification {
        private final String title, body;

        Notification(String title, String body) {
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
