package com.evmenix.appprocesos;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evmenix.appprocesos.General.TiposFuenteMontserrat;
import com.evmenix.appprocesos.General.TiposFuentesExo;
import com.evmenix.appprocesos.General.Utilidades;

/**
 * Welcome screen: rotates a title and paragraph pair every four seconds until the screen is
 * destroyed, e.g. when the user taps the button that opens the login screen or presses Back.
 */
public class Activity_Bienvenida extends AppCompatActivity implements View.OnClickListener {

    Button btnRedireccionarLogin;

    Context context;

    TextView txtTituloPantallaBienvenida, txtParrafoPantallaBienvenida, txtLink, txtLemaEmpresa;

    CambiarTexto cambiarTexto;

    String[] titulos;

    String[] parrafos;

    TiposFuentesExo tiposFuentesExo;

    TiposFuenteMontserrat tiposFuenteMontserrat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bienvenida);

        try {
            context = this;
            tiposFuentesExo = Utilidades.getTiposFuenteExo(this);
            tiposFuenteMontserrat = Utilidades.getTiposFuenteMontserrat(context);
            // The font holders must be loaded before this call, because initComponents applies
            // them to the views.
            initComponents();

            //Asignamos el listado de títulos y parrafos que se van a utilizar para dar información al usuario
            titulos = new String[]{"LEVANTAMIENTO DE PROCESOS", "OPTIMIZACIÓN Y ESTADO", "SISTEMATIZACIÓN Y AUTOMATIZACIÓN", "SOPORTE Y MANTENIMIENTO", "DISPOSITIVOS MÓVILES"};
            parrafos = new String[]{"Análisis de la ejecución actual del proceso y diagramación de su flujo en el estándar BPMN", "A partir del diagrama de estado presente se diseña el estado ideal", "Damos vida a los procesos permitiendo que los diagramas de diseño se hagan tangibles y gestionables.", "Realizamos el soporte de los procesos en operación capacitando a personal interno o en outsourcing.", "Utilizando aplicaciones nativas en iPhone y Android, se apoyan tareas operativas y de gestión"};

            // Rotation starts at index 0, but the first text change only appears after the first
            // four-second sleep. Until then the views show their layout text.
            cambiarTexto = new CambiarTexto(titulos, parrafos, 0, txtTituloPantallaBienvenida, txtParrafoPantallaBienvenida);
            cambiarTexto.execute();
        } catch (Exception e) {
            String error = e.getMessage();
        }
    }

    public void initComponents() {
        //Instanciamos los objetos necesarios de la interfaz grafica
        btnRedireccionarLogin = (Button) findViewById(R.id.btnRedireccionarLogin);
        btnRedireccionarLogin.setOnClickListener(this);
        txtTituloPantallaBienvenida = (TextView) findViewById(R.id.txtTituloPantallaBienvenida);
        txtParrafoPantallaBienvenida = (TextView) findViewById(R.id.txtParrafoPantallaBienvenida);
        txtLemaEmpresa = (TextView) findViewById(R.id.txtLemaEmpresa);
        txtLink = (TextView) findViewById(R.id.txtLink);

        txtLink.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN opens the page, so one touch starts one activity. Returning
                // false leaves the event unconsumed.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Intent intent = new Intent(context, Activity_Pagina_Empresa.class);
                    startActivity(intent);
                }
                return false;
            }
        });

        //Asignamos las fuentes a los componentes visuales
        txtTituloPantallaBienvenida.setTypeface(tiposFuentesExo.getExo_light());
        txtParrafoPantallaBienvenida.setTypeface(tiposFuentesExo.getExo_light_italic());
        btnRedireccionarLogin.setTypeface(tiposFuentesExo.getExo_semi_bold());
        txtLemaEmpresa.setTypeface(tiposFuentesExo.getExo_light());
        txtLink.setTypeface(tiposFuentesExo.getExo_semi_bold());
    }

    //Codigo para redireccionar al usuario a la Activity que se encarga del login.
    public void redireccionarLogin() {
        try {
            // Cancelling with interruption wakes the sleeping loop, so no further updates reach
            // the views of this finishing activity.
            cambiarTexto.cancel(true);
            Intent activityLogin = new Intent(this, Activity_Login.class);
            startActivity(activityLogin);
            // Finishing removes this screen from the back stack, so Back from the login screen
            // does not return here.
            finish();
        } catch (Exception e) {
            String error = e.getMessage();
        }
    }

    @Override
    protected void onDestroy() {
        cambiarTexto.cancel(true);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        try {
            if(v == btnRedireccionarLogin){redireccionarLogin();}

        } catch (Exception e) {
            String error = e.getMessage();
        }
    }

    /**
     * Inner class because it uses the activity's context to load the slide animation.
     */
    public class CambiarTexto extends AsyncTask<Void, Integer, Void> {

        //Variables usadas para la definición de este hilo con funciones añadidas de la librería AsyncTask, que a su vez es un hilo.
        String[] listadoTitulos;
        String[] listadoParrafos;
        int position;
        boolean detenido = false;
        TextView txtTituloPantallaBienvenida, txtParrafoPantallaBienvenida;

        public CambiarTexto(String[] listadoTitulos, String[] listadoParrafos, int position, TextView txtTituloPantallaBienvenida, TextView txtParrafoPantallaBienvenida) {
            //Contructor de los componentes utilizados para esta acción.
            this.listadoTitulos = listadoTitulos;
            this.listadoParrafos = listadoParrafos;
            this.position = position;
            this.txtTituloPantallaBienvenida = txtTituloPantallaBienvenida;
            this.txtParrafoPantallaBienvenida = txtParrafoPantallaBienvenida;
        }

        @Override
        protected Void doInBackground(Void... params) {
            //Función principal del hilo que no maneja la parte visual.

            //Condicional para mantener indefenidamente el funcionamiento del código interno del hilo hasta una indicación exterior sea recibida.
            //Una interrupción del hilo (al cancelar) también termina el ciclo.
            try {
                // The loop ends only when the flag is set or an interrupted sleep throws.
                while (!detenido) {
                    //Temporizado del hilo entre cada iteración
                    Thread.sleep(4000);
                    // Sends the current index. The UI thread advances position after receiving it.
                    publishProgress(position);
                }
            } catch (Exception e) {
                String error = e.getMessage();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Shows values[0] and moves position one step ahead, wrapping at the end. With five
            // titles the screen shows 0,1,2,3,4,0,…: when 4 is published, position resets to 0 and
            // index 4 is displayed.
            super.onProgressUpdate(values);

            //Parte de código dónde se efectua el cambio en la parte visual.

            //Condicionales que sirven para establecer el final de la lista de textos, reiniciar el puntero y continuar el ciclo.
            if (position == listadoTitulos.length - 1) {
                position = 0;
            } else {
                position++;
            }

            //Adición de la animación al texto.
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_left_in);
            // One Animation instance drives both views, so title and paragraph slide in together.
            txtTituloPantallaBienvenida.startAnimation(animation);
            txtParrafoPantallaBienvenida.startAnimation(animation);

            //Asignación del texto a los componentes visuales.
            txtTituloPantallaBienvenida.setText(listadoTitulos[values[0]]);
            // Indexes the paragraph array with the title index. Both arrays must be at least as
            // long as the title array.
            txtParrafoPantallaBienvenida.setText(listadoParrafos[values[0]]);
        }

        @Override
        protected void onCancelled() {
            //Función principal para terminar con el ciclo.
            detenido = true;
            super.onCancelled();
        }
    }
}
