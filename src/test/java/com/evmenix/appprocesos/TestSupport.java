package com.evmenix.appprocesos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** What the tests share: the stand-in company server, waiting on the app's background work, following its Intents. */
public final class TestSupport {
    private static StandInServer server;

    private TestSupport() {
    }

    /** The stand-in server on port 8099, where the app's string resources point; started once. */
    public static synchronized StandInServer server() {
        // Another test run on this machine may hold the port for a while: wait for it.
        for (int intento = 0; server == null; intento++) {
            try {
                server = StandInServer.start(8099, "stubs/server/data.json");
            } catch (java.io.UncheckedIOException ocupado) {
                if (intento == 600) throw ocupado;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    throw ocupado;
                }
            }
        }
        return server;
    }

    /** As after a new install: the next DatabaseManager.initializeInstance copies the asset database again. */
    public static void nuevaInstalacion() {
        // The phone's shared storage, where getExternalMediaDirs() finds the app's media folder.
        ShadowEnvironment.addExternalDir("sdcard");
        com.evmenix.appprocesos.Database.DatabaseManager.setInstance(null);
        new java.io.File(com.evmenix.appprocesos.General.Utilidades.getDatabasePath(RuntimeEnvironment.getApplication())).delete();
    }

    /** Fills the login form and presses its button. */
    public static void ingresar(Activity_Login login, String empresa, String usuario, String clave) {
        ((EditText) login.findViewById(R.id.edtEmpresa)).setText(empresa);
        ((EditText) login.findViewById(R.id.edtUsuario)).setText(usuario);
        ((EditText) login.findViewById(R.id.edtContrasena)).setText(clave);
        login.findViewById(R.id.btnLogin).performClick();
    }

    /** Whether the login shows its welcome modal, the sign of a completed login. */
    public static boolean bienvenidaVisible(Activity_Login login) {
        return login.findViewById(R.id.lytMensajeBienvenida).getVisibility() == View.VISIBLE;
    }

    /** Runs the main looper until the condition holds (AsyncTasks and HTTP run on real threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts, as the system would, the activity that the given one asked for last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName()))
            throw new AssertionError("expected " + expected.getSimpleName() + ", started " + next);
        return Robolectric.buildActivity(expected, next).setup().get();
    }
}
