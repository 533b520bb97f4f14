/*
 * Stores history rows in the pro_historial table, each with a sol_id, subject name, user name,
 * date, summary and form id, and reads them back as Pro_Historial objects. getHistorial returns
 * the highest sol_id held, almacenarHistorial adds one row or a whole list, getListaDatos loads
 * every row, and deleteProHistorial or truncateTabla empty the table. All methods open the
 * database through DatabaseManager and close it in finally. Write methods also wrap their
 * statements in a transaction that commits only if every statement ran.
 */
package com.evmenix.appprocesos.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evmenix.appprocesos.Clases.Pro_Historial;

import java.util.ArrayList;

/**
 * DATABASEHANDLER CLASS TABLA PRO_HISTORIAL
*/

public class Pro_Historial_DatabaseHandler {

    /**
     * sol_id is a separate column from the AUTOINCREMENT id and has no uniqueness constraint, so
     * the same sol_id can be inserted more than once.
     */
    private static final String createTablaPro_Historial = "CREATE TABLE IF NOT EXISTS pro_historial(id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, sol_id INTEGER, asu_nombre TEXT, usu_nombre TEXT, sol_fecha TEXT, spp_resumen TEXT, frm_id TEXT);";
    private String tabla = "";
    private static Pro_Historial_DatabaseHandler instance;

    //CONSTRUCTOR
    public Pro_Historial_DatabaseHandler(String tabla) {
        this.tabla = tabla;
    }

    //MÉTODOS
    private static synchronized void createInstance(String tabla) {
        instance = new Pro_Historial_DatabaseHandler(tabla);
    }

    public static Pro_Historial_DatabaseHandler getInstance(String tabla) {
        if (Pro_Historial_DatabaseHandler.instance == null) {
            Pro_Historial_DatabaseHandler.createInstance(tabla);
        }
        return Pro_Historial_DatabaseHandler.instance;
    }

    public String getCadenaCreacion(){
        return createTablaPro_Historial;
    }

    //Crear TABLA
    public void crearTabla() {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try{
            db.execSQL(createTablaPro_Historial);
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

    //Obtener el último ID HISTORIAL
    public int getHistorial() {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        int last_id = 0;
        // MAX over an empty table still yields one row holding NULL, which getInt reads as 0, so a
        // result of 0 means either no rows or a failed query. With sol_id values 3 and 7 stored,
        // the result is 7.
        String selectQuery = "SELECT MAX(sol_id) sol_id FROM " + tabla + " WHERE 1 = 1";
        try {
            Cursor cursor = db.rawQuery(selectQuery, null);
            if(cursor.moveToFirst()){ last_id = cursor.getInt(0); }
            cursor.close();
        }
        catch(Exception e) {e.getMessage();}
        finally
        {
            DatabaseManager.getInstance().closeDatabase();
        }
        return last_id;
    }

    //INSERTAR VALORES
    public int almacenarHistorial(Pro_Historial historial) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        int regHistorial;
        // Returns 1 after a committed insert, and 0 if building the values or the insert throws.
        try {
            ContentValues values = new ContentValues();
            values.put("sol_id", historial.getSol_id() );
            values.put("asu_nombre", historial.getAsu_nombre() );
            values.put("usu_nombre", historial.getUsu_nombre() );
            values.put("sol_fecha", historial.getSol_fecha() );
            values.put("spp_resumen", historial.getSpp_resumen() );
            values.put("frm_id", historial.getFrm_id() );

            db.beginTransaction();
            db.insertOrThrow(tabla, null, values);
            db.setTransactionSuccessful();
            regHistorial = 1;
        }
        catch (Throwable ignored) {
            regHistorial = 0;
        }
        finally
        {
            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }
        return regHistorial;
    }

    //INSERTAR LISTA DE VALORES
    public long almacenarHistorial(ArrayList<Pro_Historial> lista)
    {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // Starting at 0 means an empty list returns 0 without touching the table.
        long regHistorial = 0;
        try
        {
            // Una sola transacción: si una fila falla no queda ninguna guardada.
            db.beginTransaction();
            for(Pro_Historial historial : lista) {
                ContentValues values = new ContentValues();
                values.put("sol_id", historial.getSol_id());
                values.put("asu_nombre", historial.getAsu_nombre());
                values.put("usu_nombre", historial.getUsu_nombre());
                values.put("sol_fecha", historial.getSol_fecha());
                values.put("spp_resumen", historial.getSpp_resumen());
                values.put("frm_id", historial.getFrm_id());
                // Keeps the row id of the latest insert, so on success the method returns the last
                // row's id rather than a count. For three rows inserted with ids 10, 11 and 12, it
                // returns 12.
                regHistorial = db.insertOrThrow(tabla, null, values);
            }
            db.setTransactionSuccessful();
        }
        catch (Exception e) {
            e.getMessage();
            // Any failed insert resets the result to 0, and endTransaction then discards the rows
            // already inserted in this call.
            regHistorial = 0;
        }
        finally{
            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }
        return regHistorial;
    }

    //DELETE TABLE
    public void deleteProHistorial(){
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

    //OBTENER LISTA DE HISTORIAL
    public ArrayList<Pro_Historial> getListaDatos()
    {
        Cursor cur;
        ArrayList<Pro_Historial> listaHistorial = new ArrayList<>();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // With no ORDER BY, the list follows whatever order SQLite returns.
        String selectQuery = "SELECT sol_id, asu_nombre, usu_nombre, sol_fecha, spp_resumen, frm_id FROM "+tabla;
        try {
            cur = db.rawQuery(selectQuery, null);
            // moveToFirst is false for an empty result, which leaves the list empty instead of
            // reading a missing row.
            if (cur.moveToFirst()){
                do {
                    Pro_Historial historial = new Pro_Historial();
                    historial.setSol_id(cur.getInt(0));
                    historial.setAsu_nombre(cur.getString(1));
                    historial.setUsu_nombre(cur.getString(2));
                    historial.setSol_fecha(cur.getString(3));
                    historial.setSpp_resumen(cur.getString(4));
                    historial.setFrm_id(cur.getString(5));
                    listaHistorial.add(historial);
                }while (cur.moveToNext());
            }
            cur.close();
        }
        catch(Throwable ignore) {}
        finally { DatabaseManager.getInstance().closeDatabase(); }
        return listaHistorial;
    }

    //DELETE TRUNCATE TABLE
    public void truncateTabla(){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            db.beginTransaction();
            // Behaves like deleteProHistorial: the delete rolls back on any exception, and the
            // exception is swallowed.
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
