/*
 * Robolectric tests of Activity_Procesos and of Activity_Fragment hosted in Activity_Bienvenida,
 * each starting from a fresh install made in setUp. They check that a notification payload is
 * passed on to the main screen, that the options panel closes when a list entry is chosen, and
 * that a refresh made before the first list load ends does not close the screen. The tap, wait and
 * list helpers come from MainScreenTest.
 */
package com.evmenix.appprocesos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {
    @Before
    public void setUp() {
        TestSupport.nuevaInstalacion();
    }

    @Test
    public void procesosPasaLaNotificacionALaPantallaPrincipal() {
        // The payload must reach the main screen unchanged as the dataNotification extra.
        String dato = "{\"showForm\":\"0\"}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Procesos.class).putExtra("dataNotification", dato);
        Activity_Procesos procesos = Robolectric.buildActivity(Activity_Procesos.class, intent).setup().get();

        Intent siguiente = shadowOf(procesos).getNextStartedActivity();
        assertEquals(Activity_Iniciar_Proceso.class.getName(), siguiente.getComponent().getClassName());
        assertEquals(dato, siguiente.getStringExtra("dataNotification"));
        // Activity_Procesos forwards the payload and finishes itself.
        assertTrue(procesos.isFinishing());
    }

    @Test
    public void alVolverAUnaListaSeOcultaElPanelDeOpcionesYNoLaEntradaDelMenu() {
        Activity_Procesos procesos = Robolectric.buildActivity(Activity_Procesos.class).setup().get();
        View panel = procesos.findViewById(R.id.lytMenuOpciones);
        // Each entry, including the pending badge, must close the options panel but leave the
        // Opciones entry visible.
        for (int entrada : new int[]{R.id.lytAccesoPendientes, R.id.lytPendientes, R.id.lytHistorial, R.id.lytMisProcesos}) {
            MainScreenTest.tocar(procesos.findViewById(R.id.lytOpciones));
            assertEquals(View.VISIBLE, panel.getVisibility());
            MainScreenTest.tocar(procesos.findViewById(entrada));
            assertEquals(View.GONE, panel.getVisibility());
            assertEquals(View.VISIBLE, procesos.findViewById(R.id.lytOpciones).getVisibility());
        }
    }

    @Test
    public void deslizarAntesDeLaPrimeraListaNoLaCierra() {
        TestSupport.server();
        RuntimeEnvironment.getApplication().getSharedPreferences("PreferenciasProcesos", Context.MODE_PRIVATE).edit()
                .putString("url", "localhost:8099/acme").putString("usu_id", "7").commit();
        // Holds the executor so the activity's first load stays pending while the refresh below
        // runs.
        CountDownLatch primeraCarga = MainScreenTest.retenerTareas();
        try {
            Activity_Procesos procesos = Robolectric.buildActivity(Activity_Procesos.class).setup().get();
            SwipeRefreshLayout deslizar = procesos.findViewById(R.id.srlRefrescar);
            procesos.onRefresh();
            TestSupport.waitFor(() -> !deslizar.isRefreshing());
            primeraCarga.countDown();
            MainScreenTest.esperarTareas();
            // The first load ends only after the refresh, and the list still shows 2 rows.
            assertEquals(2, MainScreenTest.lista(procesos).getAdapter().getCount());
        } finally {
            // Releases the latch even if an assertion fails, so later AsyncTasks are not blocked.
            primeraCarga.countDown();
        }
    }

    @Test
    public void elFragmentoMuestraSuLayout() {
        Activity_Bienvenida anfitrion = Robolectric.buildActivity(Activity_Bienvenida.class).setup().get();
        Activity_Fragment fragmento = new Activity_Fragment();
        // commitNow attaches the fragment at once, so its view can be checked on the next line.
        anfitrion.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragmento).commitNow();

        assertTrue(fragmento.getView().isShown());
        assertEquals(anfitrion.findViewById(android.R.id.content), (ViewGroup) fragmento.getView().getParent());
        // Cancels the host's cambiarTexto, with interruption allowed, so it does not run on after
        // the test.
        anfitrion.cambiarTexto.cancel(true);
    }
}
