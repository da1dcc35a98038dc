/*
 * Builds and queues Volley HTTP requests for one caller and reports results through a
 * RequestDelegate. A caller fills in the RequestVars returned by builder(), sets a delegate, then
 * calls sendRequest. sendRequest checks connectivity, then picks a JSON string request, a
 * single-file upload or a multi-file upload depending on which files are present. Every request
 * carries this instance's UUID tag, so cancelRequest removes only its own pending requests, and
 * the shared isCancel flag makes listeners drop a response that still arrives. Successful bodies
 * go raw to onRequestSuccess, or through Gson to onParseSuccess when a parser type is given.
 */
package com.drararo.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.drararo.R;
import com.drararo.ui.ApplicationLoader;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class RequestUtil {

    /**
     * Initial timeout per attempt for every request built here: 120000 ms, or two minutes. It is
     * public and non-final, so a change affects all requests queued afterwards.
     */
    public static int REQUEST_TIMEOUT_MS = 120000;

    /**
     * Retry count used when a builder's retry limit is 0, and on both upload paths. With -1,
     * DefaultRetryPolicy finds no attempt remaining after the first failure, so nothing is
     * retried.
     */
    public static int MAX_RETRY_LIMIT = -1;

    /**
     * Set by cancelRequest so that a response still delivered after cancelling is dropped. The
     * listeners and sendRequest clear it so later requests get through.
     */
    private boolean isCancel = false;

    private String mLang;

    /**
     * Lenient, so deserialize accepts JSON that strict parsing would reject; shared by all parses
     * of this instance.
     */
    private Gson gson;
    /**
     * Random per-instance tag attached to every queued request; cancelRequest uses it so that
     * cancelling here leaves other instances' requests alone.
     */
    private String requestTag = UUID.randomUUID().toString();

    private RequestDelegate mRequestDelegate;

    /**
     * Current request settings. reset replaces the whole object, so a reference taken earlier from
     * builder() no longer affects later sends.
     */
    private RequestVars mRequestVars;

    public void setRequestDelegate(RequestDelegate mRequestDelegate) {
        this.mRequestDelegate = mRequestDelegate;
    }

    public RequestUtil() {
        mRequestVars = new RequestVars();
        gson = new GsonBuilder().setLenient().create();
    }

    /**
     * Sends the configured request without parsing, so the raw body goes to onRequestSuccess.
     */
    public void sendRequest() {
        sendRequest(null, null);
    }

    public void sendRequest(Class<?> parserType, String parsedkey) {
        sendRequest(parserType, parsedkey, null);
    }

    private JsonObjectRequest createJsonRequest() {
        try {
            JSONObject jsonObject = new JSONObject(mRequestVars.dataString);

            return new JsonObjectRequest(mRequestVars.method,
                    mRequestVars.url,
                    jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if (isCancel) {
                                isCancel = false;
                                return;
                            }
                            if (mRequestDelegate != null) {
                                mRequestDelegate.onRequestSuccess(response.toString());
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            isCancel = false;
                            if (null != mRequestDelegate) {
                                mRequestDelegate.onRequestFailed(error);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }

    public void sendRequest(Class<?> parserType, String parsedkey, File file) {

        // Clears a flag left by an earlier cancel so this request's response is not dropped.
        isCancel = false;

        // When offline only connectionFailed is reported and nothing is queued, so no success or
        // failure callback follows.
        if (!ApplicationLoader.isOnline()) {
            if (mRequestDelegate != null) {
                mRequestDelegate.connectionFailed();
            }
       
            return;
        }

        // No file and a null or empty list gives a JSON string request; one file and no list gives
        // a single-file upload; a non-empty list and no file gives a multi-file upload. A file
        // passed while the list is non-empty matches no branch, so nothing is queued and no
        // callback runs.
        if (file == null && (mRequestVars.fileList == null || mRequestVars.fileList.isEmpty())) { //send jsonRequest

            StringRequest jsonRequest = createRequest(parserType, parsedkey);

            // A builder limit of 0, the default, falls back to MAX_RETRY_LIMIT. For example,
            // setRetryLimit(2) allows up to two retries after the first attempt, each with its
            // timeout grown by the default backoff multiplier.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIMEOUT_MS, mRequestVars.getRetryLimit() == 0 ? MAX_RETRY_LIMIT : mRequestVars.getRetryLimit(), DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Caching is off so a repeated send always goes to the network instead of being
            // answered from Volley's cache.
            jsonRequest.setShouldCache(false);

            ApplicationLoader.addToRequestQueue(jsonRequest, requestTag);

        } else if (file != null && (mRequestVars.fileList == null || mRequestVars.fileList.isEmpty())) { //send Multipart request
            MultiPartVolley multiPartRequest = createFileRequest(parserType, parsedkey, file);

            multiPartRequest.setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIMEOUT_MS, MAX_RETRY_LIMIT, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            multiPartRequest.setShouldCache(false);
            ApplicationLoader.addToRequestQueue(multiPartRequest, requestTag);
        } else if (file == null && (mRequestVars.fileList != null && !mRequestVars.fileList.isEmpty())) {

            // The parser type and key are not used on this path or the single-file one, so results
            // arrive only through onRequestSuccess.
            MultiPartVolley multiPartRequest = createMultipleFileRequest(mRequestVars.fileList);

            multiPartRequest.setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIMEOUT_MS, MAX_RETRY_LIMIT, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            multiPartRequest.setShouldCache(false);
            ApplicationLoader.addToRequestQueue(multiPartRequest, requestTag);

        }
    }


    /**
     * If parserType is null, the raw body goes to onRequestSuccess. Otherwise it is parsed on a
     * new thread and only onParseSuccess is called. A parse exception is logged and passed to
     * onRequestFailed on the main thread.
     */
    private StringRequest createRequest(final Class<?> parserType, final String parsedkey) {

        return new StringRequest(mRequestVars.method,
                mRequestVars.url, new Response.Listener<String>() {

            @Override
            public void onResponse(final String response) {

                // A response arriving after cancelRequest is dropped once, and the flag is cleared
                // so the next response is delivered.
                if (isCancel) {
                    isCancel = false;
                    return;
                }

                FileLog.e("response : ---", response);

                if (null != parserType) {
                    // onParseSuccess is called on this worker thread, not the main thread, while a
                    // parse failure is posted back to the main looper.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (null != mRequestDelegate) {
                                    mRequestDelegate.onParseSuccess(deserialize(response, parserType, parsedkey));
                                }
                            } catch (Exception e) {
                                FileLog.e("parsing json", e);
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    if (null != mRequestDelegate) {
                                        mRequestDelegate.onRequestFailed(new VolleyError(e));
                                    }
                                });
                            }
                        }
                    }).start();
                } else {
                    if (null != mRequestDelegate) {
                        mRequestDelegate.onRequestSuccess(response);
                    }
                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike the success path, an error is delivered even after a cancel; the flag is
                // only cleared. Exceptions thrown by the delegate are swallowed here.
                isCancel = false;
                try {
                    if (null != mRequestDelegate) {
                        mRequestDelegate.onRequestFailed(error);
                    }
                } catch (Exception e) {
                }
            }
        }) {
            // Passing some request headers

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                // Empty params; the body comes from getBody below, so no form parameters are sent.
                Map<String, String> params = new HashMap<>();
                return params;
            }


            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");

                return headers;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                // Reads the builder's data when Volley asks for the body, not when the request was
                // built, so a setDataString or reset before dispatch changes what is sent. The
                // text is encoded as UTF-8, and an empty body is returned if encoding fails.
                byte[] body = new byte[0];
                String dataString = mRequestVars.dataString;

                try {
                    body = dataString.getBytes("UTF-8");
                } catch (UnsupportedEncodingException uee) {
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return body;
            }

            @Override
            protected Response parseNetworkResponse(NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }
        };

    }


    /**
     * With a key, the text is parsed into a JsonObject and only that member is converted; for
     * example {"data":{"id":1}} with key "data" maps {"id":1} onto type. Without a key the whole
     * text is converted. A top-level value that is not an object throws, which createRequest
     * reports through onRequestFailed.
     */
    public <T> T deserialize(String json, Class<T> type, String key) {

        if (key != null) {
            JsonParser parser = new JsonParser();
            JsonObject jsonObject = parser.parse(json).getAsJsonObject();
            return gson.fromJson(jsonObject.get(key), type);
        } else {
            return gson.fromJson(json, type);
        }
    }


    /**
     * Sets the drop flag before cancelling so a response already on its way is still ignored by
     * the listeners.
     */
    public void cancelRequest() {
        isCancel = true;
        ApplicationLoader.cancelPendingRequests(requestTag);

    }

    public RequestVars builder() {
        return mRequestVars;
    }

    public void reset() {
        mRequestVars = null;
        mRequestVars = new RequestVars();

    }

    /**
     * Settings read by sendRequest and the request factories. The defaults give a POST to the base
     * API URL with an empty body, no files and retry limit 0.
     */
    public class RequestVars {

        /**
         * Null or empty selects the JSON path; non-empty selects the multi-file upload.
         */
        HashMap<String, File> fileList;

        int method;
        private int retryLimit;
        String url;

        private String dataString;
        /**
         * Form field name, passed only to the multi-file upload.
         */
        public String binaryBodyKey;

        public RequestVars() {
            method = Request.Method.POST;
            url = "https://api.backend.example/public/index.php/api/app/";
            dataString = "";
            binaryBodyKey = "uploadfile[]";
        }

        public void setFileList(HashMap<String, File> fileList) {
            this.fileList = fileList;
        }

        public void setMethod(int method) {
            this.method = method;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setDataString(String dataString) {
            this.dataString = dataString;

            // Logs the body as given, so request contents appear in FileLog output.
            FileLog.e("request", dataString);
        }

        public int getRetryLimit() {
            return retryLimit;
        }

        public void setRetryLimit(int retryLimit) {
            this.retryLimit = retryLimit;
        }

        public void setbinaryBodyKey(String binaryBodyKey) {
            this.binaryBodyKey = binaryBodyKey;
        }
    }

    /**
     * Single-file upload; the url and data are read now, at creation. Unlike the JSON path, an
     * error after a cancel is also dropped, and the success listener catches exceptions from the
     * delegate.
     */
    private MultiPartVolley createFileRequest(final Class<?> parserType, final String parsedkey, File file) {
        return new MultiPartVolley(null, mRequestVars.url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    if (isCancel) {
                        isCancel = false;
                        return;
                    }
                    if (null != mRequestDelegate) {
                        mRequestDelegate.onRequestSuccess(response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (isCancel) {
                    isCancel = false;
                    return;
                }

                if (null != mRequestDelegate) {
                    mRequestDelegate.onRequestFailed(error);
                }
            }
        }, file, mRequestVars.dataString);

    }

    /**
     * Multi-file upload using the configured binaryBodyKey; cancel handling matches the
     * single-file upload.
     */
    private MultiPartVolley createMultipleFileRequest(HashMap<String, File> fileList) {
        return new MultiPartVolley(mRequestVars.url, new Response.Listener<String>() {
            @Override
            public void onResponse(String Response) {
                try {
                    if (isCancel) {
                        isCancel = false;
                        return;
                    }
                    if (null != mRequestDelegate) {
                        mRequestDelegate.onRequestSuccess(Response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (isCancel) {
                    isCancel = false;
                    return;
                }

                if (null != mRequestDelegate) {
                    mRequestDelegate.onRequestFailed(error);
                }
            }
        }, fileList, mRequestVars.dataString, mRequestVars.binaryBodyKey);


    }


    /**
     * Callbacks a caller implements: onRequestSuccess gets the raw body, onParseSuccess the Gson
     * result, onRequestFailed the Volley error and connectionFailed the offline case.
     */
    public interface RequestDelegate {
        public void onRequestSuccess(String response);

        public void onRequestFailed(VolleyError error);

        public void onParseSuccess(Object response);

        public void connectionFailed();
    }

    /**
     * Every callback runs runCommon; connectionFailed also shows a short toast with the app name
     * string and posts the connectionfailed notification.
     */
    public static class SimpleRequestDelegate implements RequestDelegate {

        @Override
        public void onRequestSuccess(String response) {
            runCommon();
        }

        @Override
        public void onRequestFailed(VolleyError error) {
            runCommon();
        }

        @Override
        public void onParseSuccess(Object response) {
            runCommon();
        }

        @Override
        public void connectionFailed() {
            runCommon();

            Toast.makeText(ApplicationLoader.applicationContext, ApplicationLoader.applicationContext.getResources().getString(R.string.app_name), Toast.LENGTH_SHORT).show();
            NotificationCenter.getInstance().postNotificationName(NotificationCenter.connectionfailed);

        }

        /**
         * Empty by default; override it to add work shared by all four callbacks.
         */
        public void runCommon() {

        }
    }

}
