package com.evmenix.appprocesos.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evmenix.appprocesos.Clases.Mov_Last_Login;

/**
 * DATABASEHANDLER CLASS TABLA MOV_LAST_LOGIN
 */

public class Mov_Last_Login_DatabaseHandler {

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
            values.put("usuario", login.getUsuario() );
            values.put("empresa", login.getEmpresa() );
            values.put("password", login.getPassword() );
            values.put("nombre", login.getNombre() );
            values.put("fecha", login.getFecha() );
            db.beginTransaction();
            db.insert(tabla, null, values);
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
        String selectQuery = "SELECT nombre FROM "+tabla+" WHERE usuario = ? " +
                " AND password = ? " +
                " AND empresa = ?";
        try{
            cursor = db.rawQuery(selectQuery, new String[]{usuario, password, empresa});
            if(cursor.moveToFirst()){ resp = cursor.getString(0); }
            cursor.close();
        }
        catch(Exception ignore) {}
        finally{ DatabaseManager.getInstance().closeDatabase();}
        return resp;
    }

    //DELETE TABLE
    public void deleteLogin(){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            db.beginTransaction();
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
