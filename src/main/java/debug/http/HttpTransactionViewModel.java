/*
 * Backs a debug screen that lists recorded HTTP transactions from a local database and turns one
 * selected transaction into shareable text. The constructor attaches the DAO's all-transactions
 * LiveData to transactionList, so onTransactionsChanged rebuilds each database emission into
 * display items and clears the loading flag. selectTransaction must run before any build method
 * returns text, because they read selectedTransaction's current value synchronously and give an
 * empty string while it is null or not yet loaded. shareSection also depends on setTab having
 * stored 1 or 2.
 */
package debug.http;

import app.resource.ids.StringResources;

import transaction.HttpTransaction;
import transaction.HttpTransactionItem;
import transaction.HttpHeader;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixvovo.wmadebugtoolkit.db.HttpTransactionDebugToolDB;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HttpTransactionViewModel extends AndroidViewModel {

    /**
     * Null until selectTransaction runs; each selection replaces the object, so anything observing
     * a previous one keeps seeing the old transaction.
     */
    public LiveData<HttpTransaction> selectedTransaction;

    public LiveData<List<HttpTransaction>> allTransactions;

    public MediatorLiveData<List<HttpTransactionItem>> transactionList = new MediatorLiveData<>();

    public MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public HttpTransactionDebugToolDB db;

    /**
     * Any value other than 1 or 2 makes shareSection share nothing.
     */
    public int selectedTab;

    public HttpTransactionViewModel(Application application) {
        super(application);

        // Set before the source is attached so the screen shows loading until the first list
        // arrives.
        loading.setValue(true);

        db = HttpTransactionDebugToolDB.getInstance(getApplication());

        allTransactions = db.getHttpTransactionDao().getAll();
        // The mediator observes this source only while the mediator itself has an active observer.
        transactionList.addSource(allTransactions, this::onTransactionsChanged);
    }

    public LiveData<List<HttpTransactionItem>> getTransactions() {
        return transactionList;
    }

    public LiveData<HttpTransaction> getSelectedTransaction() {
        return selectedTransaction;
    }

    /**
     * Three sections are built in order: overview, request, response. When the response's error
     * name is empty, the overview gets a status code line and the response ends with the
     * pretty-printed body. When it is set, the code line is dropped and an error line is added,
     * and the error message follows only if isFailed is true. For example, an error name with
     * isFailed false yields headers and nothing after them.
     */
    public final String buildOverview() {
        if (selectedTransaction == null || selectedTransaction.getValue() == null) {
            return "";
        }

        HttpTransaction transaction = selectedTransaction.getValue();
        // A new formatter per call, using the default locale and time zone; the response timestamp
        // is read as epoch milliseconds.
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        date.setTime(transaction.getResponse().getTimestamp());

        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("---------- Overview ----------")
                .append("\n")
                .append("\n")
                .append(String.format("%s：%s"
                        , getApplication().getString(StringResources.URL)
                        , transaction.getRequest().getUrl()))
                .append("\n")
                .append(String.format("%s：%s"
                        , getApplication().getString(StringResources.METHOD)
                        , transaction.getRequest().getMethod()))
                .append("\n")
                .append(String.format("%s：%s"
                        , getApplication().getString(StringResources.TIME)
                        , dateFormat.format(date)))
                .append("\n");

        if (TextUtils.isEmpty(transaction.getResponse().getErrorName())) {
            stringBuilder.append(String.format("%s：%s"
                    , getApplication().getString(StringResources.CODE)
                    , getApplication().getString(StringResources.CODE_VALUE
                        , transaction.getResponse().getCode())))
                    .append("\n");
        }

        stringBuilder.append("\n")
                .append("---------- Request ----------")
                .append("\n")
                .append("\n")
                .append(String.format("%s：%s"
                        , getApplication().getString(StringResources.PATH)
                        , transaction.getRequest().getPath()))
                .append("\n")
                .append("> Header")
                .append("\n")
                .append(buildRequestHeaders())
                .append("\n")
                .append("> Request Body")
                .append("\n")
                .append(buildRequestBody())
                .append("\n")
                .append("\n")
                .append("---------- Response ----------")
                .append("\n")
                .append("\n");

        if (!TextUtils.isEmpty(transaction.getResponse().getErrorName())) {
            stringBuilder.append(String.format("%s：%s"
                    , getApplication().getString(StringResources.ERROR)
                    , transaction.getResponse().getErrorName()))
                    .append("\n");
        }

        stringBuilder.append("> Header")
                .append("\n")
                .append(buildResponseHeaders())
                .append("\n");

        if (!TextUtils.isEmpty(transaction.getResponse().getErrorName())) {
            if (transaction.getResponse().isFailed()) {
                stringBuilder.append("> Error Message")
                        .append("\n")
                        .append(transaction.getResponse().getErrorMessage());
            }
        } else {
            stringBuilder.append("> Response Body")
                    .append("\n")
                    .append(buildResponseBody());
        }

        return stringBuilder.toString();
    }

    public final String buildRequestHeaders() {
        if (selectedTransaction == null || selectedTransaction.getValue() == null) {
            return "";
        }

        List<HttpHeader> headers = selectedTransaction.getValue().getRequest().getHeaders();
        StringBuilder stringBuilder = new StringBuilder();

        for (HttpHeader header : headers) {
            stringBuilder.append(String.format("%s：%s", header.getName(), header.getValue()))
                    .append("\n");
        }

        return stringBuilder.toString();
    }

    /**
     * Re-serializes the request body through Gson with indentation, so the stored body is expected
     * to be JSON text; Gson throws on malformed input and the exception is not caught here.
     */
    public final String buildRequestBody() {
        if (selectedTransaction == null || selectedTransaction.getValue() == null) {
            return "";
        }

        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .create();

        JsonElement element = new JsonParser()
                .parse(selectedTransaction.getValue().getRequest().getBody());
        return gson.toJson(element);
    }

    /**
     * Same format as buildRequestHeaders, read from the response.
     */
    public final String buildResponseHeaders() {
        if (selectedTransaction == null || selectedTransaction.getValue() == null) {
            return "";
        }

        List<HttpHeader> headers = selectedTransaction.getValue().getResponse().getHeaders();
        StringBuilder stringBuilder = new StringBuilder();

        for (HttpHeader header : headers) {
            stringBuilder.append(String.format("%s：%s", header.getName(), header.getValue()))
                    .append("\n");
        }

        return stringBuilder.toString();
    }

    /**
     * Same JSON pretty-printing as buildRequestBody, applied to the response body.
     */
    public final String buildResponseBody() {
        if (selectedTransaction == null || selectedTransaction.getValue() == null) {
            return "";
        }

        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .create();

        JsonElement element = new JsonParser()
                .parse(selectedTransaction.getValue().getResponse().getBody());
        return gson.toJson(element);
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    /**
     * Rebuilds the whole item list on each emission rather than patching it; an empty table gives
     * an empty list and still clears loading.
     */
    public final void onTransactionsChanged(List<HttpTransaction> entities) {
        List<HttpTransactionItem> items = new ArrayList<>();

        for (HttpTransaction entity : entities) {
            items.add(new HttpTransactionItem(getApplication(), entity));
        }

        // setValue needs the main thread, which is where mediator source callbacks arrive.
        transactionList.setValue(items);
        loading.setValue(false);
    }

    public void selectTransaction(int id) {
        // The build methods see this transaction only once the returned LiveData holds a value.
        selectedTransaction = db.getHttpTransactionDao().getById(id);
    }

    public void setTab(int tab) {
        selectedTab = tab;
    }

    /**
     * Writes the full overview to a temporary text file in the cache directory, exposes it through
     * FileProvider and opens a share chooser. Any exception, from file I/O, JSON parsing in
     * buildOverview or URI lookup, is printed and no chooser is shown.
     */
    public void shareAsFile(Activity activity) {
        File outputDir = getApplication().getCacheDir();

        try {
            // createTempFile picks a unique name, so repeated shares create new files rather than
            // overwriting one; nothing here deletes them.
            File outputFile = File.createTempFile("http_txn", ".txt", outputDir);

            BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(outputFile.getAbsolutePath()));
            bufferedWriter.write(buildOverview());
            bufferedWriter.close();

            // The authority is the package name plus ".fileprovider" and must match a provider
            // declared in the manifest, or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(activity
                    , activity.getPackageName() + ".fileprovider"
                    , outputFile);

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("text/*");
            activity.startActivity(Intent.createChooser(shareIntent, getApplication().getResources().getText(StringResources.SHARE_TITLE)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void shareSection(Activity activity, int section) {
        String data = "";

        // Tab 1 is the request, tab 2 the response; section 0 is the headers, section 1 the body.
        if (selectedTab == 1) {
            if (section == 0) {
                data = buildRequestHeaders();
            } else if (section == 1) {
                data = buildRequestBody();
            }
        }

        if (selectedTab == 2) {
            if (section == 0) {
                data = buildResponseHeaders();
            } else if (section == 1) {
                data = buildResponseBody();
            }
        }

        // An empty result skips the share: no selection, an unknown tab or section, or a header
        // list with no entries.
        if (!TextUtils.isEmpty(data)) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            sendIntent.putExtra(Intent.EXTRA_TEXT, data);
            activity.startActivity(Intent.createChooser(sendIntent, getApplication().getString(StringResources.SHARE_TITLE)));
        }
    }
}
