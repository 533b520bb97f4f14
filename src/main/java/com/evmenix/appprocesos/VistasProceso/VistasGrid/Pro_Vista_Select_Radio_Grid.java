/*
 * Shows the options of one grid column as a radio-style list, marks the current value, and writes
 * the chosen option into the cached grid row before going back to the grid header view. onCreate
 * loads the layout and calls initToolbar, which reads the Intent extras, loads the column's
 * options from the database handler, builds the list through initListaElementos and marks the
 * existing value through valorPorIdElemento. Tapping an option calls guardarValorElemento and then
 * UtilidadesGrid.regresarVistaEncabezadosGrid. The toolbar title, the back button and the hardware
 * back key make the same return call without saving anything.
 */
package com.evmenix.appprocesos.VistasProceso.VistasGrid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evmenix.appprocesos.Activity_Elementos_Proceso;
import com.evmenix.appprocesos.Activity_Iniciar_Proceso;
import com.evmenix.appprocesos.Adapter.AdaptadorListViewDinamico;
import com.evmenix.appprocesos.Clases.Act_Fields;
import com.evmenix.appprocesos.Clases.Act_Fields_Colum;
import com.evmenix.appprocesos.Clases.Act_Param_Val;
import com.evmenix.appprocesos.Database.DatabaseHandler;
import com.evmenix.appprocesos.General.ListViewDinamico;
import com.evmenix.appprocesos.General.Propiedades_Elemento;
import com.evmenix.appprocesos.General.UtilidadesGrid;
import com.evmenix.appprocesos.R;
import com.evmenix.appprocesos.VistasProceso.Pro_Vista_Encabezados_Grid;

import java.util.ArrayList;

public class Pro_Vista_Select_Radio_Grid extends Activity 
{
	Context contexto;
	Activity ac;
	private ListView listaViewSelectRadio;

	/**
	 * Static handler shared by every instance; it is assigned in onCreate before initToolbar runs
	 * any query through it.
	 */
	static DatabaseHandler manejador;
	
	private TextView mToolBarTextView=null;
	
	private String nombreProceso;
	private int sol_id;
	private int idElemento=0;
	private String tagElemento;
	private int filaGrid;
	private int positionListView=0;
	private int usuId;
	
	ArrayList<Act_Fields> propiedadesSiguienteElemento;
	ArrayList<Act_Fields> propiedadesElementoAnterior;
	
