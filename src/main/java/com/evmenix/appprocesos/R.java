package com.evmenix.appprocesos;

public final class R {
    private R() {}

    public static final class anim {
        public static final int slide_left_in = 0x7f01002a;
        public static final int slide_left_out = 0x7f01002b;
        public static final int slide_right_in = 0x7f01002c;
        public static final int slide_right_out = 0x7f01002d;

        private anim() {}
    }

    public static final class color {
        public static final int bg_color_cinco = 0x7f050021;
        public static final int bg_color_cuatro = 0x7f050022;
        public static final int bg_color_dos = 0x7f050023;
        public static final int bg_color_tres = 0x7f050024;
        public static final int bg_color_uno = 0x7f050025;
        public static final int color_list_item_selected = 0x7f050034;
        public static final int divider_color = 0x7f05006a;
        public static final int menu_fragment_background = 0x7f0502a9;
        public static final int menu_item_background = 0x7f0502aa;
        public static final int text_color = 0x7f0502f9;
        public static final int text_color_radius = 0x7f0502fa;
        public static final int validated_color = 0x7f0502fd;

        private color() {}
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f060051;
        public static final int activity_horizontal_margin2 = 0x7f060052;
        public static final int activity_vertical_margin = 0x7f060053;
        public static final int activity_vertical_margin2 = 0x7f060054;
        public static final int boton_atras_height = 0x7f060056;
        public static final int boton_atras_width = 0x7f060057;
        public static final int boton_guardar_height = 0x7f060058;
        public static final int boton_guardar_width = 0x7f060059;
        public static final int boton_teclado_height = 0x7f06005a;
        public static final int boton_teclado_width = 0x7f06005b;
        public static final int divider_height = 0x7f06009a;
        public static final int fab_button_diameter = 0x7f06009b;
        public static final int fab_button_rectangle_diameter = 0x7f06009c;
        public static final int heightFoto = 0x7f0600a0;
        public static final int main_screen_side_padding = 0x7f060215;
        public static final int menu_item_padding = 0x7f06023b;
        public static final int menu_text_size = 0x7f06023c;
        public static final int text_right_padding = 0x7f060314;
        public static final int text_right_translation = 0x7f060315;
        public static final int text_top_padding = 0x7f060316;
        public static final int text_wrapper_right_margin = 0x7f060317;
        public static final int title_text_size = 0x7f060318;
        public static final int tool_bar_height = 0x7f060319;
        public static final int tool_bar_text_size = 0x7f06031a;
        public static final int widthFoto = 0x7f060323;

        private dimen() {}
    }

