/*
 * Sends HTTP requests through one static async client shared by every caller, adding an
 * X-DJT-TOKEN header to each. Relative paths are joined to the configured base URL, while
 * requestHttps takes a full URL and first installs a TLS socket factory on the client. Because the
 * client is shared, the cookie store, socket factory and protocol settings set by any call stay in
 * force for all later requests.
 */
package com.obraro.data.net;

import android.content.Context;
import android.net.ConnectivityManager;

import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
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
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class ApiClient {
    // Each request gets its own HttpContext over the shared one: requests running at once would
    // otherwise read one another's connection from it and fail with "Adapter is detached".
    private static com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient() {
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient httpClient, HttpContext httpContext, HttpUriRequest request,
                                                       String contentType, ResponseHandlerInterface handler, Context context) {
            // A BasicHttpContext with a parent reads missing attributes from the shared context
            // but keeps anything set during this request to itself.
            return super.newAsyncHttpRequest(httpClient, new BasicHttpContext(httpContext), request, contentType, handler, context);
        }
    };

    /**
     * Swaps the cookie store on the shared client, so all later requests send and store cookies
     * through it.
     */
    public static void setDefaultParams(PersistentCookieStore params) {
        client.setCookieStore(params);
    }

    public static void cancelRequests(Context context) {
        client.cancelRequests(context, true);
    }

    private static String buildUrl(final String URL) {
        // Plain concatenation, so one side must supply the slash: baseUrl "B/" with URL "list"
        // gives "B/list", while "B" gives "Blist".
        return AppConstants.baseUrl + URL;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Yields false when no network is active; the info is fetched twice, so the second call
        // reads the state anew.
        return connectivity.getActiveNetworkInfo() != null ? connectivity.getActiveNetworkInfo().isAvailable() : false;
    }

    public static void getWithToken(Context context, final String URL, RequestParams params, final String token, AsyncHttpResponseHandler cb) {
        Header[] headers = new Header[]{
                new BasicHeader("X-DJT-TOKEN", token)
        };
        client.get(context, buildUrl(URL), headers, params, cb);
    }

    public static void requestHttps(Context context, final String URL, RequestParams params, final String token, AsyncHttpResponseHandler cb) {
        SSLSocketFactory factory = createSslSocketFactory();
        // A new factory is built on each call; if building fails, whatever factory the client
        // already had stays in use.
        if (factory != null) {
            client.setSSLSocketFactory(factory);
        }
        HttpProtocolParams.setUseExpectContinue(client.getHttpClient().getParams(), false);
        Header[] headers = new Header[]{
                new BasicHeader("X-DJT-TOKEN", token)
        };
        // URL is used as given, not joined to the base URL, and the params argument is not sent.
        client.get(context, URL, headers, null, cb);
    }

    public static void getDefault(Context context, RequestParams params, AsyncHttpResponseHandler cb) {
        Header[] headers = new Header[]{new BasicHeader("X-DJT-TOKEN", "")};
        // Posts to the bare base URL with an empty token; the null content type leaves the body
        // encoding to the library.
        client.post(context, AppConstants.baseUrl, headers, params, null, cb);
    }


    /**
     * Takes its sockets from its own TLS context backed by the platform's default trust managers
     * and, before layering TLS over a connected socket, writes the requested host into that
     * socket's InetAddress.
     */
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
            // Runs first so sock's address already carries host when the TLS layer is built over
            // it.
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
                // If the platform has no such field or refuses access, the exception is swallowed
                // and the socket keeps its address unchanged.
                Field hostName = InetAddress.class.getDeclaredField("hostName");
                hostName.setAccessible(true);
                hostName.set(sock.getInetAddress(), host);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Returns null if any step throws, so callers must check before installing it.
     */
    public static SSLSocketFactory createSslSocketFactory() {
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty key store; it only feeds the superclass
            // constructor, since trust comes from the defaults set up in the subclass.
            trustStore.load(null, null);

            HostSpoofSslSocketFactory sf = new HostSpoofSslSocketFactory(trustStore);
            sf.setHostnameVerifier(HostSpoofSslSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            return sf;
        } catch (Exception e) {
        }
        return null;
    }
}
