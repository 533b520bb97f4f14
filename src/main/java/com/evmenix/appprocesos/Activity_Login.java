/*
 * Runs sign-in, either online against the company's server or offline against the last login saved
 * on the device. A manual login calls the server in up to three steps, and each reply comes back
 * to EndAsync under the tag string given to HttpRequest.execute: CONFIG stores the company URL,
 * then LOGIN stores the user data, then PENDIENTES counts pending items and opens the welcome
 * panel. A successful biometric check runs the same chain, but the password is read from the
 * "usu_pass" preference instead of the field; the loginBiometric flag picks the source. Results
 * are kept in the "PreferenciasProcesos" SharedPreferences and in local tables reached through
 * DatabaseHandler. Tapping the welcome panel's accept area opens Activity_Iniciar_Proceso and
 * passes on any notification extra.
 */
package com.evmenix.appprocesos;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.evmenix.appprocesos.Clases.Mov_Config;
import com.evmenix.appprocesos.Clases.Mov_Last_Login;
import com.evmenix.appprocesos.Database.DatabaseHandler;
import com.evmenix.appprocesos.Database.DatabaseManager;
import com.evmenix.appprocesos.General.Utilidades;
import com.evmenix.appprocesos.Sync.HttpParam;
import com.evmenix.appprocesos.Sync.HttpRequest;
import com.evmenix.appprocesos.Sync.IAsync;
import com.evmenix.appprocesos.Sync.sendTokenDevice;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Activity_Login extends Activity implements View.OnClickListener, IAsync {

    private Context context;
    private EditText edtEmpresa, edtUsuario, edtPassword;
    private Button btnLogin, btnLoginBiometry;
    private TextView txtLink;
    public Intent iData;
    DatabaseHandler manejador = null;
    LinearLayout lytContenedor, lytMensajeBienvenida, lytTerminarLoginAceptar;
    private ProgressDialog progressDialog;
    /**
     * Reused buffer: it first holds the JSON key names, and then each slot is overwritten in place
     * by that key's JSON text, so index positions match the key list.
     */
    private String[] datosObtenidos = null;
    /**
     * Set from the size of the PENDIENTES array and shown on the welcome panel only when
     * pendientesUp is true.
     */
    private int cantidadPendientesSincronizados = 0;
    SharedPreferences.Editor prefsEditor;
    SharedPreferences mPrefs;

    private CancellationSignal cancellationSignal;
    /**
     * True from a successful biometric match until the LOGIN reply is handled. While true, Login
     * and EndAsync use the saved "usu_pass" instead of the password field. It is cleared by a
     * manual login, by cancelling the prompt, by the "reset" keyword and after every LOGIN reply.
     */
    private Boolean loginBiometric = false;

    public String dataNotification = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = this;

        //dataNotification
        iData = getIntent();
        // The null check comes first so equals is never called on a missing extra; the database
        // manager is set up here only when the activity is opened with a non-empty notification
        // payload.
        if (iData.getStringExtra("dataNotification") != null) {
            if (!iData.getStringExtra("dataNotification").equals("")) {
                DatabaseManager.initializeInstance(context);
            }
        }

        manejador = DatabaseHandler.getInstance(context);
        mPrefs = getSharedPreferences("PreferenciasProcesos", MODE_PRIVATE);
        prefsEditor = mPrefs.edit();

        txtLink = (TextView) findViewById(R.id.txtLink);
        txtLink.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Reacts only on ACTION_DOWN so one tap opens the company page once; returning
                // false leaves the event unconsumed.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Intent i = new Intent(context, Activity_Pagina_Empresa.class);
                    startActivity(i);
                }
                return false;
            }
        });

        edtUsuario = (EditText) findViewById(R.id.edtUsuario);
        edtPassword = (EditText) findViewById(R.id.edtContrasena);
        edtEmpresa = (EditText) findViewById(R.id.edtEmpresa);
        lytContenedor = (LinearLayout) findViewById(R.id.lytContenedor);

        lytMensajeBienvenida = (LinearLayout) findViewById(R.id.lytMensajeBienvenida);
        lytTerminarLoginAceptar = (LinearLayout) findViewById(R.id.lytTerminarLoginAceptar);
        lytTerminarLoginAceptar.setOnClickListener(this);

        // When a previous login is stored, its user and company are filled in and the company
        // field is locked; typing "reset" in the user field unlocks it again.
        if (manejador.getHandlerMov_last_login().existeUsuario() > 0) {
            Mov_Last_Login modelo = manejador.getHandlerMov_last_login().getLogin();
            edtUsuario.setText(modelo.getUsuario());
            edtEmpresa.setEnabled(false);
            edtEmpresa.setText(modelo.getEmpresa());
        }

        btnLogin = (Button) findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(this);

        btnLoginBiometry = (Button) findViewById(R.id.btnLoginBiometry);
        btnLoginBiometry.setOnClickListener(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Autenticando...");
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);


        activarCampoEmpresa();

        if (checkBiometricSupport()) {
            // The biometric prompt opens on its own only when an earlier manual login saved a
            // password, because the biometric path has no other password to send.
            if (!mPrefs.getString("usu_pass", "").equals("")){
                btnLoginBiometry.setVisibility(View.VISIBLE);
                authenticateUser();
            }
        }

        // The token arrives asynchronously and is stored under "token"; saludo later reads it with
        // an empty-string default, so an empty token is sent if it has not arrived yet.
        getTokenDevice();
    }

    public void activarCampoEmpresa() {
        //EVENTOS
        edtUsuario.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Typing exactly "reset" in the user field wipes local data and returns the screen
                // to first-use state. Clearing the field inside this callback fires it again with
                // empty text, which does not match, so it does not loop.
                if (charSequence.toString().equals("reset")) {
                    resetDataApp();
                    edtEmpresa.setEnabled(true);
                    edtUsuario.setText("");
                    edtEmpresa.setText("");
                    loginBiometric = false;
                    btnLoginBiometry.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Each table is truncated in turn and the preferences are cleared last with a synchronous
     * commit. Any exception stops the sequence there and is swallowed, so later tables and the
     * preferences stay as they were.
     */
    public void resetDataApp() {//Para usar en caso de cambiar de usuarios y debemos limpiar el dispositivo de todos los datos
        try {
            manejador.getHandlerActFieldsRules().truncateTabla();
            manejador.getHandlerActFieldsRulesProperties().truncateTabla();
            manejador.getHandlerMov_config().truncateTabla();
            manejador.getHandlerMov_frm().truncateTabla();
            manejador.getHandlerMov_frm_campos().truncateTabla();
            manejador.getHandlerMov_indicadores().truncateTabla();
            manejador.getHandlerMov_indicadores_data().truncateTabla();
            manejador.getHandlerMov_last_login().truncateTabla();
            manejador.getHandlerPro_Historial().truncateTabla();
            manejador.getHandlerPro_MisProcesos().truncateTabla();
            manejador.getHandlerSolFormColum().truncateTabla();
            manejador.getHandlerSolicitudes().truncateTabla();
            manejador.getHandlerSolicitudesData().truncateTabla();
            manejador.getHandlerSolParamForm().truncateTabla();
            manejador.getHandlerSolParamVal().truncateTabla();
            manejador.getHandlerSync().truncateTabla();
            SharedPreferences prefs = context.getSharedPreferences("PreferenciasProcesos", Context.MODE_PRIVATE); // 0 - for private mode
            prefs.edit().clear().commit();

        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    @Override
    public void EndAsync(String json, Object object) {
        // Codigo a ejecutar cuando la tarea asincrona termina.
        String type = (String) object;
        try {
            if (type.equals("CONFIG")) {
                // Accepts a reply only if it is non-empty, not "0" and longer than two characters,
                // so an empty array "[]" (length 2) is treated as an unknown company and shows a
                // toast.
                if (!json.equals("") && !json.equals("0") && json.length() > 2) {
                    JsonParser parser = new JsonParser();
                    // parseamos el string al gson
                    JsonArray gsonArray = parser.parse(json).getAsJsonArray();
                    // tomamos el primer objeto del array
                    JsonObject obj = gsonArray.get(0).getAsJsonObject();
                    datosObtenidos = new String[]{"url", "logo", "nombre", "empresa"};
                    for (int i = 0; i < datosObtenidos.length; i++) {
                        // JsonElement.toString keeps the JSON quotes around string values, which
                        // is why each value has its quote characters stripped before use.
                        datosObtenidos[i] = (obj.get(datosObtenidos[i]).toString());
                    }

                    Mov_Config mov_config = new Mov_Config();
                    mov_config.setUrl(datosObtenidos[0].replace("\"", ""));
                    mov_config.setLogo(datosObtenidos[1].replace("\"", ""));
                    mov_config.setFullname(datosObtenidos[2].replace("\"", ""));
                    mov_config.setEmpresa(datosObtenidos[3].replace("\"", ""));

                    // The URL goes into preferences because later manual logins read it from there
                    // once a config row exists.
                    prefsEditor.putString("url", mov_config.getUrl());
                    prefsEditor.commit();

                    // Keeps a single config row: existeConfig 0 inserts a row, and a positive
                    // count overwrites the existing one.
                    int consultaConfig = manejador.getHandlerMov_config().existeConfig();
                    if (consultaConfig == 0) {
                        manejador.getHandlerMov_config().almacenarConfiguracion(mov_config);
                    } else if (consultaConfig > 0) {
                        manejador.getHandlerMov_config().updateConfig(mov_config);
                    }
                    Login(mov_config.getUrl());
                } else {
                    Toast.makeText(getApplicationContext(), "Datos incorrectos", Toast.LENGTH_LONG).show();
                }
            }

            if (type.equals("LOGIN")) {

                JsonParser parser = new JsonParser();
                JsonObject obj = parser.parse(json).getAsJsonObject();
                // An empty user id arrives as the two-character text of an empty JSON string; any
                // other value means the credentials were accepted.
                String usu_id = obj.get("usu_id").toString();
                if (!usu_id.equals("\"\"")) {
                    datosObtenidos = new String[]{"type", "name", "token", "usu_id", "eti_id", "usu_correo"};
                    for (int i = 0; i < datosObtenidos.length; i++) {
                        datosObtenidos[i] = (obj.get(datosObtenidos[i]).toString());
                    }

                    //AQUI HACEMOS POSIBLE LA VALIDACION DEL USUARIO Y CONTRASEÑA EN MODO OFFLINE
                    Mov_Last_Login mov_last_login = new Mov_Last_Login();
                    // Uses the same password source as Login so that the offline record and
                    // basicAuth match what was sent to the server.
                    String password = (loginBiometric)? mPrefs.getString("usu_pass", "") : edtPassword.getText().toString();

                    mov_last_login.setUsuario(edtUsuario.getText().toString());
                    mov_last_login.setEmpresa(edtEmpresa.getText().toString());
                    mov_last_login.setPassword(password);
                    mov_last_login.setNombre(datosObtenidos[1].replace("\"", ""));
                    mov_last_login.setFecha(Utilidades.obtenerFechaYHoraActual());

                    prefsEditor.putString("usu_id", datosObtenidos[3].replace("\"", ""));
                    prefsEditor.putString("correo", datosObtenidos[5].replace("\"", ""));
                    prefsEditor.putString("usu_nombre", datosObtenidos[1].replace("\"", ""));

                    // The password is saved only after a manual login, so the biometric path
                    // always reuses the password from the last manual sign-in.
                    if(!loginBiometric){
                        prefsEditor.putString("usu_pass", edtPassword.getText().toString());
                    }

                    // The encoded credentials are sent as the auth value by getPendientes and must
                    // be committed before it runs.
                    prefsEditor.putString("basicAuth", Utilidades.encodeCredentials(edtUsuario.getText().toString(), password));
                    prefsEditor.commit();

                    // Replaces the single saved login used for offline validation, and clears the
                    // cached history and process lists so the previous user's items are not shown.
                    manejador.getHandlerMov_last_login().deleteLogin();
                    manejador.getHandlerMov_last_login().almacenarLogin(mov_last_login);
                    manejador.getHandlerPro_Historial().deleteProHistorial();
                    manejador.getHandlerPro_MisProcesos().deleteProMisProcesos();
                    getPendientes();
                } else {
                    Toast.makeText(getApplicationContext(), "Verifique que el usuario y la contraseña esten correctos", Toast.LENGTH_LONG).show();
                }
                // Cleared whether or not the login succeeded, so a later manual attempt reads the
                // password field again.
                loginBiometric = false;
            }
            if (type.equals("PENDIENTES")) {

                JsonArray arrData = new JsonParser().parse(json).getAsJsonArray();
                // Only the number of entries is used; for example, a three-element array shows "3"
                // on the welcome panel.
                cantidadPendientesSincronizados = arrData.size();

                saludo(mPrefs.getString("usu_nombre", ""), true);
            }
        } catch (Exception ex) {
            ex.getMessage();
            Toast.makeText(context, "Ocurrió un error, intentelo nuevamente", Toast.LENGTH_SHORT).show();
        }
    }

    private void terminarLogin(boolean loginCorrecto) {
        if (loginCorrecto) {//Todo salio bien
            // Reads the extra again at this point; if the activity was opened without it, null is
            // passed on.
            dataNotification = iData.getStringExtra("dataNotification");
            Intent i = new Intent(this, Activity_Iniciar_Proceso.class);
            i.putExtra("dataNotification", dataNotification);
            startActivity(i);
        }
    }

    private void Login(String baseUrl) {
        try {
            // The user name is trimmed but the password is sent exactly as typed or stored.
            HttpParam[] postData = new HttpParam[]{
                    new HttpParam("usr", edtUsuario.getText().toString().trim()),
                    new HttpParam("pass", (loginBiometric)? mPrefs.getString("usu_pass", "") : edtPassword.getText().toString())
            };
            String url = getString(R.string.vgUrlLogin);
            // The string resource holds a "{0}" placeholder that is replaced by the company base
            // URL from the CONFIG reply or from preferences.
            url = url.replace("{0}", baseUrl);
            url = Utilidades.validarHTTPS(url);

            // The login call sends an empty auth value; basicAuth is only available after this
            // reply is processed.
            HttpRequest ht = new HttpRequest(this, url, postData, progressDialog, "");
            ht.execute("LOGIN");
        } catch (Exception ex) {

        }
    }

    /**
     * Builds and sends the pending-items request with the stored user id and basicAuth. The
     * returned URL-with-query string is ignored by its only caller.
     */
    private String getPendientes() {
        String url = "";
        try {
            String basicAuth = mPrefs.getString("basicAuth", "");
            HttpParam[] postData = new HttpParam[]{
                    new HttpParam("usr", mPrefs.getString("usu_id", ""))
            };
            url = getString(R.string.vgUrPendientes);
            url = url.replace("{0}", mPrefs.getString("url", ""));
            url = Utilidades.validarHTTPS(url);

            HttpRequest ht = new HttpRequest(this, url, postData, progressDialog, basicAuth);
            ht.execute("PENDIENTES");
        } catch (Exception ex) {

        }
        return url + "?usr=" + mPrefs.getString("usu_id", "");
    }

    private void getConfig() {
        try {
            HttpParam[] postData = new HttpParam[]{
                    new HttpParam("Empresa", edtEmpresa.getText().toString().trim())
            };
            // Unlike the other endpoints, the config URL is used as stored, with no placeholder or
            // HTTPS step.
            String url = getString(R.string.vgUrlConfig);

            HttpRequest ht = new HttpRequest(this, url, postData, progressDialog, "");
            ht.execute("CONFIG");
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    public void getTokenDevice() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        return;
                    }
                    String token = task.getResult();
                    Log.d("TOKEN", "Token del dispositivo obtenido");
                    prefsEditor.putString("token", token);
                    prefsEditor.commit();
                });
    }

    /**
     * Hides the keyboard, registers the device token with the user id, device type, app version
     * and OS release, and then shows the welcome panel. The catch also shows the panel, so a
     * failure while registering does not block the user.
     */
    private void saludo(String nombre, boolean pendientesUp) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (getWindow().getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            }

            PackageInfo pinfo = getPackageManager().getPackageInfo(context.getPackageName(), 0);
            sendTokenDevice envioToken = new sendTokenDevice(context, mPrefs.getString("usu_id", ""), mPrefs.getString("token", ""), Utilidades.phoneOrTablet(context), pinfo.versionName, Build.VERSION.RELEASE);
            envioToken.execute();

            mostrarModalBienvenida(nombre, pendientesUp);

        } catch (Exception ex) {
            mostrarModalBienvenida(nombre, pendientesUp);
            ex.getMessage();
        }
    }

    public void mostrarModalBienvenida(String strNombre, boolean pendientesUp) {
        try {
            // Online logins (pendientesUp true) show the count from the PENDIENTES reply; offline
            // logins show the shared count in Utilidades.
            String cant = pendientesUp ? String.valueOf(cantidadPendientesSincronizados) : (String.valueOf(Utilidades.cantidadPendientes) == null) ? "0" : String.valueOf(Utilidades.cantidadPendientes);
            lytContenedor.setVisibility(View.GONE);
            TextView txtNombreUsuario = (TextView) findViewById(R.id.txtNombreUsuario);
            TextView txtCantidadPendientesBienvenida = (TextView) findViewById(R.id.txtCantidadPendientesBienvenida);
            TextView txtMensajeBienvenida = (TextView) findViewById(R.id.txtMensajeBienvenida);
            txtNombreUsuario.setText(strNombre);
            txtCantidadPendientesBienvenida.setText(cant);

            // Picks the wording by count: "0" gives the no-pending text, "1" gives the singular
            // form, and for example "3" gives "Hay <b>3 procesos pendientes</b>…", which
            // Html.fromHtml shows in bold.
            String txtMsn = (cant.equals("0")) ? "No tiene procesos pendientes en su bandeja de entrada" : (cant.equals("1") ? ("Hay <b>" + cant + " proceso pendiente" + "</b> en su bandeja de entrada") : ("Hay <b>" + cant + " procesos pendientes" + "</b> en su bandeja de entrada"));
            txtMensajeBienvenida.setText(Html.fromHtml(txtMsn));

            lytMensajeBienvenida.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Views are compared by identity because this one listener serves both buttons and the
            // accept layout.
            if (v == btnLogin) {
                loginBiometric = false;
                if (Utilidades.validarConexionInternet(context)) {
                    // User and company are checked after trimming, but the password is not, so a
                    // password made only of spaces passes this check.
                    if (edtUsuario.getText().toString().trim().equals("") || edtPassword.getText().toString().equals("") || edtEmpresa.getText().toString().trim().equals("")) {
                        Toast.makeText(getApplicationContext(), "Debe digitar todos los datos", Toast.LENGTH_LONG).show();
                    } else {
                        // The first login on a device goes through the CONFIG request to learn the
                        // company URL; later logins reuse the URL saved in preferences.
                        int consultaConfig = manejador.getHandlerMov_config().existeConfig();
                        if (consultaConfig == 0) {
                            getConfig();
                        } else {
                            Login(mPrefs.getString("url", ""));
                        }
                    }
                } else {//Entonces ingresamos con el ultimo login que hemos hecho desde ese dispositivo
                    // Without a connection, the typed values are compared with the saved last
                    // login; a non-empty result is the user's name, and the welcome panel then
                    // shows the offline pending count.
                    String user = manejador.getHandlerMov_last_login().validarLoginOffline(edtUsuario.getText().toString(), edtPassword.getText().toString(), edtEmpresa.getText().toString());
                    if (!user.equals("")) {
                        saludo(user, false);
                    } else {
                        Utilidades.crearAlertDialogPersonalizado(this, "Process Mobile Dice...", "Los datos ingresados no corresponden al ultimo usuario que ingreso al sistema desde este dispositivo");
                    }
                }
            }
            if (v == lytTerminarLoginAceptar) {
                terminarLogin(true);
            }

            if(v == btnLoginBiometry){
                authenticateUser();
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Returns false when the device has no secure lock screen or the USE_BIOMETRIC permission is
     * not granted; otherwise it returns true.
     */
    private Boolean checkBiometricSupport(){

        KeyguardManager keyguardManager = (KeyguardManager)getSystemService(KEYGUARD_SERVICE);

        PackageManager packageManager = this.getPackageManager();

        if(!keyguardManager.isKeyguardSecure()){
            return false;
        }

        if(ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_BIOMETRIC) != PackageManager.PERMISSION_GRANTED){
            return false;
        }

        if(packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)){
            return true;
        }
        return true;
    }

    private BiometricPrompt.AuthenticationCallback getAuthenticationCallback(){
        return new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);

            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                super.onAuthenticationHelp(helpCode, helpString);

            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();

            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                // The flag is set before the request chain starts so that Login and EndAsync read
                // the stored password. This path always requests the config again, even when a
                // config row exists.
                loginBiometric = true;
                getConfig();
                super.onAuthenticationSucceeded(result);
            }
        };
    }

    private CancellationSignal getCancellationSignal() {
        // A new signal is created for each prompt and kept in the field; cancelling it clears the
        // biometric flag so a later manual login uses the password field.
        cancellationSignal = new CancellationSignal();
        cancellationSignal.setOnCancelListener(new CancellationSignal.OnCancelListener() {
            @Override
            public void onCancel() {
                loginBiometric = false;
            }
        });
        return cancellationSignal;
    }

    public void authenticateUser(){
        // BiometricPrompt.Builder requires a negative button before build(); pressing it only
        // clears the biometric flag and does not start a login.
        BiometricPrompt biometricPrompt = new BiometricPrompt.Builder(this)
                .setTitle("Inicio de sesión")
                .setNegativeButton("Cancelar", this.getMainExecutor(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        loginBiometric = false;
                    }
                }).build();

        biometricPrompt.authenticate(getCancellationSignal(), getMainExecutor(), getAuthenticationCallback());
    }
}
