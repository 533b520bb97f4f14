/*
 * Keeps the form fields of each request (rows keyed by sol_id) in an SQLite table and reads
 * per-field settings from sol_param_val by joining on sol_frm_id. Each public database method
 * opens the connection through DatabaseManager and closes it once, on both the success and error
 * paths shown, so calls stay balanced with the manager's open/close pairing. Some queries use the
 * configured table name, while others hard-code sol_form, so they act on the same rows only when
 * the handler was built for "sol_form". Field lists come from getListaElementosPorSolicitud in
 * act_field_order order. Next/previous navigation prefers a list cached by
 * Activity_Elementos_Proceso and queries the database only when that cache is empty.
 */
package com.evmenix.appprocesos.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evmenix.appprocesos.Activity_Elementos_Proceso;
import com.evmenix.appprocesos.Clases.Act_Fields;
import com.evmenix.appprocesos.Clases.Act_Param_Val;

import java.util.ArrayList;

public class Act_Fields_DatabaseHandler {
	private static Act_Fields_DatabaseHandler instance;
	/**
	 * Table name concatenated into the queries that do not hard-code sol_form; set once in the
	 * constructor.
	 */
	private String tabla;

	/**
	 * Schema of sol_form. sol_frm_value is the user's answer, and act_field_order drives both
	 * listing and next/previous navigation.
	 */
	private static final String createTablaSolForm = "CREATE TABLE IF NOT EXISTS sol_form(sol_frm_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
			+ "sol_id INTEGER, "
			+ "sol_frm_nombre TEXT, "
			+ "sol_frm_type TEXT,"
			+ "sol_frm_descripcion TEXT, "
			+ "sol_frm_value TEXT,"
			+ "act_field_name TEXT, "
			+ "act_field_order INTEGER"
			+ ");";
	
	public Act_Fields_DatabaseHandler(String tabla) {
		super();
		this.tabla = tabla;
	}
	
	private static synchronized void createInstance(String tabla) {
		instance = new Act_Fields_DatabaseHandler(tabla);
	}
	
	/**
	 * Only the first call's tabla takes effect: once an instance exists, later calls get that same
	 * handler whatever name they pass.
	 */
	public static Act_Fields_DatabaseHandler getInstance(String tabla) {
		if (instance == null) {
			createInstance(tabla);
		}
		return instance;
	}

	/**
	 * Always creates sol_form, not the configured table; any SQL error is swallowed, so the caller
	 * gets no signal of failure.
	 */
	public void crearTabla() {
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		try {
			db.execSQL(createTablaSolForm);
		} catch (Exception e) {
		} finally {
			DatabaseManager.getInstance().closeDatabase();
		}
	}
	
	/**
	 * Returns "" when the row is missing, the value is empty, or the query throws, so callers
	 * cannot tell these cases apart.
	 */
	public String getValorElmentoPorId(int solFrmId) {
		String res = "";
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		try {
			String selectQuery = "SELECT sol_frm_value"
					+ " FROM " + tabla
					+ " WHERE sol_frm_id = " + solFrmId;
			Cursor c = db.rawQuery(selectQuery, null);
			// A NULL value leaves the result as "", the same as a missing row.
			if (c.moveToFirst() && !c.isNull(0) && !c.getString(0).isEmpty()) {
				res = c.getString(0);
			}
			c.close();
		} catch (Exception e) {
		} finally {
			DatabaseManager.getInstance().closeDatabase();
		}
		return res;

	}
	
	/**
	 * Inserts each field in its own transaction, so a failure midway keeps the earlier rows. The
	 * result is the row id of the last insert only (-1 if that insert failed), 0 for an empty
	 * list, and 0 after an exception.
	 */
	public long almacenarMisProcesos(ArrayList<Act_Fields> listaSolFrm) {
		long rec = 0;
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		try {
			for (Act_Fields solFrm : listaSolFrm) {
				ContentValues cVal = new ContentValues();
				cVal.put("sol_id", solFrm.getSolId());
				cVal.put("sol_frm_nombre", solFrm.getSolFrmNombre());
				cVal.put("sol_frm_type", solFrm.getSolFrmType());
				cVal.put("sol_frm_descripcion", solFrm.getSolFrmDescripcion());
				cVal.put("act_field_order", solFrm.getActFieldOrder());
				cVal.put("act_field_name", solFrm.getActFieldName());

				db.beginTransaction(); 
				rec = db.insert(tabla, null, cVal);
				db.setTransactionSuccessful();
				db.endTransaction();
			}
		} catch (Exception e) {
			rec = 0;
		} finally {
			DatabaseManager.getInstance().closeDatabase();
		}
		return rec;
	}