    public static final class drawable {
        public static final int add_element_grid = 0x7f070077;
        public static final int adjuntar = 0x7f070078;
        public static final int atras1 = 0x7f070079;
        public static final int back = 0x7f07007c;
        public static final int back_menu = 0x7f07007d;
        public static final int badge_circle = 0x7f07007e;
        public static final int banner_login = 0x7f07007f;
        public static final int bg_color_degradado = 0x7f070080;
        public static final int bg_login = 0x7f070081;
        public static final int border = 0x7f070082;
        public static final int border_radius_button = 0x7f070083;
        public static final int border_shadow = 0x7f070084;
        public static final int btn_add = 0x7f070085;
        public static final int btn_back = 0x7f070086;
        public static final int buscar = 0x7f07008f;
        public static final int button_teclado = 0x7f070090;
        public static final int checked_listview = 0x7f070091;
        public static final int choose_image = 0x7f070092;
        public static final int clean_input = 0x7f070093;
        public static final int edittext = 0x7f0700ac;
        public static final int eliminar = 0x7f0700ad;
        public static final int fondo_portrait = 0x7f0700ae;
        public static final int ic_account3 = 0x7f0700b1;
        public static final int ic_arrow = 0x7f0700b2;
        public static final int ic_atras = 0x7f0700b4;
        public static final int ic_clear = 0x7f0700bb;
        public static final int ic_drawer = 0x7f0700be;
        public static final int ic_exit = 0x7f0700bf;
        public static final int ic_exit2 = 0x7f0700c0;
        public static final int ic_foto = 0x7f0700c1;
        public static final int ic_history2 = 0x7f0700c2;
        public static final int ic_label = 0x7f0700c4;
        public static final int ic_launcher = 0x7f0700c5;
        public static final int ic_launcher2 = 0x7f0700c6;
        public static final int ic_list2 = 0x7f0700c7;
        public static final int ic_menu = 0x7f0700cb;
        public static final int ic_push_notify = 0x7f0700d0;
        public static final int ic_settings2 = 0x7f0700d2;
        public static final int icn_1 = 0x7f0700d3;
        public static final int icn_2 = 0x7f0700d4;
        public static final int icn_3 = 0x7f0700d5;
        public static final int icn_4 = 0x7f0700d6;
        public static final int icn_5 = 0x7f0700d7;
        public static final int icn_close = 0x7f0700d8;
        public static final int icon_atras_azul = 0x7f0700d9;
        public static final int icon_bandeja_azul = 0x7f0700da;
        public static final int icon_bandeja_roja = 0x7f0700db;
        public static final int icon_buscar_azul = 0x7f0700dc;
        public static final int icon_cancel_red = 0x7f0700dd;
        public static final int icon_cancelar = 0x7f0700de;
        public static final int icon_company = 0x7f0700df;
        public static final int icon_historial_azul = 0x7f0700e0;
        public static final int icon_historial_blanco = 0x7f0700e1;
        public static final int icon_inbox = 0x7f0700e2;
        public static final int icon_iniciar_proceso_azul = 0x7f0700e3;
        public static final int icon_iniciar_proceso_blanco = 0x7f0700e4;
        public static final int icon_key = 0x7f0700e5;
        public static final int icon_opciones_azul = 0x7f0700e6;
        public static final int icon_opciones_blanco = 0x7f0700e7;
        public static final int icon_organizar = 0x7f0700e8;
        public static final int icon_password = 0x7f0700e9;
        public static final int icon_pendientes_azul = 0x7f0700ea;
        public static final int icon_pendientes_blanco = 0x7f0700eb;
        public static final int icon_reseat_datos_rojo = 0x7f0700ec;
        public static final int icon_user_white = 0x7f0700ed;
        public static final int icon_usuario_azul = 0x7f0700ee;
        public static final int item_texto_menu = 0x7f0700ef;
        public static final int line_divider_card_view = 0x7f0700f0;
        public static final int logo_app = 0x7f0700f1;
        public static final int logobmco = 0x7f0700f2;
        public static final int next = 0x7f07012e;
        public static final int next_element = 0x7f07012f;
        public static final int option_selected = 0x7f07013d;
        public static final int option_unselected = 0x7f07013e;
        public static final int photo = 0x7f07013f;
        public static final int profile = 0x7f070140;
        public static final int star = 0x7f070141;
        public static final int star_pressed = 0x7f070142;
        public static final int style_radius = 0x7f070143;
        public static final int style_radius_card_view = 0x7f070144;
        public static final int take_photo = 0x7f070145;
        public static final int white = 0x7f070149;

        private drawable() {}
    }

