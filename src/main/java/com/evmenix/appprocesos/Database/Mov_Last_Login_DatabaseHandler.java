/*
 * Keeps login records in the local database so credentials can be checked there, storing the
 * password only as a salted PBKDF2 hash. almacenarLogin writes a row with a fresh random salt.
 * validarLoginOffline later selects rows by usuario and empresa and passes each stored value to
 * claveValida, which re-hashes the typed password with the salt read back from that value.
 * getLogin and both forms of existeUsuario only read names or presence, while deleteLogin and
 * truncateTabla empty the table. Every method opens the database via DatabaseManager and closes it
 * in finally.
 */
package com.evmenix.appprocesos.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.evmenix.appprocesos.Clases.Mov_Last_Login;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * DATABASEHANDLER CLASS TABLA MOV_LAST_LOGIN
 */

public class Mov_Last_Login_DatabaseHandler {

    /**
     * id is AUTOINCREMENT and no column is unique, so each almacenarLogin call adds a new row,
     * even for a user already stored.
     */
    private static final String createTablaMov_Last_Login = "CREATE TABLE IF NOT EXISTS mov_last_login(id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, usuario TEXT, empresa TEXT,password TEXT, nombre TEXT,fecha TEXT);";
    private String tabla = "";
    private static Mov_Last_Login_DatabaseHandler instance;

    //CONSTRUCTOR
    public Mov_Last_Login_DatabaseHandler(String tabla) {
        this.tabla = tabla;
    }

    //MÉTODOS
    private static synchronized void createInstance(String tabla) {
        instance = new Mov_Last_Login_DatabaseHandler(tabla);
    }

    public static Mov_Last_Login_DatabaseHandler getInstance(String tabla) {
        if (Mov_Last_Login_DatabaseHandler.instance == null) {
            Mov_Last_Login_DatabaseHandler.createInstance(tabla);
        }
        return Mov_Last_Login_DatabaseHandler.instance;
    }

    public String getCadenaCreacion(){
        return createTablaMov_Last_Login;
    }

    //Crear TABLA
    public void crearTabla() {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try{
            db.execSQL(createTablaMov_Last_Login);
        }
        catch (Exception e)
        {
            e.getMessage();
        }
        finally
        {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    //INSERTAR VALORES
    public int almacenarLogin(Mov_Last_Login login) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        int regLogin;
        try {
            ContentValues values = new ContentValues();
            byte[] sal = new byte[16];
            new SecureRandom().nextBytes(sal);
            values.put("usuario", login.getUsuario() );
            values.put("empresa", login.getEmpresa() );
            values.put("password", hashClave(login.getPassword(), sal) );
            values.put("nombre", login.getNombre() );
            values.put("fecha", login.getFecha() );
            db.beginTransaction();
            db.insertOrThrow(tabla, null, values);
            db.setTransactionSuccessful();
            regLogin = 1;
        }
        catch (Throwable ignored) {
            regLogin = 0;
        }
        finally
        {
            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }
        return regLogin;
    }

    //Verificar SI EXISTE USUARIO EN LA TABLA
    public int existeUsuario(String nombre_usuario) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor cursor;
        int resp;
        String selectQuery = "SELECT usuario FROM " + tabla + " WHERE usuario = ?";
        try{
            // The name is bound as a parameter. resp is 1 if at least one row matches, and 0 if
            // none match or the query fails.
            cursor = db.rawQuery(selectQuery, new String[]{nombre_usuario});
            if(cursor.getCount() > 0){ resp = 1; }
            else { resp = 0;}
            cursor.close();
        }
        catch (Exception e) { resp = 0; }
        finally{ DatabaseManager.getInstance().closeDatabase(); }
        return resp;
    }

