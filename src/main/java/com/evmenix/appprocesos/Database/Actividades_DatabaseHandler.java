/*
 * Keeps a local SQLite table of requests (solicitudes), each carrying sol_id, act_pr_id, detail
 * and process text, a form version, a form URL and spl_id. As with the parameter handler, one
 * instance is shared through getInstance. Each database method opens through DatabaseManager and
 * closes in a finally block. Lists of Actividades are inserted, updated by sol_id, read back as
 * Actividades objects, or cleared. getValorElmentoPorId instead reads from two other tables joined
 * together.
 */
package com.evmenix.appprocesos.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evmenix.appprocesos.Clases.Actividades;

import java.util.ArrayList;

public class Actividades_DatabaseHandler {

    private static Actividades_DatabaseHandler instance;
    private String tabla;
    /**
     * This statement has no IF NOT EXISTS, so calling crearTabla on an existing table makes
     * execSQL throw. The empty catch discards that error.
     */
    private static final String createTablaSolicitudes = "CREATE TABLE solicitudes(id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, sol_id INTEGER,act_pr_id INTEGER, sol_detalle TEXT,sol_proceso TEXT,version_formulario TEXT, url_formulario TEXT, spl_id TEXT);";

    public Actividades_DatabaseHandler(String tabla) {
        this.tabla = tabla;
    }

    private static synchronized void createInstance(String tabla) {
        instance = new Actividades_DatabaseHandler(tabla);
    }

    /**
     * The tabla argument only applies on the first call; any later argument is ignored and the
     * existing handler is returned.
     */
    public static Actividades_DatabaseHandler getInstance(String tabla) {
        if (instance == null) {
            createInstance(tabla);
        }
        return instance;
    }

    public String getCadenaCreacion(){
        return this.createTablaSolicitudes;
    }

