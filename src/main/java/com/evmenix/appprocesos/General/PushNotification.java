/*
 * Builds and posts local notifications that, when tapped, open Activity_Login with the push data
 * attached as JSON. pushLocal drives the flow: getNotificacionPush takes a base builder from
 * getNotificacionObj, copies five map keys into a dataForm and gets the tap intent from
 * getActionNotification. pushLocal then registers channel "1" and posts the result. The builder's
 * channel id and the registered channel's id must stay equal.
 */
package com.evmenix.appprocesos.General;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.evmenix.appprocesos.Activity_Login;
import com.evmenix.appprocesos.Clases.dataForm;
import com.google.gson.Gson;

import java.util.Map;

public class PushNotification {

    private static String TAG = "NOTIFICATION";

    public static NotificationCompat.Builder getNotificacionObj(Context context, String title, String message, int icon){
        NotificationCompat.Builder notify = new NotificationCompat.Builder(context, "1");
        // Sound, vibration and lights all come from the system defaults.
        notify.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS);
        notify.setSmallIcon(icon);
        notify.setContentTitle(title);
        notify.setContentText(message);
        notify.setTicker(message);
        return notify;
    }


    public static Notification getNotificacionPush(Context context, String title, String message, int icon, Map<String, String> data){

        NotificationCompat.Builder notify = getNotificacionObj(context, title, message, icon);
        notify.setAutoCancel(true);
        dataForm info = new dataForm();
        // A missing key sets that dataForm field to null; a null map throws here, and pushLocal
        // catches and logs the error.
        info.setShowForm( data.get("showForm") );
        info.setSplId( data.get("splId") );
        info.setSolId( data.get("Solicitud") );
        info.setProcesoId( data.get("ProcesoId") );
        info.setFrmId( data.get("FrmId") );
        PendingIntent pending = getActionNotification(info, context);
        // If the intent could not be built, the notification still posts, only without a tap
        // action.
        if( pending != null ) {
            notify.setContentIntent(pending);
        }
        return notify.build();
    }


    public static void pushLocal(Context context, String title, String message, int requestCode, int icon, Map<String, String> data){
        try
        {
            Notification notificacion = getNotificacionPush(context, title, message, icon, data);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String NOTIFICATION_CHANNEL_ID = "1";
            String nameApp = "ProcessMobile";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Registering an existing channel id again creates no duplicate, so this can run on
            // every push.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, nameApp, importance);
            manager.createNotificationChannel(notificationChannel);
            // Reusing a requestCode replaces the notification already shown under it.
            manager.notify(requestCode, notificacion);
        }
        catch( Exception e )
        {
            Log.e(TAG, "pushLocal " + e.getMessage());
        }

    }

    public static PendingIntent getActionNotification(dataForm info, Context context) {
        try {
            // The current time, cut to 32 bits, gives each PendingIntent its own request code, so
            // FLAG_UPDATE_CURRENT does not overwrite the extras held by an earlier notification's
            // intent.
            int idRandom = (int)System.currentTimeMillis();
            String dataPush = new Gson().toJson(info);
            Intent intent = new Intent(context, Activity_Login.class);
            intent.putExtra("dataNotification", dataPush);
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return PendingIntent.getActivity(context, idRandom, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        catch( Exception e )
        {
            Log.e("NotificacionError", e.getMessage());
        }
        return null;
    }

}