	/**
	 * Matches rows by act_field_name plus sol_id in the fixed sol_form table and overwrites their
	 * descriptive columns, leaving sol_frm_value as it was. The returned count covers only the
	 * last element's update, or is 0 if anything throws.
	 */
	public long actualizarElementosProceso(ArrayList<Act_Fields> listElementosProceso) {
		long rec = 0;
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		try {
			for (Act_Fields solFrm : listElementosProceso) {
				ContentValues cVal = new ContentValues();
				cVal.put("sol_id", solFrm.getSolId());
				cVal.put("sol_frm_nombre", solFrm.getSolFrmNombre());
				cVal.put("sol_frm_type", solFrm.getSolFrmType());
				cVal.put("sol_frm_descripcion", solFrm.getSolFrmDescripcion());
				cVal.put("act_field_order", solFrm.getActFieldOrder());
				cVal.put("act_field_name", solFrm.getActFieldName());

				db.beginTransaction();
				rec = db.update("sol_form", cVal,
						"act_field_name = ? AND sol_id = " + solFrm.getSolId(),
						new String[] { String.valueOf(solFrm.getActFieldName()) });
				db.setTransactionSuccessful();
				db.endTransaction();
			}
		} catch (Exception e) {
			rec = 0;
		} finally {
			DatabaseManager.getInstance().closeDatabase();
		}
		return rec;
	}


	/**
	 * metodo para verificar si los datos ya han sido cargados a la base de datos
	 */
	public boolean CheckIsDataAlreadyInDBorNot(int solicitudId, String actFieldName) {
		// Has no try block, so a query error reaches the caller and the close call below is
		// skipped for that failure.
		SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
		Cursor cursor = sqLiteDatabase.rawQuery("Select * from sol_form where sol_id = " + solicitudId + " AND act_field_name = ?",
				new String[] { String.valueOf(actFieldName) });
		int i = cursor.getCount();
		cursor.close();
		DatabaseManager.getInstance().closeDatabase();
		return i > 0;
	}

	/**
	 * Reads the sol_param_val row with sol_p_id 8, the same parameter
	 * getListaElementosPorSolicitud stores as the readonly flag. Result: "" if there is no such
	 * row, "0" if the query throws, or null if the stored value is NULL.
	 */
	public String obtenerPropiedadReadOnlyPorElemento(int sol_frm_id) {
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		String res = "";
		try {
			String selectQuery = "SELECT P.sol_value "
					+ " FROM sol_form as F "
					+ " INNER JOIN sol_param_val as P "
					+ " ON F.sol_frm_id = P.sol_frm_id "
					+ " WHERE F.sol_frm_id = "+sol_frm_id
					+" AND P.sol_p_id = 8 ";
			Cursor c = db.rawQuery(selectQuery, null);
			if (c.moveToFirst()) {
				res = c.getString(0);
			}
			c.close();

		} catch (Exception e) {
			res = "0";
		} finally {
			DatabaseManager.getInstance().closeDatabase();
		}
		return res;
	}


	
	/**
	 * Same lookup and same "", "0" and null results as the readonly lookup above, but for
	 * parameter 15.
	 */
	public String obtenerCampoAMostrarEnLaSugerencia(int sol_frm_id) {
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		String res = "";
		try {
			String selectQuery = "SELECT P.sol_value "
					+ " FROM sol_form as F "
					+ " INNER JOIN sol_param_val as P "
					+ " ON F.sol_frm_id = P.sol_frm_id "
					+ " WHERE F.sol_frm_id = "+sol_frm_id
					+" AND P.sol_p_id = 15 ";
			Cursor c = db.rawQuery(selectQuery, null);
			if (c.moveToFirst()) {
				res = c.getString(0);
			}
			c.close();

		} catch (Exception e) {
			res = "0";
		} finally {
			DatabaseManager.getInstance().closeDatabase();
		}
		return res;
	}

	
	/**
	 * Same lookup pattern for parameter 17, taking the first row found with no filter on sol_c_id.
	 */
	public String obtenerTipoTecladoParaCampoTexto(int solFrmId) {
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		String res = "";
		try {
			String selectQuery = "SELECT P.sol_value "
					+ " FROM sol_form as F "
					+ " INNER JOIN sol_param_val as P "
					+ " ON F.sol_frm_id = P.sol_frm_id "
					+ " WHERE F.sol_frm_id = "+solFrmId
					+" AND P.sol_p_id = 17 ";
			Cursor c = db.rawQuery(selectQuery, null);
			if (c.moveToFirst()) {
				res = c.getString(0);
			}
			c.close();

		} catch (Exception e) {
			res = "0";
		} finally {
			DatabaseManager.getInstance().closeDatabase();
		}
		return res;
	}
	
