/*
 * Manages the mov_frm table of frm_id and frm_nombre text pairs under an integer id. The
 * singleton, built with the first table name passed to getInstance, can create the table with its
 * literal CREATE statement and delete its rows. Each time it borrows DatabaseManager's shared
 * connection and releases it in a finally block.
 */
package com.evmenix.appprocesos.Database;

import android.database.sqlite.SQLiteDatabase;

public class Mov_Frm_DatabaseHandler{
    //Cadena con la tabla
    private static final String createTablaMov_Frm	= "CREATE TABLE IF NOT EXISTS mov_frm(id INTEGER NOT NULL PRIMARY KEY, " +
            "frm_id TEXT, " +
            "frm_nombre TEXT);";

    //Nombre de la tabla
    private String tabla;

    /**
     * Shared singleton; the table name it holds comes from whichever getInstance call found it
     * null.
     */
    private static Mov_Frm_DatabaseHandler instance = null;

    public Mov_Frm_DatabaseHandler(String table) {
        tabla = table;
    }

    private synchronized static void createInstance(String table) {
        instance = new Mov_Frm_DatabaseHandler(table);
    }

    public static Mov_Frm_DatabaseHandler getInstance(String table) {
        if (instance == null) {
            createInstance(table);
        }

        return instance;
    }

    //Obtener texto de la tabla
    public String getCadenaCreacion(){
        return createTablaMov_Frm;
    }

    //Crear la tabla
    public void crearTabla(){
        //Obtener la database
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();;

        try {
            // IF NOT EXISTS leaves an existing table and its rows in place; failures are caught
            // and dropped.
            db.execSQL(createTablaMov_Frm);
        }
        catch(Exception e){
        }
        finally{
            //Cerrar database
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    //Truncar la tabla
    public void truncateTabla(){
        //Obtener la database
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();;

        try {
            db.beginTransaction();
            db.delete(tabla, "", null);
            db.setTransactionSuccessful();
        }
        catch(Exception e){
        }
        finally{
            db.endTransaction();
            //Cerrar database
            DatabaseManager.getInstance().closeDatabase();
        }
    }
}
