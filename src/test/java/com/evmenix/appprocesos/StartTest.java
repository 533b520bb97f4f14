/*
 * Tests the start of the app under Robolectric. It covers the splash's permission request with all
 * granted or one denied, the database copy and handover to the welcome screen, the welcome button
 * to login, and a login that must still complete after the welcome screen was left with back. Each
 * test starts from `nuevaInstalacion`, so the splash must copy the database again.
 */
package com.evmenix.appprocesos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The result arrays below are indexed in this order, so index 2 is `CAMERA`.
     */
    private static final String[] PERMISOS = {Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS};

    @Before
    public void setUp() {
        TestSupport.nuevaInstalacion();
    }

    @Test
    public void splashConPermisosCopiaLaBaseYAbreLaBienvenida() {
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        assertEquals(1, shadowOf(splash).getLastRequestedPermission().requestCode);
        // Grants in the shadow application as well, so later `checkSelfPermission` calls agree
        // with the zeros reported in the result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISOS);
        splash.onRequestPermissionsResult(1, PERMISOS, new int[]{0, 0, 0, 0});

        // The database file must exist with nonzero length once permissions are granted, which
        // shows that the asset copy ran.
        assertTrue(new File(com.evmenix.appprocesos.General.Utilidades.getDatabasePath(splash)).length() > 0);
        Activity_Bienvenida bienvenida = TestSupport.follow(splash, Activity_Bienvenida.class);
        // The splash finishes itself after starting the welcome screen.
        assertTrue(splash.isFinishing());
        assertEquals("LEVANTAMIENTO DE PROCESOS", ((TextView) bienvenida.findViewById(R.id.txtTituloPantallaBienvenida)).getText().toString());
        // The rotating title's endless task would hold the app's serial AsyncTask queue for later tests.
        bienvenida.cambiarTexto.cancel(true);
    }

    @Test
    public void splashConUnPermisoNegadoMuestraElAviso() {
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        // Only `CAMERA` (index 2) is denied, and nothing is granted in the shadow; the splash must
        // show a dialog and stay open.
        splash.onRequestPermissionsResult(1, PERMISOS, new int[]{0, 0, PackageManager.PERMISSION_DENIED, 0});

        AlertDialog aviso = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(aviso.isShowing());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void elBotonDeBienvenidaAbreElLogin() {
        Activity_Bienvenida bienvenida = Robolectric.buildActivity(Activity_Bienvenida.class).setup().get();
        ((Button) bienvenida.findViewById(R.id.btnRedireccionarLogin)).performClick();

        TestSupport.follow(bienvenida, Activity_Login.class);
        assertTrue(bienvenida.isFinishing());
    }

    @Test
    public void trasAtrasEnLaBienvenidaElLoginResponde() {
        ActivityController<Activity_Bienvenida> bienvenida = Robolectric.buildActivity(Activity_Bienvenida.class).setup();
        bienvenida.get().onBackPressed();
        // Full teardown after back. The login below completes only if leaving the welcome this way
        // frees the app's background queue; otherwise `waitFor` times out.
        bienvenida.pause().stop().destroy();

        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        // The server is started after the login activity is built, but before the button press
        // that sends the request.
        TestSupport.server();
        TestSupport.ingresar(login, "ACME", "ana", "ana123");
        TestSupport.waitFor(() -> TestSupport.bienvenidaVisible(login));
    }
}
