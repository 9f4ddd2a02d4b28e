/*
 * Receives each finished request with its response and turns the pair into an HttpTransaction: the
 * request's URL, path, method, body and headers, then the response's code, message, body and
 * headers. It then inserts the transaction through the shared database's dao. The insert, and with
 * it the refresh of the getAll list, runs on whatever thread delivers the event.
 */
package com.ixvovo.wmadebugtoolkit.db;

import android.content.Context;

import app.model.RequestRecord;
import app.model.ResponseRecord;
import app.observer.RequestEventObserver;

import java.util.List;

import okhttp3.Headers;

import transaction.HttpHeader;
import transaction.HttpTransaction;

/**
 * A BaseApiClient observer that stores every request/response pair in HttpTransactionDebugToolDB
 * for the HTTP transaction screens.
 */
public class HttpTransactionRecorder implements RequestEventObserver {

    private final Context context;

    public HttpTransactionRecorder(Context context) {
        // Keeps the application context, so the recorder never holds a screen.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onRequestEvent(RequestRecord request, ResponseRecord response) {
        HttpTransaction transaction = new HttpTransaction();
        transaction.getRequest().setUrl(request.getUrl());
        transaction.getRequest().setPath(request.getPath());
        transaction.getRequest().setMethod(request.getMethod());
        transaction.getRequest().setBody(request.getBody());
        addHeaders(request.getHeaders(), transaction.getRequest().getHeaders());
        // The timestamp is the moment of recording, not a value carried by the response record.
        transaction.getResponse().setTimestamp(System.currentTimeMillis());
        transaction.getResponse().setCode(response.getCode());
        transaction.getResponse().setMessage(response.getMessage());
        transaction.getResponse().setBody(response.getBody());
        addHeaders(response.getHeaders(), transaction.getResponse().getHeaders());
        HttpTransactionDebugToolDB.getInstance(context).getHttpTransactionDao().insert(transaction);
    }

    private static void addHeaders(Headers headers, List<HttpHeader> list) {
        // Headers keeps repeated names as separate entries, so each one becomes its own
        // HttpHeader.
        for (int i = 0; i < headers.size(); i++) {
            list.add(new HttpHeader(headers.name(i), headers.value(i)));
        }
    }
}
