package com.obraro.data.net;

import android.content.Context;
import android.net.ConnectivityManager;

import com.d.a.a.aa;
import com.d.a.a.c;
import com.d.a.a.w;
import com.obraro.AppConstants;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.Header;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpProtocolParams;

public class ApiClient {
    private static com.d.a.a.a_2 client = new com.d.a.a.a_2();

    public static void setDefaultParams(w params) {
        client.a(params);
    }

    public static void cancelRequests(Context context) {
        client.a(context, true);
    }

    private static String buildUrl(final String URL) {
        return AppConstants.baseUrl + URL;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivity.getActiveNetworkInfo() != null ? connectivity.getActiveNetworkInfo().isAvailable() : false;
    }

    public static void getWithToken(Context context, final String URL, aa params, final String token, c cb) {
        Header[] headers = new Header[]{
                new BasicHeader("X-DJT-TOKEN", token)
        };
        client.b(context, buildUrl(URL), headers, params, cb);
    }

    public static void requestHttps(Context context, final String URL, aa params, final String token, c cb) {
        SSLSocketFactory factory = createSslSocketFactory();
        if (factory != null) {
            client.a(factory);
        }
        HttpProtocolParams.setUseExpectContinue(client.a().getParams(), false);
        Header[] headers = new Header[]{
                new BasicHeader("X-DJT-TOKEN", token)
        };
        client.b(context, URL, headers, null, cb);
    }

    public static void getDefault(Context context, aa params, c cb) {
        Header[] headers = new Header[]{new BasicHeader("X-DJT-TOKEN", "")};
        client.a(context, AppConstants.baseUrl, headers, params, null, cb);
    }


    public static class HostSpoofSslSocketFactory extends SSLSocketFactory {

        SSLContext sslContext = SSLContext.getInstance("TLS");

        public HostSpoofSslSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException,
                KeyManagementException, KeyStoreException, UnrecoverableKeyException {
            super(truststore);

            // Use the platform's default trust store to validate server certificates
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);

            sslContext.init(null, tmf.getTrustManagers(), null);
        }

        @Override
        public Socket createSocket(Socket sock, String host, int port, boolean autoClose)
                throws IOException, UnknownHostException {
            spoofHostName(sock, host);
            return sslContext.getSocketFactory()
                    .createSocket(sock, host, port, autoClose);
        }

        @Override
        public Socket createSocket() throws IOException {
            return sslContext.getSocketFactory().createSocket();
        }

        // Overwrites the socket address's host name with the requested host via reflection
        private void spoofHostName(Socket sock, String host) {
            try {
                Field hostName = InetAddress.class.getDeclaredField("hostName");
                hostName.setAccessible(true);
                hostName.set(sock.getInetAddress(), host);
            } catch (Exception ex) {
            }
        }
    }

    public static SSLSocketFactory createSslSocketFactory() {
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);

            HostSpoofSslSocketFactory sf = new HostSpoofSslSocketFactory(trustStore);
            sf.setHostnameVerifier(HostSpoofSslSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            return sf;
        } catch (Exception e) {
        }
        return null;
    }
}
