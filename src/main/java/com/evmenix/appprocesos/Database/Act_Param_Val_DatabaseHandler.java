/*
 * Stores and reads per-form parameter values in a SQLite table with the columns sol_v_id,
 * sol_frm_id, sol_p_id, sol_c_id and sol_value. One shared handler is obtained through
 * getInstance. Each method that touches the database opens it through DatabaseManager and closes
 * it in a finally block, so callers never open or close it themselves. Writes take lists of
 * Act_Param_Val and return the last insert row id or update count. Reads rebuild Act_Param_Val
 * objects, or return the sol_value stored for one form under a fixed sol_p_id.
 */
package com.evmenix.appprocesos.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evmenix.appprocesos.Clases.Act_Param_Val;

import java.util.ArrayList;

public class Act_Param_Val_DatabaseHandler {

    /**
     * Shared handler, created lazily on the first getInstance call.
     */
    private static Act_Param_Val_DatabaseHandler instance;
    /**
     * Table name used by the insert, MAX, list, value and truncate queries. The existence check,
     * the update and the getPropertie queries name sol_param_val directly instead.
     */
    private String tabla;
    /**
     * IF NOT EXISTS lets crearTabla run again on an existing table without failing. sol_v_id is
     * generated by SQLite on insert and is never put by almacenarMisProcesos.
     */
    private static final String createTablaSolParamVal = "CREATE TABLE IF NOT EXISTS sol_param_val(sol_v_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, sol_frm_id INTEGER, sol_p_id INTEGER, sol_c_id,sol_value TEXT);";

    public Act_Param_Val_DatabaseHandler(String tabla) {
        this.tabla = tabla;
    }

    private static synchronized void createInstance(String tabla) {
        instance = new Act_Param_Val_DatabaseHandler(tabla);
    }

    /**
     * The tabla argument only takes effect on the first call. For example, getInstance("a")
     * followed by getInstance("b") returns the same handler, and both keep querying "a".
     */
    public static Act_Param_Val_DatabaseHandler getInstance(String tabla) {
        if (instance == null) {
            createInstance(tabla);
        }
        return instance;
    }

    /**
     * Returns the same CREATE statement that crearTabla executes.
     */
    public String getCadenaCreacion(){
        return this.createTablaSolParamVal;
    }