	/**
	 * Static process name, set at the end of initToolbar from the "nombreProceso" extra so that
	 * other code can read it through getProcessName.
	 */
	private static String processName="";
	private int actFieldOrder;
	private String nombreGrid;
	private int sol_c_id;
	private String valorElemento;
	private int numeroFilaReal;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pro_vista_select_radio_grid);
		
		manejador = DatabaseHandler.getInstance();
		contexto=this;
		ac=this;
		listaViewSelectRadio=(ListView) findViewById(R.id.listaViewSelectRadio);
		// Must run before the two queries below, because initToolbar is what fills sol_id and
		// actFieldOrder from the Intent; called later, both would still be 0.
		initToolbar();
		//Obtenemos las propiedades del siguiente y del anterior elemento del formulario
		propiedadesSiguienteElemento=manejador.getHandlerSolForm().obtenerSiguienteElementoFormulario(sol_id, actFieldOrder, contexto, Activity_Elementos_Proceso.getKeySharedPreferences());
		propiedadesElementoAnterior=manejador.getHandlerSolForm().obtenerAnteriorElementoFormulario(sol_id, actFieldOrder, contexto, Activity_Elementos_Proceso.getKeySharedPreferences());
		
	}
	public static String getProcessName() {
		return processName;
	}
	public static void setProcessName(String processName) {
		Pro_Vista_Select_Radio_Grid.processName = processName;
	}
	/**
	 * Builds one ListViewDinamico per option, each starting with the unselected drawable, and
	 * attaches them through AdaptadorListViewDinamico. An empty array gives an empty list. It
	 * returns the same ListView it configured.
	 */
	public ListView initListaElementos(String[] opciones)
	{
		try
		{
			listaViewSelectRadio.setOnTouchListener(
					new View.OnTouchListener(){
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							return false;
						}
					}
			);
			
			ArrayList<ListViewDinamico> listaElementos = new ArrayList<ListViewDinamico>();
			
			for (int i = 0; i < opciones.length; i++) 
			{
				listaElementos.add(new ListViewDinamico(
						opciones[i],
						(getResources().getDrawable(R.drawable.option_unselected)))
						);
			
			}
			// A click stores the tapped text in the cached row, then returns to the header view,
			// passing the toolbar title as the element label.
			listaViewSelectRadio.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
				{
					ListViewDinamico ld=(ListViewDinamico)parent.getItemAtPosition(position);
					//Guardamos valor de elemento
					guardarValorElemento(ld.getTextoElemento());
					UtilidadesGrid.regresarVistaEncabezadosGrid(contexto, ac, nombreProceso, sol_id, mToolBarTextView.getText().toString(), nombreGrid, idElemento, filaGrid, actFieldOrder,numeroFilaReal);
				}
			});

			AdaptadorListViewDinamico adaptador = new AdaptadorListViewDinamico(
					contexto, R.layout.item_listview_dinamico, listaElementos);
			
			listaViewSelectRadio.setAdapter(adaptador);

		} 
		catch (Exception e) 
		{
			String s=e.getMessage();
		}

		return listaViewSelectRadio;
	}
	/**
	 * The cache key joins user, process, grid and real row number; for user 7, process "P", grid
	 * "G" and row 3 it is "7_P_G_3". Every column whose label equals the toolbar title gets the
	 * new value. If none match, the list is saved back unchanged.
	 */
	public void guardarValorElemento(String valorElemento)
	{
		ArrayList<Act_Fields_Colum> listaColumnas = Pro_Vista_Encabezados_Grid.getDataInCache(this,String.valueOf(usuId)+"_"+nombreProceso+"_"+nombreGrid+"_"+numeroFilaReal);
		for(int i=0;i<listaColumnas.size();i++)
		{
			if(listaColumnas.get(i).getSolCLabel().equals(mToolBarTextView.getText().toString()))
			{
				listaColumnas.get(i).setSolCValue(valorElemento);
			}
		}
		Pro_Vista_Encabezados_Grid.saveDataInCache(this,listaColumnas,String.valueOf(usuId)+"_"+nombreProceso+"_"+nombreGrid+"_"+numeroFilaReal);
	}
	private void initToolbar()
	{
		try
		{
			//OPCION DE REGRESAR A LOS ENCABEZADOS DEL GRID
			mToolBarTextView=(TextView) findViewById(R.id.text_view_toolbar_solicitud_title);
			// Disabling the title first stops it from receiving the later touch events of the same
			// gesture, so the return call runs once. Returning false leaves the event to the
			// default handling.
			mToolBarTextView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					mToolBarTextView.setEnabled(false);
					UtilidadesGrid.regresarVistaEncabezadosGrid(contexto, ac, nombreProceso, sol_id, mToolBarTextView.getText().toString(), nombreGrid, idElemento, filaGrid, actFieldOrder,numeroFilaReal);
					return false;
				}
			});
			
			Button btnAtras=(Button) findViewById(R.id.btnAtrasToobal);
			btnAtras.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					btnAtras.setEnabled(false);
					 //es utilizado para antes de cargar la nueva actividad desactivar el botón para que este no quede visible
					UtilidadesGrid.regresarVistaEncabezadosGrid(contexto, ac, nombreProceso, sol_id, mToolBarTextView.getText().toString(), nombreGrid, idElemento, filaGrid, actFieldOrder,numeroFilaReal);
					return false;
				}
			});
			// Extras are read here. Missing int extras fall back to 0 and missing string extras to
			// null.
			Intent in=getIntent();
			mToolBarTextView.setText(in.getStringExtra("elemento"));
			nombreProceso=in.getStringExtra("nombreProceso");
			positionListView=in.getIntExtra("posicionListView", 0);
			sol_id=in.getIntExtra("sol_id",0);
	    	idElemento=in.getIntExtra("id",0);
	    	tagElemento=in.getStringExtra("tagElemento");
	    	actFieldOrder=in.getIntExtra("actFieldOrder",0); 
			nombreGrid=in.getStringExtra("nombreGrid");
	    	filaGrid=in.getIntExtra("filaGrid", 0);
	    	usuId=Activity_Iniciar_Proceso.getUsuId();
	    	sol_c_id=in.getIntExtra("solCId",0);
	    	valorElemento=in.getStringExtra("valorElemento");
	    	numeroFilaReal=in.getIntExtra("numeroFilaReal",0);
	    	// Options are looked up by element id and column id, then turned into the string array
	    	// that the list shows.
	    	ArrayList<Act_Param_Val> opcionesElemento=manejador.getHandlerSolParamVal().getListaPropiedadesPorColumnaGrid(idElemento, sol_c_id);
	    	
	    	String[] opcionesElementoColumna=Propiedades_Elemento.retornarOpcionesParaElementos(opcionesElemento);
	        initListaElementos(opcionesElementoColumna);
	        // Runs after initListaElementos because it reads the adapter that call attached.
	        valorPorIdElemento(valorElemento);
	        
	        Pro_Vista_Select_Radio_Grid.setProcessName(in.getStringExtra("nombreProceso"));
		} 
		catch (Exception e) 
		{
			String s= e.getMessage();
		}
	}
	/**
	 * A null or empty value leaves every row unselected. Otherwise each row whose text equals the
	 * value exactly gets the selected drawable, so duplicate option texts would all appear
	 * selected.
	 */
	private void valorPorIdElemento(String valorElemento) 
	{
		if(valorElemento !=null&&!valorElemento.isEmpty())
		{
			AdaptadorListViewDinamico lv=(AdaptadorListViewDinamico)listaViewSelectRadio.getAdapter();
			for(int i=0;i<lv.getCount();i++)
		    {
				if(lv.getItem(i).getTextoElemento().equals(valorElemento) )
				{
					lv.getItem(i).setCheckItem(getResources().getDrawable(R.drawable.option_selected));
				}
			}
		}

	}
	/**
	 * The back key is consumed by returning to the header view without saving; the method returns
	 * true. Every other key returns false, so the event is not consumed here.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		switch(keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				UtilidadesGrid.regresarVistaEncabezadosGrid(contexto, ac, nombreProceso, sol_id, mToolBarTextView.getText().toString(), nombreGrid, idElemento, filaGrid, actFieldOrder,numeroFilaReal);
				return true;
			default:
				break;
		}
		return false;
	}
}
