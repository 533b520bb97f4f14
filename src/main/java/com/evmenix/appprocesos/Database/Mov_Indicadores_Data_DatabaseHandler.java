/*
 * Defines the mov_indicadores_data table, keyed by id with text columns for an indicator id, an
 * image, two labels, a button and a level. Callers can create the table or empty it. Each method
 * opens the database through DatabaseManager and closes it in finally, so every open is matched by
 * a close even when the statement fails.
 */
package com.evmenix.appprocesos.Database;

import android.database.sqlite.SQLiteDatabase;

/**
 * DATABASEHANDLER CLASS TABLA MOV_INDICADORES_DATA
 */

public class Mov_Indicadores_Data_DatabaseHandler {

    private static final String createTablaMov_Indicadores_Data = "CREATE TABLE IF NOT EXISTS mov_indicadores_data(id INTEGER NOT NULL PRIMARY KEY, id_ind TEXT, img1 TEXT, lbl1 TEXT, lbl2 TEXT, btn1 TEXT, ind_level TEXT);";
    private String tabla;
    private static Mov_Indicadores_Data_DatabaseHandler instance;

    //CONSTRUCTOR
    public Mov_Indicadores_Data_DatabaseHandler(String tabla) {
        this.tabla = tabla;
    }

    //MÉTODOS
    private static synchronized void createInstance(String tabla) {
        instance = new Mov_Indicadores_Data_DatabaseHandler(tabla);
    }

    /**
     * Only the first call's tabla is kept. Later calls return the same handler whatever name they
     * pass, and truncateTabla clears that first name, which need not be the table the CREATE
     * statement makes.
     */
    public static Mov_Indicadores_Data_DatabaseHandler getInstance(String tabla) {
        if (Mov_Indicadores_Data_DatabaseHandler.instance == null) {
            Mov_Indicadores_Data_DatabaseHandler.createInstance(tabla);
        }
        return Mov_Indicadores_Data_DatabaseHandler.instance;
    }

    public String getCadenaCreacion(){
        return createTablaMov_Indicadores_Data;
    }
    //Crear TABLA
    public void crearTabla() {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try{
            // IF NOT EXISTS lets repeated calls succeed when the table already exists.
            db.execSQL(createTablaMov_Indicadores_Data);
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