    /**
     * Any error from execSQL is discarded, and the database is still closed in finally.
     */
    public void crearTabla() {
        SQLiteDatabase dba = DatabaseManager.getInstance().openDatabase();
        try {
            dba.execSQL(this.createTablaSolParamVal);
        } catch (Exception e) {
            e.getMessage();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * Returns the highest sol_v_id in the table; WHERE 1 = 1 matches every row. The result stays 0
     * when no row comes back or the query throws.
     */
    public int getMisProcesos(){
        SQLiteDatabase dba = DatabaseManager.getInstance().openDatabase();
        int id = 0;
        String consulta = "SELECT MAX(sol_v_id) FROM " + this.tabla + " WHERE 1 = 1";
        try{
            Cursor cr = dba.rawQuery(consulta, null);
            if (cr.moveToFirst()) {
                id = cr.getInt(0);
            }
            cr.close();
        }catch (Exception ex){
            ex.getMessage();
        }finally {
            DatabaseManager.getInstance().closeDatabase();
        }

        return id;
    }

    /**
     * True when at least one row matches all three ids. There is no catch, so a query error
     * reaches the caller after the database has been closed.
     */
    public boolean CheckIsDataAlreadyInDBorNot(int sol_frm_id, int sol_p_id, int sol_c_id) {
        String Query = "Select * from sol_param_val where sol_frm_id = " + sol_frm_id +" AND sol_p_id = " + sol_p_id + " AND sol_c_id = " + sol_c_id ;

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            Cursor cursor = db.rawQuery(Query, null);
            int cantidad = cursor.getCount();
            cursor.close();
            return cantidad > 0;
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * Each element is inserted in its own transaction, so rows before a failing element stay
     * committed while the method returns 0. Otherwise the result is the row id of the last insert,
     * which SQLiteDatabase.insert reports as -1 if that row failed. An empty list returns 0.
     */
    public long almacenarMisProcesos(ArrayList<Act_Param_Val> listaMisProcesos) {

        SQLiteDatabase dba = DatabaseManager.getInstance().openDatabase();
        long id = 0;
        try {

            for (Act_Param_Val proceso : listaMisProcesos) {
                ContentValues cv = new ContentValues();
                cv.put("sol_frm_id", proceso.getSolFrmId());
                cv.put("sol_p_id", proceso.getSolPId());
                cv.put("sol_c_id", proceso.getSolCId());
                cv.put("sol_value", proceso.getSolValue());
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
     * Rows are matched on the (sol_frm_id, sol_p_id, sol_c_id) triple. The key columns are
     * rewritten with the same values, so only sol_value can change. The return value is the row
     * count of the last element only: with three elements where the last matches nothing, the
     * result is 0 even if the first two updated. It is also 0 on any exception.
     */
    public long actualizarPropiedadesElemento(ArrayList<Act_Param_Val> lista) {

        SQLiteDatabase dba = DatabaseManager.getInstance().openDatabase();
        long id = 0;
        try {

            for (Act_Param_Val prop : lista) {
                ContentValues cv = new ContentValues();
                cv.put("sol_frm_id", prop.getSolFrmId());
                cv.put("sol_p_id", prop.getSolPId());
                cv.put("sol_c_id", prop.getSolCId());
                cv.put("sol_value", prop.getSolValue());
                dba.beginTransaction();
                id = dba.update("sol_param_val",cv,"sol_frm_id = " + prop.getSolFrmId() +" AND sol_p_id = " + prop.getSolPId()+ " AND sol_c_id = " + prop.getSolCId(), null);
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
     * Obtener Propiedades por elemento
     * @param elementoId Recibe Id del Elemento
     * @return Lista de PRopiedades por Elemento
     */
    public ArrayList<Act_Param_Val> getListaPropiedadesPorElemento(int elementoId){

        SQLiteDatabase dba = DatabaseManager.getInstance().openDatabase();
        ArrayList<Act_Param_Val> lista = new ArrayList<>();
        // Every parameter stored for one form, across all sol_p_id and sol_c_id values.
        String consulta = "SELECT sol_v_id, sol_frm_id, sol_p_id,sol_c_id,sol_value FROM " + this.tabla + " WHERE sol_frm_id = " + elementoId;
        try{

            Cursor cr = dba.rawQuery(consulta,null);
            if(cr.moveToFirst()){
                do{
                    Act_Param_Val propiedades = new Act_Param_Val();
                    // Cursor indexes follow the SELECT list order, 0 through 4.
                    propiedades.setSolVId(cr.getInt(0));
                    propiedades.setSolFrmId(cr.getInt(1));
                    propiedades.setSolPId(cr.getInt(2));
                    propiedades.setSolCId(cr.getInt(3));
                    propiedades.setSolValue(cr.getString(4));
                    lista.add(propiedades);
                }while(cr.moveToNext());
            }

            // If the query or mapping throws, the catch below is empty and the list is returned as
            // filled so far, possibly empty.
            cr.close();

        }catch (Exception ex){

        }finally {
            DatabaseManager.getInstance().closeDatabase();
        }

        return lista;
    }

    /**
     * Obtener propiedad por sugerencia Autocomplete
     */
    public String getCamposASetearPorSugerencia(int idFormulario){
        SQLiteDatabase dba = DatabaseManager.getInstance().openDatabase();
        String value = "";
        // Reads the value stored under sol_p_id 16 for the form. The loop overwrites value on each
        // row, so with several matches the last row returned wins. The result is "" when nothing
        // matches or the query fails.
        String consulta = "SELECT sol_value FROM " + this.tabla + " WHERE sol_frm_id = " + idFormulario +" AND sol_p_id = 16";
        try{
            Cursor cr = dba.rawQuery(consulta,null);

            if(cr.moveToFirst()) {
                do{
                    value =  cr.getString(0);
                }while(cr.moveToNext());
            }
            cr.close();
        }catch (Exception e){
            return "";
        }finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        return value;
    }

    public String obtenerCamposAMostrarGrid(int solFrmId){
        SQLiteDatabase dba = DatabaseManager.getInstance().openDatabase();
        String value = "";
        // Same pattern as getCamposASetearPorSugerencia but for sol_p_id 13: the last matching row
        // wins, and the result is "" when none matches or on error.
        String consulta = "SELECT sol_value FROM " + this.tabla + " WHERE sol_frm_id = " + solFrmId +" AND sol_p_id = 13";
        try{
            Cursor cr = dba.rawQuery(consulta,null);

            if(cr.moveToFirst()) {
                do{
                    value =  cr.getString(0);
                }while(cr.moveToNext());
            }
            cr.close();
        }catch (Exception e){
            return "";
        }finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        return value;
    }

    /**
     * Obtener Propiedades de un elemento filtradas por columna (sol_c_id)
     * @param elementoId Id del Elemento
     * @param valorPropiedadCId Id de la columna
     * @return Lista de Propiedades del Elemento en esa columna
     */
    public ArrayList<Act_Param_Val> getListaPropiedadesPorColumnaGrid(int elementoId, int valorPropiedadCId){

        SQLiteDatabase dba = DatabaseManager.getInstance().openDatabase();
        ArrayList<Act_Param_Val> lista = new ArrayList<>();
        String consulta = "SELECT sol_v_id, sol_frm_id, sol_p_id,sol_c_id,sol_value  FROM " + this.tabla + "  WHERE sol_frm_id = " + elementoId + " AND sol_c_id = " + valorPropiedadCId;
        try{

            Cursor cr = dba.rawQuery(consulta,null);
            if(cr.moveToFirst()){
                do{
                    Act_Param_Val propiedades = new Act_Param_Val();
                    propiedades.setSolVId(cr.getInt(0));
                    propiedades.setSolFrmId(cr.getInt(1));
                    propiedades.setSolPId(cr.getInt(2));
                    propiedades.setSolCId(cr.getInt(3));
                    propiedades.setSolValue(cr.getString(4));
                    lista.add(propiedades);
                }while(cr.moveToNext());
            }

            cr.close();

        }catch (Exception ex){

        }finally {
            DatabaseManager.getInstance().closeDatabase();
        }

        return lista;
    }

    /**
     * Only the first row for sol_p_id 19 is read. The result is "" when no row matches but "0"
     * when the query throws, so callers can see two different empty results.
     */
    public String getPropertieMainGrids(int solFrmId){
        String isMainGrid = "";
        SQLiteDatabase dba = DatabaseManager.getInstance().openDatabase();
        try {
            String consulta = "SELECT sol_value FROM sol_param_val WHERE sol_frm_id = " + solFrmId + " AND sol_p_id = 19";
            Cursor cr = dba.rawQuery(consulta, null);
            if (cr.moveToFirst()) {
                isMainGrid = cr.getString(0);
            }
            cr.close();
        }catch (Exception ex){
            return "0";
        }finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        return isMainGrid;
    }

    /**
     * Same rules as getPropertieMainGrids for sol_p_id 18: "" when no row matches, "0" on an
     * exception.
     */
    public String getPropertieRequired(int solFrmId){
        String required = "";
        SQLiteDatabase dba = DatabaseManager.getInstance().openDatabase();
        try {
            String consulta = "SELECT sol_value FROM sol_param_val WHERE sol_frm_id = " + solFrmId + " AND sol_p_id = 18";
            Cursor cr = dba.rawQuery(consulta, null);
            if (cr.moveToFirst()) {
                required = cr.getString(0);
            }
            cr.close();
        }catch (Exception ex){
            return "0";
        }finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        return required;
    }

    /**
     * Reads sol_p_id 20 with getInt from the TEXT column sol_value. It returns -1 both when no row
     * matches and when the query throws.
     */
    public int getPropertieGridId(int solFrmId){
        int gridId = -1;
        SQLiteDatabase dba = DatabaseManager.getInstance().openDatabase();
        try {
            String consulta = "SELECT sol_value FROM sol_param_val WHERE sol_frm_id = " + solFrmId + " AND sol_p_id = 20";
            Cursor cr = dba.rawQuery(consulta, null);
            if (cr.moveToFirst()) {
                gridId = cr.getInt(0);
            }
            cr.close();
        }catch (Exception ex){
            return -1;
        }finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        return gridId;
    }


    /**
     * The empty where clause adds no row filter, so every row is deleted inside one transaction.
     */
    public void truncateTabla(){
        SQLiteDatabase dba = DatabaseManager.getInstance().openDatabase();

        try{
            dba.beginTransaction();
            dba.delete(this.tabla,"",null);
            dba.setTransactionSuccessful();
        }catch (Exception e){

        }finally {
            // endTransaction commits only if setTransactionSuccessful was reached; after an
            // exception in delete, the deletion is rolled back.
            dba.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }
    }
}