    public static final class id {
        public static final int aaa = 0x7f08000e;
        public static final int action_settings = 0x7f080045;
        public static final int activity_elementos_proceso = 0x7f080049;
        public static final int badge_linear = 0x7f08005d;
        public static final int btnAtras = 0x7f080069;
        public static final int btnAtrasToobal = 0x7f08006a;
        public static final int btnBorrar = 0x7f08006b;
        public static final int btnBorrarFilaGrid = 0x7f08006c;
        public static final int btnCero = 0x7f08006d;
        public static final int btnCinco = 0x7f08006e;
        public static final int btnCuatro = 0x7f08006f;
        public static final int btnDos = 0x7f080070;
        public static final int btnFavorito = 0x7f080071;
        public static final int btnHistorial = 0x7f080072;
        public static final int btnLogin = 0x7f080073;
        public static final int btnLoginBiometry = 0x7f080074;
        public static final int btnMenu = 0x7f080075;
        public static final int btnNueve = 0x7f080076;
        public static final int btnOcho = 0x7f080077;
        public static final int btnPendiente = 0x7f080078;
        public static final int btnRedireccionarLogin = 0x7f080079;
        public static final int btnSeis = 0x7f08007a;
        public static final int btnSiete = 0x7f08007b;
        public static final int btnTres = 0x7f08007c;
        public static final int btnUno = 0x7f08007d;
        public static final int campoFechaDinamica = 0x7f080081;
        public static final int cardViewProceso = 0x7f080084;
        public static final int checkboxesDinamicos = 0x7f08008f;
        public static final int container = 0x7f08009c;
        public static final int context_menu = 0x7f08009f;
        public static final int detalle_procesos = 0x7f0800b7;
        public static final int drawerView = 0x7f0800c8;
        public static final int drawer_layout = 0x7f0800c9;
        public static final int edtConsultar = 0x7f0800d2;
        public static final int edtContrasena = 0x7f0800d3;
        public static final int edtEmpresa = 0x7f0800d4;
        public static final int edtHash = 0x7f0800d5;
        public static final int edtUsuario = 0x7f0800d6;
        public static final int elementoSeleccionado = 0x7f0800d8;
        public static final int explicacionCamposGrid = 0x7f0800e2;
        public static final int imageView = 0x7f08010b;
        public static final int imageViewDinamica = 0x7f08010c;
        public static final int imageViewFoto = 0x7f08010d;
        public static final int imagenSoporte = 0x7f08010e;
        public static final int imgAdjuntar = 0x7f08010f;
        public static final int imgBuscar = 0x7f080110;
        public static final int imgFoto = 0x7f080111;
        public static final int imgImagen = 0x7f080112;
        public static final int imgPendiente = 0x7f080113;
        public static final int imgTitleToolbar = 0x7f080114;
        public static final int imgTitleToolbarRight = 0x7f080115;
        public static final int layoutPadre = 0x7f080122;
        public static final int lblUsuario = 0x7f080123;
        public static final int listaElementosDinamica = 0x7f08012d;
        public static final int listaImagenes = 0x7f08012e;
        public static final int listaItemsGrid = 0x7f08012f;
        public static final int listaSugerencia = 0x7f080130;
        public static final int listaValoresIngresados = 0x7f080131;
        public static final int listaViewSelectRadio = 0x7f080132;
        public static final int lstListaEncabezadosGrid = 0x7f080133;
        public static final int lstListaProcesos = 0x7f080134;
        public static final int lytAccesoPendientes = 0x7f080135;
        public static final int lytAceptar = 0x7f080136;
        public static final int lytAceptarCerrarSesion = 0x7f080137;
        public static final int lytBuscar = 0x7f080138;
        public static final int lytBuscarPendientes = 0x7f080139;
        public static final int lytCambiarContrasena = 0x7f08013a;
        public static final int lytCancelarCerrarSesion = 0x7f08013b;
        public static final int lytCerrar = 0x7f08013c;
        public static final int lytCerrarSesion = 0x7f08013d;
        public static final int lytCerrarSesionConfirmacion = 0x7f08013e;
        public static final int lytConsultar = 0x7f08013f;
        public static final int lytContenedor = 0x7f080140;
        public static final int lytContenedorIconoMenu = 0x7f080141;
        public static final int lytEmpresa = 0x7f080142;
        public static final int lytFragment = 0x7f080143;
        public static final int lytHistorial = 0x7f080144;
        public static final int lytIniciarProceso = 0x7f080145;
        public static final int lytMensajeBienvenida = 0x7f080146;
        public static final int lytMenuOpciones = 0x7f080147;
        public static final int lytMisProcesos = 0x7f080148;
        public static final int lytModalCerrarSesion = 0x7f080149;
        public static final int lytOpciones = 0x7f08014a;
        public static final int lytOrganizar = 0x7f08014b;
        public static final int lytOrganizarPendientes = 0x7f08014c;
        public static final int lytPassword = 0x7f08014d;
        public static final int lytPendientes = 0x7f08014e;
        public static final int lytReportarError = 0x7f08014f;
        public static final int lytResetDatos = 0x7f080150;
        public static final int lytTerminarLoginAceptar = 0x7f080151;
        public static final int lytToolbar = 0x7f080152;
        public static final int lytUsuario = 0x7f080153;
        public static final int lytpadre = 0x7f080154;
        public static final int mainView = 0x7f080156;
        public static final int numeroFila = 0x7f0801a5;
        public static final int photoView = 0x7f0801b7;
        public static final int previewImage = 0x7f0801bc;
        public static final int primerCampoParametrizadoGrid = 0x7f0801bd;
        public static final int segundoCampoParametrizadoGrid = 0x7f0801ed;
        public static final int srlRefrescar = 0x7f08020b;
        public static final int tercerCampoParametrizadoGrid = 0x7f080227;
        public static final int text_view_toolbar_solicitud_title = 0x7f080232;
        public static final int text_view_toolbar_title = 0x7f080233;
        public static final int textareaDinamica = 0x7f080234;
        public static final int textoDinamico = 0x7f08023b;
        public static final int textoValoresElementosDependientes = 0x7f08023c;
        public static final int toolbar = 0x7f080242;
        public static final int toolbar_elementos_solicitud = 0x7f080243;
        public static final int txtActFieldOrder = 0x7f08024f;
        public static final int txtActFieldRequired = 0x7f080250;
        public static final int txtActFieldVisible = 0x7f080251;
        public static final int txtAdjuntar = 0x7f080252;
        public static final int txtAsu = 0x7f080253;
        public static final int txtAsunto = 0x7f080254;
        public static final int txtBuscar = 0x7f080255;
        public static final int txtBuscar2 = 0x7f080256;
        public static final int txtCantidadImagenes = 0x7f080257;
        public static final int txtCantidadNovedades = 0x7f080258;
        public static final int txtCantidadPendientesBienvenida = 0x7f080259;
        public static final int txtFechaFin = 0x7f08025a;
        public static final int txtFechaInicio = 0x7f08025b;
        public static final int txtFoto = 0x7f08025c;
        public static final int txtId = 0x7f08025d;
        public static final int txtIdElementGrid = 0x7f08025e;
        public static final int txtIdRowGrid = 0x7f08025f;
        public static final int txtLemaEmpresa = 0x7f080260;
        public static final int txtLink = 0x7f080261;
        public static final int txtMensajeBienvenida = 0x7f080262;
        public static final int txtMensajeLogout = 0x7f080263;
        public static final int txtNombreCampo = 0x7f080264;
        public static final int txtNombreUsuario = 0x7f080265;
        public static final int txtNumeroPagina = 0x7f080266;
        public static final int txtParrafoPantallaBienvenida = 0x7f080267;
        public static final int txtReadonly = 0x7f080268;
        public static final int txtResp = 0x7f080269;
        public static final int txtResumen = 0x7f08026a;
        public static final int txtSiguienteCampo = 0x7f08026b;
        public static final int txtSol = 0x7f08026c;
        public static final int txtSolDetalle = 0x7f08026d;
        public static final int txtSolFrmId = 0x7f08026e;
        public static final int txtSolFrmNombre = 0x7f08026f;
        public static final int txtSolFrmType = 0x7f080270;
        public static final int txtSolId = 0x7f080271;
        public static final int txtSolIdUsuNombre = 0x7f080272;
        public static final int txtSolProceso = 0x7f080273;
        public static final int txtSolValue = 0x7f080274;
        public static final int txtTagElemento = 0x7f080275;
        public static final int txtTituloPantallaBienvenida = 0x7f080276;
        public static final int txtValorMostrar = 0x7f080277;
        public static final int txtValue = 0x7f080278;
        public static final int txtVistaFecha = 0x7f080279;
        public static final int txtVistaSugerencia = 0x7f08027a;
        public static final int txtVistaTextArea = 0x7f08027b;
        public static final int txtVistaTexto = 0x7f08027c;
        public static final int txtsolCFila = 0x7f08027d;
        public static final int txtsolCId = 0x7f08027e;
        public static final int wbvArchivos = 0x7f08028e;
        public static final int wbvPaginaEmpresa = 0x7f08028f;
        public static final int wbvWeb = 0x7f080290;
        public static final int wbvWebFormulario = 0x7f080291;
        public static final int wrapper_buttons = 0x7f08029a;
        public static final int wrapper_text = 0x7f08029b;

