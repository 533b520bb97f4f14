/*
 * Robolectric tests that drive the login screen against the HTTP server at localhost:8099,
 * covering an online login, a repeat login that reuses the stored company, the error toasts, an
 * offline login, the "reset" username, a fingerprint login, the upload of the device token and the
 * company link. Before each test, setUp resets the app to a fresh install, so no preferences,
 * config or last login carry over from another test. Each test checks its results in two places:
 * the "PreferenciasProcesos" preferences and the database tables that DatabaseHandler reads.
 */
package com.evmenix.appprocesos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.biometrics.BiometricPrompt;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.evmenix.appprocesos.Database.DatabaseHandler;
import com.evmenix.appprocesos.Database.DatabaseManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The application context, set in setUp. It is used to read preferences, system services and
     * the DatabaseHandler singleton.
     */
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Resets to a fresh install before every test, so the checks on usu_id and on mov_config
        // never see state left by an earlier test.
        TestSupport.nuevaInstalacion();
        // Called so that the server at localhost:8099 answers the login requests.
        TestSupport.server();
    }

    private Activity_Login abrirLogin() {
        // setup() takes the activity through create, start and resume, so its views and listeners
        // are ready to use.
        return Robolectric.buildActivity(Activity_Login.class).setup().get();
    }

    private static String texto(Activity_Login login, int id) {
        return ((TextView) login.findViewById(id)).getText().toString();
    }

    private SharedPreferences prefs() {
        // The file name must match the one the app writes, or every preference check would read an
        // empty file.
        return app.getSharedPreferences("PreferenciasProcesos", Context.MODE_PRIVATE);
    }

    /**
     * Logs in through the UI and returns only once the welcome panel is visible, which the app
     * shows only after a successful login.
     */
    private Activity_Login loginCompleto(String empresa, String usuario, String clave) {
        Activity_Login login = abrirLogin();
        TestSupport.ingresar(login, empresa, usuario, clave);
        TestSupport.waitFor(() -> TestSupport.bienvenidaVisible(login));
        return login;
    }

    @Test
    public void loginEnLineaGuardaLaConfiguracionYAbreLaPantallaPrincipal() {
        Activity_Login login = loginCompleto("ACME", "ana", "ana123");

        // The URL is stored without a scheme, and the same value goes into both the preferences
        // and mov_config.
        assertEquals("localhost:8099/acme", prefs().getString("url", ""));
        assertEquals("localhost:8099/acme", DatabaseHandler.getInstance(app).getHandlerMov_config().getConfiguracion().getUrl());
        assertEquals("7", prefs().getString("usu_id", ""));
        // The Authorization value that later requests use, built from the typed user and password.
        assertEquals("Basic YW5hOmFuYTEyMw==", prefs().getString("basicAuth", ""));
        assertEquals("ana", DatabaseHandler.getInstance(app).getHandlerMov_last_login().getLogin().getUsuario());
        // The server reports two pending processes for this user, and the welcome text repeats
        // that count.
        assertEquals("2", texto(login, R.id.txtCantidadPendientesBienvenida));
        assertTrue(texto(login, R.id.txtMensajeBienvenida).contains("2 procesos pendientes"));

        // Aceptar on the welcome panel opens the main screen, and follow checks that the next
        // activity is of that class.
        login.findViewById(R.id.lytTerminarLoginAceptar).performClick();
        TestSupport.follow(login, Activity_Iniciar_Proceso.class);
    }

    @Test
    public void unSegundoLoginNoPideLaConfiguracion() {
        loginCompleto("ACME", "ana", "ana123");
        Activity_Login segundo = abrirLogin();
        // After one login, the company field comes up disabled.
        assertFalse(segundo.findViewById(R.id.edtEmpresa).isEnabled());
        // With mov_config held, the company field is not asked for again: an unknown name changes nothing.
        TestSupport.ingresar(segundo, "NO EXISTE", "luis", "luis456");
        TestSupport.waitFor(() -> TestSupport.bienvenidaVisible(segundo));
        // 8 is the second user's id from the server, which shows the stored company was used and
        // the typed one ignored.
        assertEquals("8", prefs().getString("usu_id", ""));
    }

    @Test
    public void losErroresDeLoginSeAvisan() {
        Activity_Login login = abrirLogin();
        // An empty password is rejected on the spot with a toast, so no waiting is needed.
        TestSupport.ingresar(login, "ACME", "ana", "");
        assertEquals("Debe digitar todos los datos", ShadowToast.getTextOfLatestToast());

        // An unknown company fails on the server's reply, so the test waits for the toast.
        TestSupport.ingresar(login, "NOEXISTE", "ana", "ana123");
        TestSupport.waitFor(() -> "Datos incorrectos".equals(ShadowToast.getTextOfLatestToast()));

        // A known company with a wrong password gives a different message from an unknown company.
        TestSupport.ingresar(login, "ACME", "ana", "mala");
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Verifique que el usuario"));
        assertFalse(TestSupport.bienvenidaVisible(login));
        // After all three failures, no user id has been saved.
        assertEquals("", prefs().getString("usu_id", ""));
    }

    @Test
    public void sinConexionEntraSoloElUltimoUsuario() {
        loginCompleto("ACME", "ana", "ana123");
        SQLiteDatabase base = DatabaseManager.getInstance().openDatabase();
        String guardada = DatabaseUtils.stringForQuery(base, "SELECT password FROM mov_last_login", null);
        DatabaseManager.getInstance().closeDatabase();
        // The stored password must not contain the typed text; the stored value is passed as the
        // failure message.
        assertFalse(guardada, guardada.contains("ana123"));
        // A null active network makes the app take its offline path.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        Activity_Login otro = abrirLogin();
        TestSupport.ingresar(otro, "ACME", "ana", "otra");
        // Offline, a password that differs from the stored login shows an alert instead of logging
        // in.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(TestSupport.bienvenidaVisible(otro));

        Activity_Login mismo = abrirLogin();
        TestSupport.ingresar(mismo, "ACME", "ana", "ana123");
        // The offline check gives its answer with no wait, unlike the online login.
        assertTrue(TestSupport.bienvenidaVisible(mismo));
        assertEquals("Ana Torres", texto(mismo, R.id.txtNombreUsuario));
    }

    @Test
    public void resetBorraLosDatosYLiberaLaEmpresa() {
        loginCompleto("ACME", "ana", "ana123");
        Activity_Login login = abrirLogin();
        ((EditText) login.findViewById(R.id.edtUsuario)).setText("reset");

        assertTrue(login.findViewById(R.id.edtEmpresa).isEnabled());
        assertEquals("", texto(login, R.id.edtEmpresa));
        assertTrue(prefs().getAll().isEmpty());
        assertNull(DatabaseHandler.getInstance(app).getHandlerMov_config().getConfiguracion());
        assertEquals(0, DatabaseHandler.getInstance(app).getHandlerMov_last_login().existeUsuario());
    }

    @Test
    public void laHuellaIngresaConLaClaveGuardada() throws Exception {
        loginCompleto("ACME", "ana", "ana123");
        // A secure lock screen and the USE_BIOMETRIC permission are set up here, before the screen
        // opens and the fingerprint button is checked.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_BIOMETRIC);

        // Only the fingerprint button is touched: in touch mode no field holds the focus.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Activity_Login login = abrirLogin();
        assertEquals(View.VISIBLE, login.findViewById(R.id.btnLoginBiometry).getVisibility());
        // Robolectric shows no fingerprint prompt: the callback that the screen gives it is driven instead.
        Method callback = Activity_Login.class.getDeclaredMethod("getAuthenticationCallback");
        // getAuthenticationCallback is not public, so reflection opens it for the call below.
        callback.setAccessible(true);

        int antes = TestSupport.server().recorded("setTokenApp").size();
        ((BiometricPrompt.AuthenticationCallback) callback.invoke(login)).onAuthenticationSucceeded(null);

        TestSupport.waitFor(() -> TestSupport.bienvenidaVisible(login));
        assertEquals("7", prefs().getString("usu_id", ""));
        assertEquals("Basic YW5hOmFuYTEyMw==", prefs().getString("basicAuth", ""));
        // validarLoginOffline returns the user's full name when the user, password and company
        // match the stored login.
        assertEquals("Ana Torres", DatabaseHandler.getInstance(app).getHandlerMov_last_login().validarLoginOffline("ana", "ana123", "ACME"));
        TestSupport.waitFor(() -> TestSupport.server().recorded("setTokenApp").size() > antes);
    }

    @Test
    public void unaClaveConEspacioYSignosIngresa() {
        // A password with a space and the characters & # % must still reach the server intact; id
        // 10 shows the login was accepted.
        loginCompleto("ACME", "rosa", "Rosa 2025&#%");
        assertEquals("10", prefs().getString("usu_id", ""));
    }

    @Test
    public void elTokenDelDispositivoLlegaAlServidor() {
        int antes = TestSupport.server().recorded("setTokenApp").size();
        loginCompleto("ACME", "ana", "ana123");
        // The device token the login stored must not be empty.
        String token = prefs().getString("token", "");
        assertFalse(token.isEmpty());

        TestSupport.waitFor(() -> TestSupport.server().recorded("setTokenApp").size() > antes);
        List<String> enviados = TestSupport.server().recorded("setTokenApp");
        String data = enviados.get(enviados.size() - 1);
        // The upload body uses single-quoted keys; it must carry the user id, the app version and
        // the stored token.
        assertTrue(data, data.contains("'usu_id':'7'") && data.contains("'app_version':'1.0'") && data.contains("'token_id':'" + token + "'"));
    }

    @Test
    public void elEnlaceAbreLaPaginaDeLaEmpresa() throws Exception {
        Activity_Login login = abrirLogin();
        long t = SystemClock.uptimeMillis();
        // A single ACTION_DOWN is enough to open the page, with no ACTION_UP after it.
        login.findViewById(R.id.txtLink).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));

        Activity_Pagina_Empresa pagina = TestSupport.follow(login, Activity_Pagina_Empresa.class);
        String url = shadowOf((WebView) pagina.findViewById(R.id.wbvPaginaEmpresa)).getLastLoadedUrl();
        // The company page loads with an http scheme added in front of the host.
        assertEquals("http://localhost:8099/empresa", url);
        // The loaded URL is opened directly to check that the server serves it.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }
}
