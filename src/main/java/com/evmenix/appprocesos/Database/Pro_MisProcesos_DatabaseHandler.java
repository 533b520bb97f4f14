/*
 * Stores and reads process summary rows in a local SQLite table through one shared handler
 * instance. Each method opens the database through DatabaseManager and releases it in a finally
 * block or before returning, so every call stands alone and callers need no open and close
 * pairing. Table creation always runs the fixed pro_misprocesos script, while inserts, reads and
 * deletes use the table name given at construction. Errors are caught inside each method and
 * become default results such as 0, an empty list or no change, rather than reaching the caller.
 */
package com.evmenix.appprocesos.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evmenix.appprocesos.Clases.Pro_MisProcesos;

import java.util.ArrayList;

public class Pro_MisProcesos_DatabaseHandler {


    /**
     * Table name used by every query except the creation script; it is fixed once the instance is
     * built.
     */
    private String tabla;
    public Pro_MisProcesos_DatabaseHandler(String tabla){
        this.tabla=tabla;
    }


    //Global
    private static Pro_MisProcesos_DatabaseHandler instance;
    private static synchronized void createInstance(String tabla) {
        instance = new Pro_MisProcesos_DatabaseHandler(tabla);
    }
    /**
     * Lazy singleton: the name passed on the first call wins, and later calls get that same
     * instance whatever name they pass.
     */
    public static Pro_MisProcesos_DatabaseHandler getInstance(String tabla) {
        if (instance == null)
            createInstance(tabla);
        return instance;
    }

    //SCRIPT DE CREACION
    private static final String createTablaPro_MisProcesos="CREATE TABLE IF NOT EXISTS pro_misprocesos(" +
            "id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
            "sol_id INTEGER, " +
            "asu_nombre TEXT, " +
            "usu_nombre TEXT, " +
            "sol_fecha TEXT, " +
            "spp_resumen TEXT, " +
            "frm_id TEXT);";

    /**
     * Returns the same fixed-name script that crearTabla executes, so a caller can run it on its
     * own connection.
     */
    public String getCadenaCreacion(){
        return createTablaPro_MisProcesos;
    }


    //CREACIONES DE TABLA
    public void crearTabla() {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            // IF NOT EXISTS makes repeat calls harmless; any other failure is swallowed, so
            // callers cannot tell from here whether the table exists.
            db.execSQL(createTablaPro_MisProcesos);
        } catch (Exception ignored) {
        } finally {
            DatabaseManager.getInstance().closeDatabase();

        }
    }




    /**
     * Returns the highest sol_id in the table. MAX is an aggregate, so the query yields a single
     * row and the loop reads one value; on any error the result stays 0.
     */
    public int getMisProcesos(){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        int maxId = 0;
        String SQL = "SELECT MAX(sol_id) FROM " + this.tabla + " WHERE 1 = 1";

        try {
            Cursor cursor = db.rawQuery(SQL, null);
            if (cursor.moveToFirst()) {
                do {
                    maxId = cursor.getInt(0);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.getMessage();
        }finally {
            DatabaseManager.getInstance().closeDatabase();
        }

        return maxId;

    }

    public int almacenarMisProcesos(Pro_MisProcesos proceso) {

        SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("sol_id", proceso.getSol_id());
            contentValues.put("asu_nombre", proceso.getAsu_nombre());
            contentValues.put("usu_nombre", proceso.getUsu_nombre());
            contentValues.put("sol_fecha", proceso.getSol_fecha());
            contentValues.put("spp_resumen", proceso.getSpp_resumen());
            contentValues.put("frm_id", proceso.getFrm_id());

            sqLiteDatabase.beginTransaction();
            // insertOrThrow turns a failed insert into an exception, which sends control to the
            // catch and yields 0 instead of 1.
            sqLiteDatabase.insertOrThrow(this.tabla, null, contentValues);

            sqLiteDatabase.setTransactionSuccessful();
        } catch (Throwable e) {
            // The catch ends the transaction without the success mark, so the insert is rolled
            // back, and it returns early, so the release calls below run only on the success path.
            sqLiteDatabase.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
            return 0;
        }
        sqLiteDatabase.endTransaction();
        DatabaseManager.getInstance().closeDatabase();
        return 1;
    }

    /**
     * All rows are committed in one transaction, so a failed row leaves none of them stored.
     * Returns the row id of the last insert, or 0 for an empty list or after a failure.
     * Returning from finally means no exception reaches the caller.
     */
    public long almacenarMisProcesos(ArrayList<Pro_MisProcesos> listaRecibida){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        long resultadoFinal=0;
        try{
            db.beginTransaction();
            for (Pro_MisProcesos proceso:listaRecibida) {

                ContentValues values = new ContentValues();
                values.put("sol_id", proceso.getSol_id());
                values.put("asu_nombre", proceso.getAsu_nombre());
                values.put("usu_nombre", proceso.getUsu_nombre());
                values.put("sol_fecha", proceso.getSol_fecha());
                values.put("spp_resumen", proceso.getSpp_resumen());
                values.put("frm_id", proceso.getFrm_id());

                // Each successful insert overwrites the result, so three rows that get ids 7, 8
                // and 9 make the method return 9.
                resultadoFinal = db.insertOrThrow(tabla, null, values);
            }
            db.setTransactionSuccessful();
        }catch (Exception ignored){
            resultadoFinal = 0;
        }
        finally {
            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
            return  resultadoFinal;
        }
    }

    public void deleteProMisProcesos(){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            db.beginTransaction();
            // The always-true where clause matches every row, so the whole table is cleared in one
            // transaction.
            db.delete(this.tabla,"1 = 1", null);

            db.setTransactionSuccessful();
        } catch (Exception ignored) {
        } finally {
            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }

    }

    /**
     * Reads every row into new model objects; the autoincrement id column is not selected, so the
     * objects carry only the six data fields. An error returns the rows read before it, possibly
     * an empty list, and never null.
     */
    public ArrayList<Pro_MisProcesos> getListaDatos(){

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        ArrayList<Pro_MisProcesos> mis_procesos = new ArrayList<Pro_MisProcesos>();
        String SQL = "SELECT sol_id, asu_nombre, usu_nombre, sol_fecha, spp_resumen, frm_id FROM " + this.tabla;

        try {
            Cursor cursor = db.rawQuery(SQL, null);


            if (cursor.moveToFirst()) {
                do {
                    Pro_MisProcesos misProcesos=new Pro_MisProcesos();
                    // Column indexes follow the SELECT order, so changing the column list means
                    // renumbering these reads.
                    misProcesos.setSol_id(cursor.getInt(0));
                    misProcesos.setAsu_nombre(cursor.getString(1));
                    misProcesos.setUsu_nombre(cursor.getString(2));
                    misProcesos.setSol_fecha(cursor.getString(3));
                    misProcesos.setSpp_resumen(cursor.getString(4));
                    misProcesos.setFrm_id(cursor.getString(5));
                    mis_procesos.add(misProcesos);
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Throwable ignored) {

        }
        finally {
            DatabaseManager.getInstance().closeDatabase();
        }

        return mis_procesos;
    }

    public void truncateTabla(){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            db.beginTransaction();
            // An empty where clause adds no filter, so every row is deleted, with the same effect
            // as deleteProMisProcesos.
            db.delete(this.tabla, "", null);
            db.setTransactionSuccessful();
        } catch (Exception ignored) {
        } finally {
            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }
    }

}
