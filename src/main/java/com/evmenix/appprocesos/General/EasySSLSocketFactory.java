/*
 * Extends Apache's SSLSocketFactory so that the two overridden createSocket methods take their
 * sockets from a TLS SSLContext built in the constructor. That context uses the platform's default
 * trust managers and no key managers.
 */
package com.evmenix.appprocesos.General;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class EasySSLSocketFactory extends SSLSocketFactory {

        private final SSLContext sslContext;

        public EasySSLSocketFactory() throws Exception {
            super((KeyStore) null);
            TrustManagerFactory tmf = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory load the system's default trust store.
            tmf.init((KeyStore) null);


            TrustManager[] trustManagers = tmf.getTrustManagers();

            sslContext = SSLContext.getInstance("TLS");

            // A null key-manager array means the context presents no client certificate.
            sslContext.init(null, trustManagers, new SecureRandom());


        }



        @Override
        public Socket createSocket(Socket socket, String host, int port,
                                   boolean autoClose) throws IOException {

            return sslContext.getSocketFactory().createSocket(
                    socket, host, port, autoClose
            );
        }

        @Override
        public Socket createSocket() throws IOException {
            return sslContext.getSocketFactory().createSocket();
        }

}
