/*
 * Opens URL connections wrapped by Firebase Performance Monitoring and, on Android API 16 to 19,
 * gives HTTPS connections a socket factory that turns on TLS 1.1 and 1.2. The inner factory passes
 * each overridden call to a default TLS context's factory and, for each SSLSocket it returns,
 * replaces the enabled protocol list; cipher suites are left as the delegate reports them.
 */
package com.pelrivo.humansdk;

import android.os.Build;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsConnectionHelper
{
    /**
     * Shared instance used by HumanSdkUtils; the helper holds no state.
     */
    public static TlsConnectionHelper instance = new TlsConnectionHelper();

    /**
     * The TLS exceptions can arise only from building the factory in the older-API branch;
     * IOException comes from opening the connection.
     */
    public HttpURLConnection openTlsConnection(URL url)
            throws IOException, NoSuchAlgorithmException, KeyManagementException {
        // An https URL gets an HttpsURLConnection; a plain http URL (a local server) an HttpURLConnection.
        HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

        int sdkVersion = Build.VERSION.SDK_INT;
        // Enable TLS 1.1 and 1.2 on API 16 - 19
        if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN && sdkVersion <= Build.VERSION_CODES.KITKAT
                && connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(new Tls12SocketFactory());
        }

        return connection;
    }

    /**
     * Each of the five createSocket overrides calls the delegate and then enableTls12Protocols, so
     * every socket they return gets the same protocols.
     */
    private class Tls12SocketFactory extends SSLSocketFactory
    {
        private SSLSocketFactory delegate;
        public Tls12SocketFactory() throws KeyManagementException, NoSuchAlgorithmException
        {
            // init with nulls uses the default key managers, trust managers and random source, so
            // certificate checks stay as on the platform default.
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, null, null);
            delegate = context.getSocketFactory();
        }

        private Socket enableTls12Protocols(Socket socket)
        {
            // Null or non-SSL sockets pass through unchanged.
            if (socket != null && socket instanceof SSLSocket)
            {
                String[] supported = ( (SSLSocket) socket).getEnabledProtocols();
                // Replaces the enabled list outright, so older protocols are off for this socket;
                // a protocol the socket does not support makes setEnabledProtocols throw
                // IllegalArgumentException.
                String[] newProtocols = { "TLSv1.1", "TLSv1.2" };
                ( (SSLSocket) socket).setEnabledProtocols(newProtocols);
            }

            return socket;
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
                throws IOException
        {
            // Layers TLS over an already-connected socket and applies the same protocol change as
            // the other creators.
            Socket newSocket = delegate.createSocket(socket, host, port, autoClose);
            enableTls12Protocols(newSocket);
            return newSocket;
        }

        @Override
        public String[] getDefaultCipherSuites()
        {
            return delegate.getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites()
        {
            return delegate.getSupportedCipherSuites();
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException, UnknownHostException
        {
            Socket socket = delegate.createSocket(host, port);
            enableTls12Protocols(socket);
            return socket;
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
                throws IOException, UnknownHostException
        {
            Socket socket = delegate.createSocket(host, port, localHost, localPort);
            enableTls12Protocols(socket);
            return socket;
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException
        {
            Socket socket = delegate.createSocket(host, port);
            enableTls12Protocols(socket);
            return socket;
        }

        @Override
        public Socket createSocket(InetAddress host, int port, InetAddress localHost, int localPort)
                throws IOException
        {
            Socket socket = delegate.createSocket(host, port, localHost, localPort);
            enableTls12Protocols(socket);
            return socket;
        }
    }

}
