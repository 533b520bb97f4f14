/*
 * Checks network reachability by opening a TCP connection to port 80 on each of five hosts.
 * Through the command interface it reports "TRUE" when at least one host connects and "FALSE"
 * otherwise.
 */
package com.evmenix.appprocesos.ConnectionTest;

import android.os.StrictMode;

import com.evmenix.appprocesos.CommandParser.ICommand;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

public class Test implements ICommand {

    /**
     * Catches every failure, including name lookup errors, and returns true once any host
     * connects.
     */
    public boolean conexion(){
        boolean estado = false;

        String[] host = {
            "www.google.com",
            "www.corporativo.example",
            "www.microsoft.com",
            "www.godaddy.com",
            "www.oracle.com"
        };

        boolean[] ping = new boolean[host.length];

        int tamano = 0;
        for(String ip : host){
            try{
                final int timeoutMs = 3000;

                // Permits network calls on the current thread so StrictMode does not reject them
                // on the main thread.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
				
                InetAddress inetAddress = InetAddress.getByName(ip);
                InetSocketAddress socketAddress = new InetSocketAddress(inetAddress, 80);

                Socket sock = new Socket();
                sock.connect(socketAddress, timeoutMs);
                sock.close();

                // Successes fill ping from index 0. A failure writes false at the next free slot
                // without advancing, so a later success overwrites it and no true is lost.
                ping[tamano] = true;
                tamano++;
            } catch (Exception e){
                ping[tamano] = false;
			}
        }

        if(ping.length > 0){
            for(boolean v : ping){
                if(v){
                    estado = true;
                    break;
                }
            }
        }

        return estado;
    }

    @Override
    public String execute(String... params) {
        return conexion() ? "TRUE" : "FALSE";
    }
}
