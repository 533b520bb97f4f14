-- The tables of assets/ProcessMobile.sqlite, as each table handler's getCadenaCreacion gives them (Database/*_DatabaseHandler.java).
-- Made with: rm -f src/main/assets/ProcessMobile.sqlite && python3 -c "import sqlite3; c=sqlite3.connect('src/main/assets/ProcessMobile.sqlite'); c.executescript(open('src/main/db/ProcessMobile.sql').read()); c.close()"
CREATE TABLE IF NOT EXISTS sol_form_colum(sol_c_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, sol_frm_id INTEGER,sol_c_type INTEGER, sol_c_desc TEXT,sol_c_label TEXT,sol_c_value TEXT, sol_c_fila INTEGER,act_field_name TEXT,act_field_order INTEGER);
CREATE TABLE IF NOT EXISTS sol_form(sol_frm_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, sol_id INTEGER, sol_frm_nombre TEXT, sol_frm_type TEXT,sol_frm_descripcion TEXT, sol_frm_value TEXT,act_field_name TEXT, act_field_order INTEGER);
CREATE TABLE IF NOT EXISTS act_fields_rules(act_rul_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,sol_id INTEGER,act_field_name INTEGER,act_rul_date TEXT);
CREATE TABLE IF NOT EXISTS act_fields_rules_properties(act_rp_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, act_rul_id INTEGER,act_rp_type TEXT, act_rp_cond_op TEXT,act_rp_names_id TEXT);
CREATE TABLE IF NOT EXISTS sol_param_form(sol_p_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, sol_p_nombre TEXT,sol_p_descripcion TEXT);
CREATE TABLE IF NOT EXISTS sol_param_val(sol_v_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, sol_frm_id INTEGER, sol_p_id INTEGER, sol_c_id,sol_value TEXT);
CREATE TABLE solicitudes(id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, sol_id INTEGER,act_pr_id INTEGER, sol_detalle TEXT,sol_proceso TEXT,version_formulario TEXT, url_formulario TEXT, spl_id TEXT);
CREATE TABLE IF NOT EXISTS mov_config(id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, empresa TEXT, url TEXT, fullname TEXT, logo TEXT);
CREATE TABLE IF NOT EXISTS mov_frm_campos(id INTEGER NOT NULL PRIMARY KEY, frm_id TEXT, frm_label TEXT, frm_type TEXT, frm_table TEXT, frm_table_condicion TEXT, frm_table_campo TEXT, frm_table_condicion_valor TEXT, frm_tag TEXT);
CREATE TABLE IF NOT EXISTS mov_frm(id INTEGER NOT NULL PRIMARY KEY, frm_id TEXT, frm_nombre TEXT);
CREATE TABLE IF NOT EXISTS mov_indicadores_data(id INTEGER NOT NULL PRIMARY KEY, id_ind TEXT, img1 TEXT, lbl1 TEXT, lbl2 TEXT, btn1 TEXT, ind_level TEXT);
CREATE TABLE IF NOT EXISTS mov_indicadores(id INTEGER NOT NULL PRIMARY KEY, ind_nombre TEXT, ind_grupo TEXT, usu_id TEXT);
CREATE TABLE IF NOT EXISTS mov_last_login(id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, usuario TEXT, empresa TEXT,password TEXT, nombre TEXT,fecha TEXT);
CREATE TABLE IF NOT EXISTS pro_historial(id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, sol_id INTEGER, asu_nombre TEXT, usu_nombre TEXT, sol_fecha TEXT, spp_resumen TEXT, frm_id TEXT);
CREATE TABLE IF NOT EXISTS pro_misprocesos(id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, sol_id INTEGER, asu_nombre TEXT, usu_nombre TEXT, sol_fecha TEXT, spp_resumen TEXT, frm_id TEXT);
CREATE TABLE IF NOT EXISTS solicitudes_data(sd_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, sol_id INTEGER,fd_tipo INTEGER,fd_data TEXT, fd_fecha TEXT);
CREATE TABLE IF NOT EXISTS sync(id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,tabla TEXT,periodo INTEGER, ultimasync TEXT);
PRAGMA user_version = 1;
