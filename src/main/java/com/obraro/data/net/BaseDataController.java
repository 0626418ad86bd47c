package com.obraro.data.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.obraro.App;

import org.apache.http.Header;

/**
 * Base of the data controllers. A request goes through ApiClient.getWithToken to
 * AppConstants.baseUrl + path with header X-DJT-TOKEN (empty when withToken is false).
 * The answer is {"code":int,"msg":String,"data":any}: code 1 gives onGetDataSuccess(data as text,
 * a string without quotes, "" when absent); any other code gives onGetDataFailed(code, msg), where
 * a JSON msg (e.g. {"orderStatus":0}, {"logined":"0"}) is passed as its JSON text.
 * No answer, an HTTP error or a body that is not such an object gives onGetDataFailed(0, NET_ERROR).
 * Answers arrive on the looper of the thread that sent the request.
 */
public class BaseDataController {
    public static final String NET_ERROR = "网络异常，请稍后重试";
    /**
     * One client is shared by every controller and by the singleton.
     */
    private static final AsyncHttpClient client = new AsyncHttpClient();
    private static BaseDataController instance;

    protected Context context;
    protected DataCallback callback;
    protected RequestParams params = new RequestParams();

    public BaseDataController(Context context, DataCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * The shared instance has no context or callback; post, upload and cancel take their own
     * context.
     */
    public static BaseDataController getInstance() {
        if (instance == null) {
            instance = new BaseDataController(null, null);
        }
        return instance;
    }

    /** Posts params to a full url (the file server); the raw answer goes to handler. */
    public void post(Context context, String url, RequestParams params, AsyncHttpResponseHandler handler) {
        client.post(context, url, params, handler);
    }

    public void upload(Context context, String url, RequestParams params, AsyncHttpResponseHandler handler) {
        post(context, url, params, handler);
    }

    protected void sendRequest(RequestParams params, String path, boolean withToken) {
        ApiClient.getWithToken(context, path, params, token(withToken), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] headers, String body) {
                // Even a 2xx answer may carry a failure code; deliver decides which callback is
                // called.
                deliver(body);
            }

            @Override
            public void onFailure(int status, Header[] headers, String body, Throwable error) {
                // Every HTTP failure is reported as code 0 with NET_ERROR; the status and body are
                // not passed on.
                callback.onGetDataFailed(0, NET_ERROR);
            }
        });
    }

    /**
     * Same as sendRequest.
     */
    protected void request(RequestParams params, String path, boolean withToken) {
        sendRequest(params, path, withToken);
    }

    /** Shows the picture answer in view, then onGetDataSuccess(""); a non-picture answer is read as above. */
    protected void requestImage(RequestParams params, String path, boolean withToken, final ImageView view) {
        ApiClient.getWithToken(context, path, params, token(withToken), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] headers, byte[] body) {
                // decodeByteArray returns null when the bytes are not a picture; such an answer is
                // then read as a JSON text.
                Bitmap bitmap = body == null ? null : BitmapFactory.decodeByteArray(body, 0, body.length);
                if (bitmap == null) {
                    deliver(body == null ? null : new String(body, java.nio.charset.StandardCharsets.UTF_8));
                } else {
                    // The picture is shown before the callback, so the callback sees the view
                    // already filled.
                    view.setImageBitmap(bitmap);
                    callback.onGetDataSuccess("");
                }
            }

            @Override
            public void onFailure(int status, Header[] headers, byte[] body, Throwable error) {
                callback.onGetDataFailed(0, NET_ERROR);
            }
        });
    }

    public void cancel(Context context) {
        ApiClient.cancelRequests(context);
    }

    /**
     * Same as cancel.
     */
    public void cancelRequest(Context context) {
        cancel(context);
    }

    /**
     * Same as cancel.
     */
    public void onCancel(Context context) {
        cancel(context);
    }

    private static String token(boolean withToken) {
        // Without a token the header is sent with an empty value.
        return withToken ? App.getToken() : "";
    }

    private void deliver(String body) {
        int code;
        String text;
        try {
            // A null body, text that is not JSON, a value that is not an object, or a missing or
            // non-numeric code each throw a RuntimeException caught below.
            JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
            code = answer.get("code").getAsInt();
            // Success reads data and failure reads msg, so each callback gets one text.
            JsonElement data = answer.get(code == 1 ? "data" : "msg");
            // For example "data":"abc" gives abc, "data":5 gives "5", "data":{"a":1} gives
            // {"a":1}, and null or absent gives "".
            text = data == null || data.isJsonNull() ? "" : data.isJsonPrimitive() ? data.getAsString() : data.toString();
        } catch (RuntimeException e) {
            callback.onGetDataFailed(0, NET_ERROR);
            // Returning here keeps a malformed answer from reaching a second callback.
            return;
        }
        if (code == 1) {
            callback.onGetDataSuccess(text);
        } else {
            callback.onGetDataFailed(code, text);
        }
    }
}
