package com.ixvovo.wmadebugtoolkit.db;

import android.content.Context;

import app.model.RequestRecord;
import app.model.ResponseRecord;
import app.observer.RequestEventObserver;

import transaction.HttpTransaction;

/**
 * A BaseApiClient observer that stores every request/response pair in HttpTransactionDebugToolDB
 * for the HTTP transaction screens.
 */
public class HttpTransactionRecorder implements RequestEventObserver {

    private final Context context;

    public HttpTransactionRecorder(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onRequestEvent(RequestRecord request, ResponseRecord response) {
        HttpTransaction transaction = new HttpTransaction();
        transaction.getRequest().setUrl(request.getUrl());
        transaction.getRequest().setPath(request.getPath());
        transaction.getRequest().setMethod(request.getMethod());
        transaction.getRequest().setBody(request.getBody());
        transaction.getResponse().setTimestamp(System.currentTimeMillis());
        transaction.getResponse().setCode(response.getCode());
        transaction.getResponse().setMessage(response.getMessage());
        transaction.getResponse().setBody(response.getBody());
        HttpTransactionDebugToolDB.getInstance(context).getHttpTransactionDao().insert(transaction);
    }
}