    //Verificar SI EXISTE USUARIO EN LA TABLA
    public int existeUsuario() {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor cursor;
        int resp;
        String selectQuery = "SELECT usuario FROM " + tabla;
        try{
            // With no filter, this reports 1 whenever the table holds any row at all.
            cursor = db.rawQuery(selectQuery, null);
            if(cursor.getCount() > 0){ resp = 1; }
            else { resp = 0;}
            cursor.close();
        }
        catch (Exception e) { resp = 0; }
        finally{ DatabaseManager.getInstance().closeDatabase(); }
        return resp;
    }

    //Obtener LOGIN
    public Mov_Last_Login getLogin()
    {
        Cursor cursor;
        Mov_Last_Login    objLogin = null;
        // Reads only usuario and empresa from the first row returned. With no ORDER BY, SQLite
        // decides which row that is when several exist. The method returns null when the table is
        // empty or the query fails.
        String selectQuery = "SELECT usuario, empresa FROM "+tabla;
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            cursor = db.rawQuery(selectQuery, null);
            if(cursor.moveToFirst()){
                objLogin = new Mov_Last_Login();
                objLogin.setUsuario( cursor.getString(0) );
                objLogin.setEmpresa( cursor.getString(1) );
            }
            cursor.close();
        }
        catch (Throwable ignore) { }
        finally{ DatabaseManager.getInstance().closeDatabase(); }
        return objLogin;
    }

    //VALIDAR OFFLINE LOGIN desde SQLite
    public String validarLoginOffline(String usuario, String password, String empresa){
        Cursor cursor;
        String resp = "";
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        String selectQuery = "SELECT nombre, password FROM "+tabla+" WHERE usuario = ? " +
                " AND empresa = ?";
        try{
            cursor = db.rawQuery(selectQuery, new String[]{usuario, empresa});
            // Several rows can share usuario and empresa, so each is tried until one password
            // verifies. For example, if the first row fails and the second verifies, the second
            // row's nombre is returned; the empty string means no row matched.
            while(cursor.moveToNext()){ if(claveValida(password, cursor.getString(1))){ resp = cursor.getString(0); break; } }
            cursor.close();
        }
        catch(Exception ignore) {}
        finally{ DatabaseManager.getInstance().closeDatabase();}
        return resp;
    }

    //CLAVE: se guarda sal:hash (PBKDF2), no la contraseña
    private static String hashClave(String password, byte[] sal) throws Exception {
        // PBKDF2 with HMAC-SHA256, 10000 iterations and a 256-bit key yields 32 hash bytes. The
        // result is the base64 salt, a colon, then the base64 hash, each without line breaks.
        byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                .generateSecret(new PBEKeySpec(password.toCharArray(), sal, 10000, 256)).getEncoded();
        return Base64.encodeToString(sal, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
    }

    private static boolean claveValida(String password, String guardada) throws Exception {
        // Un login guardado antes en texto plano se compara tal cual hasta el siguiente login en línea.
        if (guardada == null || !guardada.matches("[A-Za-z0-9+/]{22}==:[A-Za-z0-9+/]{43}=")) { return password.equals(guardada); }
        byte[] sal = Base64.decode(guardada.substring(0, guardada.indexOf(':')), Base64.NO_WRAP);
        // Re-hashing with the salt taken from before the colon reproduces the whole stored string
        // only for the right password. MessageDigest.isEqual compares all bytes of both strings.
        return MessageDigest.isEqual(hashClave(password, sal).getBytes(), guardada.getBytes());
    }

    //DELETE TABLE
    public void deleteLogin(){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            db.beginTransaction();
            // The where clause 1 = 1 matches every row. As in truncateTabla, a failure rolls back
            // and is swallowed.
            db.delete(tabla, "1 = 1", null);
            db.setTransactionSuccessful();
        }
        catch (Exception ignored){ }
        finally {
            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    //DELETE TRUNCATE TABLE
    public void truncateTabla(){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            db.beginTransaction();
            db.delete(tabla, "", null);
            db.setTransactionSuccessful();
        }
        catch (Exception ignored){ }
        finally {
            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }
    }
}