    public void crearTabla() {
        SQLiteDatabase dba = DatabaseManager.getInstance().openDatabase();
        try {
            dba.execSQL(this.createTablaSolicitudes);
        } catch (Exception e) {

        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * Joins pro_valores_solicitud to pro_elementos_solicitud through elemento_id and returns
     * valor_elemento from the first matching row. The result is "" when nothing matches or the
     * query fails.
     */
    public String getValorElmentoPorId(int id){

        String valor = "";
        SQLiteDatabase dba = DatabaseManager.getInstance().openDatabase();
        String consulta = "SELECT v.valor_elemento" +
                          " FROM pro_valores_solicitud as v  " +
                          "INNER JOIN pro_elementos_solicitud as e  ON v.elemento_id = e.id  " +
                          "WHERE e.id = "+id;
        try {
            Cursor cr = dba.rawQuery(consulta,null);
            if(cr.moveToFirst()){
                valor =  cr.getString(0);
            }
            cr.close();
        }catch (Exception ex){
            return "";
        }finally {
            DatabaseManager.getInstance().closeDatabase();
        }

        return valor;
    }


    public  boolean CheckIsDataAlreadyInDBorNot(String fieldName, String fieldValue) {
        // The field name is wrapped as a quoted identifier, with embedded double quotes doubled;
        // for example a"b becomes "a""b". The value is bound through the ? placeholder. There is
        // no catch, so errors propagate after the database closes.
        String Query = "Select * from solicitudes where \"" + fieldName.replace("\"", "\"\"") + "\" = ?";

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        try {
            Cursor cursor = db.rawQuery(Query, new String[]{fieldValue});
            int cantidad = cursor.getCount();
            cursor.close();
            return cantidad > 0;
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * One transaction per element, as in the parameter handler. It returns the last insert row id,
     * or 0 for an empty list or after an exception; rows inserted before the exception stay
     * committed.
     */
    public long almacenarMisProcesos(ArrayList<Actividades> listaMisProcesos) {

        SQLiteDatabase dba = DatabaseManager.getInstance().openDatabase();
        long id = 0;
        try {

            for (Actividades proceso : listaMisProcesos) {
                ContentValues cv = new ContentValues();
                cv.put("sol_id", proceso.getSolId());
                cv.put("sol_detalle", proceso.getSolDetalle());
                cv.put("sol_proceso", proceso.getSolProceso());
                cv.put("act_pr_id", proceso.getActPrId());
                cv.put("version_formulario",proceso.getVersionFormulario());
                cv.put("url_formulario",proceso.getSolURL());
                cv.put("spl_id",proceso.getSpl_id());
                dba.beginTransaction();
                id = dba.insert(this.tabla, null, cv);
                dba.setTransactionSuccessful();
                dba.endTransaction();
            }
        } catch (Exception ex) {
            return 0;
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }

        return id;
    }

    /**
     * Rows are matched by sol_id. spl_id is not put, so the stored spl_id is kept. The result is
     * the number of rows the last element updated, or 0 on exception.
     */
    public long actualizarInformacionSolicitudes(ArrayList<Actividades> listaMisProcesos) {

        SQLiteDatabase dba = DatabaseManager.getInstance().openDatabase();
        long id = 0;
        try {

            for (Actividades proceso : listaMisProcesos) {
                ContentValues cv = new ContentValues();
                cv.put("sol_id", proceso.getSolId());
                cv.put("sol_detalle", proceso.getSolDetalle());
                cv.put("sol_proceso", proceso.getSolProceso());
                cv.put("act_pr_id", proceso.getActPrId());
                cv.put("version_formulario",proceso.getVersionFormulario());
                cv.put("url_formulario",proceso.getSolURL());
                dba.beginTransaction();
                id = dba.update("solicitudes",cv,"sol_id = " + proceso.getSolId(),null);
                dba.setTransactionSuccessful();
                dba.endTransaction();
            }
        } catch (Exception ex) {
            return 0;
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }

        return id;
    }

    public ArrayList<Actividades> getListaSolicitudes(){
        SQLiteDatabase dba = DatabaseManager.getInstance().openDatabase();
        ArrayList<Actividades> listaActividades = new ArrayList<>();
        // The SELECT order differs from the table's column order: index 2 is sol_detalle and index
        // 4 is act_pr_id, so the getters below follow this list.
        String consulta = "SELECT id, sol_id, sol_detalle,  sol_proceso, act_pr_id, version_formulario,  url_formulario, spl_id " +
                " FROM " + this.tabla;
        try{
            Cursor cr = dba.rawQuery(consulta,null);
            if(cr.moveToFirst()){
                do{
                    Actividades actividad = new Actividades();
                    actividad.setId(cr.getInt(0));
                    actividad.setSolId(cr.getInt(1));
                    actividad.setSolDetalle(cr.getString(2));
                    actividad.setSolProceso(cr.getString(3));
                    actividad.setActPrId(cr.getInt(4));
                    actividad.setVersionFormulario(cr.getString(5));
                    actividad.setSolURL(cr.getString(6));
                    actividad.setSpl_id(cr.getString(7));
                    listaActividades.add(actividad);
                }while(cr.moveToNext());
            }

            cr.close();

        }catch (Exception ex){

        }finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        return listaActividades;
    }

    /**
     * Filters on sol_id rather than the autoincrement id, and sets only sol_id, sol_detalle and
     * sol_proceso on each result. A list is returned because the table has no unique constraint on
     * sol_id.
     */
    public ArrayList<Actividades> getActividadPorId(int id){

        SQLiteDatabase dba = DatabaseManager.getInstance().openDatabase();
        ArrayList<Actividades> listaActividades = new ArrayList<>();
        String consulta = "SELECT sol_id, sol_detalle, sol_proceso FROM " + this.tabla + " WHERE sol_id = "+id;
        try{
            Cursor cr = dba.rawQuery(consulta,null);
            if(cr.moveToFirst()){
                do{
                    Actividades actividad = new Actividades();
                    actividad.setSolId(cr.getInt(0));
                    actividad.setSolDetalle(cr.getString(1));
                    actividad.setSolProceso(cr.getString(2));

                    listaActividades.add(actividad);
                }while(cr.moveToNext());
            }

            cr.close();

        }catch (Exception ex){

        }finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        return listaActividades;
    }

    public void truncateTabla(){
        SQLiteDatabase dba = DatabaseManager.getInstance().openDatabase();

        try{
            dba.beginTransaction();
            // The empty where clause deletes every row, and endTransaction in finally commits only
            // if setTransactionSuccessful ran.
            dba.delete(this.tabla,"",null);
            dba.setTransactionSuccessful();
        }catch (Exception e){

        }finally {
            dba.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }
    }
}
