/*
 * Runs the app's start as a JUnit test, with native graphics so that drawing gives real pixels.
 * The flow goes from the splash, through a granted permission request, to the welcome screen, then
 * dumps the visible texts and a PNG of the window.
 */
package com.evmenix.appprocesos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command of the README: Robolectric, as the phone, launches the manifest's launcher
 * activity, answers its permission request with "allow", starts what the app asks for next, and
 * once the welcome screen's title has rotated prints the texts on screen and saves target/welcome.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.nuevaInstalacion();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Activity_Splash.class, launcher).setup().get();
        // The permission list is read from the splash's own last request, so it follows whatever
        // the app asks for.
        String[] permisos = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        shadowOf(app).grantPermissions(permisos);
        // `new int[n]` is all zeros and 0 is `PERMISSION_GRANTED`, so every permission is reported
        // granted; request code 1 is the one the splash uses.
        splash.onRequestPermissionsResult(1, permisos, new int[permisos.length]);

        Activity bienvenida = TestSupport.follow(splash, Activity_Bienvenida.class);
        TextView titulo = bienvenida.findViewById(R.id.txtTituloPantallaBienvenida);
        String primero = titulo.getText().toString();
        // Blocks until the title text differs from its first value, pumping the main looper; fails
        // after 20 seconds.
        TestSupport.waitFor(() -> !titulo.getText().toString().equals(primero));

        View pantalla = bienvenida.getWindow().getDecorView();
        print(pantalla);
        // Sized to the decor view's laid-out size; a zero width or height would make
        // `createBitmap` throw.
        Bitmap bitmap = Bitmap.createBitmap(pantalla.getWidth(), pantalla.getHeight(), Bitmap.Config.ARGB_8888);
        pantalla.draw(new Canvas(bitmap));
        // Relative to the working directory; if the target folder does not exist,
        // `FileOutputStream` throws.
        try (FileOutputStream out = new FileOutputStream("target/welcome.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/welcome.png");
    }

    /**
     * Depth-first walk that prints each shown `TextView`, subclasses such as `Button` included,
     * prefixed by its simple class name.
     */
    private static void print(View v) {
        if (v instanceof TextView && v.isShown()) System.out.println("[" + v.getClass().getSimpleName() + "] " + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
    }
}
