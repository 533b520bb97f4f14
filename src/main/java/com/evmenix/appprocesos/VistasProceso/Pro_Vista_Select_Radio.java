package com.evmenix.appprocesos.VistasProceso;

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
import com.evmenix.appprocesos.Adapter.AdaptadorListViewDinamico;
import com.evmenix.appprocesos.Clases.Act_Fields;
import com.evmenix.appprocesos.Database.DatabaseHandler;
import com.evmenix.appprocesos.General.ListViewDinamico;
import com.evmenix.appprocesos.General.Propiedades_Elemento;
import com.evmenix.appprocesos.General.Utilidades;
import com.evmenix.appprocesos.R;

import java.util.ArrayList;

public class Pro_Vista_Select_Radio extends Activity
{
	Context contexto;
	Activity ac;
	private ListView listaViewSelectRadio;

	static DatabaseHandler manejador;

	private TextView mToolBarTextView=null;

	private String nombreProceso;
	private int sol_id;
	private int idElemento=0;
	private String tagElemento;
	private int positionListView=0;
	private int actFieldOrder;

	ArrayList<Act_Fields> propiedadesSiguienteElemento;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pro_vista_select_radio);

		manejador = DatabaseHandler.getInstance();
		contexto=this;
		ac=this;
		listaViewSelectRadio=(ListView) findViewById(R.id.listaViewSelectRadio);
		initToolbar();
		//Obtenemos las propiedades del siguiente elemento del formulario
		propiedadesSiguienteElemento=manejador.getHandlerSolForm().obtenerSiguienteElementoFormulario(sol_id, actFieldOrder, contexto, Activity_Elementos_Proceso.getKeySharedPreferences());
	}
	public ListView initListaElementos(String[] opciones)
	{
		ArrayList<ListViewDinamico> listaElementos = new ArrayList<ListViewDinamico>();

		for (int i = 0; i < opciones.length; i++)
		{
			listaElementos.add(new ListViewDinamico(opciones[i], getResources().getDrawable(R.drawable.option_unselected)));
		}
		listaViewSelectRadio.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				ListViewDinamico ld=(ListViewDinamico)parent.getItemAtPosition(position);
				//Guardamos valor de elemento y pasamos al siguiente
				guardarValorElemento(ld.getTextoElemento());
				Utilidades.redireccionarProximoCampo(propiedadesSiguienteElemento, sol_id, tagElemento, nombreProceso, getApplicationContext(), ac, actFieldOrder);
			}
		});

		listaViewSelectRadio.setAdapter(new AdaptadorListViewDinamico(contexto, R.layout.item_listview_dinamico, listaElementos));
		return listaViewSelectRadio;
	}
	public void guardarValorElemento(String valorElemento)
	{
		Utilidades.insertarValorElementoModuloInicioProceso(valorElemento, idElemento);
		Utilidades.updateDataInSharedPreferences(tagElemento, valorElemento, contexto, Activity_Elementos_Proceso.getKeySharedPreferences());
		Utilidades.validarReglasPorElemento(sol_id, tagElemento, contexto);
	}
	private void initToolbar()
	{
		try
		{
			mToolBarTextView=(TextView) findViewById(R.id.text_view_toolbar_solicitud_title);
			mToolBarTextView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					mToolBarTextView.setEnabled(false);
					activityAnterior();
					return false;
				}
			});

			final Button btnAtras=(Button) findViewById(R.id.btnAtrasToobal);
			btnAtras.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					btnAtras.setEnabled(false);
					activityAnterior();
					return false;
				}
			});
			Intent in=getIntent();
			mToolBarTextView.setText(in.getStringExtra("elemento"));
			nombreProceso=in.getStringExtra("nombreProceso");
			positionListView=in.getIntExtra("posicionListView", 0);
			sol_id=in.getIntExtra("sol_id",0);
			idElemento=in.getIntExtra("id",0);
			tagElemento=in.getStringExtra("tagElemento");
			actFieldOrder=in.getIntExtra("actFieldOrder",0);

			initListaElementos(Propiedades_Elemento.retornarOpcionesParaElementos(manejador.getHandlerSolParamVal().getListaPropiedadesPorElemento(idElemento)));
			// Se marca la opcion almacenada en la bd
			valorPorIdElemento(manejador.getHandlerSolForm().getValorElmentoPorId(idElemento));
		}
		catch (Exception e)
		{
			String s= e.getMessage();
		}
	}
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
	public void activityAnterior()
	{
		Intent intent = new Intent(this, Activity_Elementos_Proceso.class);
		intent.putExtra("nombreProceso", nombreProceso);
		intent.putExtra("positionListView", 0);
		intent.putExtra("sol_id", sol_id);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		switch(keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				activityAnterior();
				return true;
			default:
				break;
		}
		return false;
	}
}
