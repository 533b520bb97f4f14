/*
 * Sends one SOAP 1.2 request to a method of a fixed .asmx service and returns the reply as a
 * string. The constructor reads the server base URL from the stored Mov_Config, appends the
 * service path and passes the result through Utilidades.validarHTTPS. call then packs parallel
 * name and value arrays as request properties. Any failure returns "0", which sendTokenDevice
 * reads as a failed call.
 */
package com.evmenix.appprocesos.Soap;

import android.content.Context;

import com.evmenix.appprocesos.Clases.Mov_Config;
import com.evmenix.appprocesos.Database.DatabaseHandler;
import com.evmenix.appprocesos.General.Utilidades;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SoapCall {
    private static final String NAMESPACE = "http://tempuri.org/";
    private String URL = "", _metodo = "", _soapAction = "";
    public SoapCall(SoapCall.Metodo m, Context context) {
        Mov_Config mc = DatabaseHandler.getInstance(context).getHandlerMov_config().getConfiguracion();
        _metodo = m.toString();
        // The SOAPAction is NAMESPACE followed by the remote method name, for example with
        // "saveForm" appended for SAVEFORM.
        _soapAction = NAMESPACE+m.toString();
        URL += mc.getUrl();
        URL += "/webservices/ProcessMobile/procesos.asmx";
        URL = Utilidades.validarHTTPS(URL);
    }
    /**
     * paramsvalues must have at least as many entries as paramsnames. No value may be null,
     * because its class sets the property type. Null or empty names send a request with no
     * properties.
     */
    public String call(String[] paramsnames, Object[] paramsvalues) {
        try {
            SoapObject request = new SoapObject(NAMESPACE, _metodo);
            if (paramsnames != null && paramsnames.length > 0) {
                for (int i = 0; i < paramsnames.length; i++) {
                    PropertyInfo value = new PropertyInfo();
                    value.setName(paramsnames[i]);
                    value.setValue(paramsvalues[i]);
                    value.setType(paramsvalues[i].getClass());
                    request.addProperty(value);
                }
            }
            if(!URL.contains("http"))URL = "http://" + URL;
            SoapSerializationEnvelope ev = new SoapSerializationEnvelope(SoapEnvelope.VER12);
            // dotNet = true makes ksoap2 serialize in the form ASP.NET services expect.
            ev.dotNet = true;
            ev.setOutputSoapObject(request);
            // The timeout is 90000 ms, that is 90 seconds per call.
            HttpTransportSE transporte = new HttpTransportSE(URL, 90000);
            transporte.call(_soapAction, ev);
            // The reply must be a primitive. A complex reply fails this cast and falls into the
            // catch, which returns "0".
            return ((SoapPrimitive) ev.getResponse()).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }
    /**
     * Each constant's toString gives the remote method name, used both as the request element and
     * in the SOAPAction.
     */
    public enum Metodo {
        SUGERENCIA{
            public String toString(){
                return "getSugerencia";
            }
        },
        ACTIVIDADES{
            public String toString(){
                return "getActividades";
            }
        },
        SAVEFORM{
            public String toString(){
                return "saveForm";
            }
        },
        SENDTOKENDEVICE{
            public String toString(){
                return "setTokenApp";
            }
        }
    }
}