        private id() {}
    }

    public static final class layout {
        public static final int activity_archivos = 0x7f0b001c;
        public static final int activity_bienvenida = 0x7f0b001d;
        public static final int activity_detalle_proceso = 0x7f0b001e;
        public static final int activity_elementos_proceso = 0x7f0b001f;
        public static final int activity_file_viewer = 0x7f0b0020;
        public static final int activity_fragment = 0x7f0b0021;
        public static final int activity_hash = 0x7f0b0022;
        public static final int activity_iniciar_proceso = 0x7f0b0023;
        public static final int activity_login = 0x7f0b0024;
        public static final int activity_pagina_empresa = 0x7f0b0025;
        public static final int activity_pro_vista_checkbox = 0x7f0b0026;
        public static final int activity_pro_vista_checkbox_grid = 0x7f0b0027;
        public static final int activity_pro_vista_encabezados_grid = 0x7f0b0028;
        public static final int activity_pro_vista_fecha = 0x7f0b0029;
        public static final int activity_pro_vista_fecha_grid = 0x7f0b002a;
        public static final int activity_pro_vista_foto = 0x7f0b002b;
        public static final int activity_pro_vista_foto_grid = 0x7f0b002c;
        public static final int activity_pro_vista_grid = 0x7f0b002d;
        public static final int activity_pro_vista_select_radio = 0x7f0b002e;
        public static final int activity_pro_vista_select_radio_grid = 0x7f0b002f;
        public static final int activity_pro_vista_sugerencia = 0x7f0b0030;
        public static final int activity_pro_vista_sugerencia_grid = 0x7f0b0031;
        public static final int activity_pro_vista_textarea = 0x7f0b0032;
        public static final int activity_pro_vista_textarea_grid = 0x7f0b0033;
        public static final int activity_pro_vista_texto = 0x7f0b0034;
        public static final int activity_pro_vista_texto_grid = 0x7f0b0035;
        public static final int activity_procesos = 0x7f0b0036;
        public static final int activity_splash = 0x7f0b0037;
        public static final int activity_web = 0x7f0b0038;
        public static final int activity_web_view_formularios = 0x7f0b0039;
        public static final int alert_dialog_personalizado = 0x7f0b003a;
        public static final int botones_alert_fotos = 0x7f0b003b;
        public static final int elementos_dinamicos = 0x7f0b004c;
        public static final int footer_pendiente_historial = 0x7f0b004d;
        public static final int fragment_menu = 0x7f0b004e;
        public static final int frm_login = 0x7f0b004f;
        public static final int header_datos_recientes = 0x7f0b0050;
        public static final int item_checkbox = 0x7f0b0053;
        public static final int item_datos_recientes_por_campo = 0x7f0b0054;
        public static final int item_detalle_proceso = 0x7f0b0055;
        public static final int item_elementos_solicitud = 0x7f0b0056;
        public static final int item_grid = 0x7f0b0057;
        public static final int item_headers_grid = 0x7f0b0058;
        public static final int item_imagenes = 0x7f0b0059;
        public static final int item_lista_sugerencia = 0x7f0b005a;
        public static final int item_listview_dinamico = 0x7f0b005b;
        public static final int item_nuevo_proceso = 0x7f0b005c;
        public static final int item_procesos = 0x7f0b005d;
        public static final int item_textview = 0x7f0b005e;
        public static final int layout_menu_lateral = 0x7f0b005f;
        public static final int layout_photo_view = 0x7f0b0060;
        public static final int listviewdinamico = 0x7f0b0061;
        public static final int lyt_modal_bienvenida = 0x7f0b0062;
        public static final int preview_images = 0x7f0b00a5;
        public static final int siguiente_elemento_solicitud = 0x7f0b00a9;
        public static final int teclado = 0x7f0b00ab;
        public static final int teclado2 = 0x7f0b00ac;
        public static final int toolbar = 0x7f0b00ad;
        public static final int toolbar_elemento_solicitud = 0x7f0b00ae;
        public static final int toolbar_fila_grid = 0x7f0b00af;

