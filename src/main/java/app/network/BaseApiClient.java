/*
 * Builds Retrofit and OkHttp clients for a server that subclasses describe: its base URL, its read
 * timeout and whether an HTTPS socket factory is installed. It also reports each exchange to the
 * registered RequestEventObserver instances. okhttpBuilder adds intercept as an application
 * interceptor. When observers exist, intercept records the request before sending it and the
 * response after it, then hands both records to every observer in the order they were added.
 */
package app.network;

import app.model.RequestRecord;
import app.model.ResponseRecord;
import app.observer.RequestEventObserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseApiClient {

    private List<RequestEventObserver> observers = new ArrayList<>();

    public abstract String getServerUrl();

    public abstract int getTimeOut();

    public abstract boolean isHttps();

    public void addRequestEventObserver(RequestEventObserver observer) {
        this.observers.add(observer);
    }

    /**
     * Each call builds a fresh OkHttpClient. This variant adds no converter or call adapter, so
     * the caller must add what its service interface needs.
     */
    public Retrofit.Builder baseRetrofitBuilder() {
        return new Retrofit.Builder()
                .baseUrl(getServerUrl())
                .client(okhttpBuilder().build());
    }

    public Retrofit.Builder retrofitBuilder() {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(getServerUrl())
                .client(okhttpBuilder().build());
    }

    public OkHttpClient.Builder okhttpBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // getTimeOut() is read as seconds and applies to reads only. Connect and write timeouts
        // keep OkHttp's defaults.
        builder.readTimeout(getTimeOut(), TimeUnit.SECONDS);
        builder.addInterceptor(BaseApiClient.this::intercept);
        if (isHttps())
            try {
                // Use the platform's default certificate trust
                TrustManagerFactory trustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                // The first trust manager from the default factory is used. On any of the caught
                // exceptions, the stack trace is printed and the builder is returned without a
                // custom socket factory.
                X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
                builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
                e.printStackTrace();
            }
        return builder;
    }

    private Response intercept(Interceptor.Chain chain) throws IOException {
        // With no observers, the request passes through untouched and no body is read.
        if (observers.isEmpty()) {
            return chain.proceed(chain.request());
        }

        Request originRequest = chain.request();

        // Request record for observers
        RequestRecord request = new RequestRecord();
        String url = originRequest.url().url().toString();
        request.setUrl(url);
        request.setPath(url.substring(getServerUrl().length()));
        request.setMethod(originRequest.method());
        request.setBody(requestBodyText(originRequest));

        Response originResponse = chain.proceed(originRequest);
        // A copy built from the original response. Its body is the same stream, which
        // responseBodyText buffers without consuming.
        Response response = originResponse.newBuilder().build();
        // The headers the request went out with, the later interceptors' (the app's identification
        // headers) included.
        request.setHeaders(originResponse.request().headers());

        // Response record for observers
        ResponseRecord responseLog = new ResponseRecord();
        responseLog.setCode(response.code());
        responseLog.setMessage(response.message());
        responseLog.setBody(responseBodyText(response));
        responseLog.setHeaders(response.headers());

        for (RequestEventObserver observer : observers) {
            observer.onRequestEvent(request, responseLog);
        }

        return response;
    }

    private static String requestBodyText(Request request) {
        // Writes the body into an in-memory Buffer and reads it as UTF-8. A missing body, or any
        // failure while writing, gives an empty string.
        Request copy = request.newBuilder().build();

        if (copy.body() != null) {
            try {
                Buffer buffer = new Buffer();
                copy.body().writeTo(buffer);
                return buffer.readUtf8();
            } catch (Exception e) {
                return "";
            }
        } else {
            return "";
        }
    }

    private static String responseBodyText(Response response) {
        ResponseBody responseBody = response.body();

        if (responseBody != null) {
            BufferedSource source = responseBody.source();

            try {
                // Buffers the whole body in memory, then reads from a clone of the buffer. The
                // real bytes stay unread for the converter that reads the response afterwards.
                source.request(Long.MAX_VALUE); // Request Whole Body
                return source.buffer().clone().readString(Charset.forName("utf-8"));
            } catch (IOException e) {
                return "";
            }
        } else {
            return "";
        }
    }
}
