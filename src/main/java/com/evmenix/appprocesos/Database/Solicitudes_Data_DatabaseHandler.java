/*
 * Keeps per-request data entries in a local SQLite table, each with a type code, a text value and
 * a date keyed by sol_id. It uses the same pattern over DatabaseManager as the other handlers: the
 * database is opened on each call and released in finally or before returning. A single shared
 * instance stays bound to the table name from the first getInstance call. Creation uses the fixed
 * solicitudes_data script, while inserts, reads and deletes go through the stored table name, and
 * one lookup reads two other tables joined on element id. Failures are absorbed and reported as 0,
 * -1, an empty string or an empty list.
 */
package com.evmenix.appprocesos.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evmenix.appprocesos.Clases.Solicitudes_Data;

import java.util.ArrayList;

public class Solicitudes_Data_DatabaseHandler {


    /**
     * Table name used by every query except the creation script and the joined lookup.
     */
    private String tabla;
    public Solicitudes_Data_DatabaseHandler(String tabla){
        this.tabla=tabla;
    }


    //Global
    private static Solicitudes_Data_DatabaseHandler instance;
    private static synchronized void createInstance(String tabla) {
        instance = new Solicitudes_Data_DatabaseHandler(tabla);
    }
    /**
     * The name passed on the first call wins; later calls return that instance whatever name they
     * pass.
     */
    public static Solicitudes_Data_DatabaseHandler getInstance(String tabla) {
        if (instance == null)
            createInstance(tabla);
        return instance;
    }

    //SCRIPT DE CREACION
    private static final String createTablaSolicitudesData="CREATE TABLE IF NOT EXISTS solicitudes_data(" +
            "sd_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
            "sol_id INTEGER," +
            "fd_tipo INTEGER," +
            "fd_data TEXT, " +
            "fd_fecha TEXT);";

    public String getCadenaCreacion(){
        return createTablaSolicitudesData;
    }


    //CREACIONES DE TABLA
    public void crearTabla() {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            // IF NOT EXISTS makes repeat calls harmless; other failures are swallowed silently.
            db.execSQL(createTablaSolicitudesData);
        } catch (Exception ignored) {
        } finally {
            DatabaseManager.getInstance().closeDatabase();

        }
    }




    /**
     * Returns the largest sol_id stored in this handler's table, read from the single row that MAX
     * produces; an error leaves 0.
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

    public int almacenarValoresSolicitud(Solicitudes_Data solicitudData) {

        SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        try {
            ContentValues contentValues = new ContentValues();

            contentValues.put("sol_id", solicitudData.getSolId());
            contentValues.put("fd_tipo", solicitudData.getFdTipo());
            contentValues.put("fd_data", solicitudData.getFdData());
            contentValues.put("fd_fecha", solicitudData.getFdFecha());

            sqLiteDatabase.beginTransaction();
            // Returns 1 when the single row is committed. If building or inserting the row throws,
            // it returns 0, and insertOrThrow makes a constraint failure reach that catch.
            sqLiteDatabase.insertOrThrow(this.tabla, null, contentValues);

            sqLiteDatabase.setTransactionSuccessful();
        } catch (Throwable e) {
            sqLiteDatabase.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
            return 0;
        }
        sqLiteDatabase.endTransaction();
        DatabaseManager.getInstance().closeDatabase();
        return 1;
    }

    /**
     * Returns valor_elemento from the first joined row whose element id matches; further matches
     * are ignored, and no match or any error yields an empty string.
     */
    public String getValorElmentoPorId(int idElemento) {

        String valorElemento="";
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        try {

            // The int id is concatenated into the SQL, and the inner join means a value whose
            // element row is missing is not found.
            String consulta="SELECT v.valor_elemento FROM pro_valores_solicitud as v  " +
                    "INNER JOIN pro_elementos_solicitud as e  ON v.elemento_id = e.id  WHERE e.id = "+idElemento;

            Cursor cursor = db.rawQuery(consulta, null);

            if (cursor.moveToFirst()) {
                valorElemento=cursor.getString(0);
            }
            cursor.close();
        } catch (Throwable ignored) {
            valorElemento="";
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        return valorElemento;

    }


    /**
     * Each row gets its own transaction, so rows stored before a failure stay committed. insert
     * returns -1 instead of throwing on a failed row, so the result is the last row's id, -1 if
     * that row failed, or 0 for an empty list.
     */
    public long almacenarMisProcesos(ArrayList<Solicitudes_Data> listaRecibida){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        long resultadoFinal=0;
        try{
            for (Solicitudes_Data solicitudData:listaRecibida) {

                ContentValues values = new ContentValues();
                values.put("sol_id", solicitudData.getSolId());
                values.put("fd_tipo", solicitudData.getFdTipo());
                values.put("fd_data", solicitudData.getFdData());
                values.put("fd_fecha", solicitudData.getFdFecha());

                db.beginTransaction();

                // Example: if two rows get ids 4 and 5, the method returns 5; if the second insert
                // fails, it returns -1 while row 4 stays stored.
                resultadoFinal = db.insert(tabla, null, values);
                db.setTransactionSuccessful();
                db.endTransaction();
            }
        }catch (Exception ignored){
            resultadoFinal = 0;
        }
        finally {
            // Returning from finally discards any pending exception, so callers only ever see the
            // numeric result.
            DatabaseManager.getInstance().closeDatabase();
            return  resultadoFinal;
        }
    }

    public void deleteProMisProcesos(){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            db.beginTransaction();
            // The always-true clause matches every row, clearing the table in one transaction.
            db.delete(this.tabla,"1 = 1", null);

            db.setTransactionSuccessful();
        } catch (Exception ignored) {
        } finally {
            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }

    }

    /**
     * Unlike the process list read, this one includes the sd_id key, so the returned objects carry
     * their row id; an error returns the rows read so far.
     */
    public ArrayList<Solicitudes_Data> getListaSolicitudes(){

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        ArrayList<Solicitudes_Data> mis_procesos = new ArrayList<Solicitudes_Data>();
        String SQL = "SELECT sd_id, sol_id, fd_tipo,fd_data,fd_fecha FROM " + this.tabla ;

        try {
            Cursor cursor = db.rawQuery(SQL, null);


            if (cursor.moveToFirst()) {
                do {
                    Solicitudes_Data misProcesos=new Solicitudes_Data();
                    // Indexes follow the SELECT column order, not the table definition.
                    misProcesos.setSdId(cursor.getInt(0));
                    misProcesos.setSolId(cursor.getInt(1));
                    misProcesos.setFdTipo(cursor.getInt(2));
                    misProcesos.setFdData(cursor.getString(3));
                    misProcesos.setFdFecha(cursor.getString(4));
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
            // An empty where clause adds no filter, so every row is removed.
            db.delete(this.tabla, "", null);
            db.setTransactionSuccessful();
        } catch (Exception ignored) {
        } finally {
            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }
    }



}
