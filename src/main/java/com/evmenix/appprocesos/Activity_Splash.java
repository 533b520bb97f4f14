/*
 * Shows a full-screen splash, asks for the runtime permissions that match the device's Android
 * version, and waits until all of them are granted. Once they are, it reopens the local database
 * through DatabaseManager, opens Activity_Bienvenida and closes itself. If any permission is
 * refused, a dialog that cannot be dismissed explains why and asks again, so the app does not
 * continue until every permission is granted.
 */
package com.evmenix.appprocesos;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;

import com.evmenix.appprocesos.Database.DatabaseManager;

public class Activity_Splash extends Activity {

    String[] PERMISSIONS;
    /**
     * The SDK level is read once when the activity is created and decides which permission list is
     * requested.
     */
    private int VersionDeAndroid = Build.VERSION.SDK_INT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        cargarPermisos();
    }

    private void cargarPermisos() {
        // API 33 and above gets a list without storage permissions; API 30 to 32 also asks for
        // storage. On older versions the array stays null.
        if (VersionDeAndroid >= Build.VERSION_CODES.TIRAMISU) {
            PERMISSIONS = new String[]{
                    Manifest.permission.INTERNET,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.POST_NOTIFICATIONS
            };
        } else if (VersionDeAndroid >= Build.VERSION_CODES.R) {
            PERMISSIONS = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.INTERNET,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.POST_NOTIFICATIONS
            };
        }

        // A null array counts as granted, because hasPermissions skips the loop, so older devices
        // go straight to the database step.
        if (!hasPermissions(this, PERMISSIONS)) {
            // Request code 1 is the one onRequestPermissionsResult checks for; results with any
            // other code are ignored.
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        } else {
            redireccionarLogin();
        }
    }

    public boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // An empty result array, as when the request is interrupted, triggers nothing, and the
            // splash stays on screen.
            if (grantResults.length > 0) {
                int permisosAceptados = 0;

                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        permisosAceptados++;
                    }
                }

                // All results must be granted; for example, 3 of 4 granted shows the dialog
                // instead of continuing.
                if (permisosAceptados == permissions.length) {
                    redireccionarLogin();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("Para garantizar el correcto funcionamiento de la aplicación, debes otorgar todos los permisos");
                    builder.setCancelable(false);
                    builder.setPositiveButton(
                            "Entendido",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    // Asks again with the same list, so the prompt and dialog
                                    // repeat until every permission is granted.
                                    cargarPermisos();
                                }
                            });

                    AlertDialog alerta = builder.create();
                    alerta.show();
                }
            }
        }
    }

    private void redireccionarLogin() {
        try {
            // The manager is cleared and initialized again so a fresh instance opens the database.
            // If dbOk reports failure, or setup throws, the process exits; System.exit does not
            // return, so the finally block runs only when setup succeeded.
            DatabaseManager.setInstance(null);
            DatabaseManager.initializeInstance(this);
            if (!DatabaseManager.dbOk()) {
                DatabaseManager.resetInstance();
                System.exit(0);
            }
        } catch (Exception ex) {
            ex.getMessage();
            DatabaseManager.resetInstance();
            System.exit(0);
        } finally {
            // Uses the application context to start the welcome activity, then finishes the splash
            // so the back button does not return to it.
            final Intent i = new Intent(getApplicationContext(), Activity_Bienvenida.class);
            startActivity(i);
            finish();
        }
    }
}