        private layout() {}
    }

    public static final class menu {
        public static final int menu_activity_archivos = 0x7f0d0000;
        public static final int menu_activity_detalle_proceso = 0x7f0d0001;
        public static final int menu_activity_fragment = 0x7f0d0002;
        public static final int menu_activity_hash = 0x7f0d0003;
        public static final int menu_activity_login = 0x7f0d0004;
        public static final int menu_activity_menu = 0x7f0d0005;
        public static final int menu_activity_pagina_empresa = 0x7f0d0006;
        public static final int menu_activity_procesos = 0x7f0d0007;
        public static final int menu_activity_web = 0x7f0d0008;

        private menu() {}
    }

    public static final class string {
        public static final int action_settings = 0x7f10001b;
        public static final int app_name = 0x7f10001d;
        public static final int btnBorrar = 0x7f100026;
        public static final int btnIngresar = 0x7f100027;
        public static final int context_menu = 0x7f100045;
        public static final int contrasena = 0x7f100046;
        public static final int default_web_client_id = 0x7f100047;
        public static final int empresa = 0x7f100049;
        public static final int firebase_database_url = 0x7f100050;
        public static final int footer_login = 0x7f100051;
        public static final int gcm_defaultSenderId = 0x7f100052;
        public static final int google_api_key = 0x7f100053;
        public static final int google_app_id = 0x7f100054;
        public static final int google_crash_reporting_api_key = 0x7f100055;
        public static final int google_storage_bucket = 0x7f100056;
        public static final int hello_world = 0x7f100057;
        public static final int lemaEmpresa = 0x7f10005b;
        public static final int link = 0x7f100065;
        public static final int mobile = 0x7f10008b;
        public static final int numero0 = 0x7f1000ca;
        public static final int numero1 = 0x7f1000cb;
        public static final int numero2 = 0x7f1000cc;
        public static final int numero3 = 0x7f1000cd;
        public static final int numero4 = 0x7f1000ce;
        public static final int numero5 = 0x7f1000cf;
        public static final int numero6 = 0x7f1000d0;
        public static final int numero7 = 0x7f1000d1;
        public static final int numero8 = 0x7f1000d2;
        public static final int numero9 = 0x7f1000d3;
        public static final int pathFotos = 0x7f1000d5;
        public static final int process = 0x7f1000da;
        public static final int project_id = 0x7f1000db;
        public static final int pruebaSugerencia = 0x7f1000dc;
        public static final int sincronizar = 0x7f1000e3;
        public static final int test_lorem = 0x7f1000e5;
        public static final int text = 0x7f1000e6;
        public static final int title = 0x7f1000e7;
        public static final int title_activity_activity__archivos = 0x7f1000e8;
        public static final int title_activity_activity__detalle__proceso = 0x7f1000e9;
        public static final int title_activity_activity__fragment = 0x7f1000ea;
        public static final int title_activity_activity__hash = 0x7f1000eb;
        public static final int title_activity_activity__menu = 0x7f1000ec;
        public static final int title_activity_activity__pagina__empresa = 0x7f1000ed;
        public static final int title_activity_activity__procesos = 0x7f1000ee;
        public static final int title_activity_activity__web = 0x7f1000ef;
        public static final int title_activity_main = 0x7f1000f0;
        public static final int urlEmpresa = 0x7f1000f1;
        public static final int usuario = 0x7f1000f2;
        public static final int version = 0x7f1000f3;
        public static final int vgUrAtendidos = 0x7f1000f4;
        public static final int vgUrDetallePro = 0x7f1000f5;
        public static final int vgUrIndicadores = 0x7f1000f6;
        public static final int vgUrIndicadoresDet = 0x7f1000f7;
        public static final int vgUrMisProcesos = 0x7f1000f8;
        public static final int vgUrPendientes = 0x7f1000f9;
        public static final int vgUrgetvalue = 0x7f1000fa;
        public static final int vgUrlConfig = 0x7f1000fb;
        public static final int vgUrlConfigWS = 0x7f1000fc;
        public static final int vgUrlFormulario = 0x7f1000fd;
        public static final int vgUrlFormulario3 = 0x7f1000fe;
        public static final int vgUrlLogin = 0x7f1000ff;

        private string() {}
    }

    public static final class style {
        public static final int AppTheme = 0x7f110009;
        public static final int AppTheme2 = 0x7f11000a;
        public static final int ButtonTextMin = 0x7f11011b;
        public static final int MenuFragmentStyle = 0x7f110133;

        private style() {}
    }

    public static final class xml {
        public static final int file_paths = 0x7f130000;

        private xml() {}
    }
}
