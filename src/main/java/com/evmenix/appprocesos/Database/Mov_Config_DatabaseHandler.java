/*
 * Stores and reads the app's configuration record (empresa, url, fullname, logo) in a table whose
 * name is fixed by the first getInstance call. Each method borrows the shared connection from
 * DatabaseManager and returns it in a finally block, so opens and closes stay paired even when a
 * statement fails. Writes run inside transactions, and exceptions are caught and dropped, so
 * callers learn of a failure only through the returned 0, null or count. crearTabla uses its own
 * literal CREATE statement, while the other methods address the table by the stored name.
 */
package com.evmenix.appprocesos.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evmenix.appprocesos.Clases.Mov_Config;

public class Mov_Config_DatabaseHandler{
	//Cadena con la tabla
	private static final String createTablaMov_Config	= "CREATE TABLE IF NOT EXISTS mov_config(id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
            "empresa TEXT, " +
            "url TEXT, " +
            "fullname TEXT, " +
            "logo TEXT);";

	//Nombre de la tabla
	private String tabla;
	
	/**
	 * Singleton shared by all callers. The constructor stays public, so other instances with other
	 * table names can also be made directly.
	 */
	private static Mov_Config_DatabaseHandler instance = null;
	
	public Mov_Config_DatabaseHandler(String table) {
		tabla = table;
	}
	
	private synchronized static void createInstance(String table) {
		instance = new Mov_Config_DatabaseHandler(table);
	}
	
	/**
	 * Creates the instance only while it is null, so the table argument of later calls is ignored.
	 * For example, getInstance("mov_config") followed by getInstance("x") returns the mov_config
	 * handler both times.
	 */
	public static Mov_Config_DatabaseHandler getInstance(String table) {
		if (instance == null) {
			createInstance(table);
		}
		
		return instance;
	}

	//Obtener texto de la tabla
	public String getCadenaCreacion(){
		return createTablaMov_Config;
	}

	//Crear la tabla
	public void crearTabla(){
		//Obtener la database
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();;
		
		try {
			// IF NOT EXISTS makes repeated calls leave an existing table and its rows alone; any
			// other error is caught and dropped.
			db.execSQL(createTablaMov_Config);
		}
		catch(Exception e){

		}
		finally{
			//Cerrar database
			DatabaseManager.getInstance().closeDatabase();
		}
	}

    /**
     * Returns 1 once insert and setTransactionSuccessful complete, and 0 if building the values or
     * the insert throws. The return inside try still runs the finally block, which commits the
     * transaction and releases the connection. id is left out of the values so AUTOINCREMENT
     * assigns it.
     */
    public int almacenarConfiguracion(Mov_Config q) {
        int respuesta = 0;

        //Obtener la database
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        try {
            ContentValues values = new ContentValues();

            values.put("empresa", q.getEmpresa());
            values.put("url", q.getUrl());
            values.put("fullname", q.getFullname());
            values.put("logo", q.getLogo());

            // Insertar fila
            db.beginTransaction();
            db.insert(tabla, null, values);
            db.setTransactionSuccessful();

            return 1;
        } catch (Throwable e) {

        } finally {
            db.endTransaction();
            //Cerrar database
            DatabaseManager.getInstance().closeDatabase();
        }

        return respuesta;
    }

    /**
     * Writes the four fields of q through update inside a transaction and leaves the id column
     * untouched. Any exception leaves the transaction unmarked, so endTransaction rolls it back.
     */
    public void updateConfig(Mov_Config q) {
        //Obtener la database
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();;

        try {
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("empresa", q.getEmpresa());
            values.put("url", q.getUrl());
            values.put("fullname", q.getFullname());
            values.put("logo", q.getLogo());
            db.update(tabla, values, "", null);
            db.setTransactionSuccessful();
        } catch (Exception e) {

        } finally {
            db.endTransaction();
            //Cerrar database
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * Binds vEmpresa and vURL as ? parameters, so their text is matched as values rather than SQL.
     * Returns 1 when at least one row has both, and 0 when none does or the query throws.
     */
    public int existeConfig(String vEmpresa, String vURL){
        boolean carga = false;
        int respuesta = 0;

        //Obtener la database
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        String sql = "SELECT empresa, url FROM " + tabla + " WHERE empresa = ? AND url = ?";
        Cursor cursor;

        try {
            cursor = db.rawQuery(sql, new String[]{vEmpresa, vURL});

            if(cursor.getCount()>0) {
                carga = true;
            }

            cursor.close();
        }
        catch(Exception e){

        }
        finally{
            //Cerrar database
            DatabaseManager.getInstance().closeDatabase();
        }

        if(carga) {
            respuesta = 1;
        }
        else{
            respuesta = 0;
        }

        return respuesta;
    }

    /**
     * Same check without a WHERE clause: returns 1 when the table holds any row, and 0 when it is
     * empty or the query fails.
     */
    public int existeConfig(){
        boolean carga = false;
        int respuesta = 0;

        //Obtener la database
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        String sql = "SELECT empresa, url FROM " + tabla;
        Cursor cursor;

        try {
            cursor = db.rawQuery(sql, null);

            if(cursor.getCount()>0) {
                carga = true;
            }

            cursor.close();
        }
        catch(Exception e){

        }
        finally{
            //Cerrar database
            DatabaseManager.getInstance().closeDatabase();
        }

        if(carga) {
            respuesta = 1;
        }
        else{
            respuesta = 0;
        }

        return respuesta;
    }

    /**
     * Returns the number of rows that delete reports, or 0 if it throws before the count is
     * assigned.
     */
    public int deleteConfig(){
        int reg = 0;

        //Obtener la database
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        try {
            db.beginTransaction();
            reg = db.delete(tabla, "", null);
            db.setTransactionSuccessful();
        }
        catch(Exception e){
        }
        finally{
            db.endTransaction();
            //Cerrar database
            DatabaseManager.getInstance().closeDatabase();
        }

        return reg;
    }

    public Mov_Config getConfiguracion(){
        Mov_Config q = null;

        //Obtener la database
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        String sql = "SELECT id, empresa, url, fullname, logo FROM " + tabla;
        Cursor cursor;

        try {
            cursor = db.rawQuery(sql, null);

            // Each pass overwrites q, so with several rows the result is the last row the cursor
            // yields. For example, rows with id 1 then id 2 give the row with id 2. null comes
            // back when the table is empty or the query throws.
            if(cursor.moveToFirst()) {
                do {
                    q = new Mov_Config();

                    q.setId(cursor.getInt(0));
                    q.setEmpresa(cursor.getString(1));
                    q.setUrl(cursor.getString(2));
                    q.setFullname(cursor.getString(3));
                    q.setLogo(cursor.getString(4));
                }while(cursor.moveToNext());
            }

            cursor.close();
        }
        catch(Exception e){
            e.getMessage();
        }
        finally{
            //Cerrar database
            DatabaseManager.getInstance().closeDatabase();
        }

        return q;
    }
	
	//Truncar la tabla
	public void truncateTabla(){
		//Obtener la database
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();;
		
		// Runs the same delete as deleteConfig inside a transaction but discards the row count.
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