	/**
	 * sol_c_id is unqualified, and sol_form's schema has no such column, so it resolves to
	 * sol_param_val's column and picks the parameter 17 row for one grid column.
	 */
	public String obtenerTipoTecladoParaColumnaGrid(int solFrmId, int solCId) {
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		String res = "";
		try {
			String selectQuery = "SELECT P.sol_value "
					+ " FROM sol_form as F "
					+ " INNER JOIN sol_param_val as P "
					+ " ON F.sol_frm_id = P.sol_frm_id "
					+ " WHERE F.sol_frm_id = "+solFrmId
					+" AND sol_c_id = "+solCId
					+" AND P.sol_p_id = 17 ";			
			Cursor c = db.rawQuery(selectQuery, null);
			if (c.moveToFirst()) {
				res = c.getString(0);
			}
			c.close();

		} catch (Exception e) {
			res = "0";
		} finally {
			DatabaseManager.getInstance().closeDatabase();
		}
		return res;
	}
	
	
	
	
	/**
	 * Returns the id as text: "" when no field in the request has that name, "0" when the query
	 * throws.
	 */
	public String getIdElement(int solId, String sol_frm_nombre) {
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		String res = "";
		try {
			String selectQuery = "Select sol_frm_id from sol_form where sol_id = "+solId+" AND sol_frm_nombre = ?";
			Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(sol_frm_nombre) });
			if (c.moveToFirst()) {
				res = c.getString(0);
			}
			c.close();

		} catch (Exception e) {
			res = "0";
		} finally {
			DatabaseManager.getInstance().closeDatabase();
		}
		return res;
	}
	
	
	
	/**
	 * Both inner joins must match, so a field lacking either parameter row 12 (stored as visible)
	 * or 8 (stored as readonly) is left out. The sol_c_id = 0 filter applies only to P, so several
	 * R rows for one field would repeat that field. IFNULL turns a NULL answer into "".
	 */
	public ArrayList<Act_Fields> getListaElementosPorSolicitud(int solId) {
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		ArrayList<Act_Fields> lista = new ArrayList<Act_Fields>();
		try {
			String selectQuery = "SELECT F.sol_frm_id, F.sol_id, F.sol_frm_nombre, F.sol_frm_type, F.sol_frm_descripcion, IFNULL(F.sol_frm_value, ''), " +
					" F.act_field_name, F.act_field_order, P.sol_value, R.sol_value " +
					" FROM "+tabla+" as F " +
					" INNER JOIN sol_param_val as P" +
					" ON F.sol_frm_id = P.sol_frm_id" +
					" AND P.sol_p_id = 12" +
					" INNER JOIN sol_param_val as R" +
					" ON F.sol_frm_id = R.sol_frm_id" +
					" AND R.sol_p_id = 8" +
					" INNER JOIN solicitudes as S" +
					" ON F.sol_id = S.sol_id" +
					" WHERE S.sol_id = "+solId +
					" AND P.sol_c_id = 0 " +
					" ORDER BY F.act_field_order";

			// Errors are swallowed here, so the caller gets whatever rows were added before the
			// failure, possibly an empty list.
			try {
				Cursor c = db.rawQuery(selectQuery, null);
				if (c.moveToFirst()) {
					do {
						Act_Fields solFrm = new Act_Fields();
						solFrm.setSolFrmId(c.getInt(0));
						solFrm.setSolId(c.getInt(1));
						solFrm.setSolFrmNombre(c.getString(2));
						solFrm.setSolFrmType(c.getInt(3));
						solFrm.setSolFrmDescripcion(c.getString(4));
						solFrm.setValorElemento(c.getString(5));
						solFrm.setActFieldName(c.getString(6));
						solFrm.setActFieldOrder(c.getInt(7));
						solFrm.setActFieldVisible(c.getString(8));
						solFrm.setActFieldReadonly(c.getString(9));
						lista.add(solFrm);
					} while (c.moveToNext());
				}
				c.close();
			} catch(Exception ex){
				ex.getMessage();
			}
		} finally {
			DatabaseManager.getInstance().closeDatabase();
		}
		return lista;
	}



	/**
	 * Collects sol_frm_value of type 7 fields in act_field_order order. NULL values are added as
	 * null entries, and a query error propagates after the connection is closed.
	 */
	public ArrayList<String> getElementsTypeFileBySolId(int solId) {
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		ArrayList<String> lista = new ArrayList<String>();
		try {
			String selectQuery = "SELECT F.sol_frm_value " +
					" FROM "+tabla+" as F " +
					" INNER JOIN solicitudes as S" +
					" ON F.sol_id = S.sol_id" +
					" WHERE S.sol_id = "+solId +
					" AND F.sol_frm_type = 7 " +
					" ORDER BY F.act_field_order";
			Cursor c = db.rawQuery(selectQuery, null);
			if (c.moveToFirst()) {
				do {
					lista.add(c.getString(0));
				} while (c.moveToNext());
			}
			c.close();

		} finally {
			DatabaseManager.getInstance().closeDatabase();
		}
		return lista;
	}
	
	
	/**
	 * No ORDER BY, so the order of the returned names is whatever SQLite produces.
	 */
	public ArrayList<String> obtenerElementosTipoGridPorSolicitud(int solId) {
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		ArrayList<String> lista = new ArrayList<String>();
		try {
			String selectQuery = "SELECT F.sol_frm_nombre " 
						+ " FROM " + tabla+" as F "
						+ " WHERE F.sol_id = "+solId
						+ " AND F.sol_frm_type = 8 ";
			Cursor c = db.rawQuery(selectQuery, null);
			if (c.moveToFirst()) {
				do {
					lista.add(c.getString(0));					
				} while (c.moveToNext());
			}
			c.close();

		} finally {
			DatabaseManager.getInstance().closeDatabase();
		}
		return lista;
	}	
	
	/**
	 * Writes "" rather than NULL, so later reads through getValorElmentoPorId give "". Returns 1
	 * even if the request has no rows, and 0 only when something throws.
	 */
	public int limpiarCamposProceso(int solId) {
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		try {
			ContentValues cVal = new ContentValues();
			cVal.put("sol_frm_value", "");
			db.beginTransaction();
			db.update("sol_form", cVal, "sol_id = "+solId, null);
			db.setTransactionSuccessful();
		} catch ( Throwable c ) {
			return 0;
		} finally {
			db.endTransaction();
			DatabaseManager.getInstance().closeDatabase();
		}	
		return 1;
	}
	
	/**
	 * last_insert_rowid() is per connection, so this reflects the most recent insert on the
	 * connection DatabaseManager hands out, from any table. The loop sees exactly one row.
	 */
	public String getUltimoElementoInsertado() {
		String res = "";
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		try {
			String selectQuery = "SELECT last_insert_rowid()";
			Cursor c = db.rawQuery(selectQuery, null);
			if (c.moveToFirst()) {
				do {
					res = c.getString(0);
				} while (c.moveToNext());
			}
			c.close();

		} finally {
			DatabaseManager.getInstance().closeDatabase();
		}
		return res;

	}	
	
	/**
	 * Stores the answer on the single row with that sol_frm_id. Returns 1 even when no row
	 * matches.
	 */
	public int actualizarValoresElementos(Act_Param_Val solValue, int solFrmId) {
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		try {
			ContentValues cVal = new ContentValues();
			cVal.put("sol_frm_value", solValue.getSolValue());
			db.beginTransaction();			
			db.update("sol_form", cVal, "sol_frm_id = "+solFrmId, null);			
			db.setTransactionSuccessful();
		} catch ( Throwable c ) {
			return 0;
		} finally {
			db.endTransaction();
			DatabaseManager.getInstance().closeDatabase();
		}	
		return 1;
	}

	/**
	 * Updates every row of the request whose act_field_name equals field_name. Returns 1 even if
	 * none match.
	 */
	public int setValorElementoPorTagYSolicitud(Act_Param_Val actParamVal, int solId, String field_name) {
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		try {
			ContentValues cVal = new ContentValues();
			cVal.put("sol_frm_value", actParamVal.getSolValue());
			db.beginTransaction();
			db.update("sol_form", cVal, "sol_id = "+solId+" AND act_field_name = ?", new String[] { String.valueOf(field_name) });
			db.setTransactionSuccessful();
		} catch ( Throwable c ) {
			return 0;
		} finally {
			db.endTransaction();
			DatabaseManager.getInstance().closeDatabase();
		}
		return 1;
	}
	
	
	/**
	 * Requires a matching solicitudes row. If several fields share the tag, the loop leaves the
	 * value of the last row returned. The result is "" when nothing matches or on error, and null
	 * for a NULL value.
	 */
	public String getValorElementoPorTagYSolicitud(int solId, String tag) {
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		String selectQuery =  "SELECT F.sol_frm_value " +
				" FROM " + tabla + " as F " +
				" INNER JOIN solicitudes as S" +
				" ON F.sol_id = S.sol_id" +
				" WHERE S.sol_id = "+solId +
				" AND F.act_field_name = ?";
		String res = "";
		try {
			Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(tag) });
			if (c.moveToFirst()) {
				do {
					res = c.getString(0);
				} while (c.moveToNext());
			}
			else {
				res = "";
			}
			c.close();
		} catch (Exception ex){
			res = "";
		} finally {
			DatabaseManager.getInstance().closeDatabase();
		}
		return res;
	}
	
	

	/**
	 * The cached-list path needs both visible "true" and readonly "false", while the query path
	 * checks only parameter 12 = 'true'. The two sources can therefore pick different fields. The
	 * result holds at most one element.
	 */
	public ArrayList<Act_Fields> obtenerSiguienteElementoFormulario(int solId, int orderActual, Context context, String formName) {
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		ArrayList<Act_Fields> lista = new ArrayList<Act_Fields>();

		// Si hay elementos guardados en SharedPreferences se usan en lugar de la consulta
		ArrayList<Act_Fields>listaFiltrada = new ArrayList<>();
		ArrayList<Act_Fields> listaElementos = Activity_Elementos_Proceso.getElementsToSharedPreferences(formName, context);
		if(listaElementos.size()>0){
			Act_Fields elementoFormulario = getSiguienteElementoFormulario(listaElementos, orderActual, solId);
			if (elementoFormulario!=null){
				listaFiltrada.add(elementoFormulario);
			}
			// Balances the open at the top of the method, which runs even when the cache is used.
			DatabaseManager.getInstance().closeDatabase();
			return listaFiltrada;
		} else {
			// Example: orders 1, 2, 3 with field 2 not visible and orderActual 1 give field 3.
			// With no later visible field, the list is empty.
			String selectQuery = "SELECT F.sol_frm_id, F.sol_id, F.sol_frm_nombre, F.sol_frm_type, F.sol_frm_descripcion,F.sol_frm_value,  F.act_field_name, F.act_field_order,P.sol_value "
					+ " FROM " + tabla + " as F "
					+ " INNER JOIN sol_param_val as P "
					+ " ON F.sol_frm_id = P.sol_frm_id "
					+ " INNER JOIN solicitudes as S "
					+ " ON F.sol_id = S.sol_id "
					+ " WHERE F.act_field_order > " + orderActual
					+ " AND S.sol_id = " + solId
					+ " AND P.sol_p_id = 12 "
					+ " AND P.sol_value = 'true' "

					+ " ORDER BY F.act_field_order LIMIT 1";

			try {
				Cursor c = db.rawQuery(selectQuery, null);
				if (c.moveToFirst()) {
					do {
						Act_Fields solFrm = new Act_Fields();
						solFrm.setSolFrmId(c.getInt(0));
						solFrm.setSolId(c.getInt(1));
						solFrm.setSolFrmNombre(c.getString(2));
						solFrm.setSolFrmType(c.getInt(3));
						solFrm.setSolFrmDescripcion(c.getString(4));
						solFrm.setValorElemento(c.getString(5));
						solFrm.setActFieldName(c.getString(6));
						solFrm.setActFieldOrder(c.getInt(7));
						solFrm.setActFieldVisible(c.getString(8));
						lista.add(solFrm);
					} while (c.moveToNext());
				}
				c.close();
			} catch(Exception ex){
				ex.getMessage();
			}

		}
		DatabaseManager.getInstance().closeDatabase();
		return lista;
	}

	/**
	 * Mirror of obtenerSiguienteElementoFormulario, with the same difference between cache and
	 * query rules, looking backwards. Example: orders 1, 2, 3 with field 2 hidden and orderActual
	 * 3 give field 1.
	 */
	public ArrayList<Act_Fields> obtenerAnteriorElementoFormulario(int solId, int orderActual, Context context, String formName) {
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		ArrayList<Act_Fields> lista = new ArrayList<Act_Fields>();

		// Si hay elementos guardados en SharedPreferences se usan en lugar de la consulta
		ArrayList<Act_Fields>listaFiltrada = new ArrayList<>();
		ArrayList<Act_Fields> listaElementos = Activity_Elementos_Proceso.getElementsToSharedPreferences(formName, context);
		if(listaElementos.size()>0){
			Act_Fields elementoFormulario = getAnteriorElementoFormulario(listaElementos, orderActual, solId);
			if(elementoFormulario!=null){
				listaFiltrada.add(elementoFormulario);
			}
			DatabaseManager.getInstance().closeDatabase();
			return listaFiltrada;
		} else {
			String selectQuery = "SELECT F.sol_frm_id, F.sol_id, F.sol_frm_nombre, F.sol_frm_type, F.sol_frm_descripcion,F.sol_frm_value,  F.act_field_name, F.act_field_order,P.sol_value "
					+ " FROM " + tabla + " as F "
					+ " INNER JOIN sol_param_val as P "
					+ " ON F.sol_frm_id = P.sol_frm_id "
					+ " INNER JOIN solicitudes as S "
					+ " ON F.sol_id = S.sol_id "
					+ " WHERE F.act_field_order < " + orderActual
					+ " AND S.sol_id = " + solId
					+ " AND P.sol_p_id = 12 "
					+ " AND P.sol_value = 'true' "

					+ " ORDER BY F.act_field_order DESC LIMIT 1";

			try {
				Cursor c = db.rawQuery(selectQuery, null);
				if (c.moveToFirst()) {
					do {
						Act_Fields solFrm = new Act_Fields();
						solFrm.setSolFrmId(c.getInt(0));
						solFrm.setSolId(c.getInt(1));
						solFrm.setSolFrmNombre(c.getString(2));
						solFrm.setSolFrmType(c.getInt(3));
						solFrm.setSolFrmDescripcion(c.getString(4));
						solFrm.setValorElemento(c.getString(5));
						solFrm.setActFieldName(c.getString(6));
						solFrm.setActFieldOrder(c.getInt(7));
						solFrm.setActFieldVisible(c.getString(8));
						lista.add(solFrm);
					} while (c.moveToNext());
				}
				c.close();
			} catch(Exception ex){
				ex.getMessage();
			}

		}
		DatabaseManager.getInstance().closeDatabase();
		return lista;
	}

	/**
	 * Returns the first match in list order, which is the nearest next field only if the list is
	 * sorted ascending by act_field_order. A null visible or readonly flag throws inside the try,
	 * and the search ends with null even if a later element would match.
	 */
	public Act_Fields getSiguienteElementoFormulario(ArrayList<Act_Fields> listaElementos, int orderActual, int solId) {
		for (int i = 0; i < listaElementos.size(); i++) {
			try {
				if (listaElementos.get(i).getActFieldOrder() > orderActual && solId == listaElementos.get(i).getSolId() && listaElementos.get(i).getActFieldVisible().equals("true") && listaElementos.get(i).getActFieldReadonly().equals("false")) {
					return listaElementos.get(i);
				}
			} catch (Exception ex) {
				ex.getMessage();
				return null;
			}
		}
		return null;
	}

	/**
	 * Returns the last match in list order (the nearest previous field when the list is sorted
	 * ascending by act_field_order), with the same visible and readonly rules as
	 * getSiguienteElementoFormulario. A null flag likewise ends the search with null.
	 */
	public Act_Fields getAnteriorElementoFormulario(ArrayList<Act_Fields> listaElementos, int orderActual, int solId) {
		// Overwritten on every match, so after the loop it holds the last qualifying element.
		Act_Fields previousElement = null;
		for (int i = 0; i < listaElementos.size(); i++) {
			try {
				if (listaElementos.get(i).getActFieldOrder() < orderActual && solId == listaElementos.get(i).getSolId() && listaElementos.get(i).getActFieldVisible().equals("true") && listaElementos.get(i).getActFieldReadonly().equals("false")) {
					previousElement = listaElementos.get(i);
				}
			} catch (Exception ex) {
				ex.getMessage();
				return null;
			}
		}
		return previousElement;
	}
	
	
	
	/**
	 * An empty where clause makes delete remove every row of the configured table. Errors are
	 * swallowed.
	 */
	public void truncateTabla() {
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		try {
			db.beginTransaction();
			db.delete(tabla, "", null);
			db.setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			db.endTransaction();
			DatabaseManager.getInstance().closeDatabase();
		}
	}

	/**
	 * Returns the sol_form DDL whatever table this handler was built for.
	 */
	public String getCadenaCreacion(){
		return createTablaSolForm;
	}

}
