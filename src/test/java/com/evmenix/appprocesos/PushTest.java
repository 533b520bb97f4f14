/*
 * Tests push handling under Robolectric without a device. `entregar` sends each push as an Intent
 * that the package manager resolves to the app's one registered messaging service. It then creates
 * and starts that service and returns the newest notification the service posted. The tests check
 * three things: title and text for both message shapes, the tap Intent through login to the form
 * WebView, and the main screen's reaction to a `dataNotification` payload. `setUp` calls
 * `nuevaInstalacion` before every test, which clears the database singleton and deletes the
 * database file, so no test sees another's data.
 */
package com.evmenix.appprocesos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.evmenix.appprocesos.PushNotification.MyFirebaseInstanceIDService;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestSupport.nuevaInstalacion();
    }

    /** Delivers a push as the platform does: an Intent to the service registered for MESSAGING_EVENT. */
    private Notification entregar(Intent mensaje) throws Exception {
        // The action must match the manifest's intent filter, and `setPackage` keeps resolution to
        // this app's own services.
        mensaje.setAction("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        List<ResolveInfo> servicios = app.getPackageManager().queryIntentServices(mensaje, 0);
        // Fails early if no service, or more than one, claims the messaging event.
        assertEquals(1, servicios.size());
        // The class is loaded by the name the manifest registers, so the test drives whichever
        // service is declared there.
        Class<?> clase = Class.forName(servicios.get(0).serviceInfo.name);
        // `startCommand` runs `onStartCommand`, which turns the Intent's extras into a
        // `RemoteMessage` and calls `onMessageReceived`.
        Robolectric.buildService(clase.asSubclass(Service.class), mensaje).create().startCommand(0, 1);
        List<Notification> avisos = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Returns the most recent notification; if the service posted none the list is empty and
        // `get(-1)` throws.
        return avisos.get(avisos.size() - 1);
    }

    @Test
    public void unMensajeMuestraSuNotificacion() throws Exception {
        Notification conBloque = entregar(new Intent().putExtra("gcm.notification.title", "Nuevo proceso").putExtra("gcm.notification.body", "Tiene una solicitud"));
        assertEquals("1", conBloque.getChannelId());
        assertEquals("Nuevo proceso", conBloque.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Tiene una solicitud", conBloque.extras.getString(Notification.EXTRA_TEXT));

        // Without the `gcm.notification.*` extras `getNotification()` gives null, so title and
        // body here can only come from the data map.
        Notification soloDatos = entregar(new Intent().putExtra("title", "Aviso").putExtra("body", "Solo datos"));
        assertEquals("Aviso", soloDatos.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Solo datos", soloDatos.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void tocarLaNotificacionAbreElFormularioTrasElLogin() throws Exception {
        // Starts the local server on port 8099 once per JVM; the login and activity-list requests
        // below go to it.
        TestSupport.server();
        Notification aviso = entregar(new Intent().putExtra("title", "Aviso").putExtra("body", "Nuevo formulario")
                .putExtra("showForm", "1").putExtra("splId", "501"));
        // `getSavedIntent` unwraps the notification's `PendingIntent`, giving the Intent that a
        // tap would launch.
        Intent toque = shadowOf(aviso.contentIntent).getSavedIntent();
        assertEquals(Activity_Login.class.getName(), toque.getComponent().getClassName());

        Activity_Login login = Robolectric.buildActivity(Activity_Login.class, toque).setup().get();
        TestSupport.ingresar(login, "ACME", "ana", "ana123");
        // Login work runs off the main thread; `waitFor` pumps the main looper until the welcome
        // layout is shown, or fails after 20 seconds.
        TestSupport.waitFor(() -> login.findViewById(R.id.lytMensajeBienvenida).isShown());
        login.findViewById(R.id.lytTerminarLoginAceptar).performClick();

        Activity_Iniciar_Proceso principal = TestSupport.follow(login, Activity_Iniciar_Proceso.class);
        Activity_webView_formularios formulario = TestSupport.follow(principal, Activity_webView_formularios.class);
        assertEquals("http://localhost:8099/formulario3?spl_id=501&usuario=7", formulario.getIntent().getStringExtra("url_formulario"));
    }

    @Test
    public void sinSplIdAbreLaSolicitudYOtroShowFormSoloLaPantallaPrincipal() {
        // Opens the main screen directly with the JSON payload: with `showForm` "1" and no
        // `splId`, the request itself is opened in `Activity_Web`.
        Intent solicitud = new Intent(app, Activity_Iniciar_Proceso.class)
                .putExtra("dataNotification", "{\"showForm\":\"1\",\"solId\":\"101\",\"frmId\":\"11\"}");
        Activity_Iniciar_Proceso principal = Robolectric.buildActivity(Activity_Iniciar_Proceso.class, solicitud).setup().get();
        TestSupport.follow(principal, Activity_Web.class);
        assertEquals("101", app.getSharedPreferences("PreferenciasProcesos", Context.MODE_PRIVATE).getString("sol_id", ""));
        assertEquals("11", app.getSharedPreferences("PreferenciasProcesos", Context.MODE_PRIVATE).getString("frm_id", ""));

        Intent otro = new Intent(app, Activity_Iniciar_Proceso.class)
                .putExtra("dataNotification", "{\"showForm\":\"0\",\"splId\":\"501\"}");
        Activity_Iniciar_Proceso soloPrincipal = Robolectric.buildActivity(Activity_Iniciar_Proceso.class, otro).setup().get();
        // With `showForm` "0" nothing is started, even though `splId` is present.
        assertNull(shadowOf(soloPrincipal).getNextStartedActivity());
    }

    @Test
    public void unTokenNuevoSeRegistraEnElLog() {
        Intent nuevo = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "abc");
        Robolectric.buildService(MyFirebaseInstanceIDService.class, nuevo).create().startCommand(0, 1);
        // Only the log message is checked, not that the token value "abc" was passed on.
        assertTrue(ShadowLog.getLogsForTag("TOKEN").stream().anyMatch(l -> l.msg.equals("Nuevo token recibido")));
    }
}
