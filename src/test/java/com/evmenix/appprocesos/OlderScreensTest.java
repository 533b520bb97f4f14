package com.evmenix.appprocesos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {
    @Before
    public void setUp() {
        TestSupport.nuevaInstalacion();
    }

    @Test
    public void procesosPasaLaNotificacionALaPantallaPrincipal() {
        String dato = "{\"showForm\":\"0\"}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Procesos.class).putExtra("dataNotification", dato);
        Activity_Procesos procesos = Robolectric.buildActivity(Activity_Procesos.class, intent).setup().get();

        Intent siguiente = shadowOf(procesos).getNextStartedActivity();
        assertEquals(Activity_Iniciar_Proceso.class.getName(), siguiente.getComponent().getClassName());
        assertEquals(dato, siguiente.getStringExtra("dataNotification"));
        assertTrue(procesos.isFinishing());
    }

    @Test
    public void elFragmentoMuestraSuLayout() {
        Activity_Bienvenida anfitrion = Robolectric.buildActivity(Activity_Bienvenida.class).setup().get();
        Activity_Fragment fragmento = new Activity_Fragment();
        anfitrion.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragmento).commitNow();

        assertTrue(fragmento.getView().isShown());
        assertEquals(anfitrion.findViewById(android.R.id.content), (ViewGroup) fragmento.getView().getParent());
    }
}
