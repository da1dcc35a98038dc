/*
 * Builds the whole body in memory on each getBody call: an optional text part named "data", then
 * one part per file, each opened by "--" plus the boundary, and the last closed by "--" boundary
 * "--". Both constructors fill the same fields and differ only in the file part name and in how
 * the file map is filled. Answer bytes are decoded with the charset from the response headers and
 * handed to the listener as they are.
 */
package com.drararo.utils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * POST multipart/form-data request: the data string goes in the part "data", the file(s) in
 * file parts. The answer is delivered as a String.
 */
public class MultiPartVolley extends Request<String> {

    private static final String LINE_END = "\r\n";
    private static final String TWO_HYPHENS = "--";

    /**
     * Time-based, so each request object gets its own separator; the body layout relies on these
     * bytes not occurring inside the data string or any file.
     */
    private final String boundary = "volley" + System.currentTimeMillis();
    private final Response.Listener<String> mListener;
    /**
     * Keyed by file name in the single-file constructor, by the caller's keys in the other; parts
     * are written in HashMap iteration order, not insertion order.
     */
    private final Map<String, File> mFiles = new HashMap<>();
    private final String mFileKey;
    private final String mDataString;

    /**
     * One file, sent in the part fileKey ("file" when null).
     */
    public MultiPartVolley(String fileKey, String url, Response.Listener<String> listener,
                           Response.ErrorListener errorListener, File file, String dataString) {
        super(Method.POST, url, errorListener);
        mListener = listener;
        // Only this constructor supplies a default part name; the other uses binaryBodyKey as
        // passed.
        mFileKey = fileKey == null ? "file" : fileKey;
        mFiles.put(file.getName(), file);
        mDataString = dataString;
    }

    /**
     * Several files, each sent in the part binaryBodyKey (e.g. "uploadfile[]").
     */
    public MultiPartVolley(String url, Response.Listener<String> listener,
                           Response.ErrorListener errorListener, HashMap<String, File> fileList,
                           String dataString, String binaryBodyKey) {
        super(Method.POST, url, errorListener);
        mListener = listener;
        mFileKey = binaryBodyKey;
        mFiles.putAll(fileList);
        mDataString = dataString;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // A null data string leaves out the text part, so the body starts with the first file
            // part.
            if (mDataString != null) {
                write(bos, TWO_HYPHENS + boundary + LINE_END);
                write(bos, "Content-Disposition: form-data; name=\"data\"" + LINE_END);
                write(bos, "Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END);
                write(bos, mDataString + LINE_END);
            }
            for (File file : mFiles.values()) {
                write(bos, TWO_HYPHENS + boundary + LINE_END);
                // All files share the part name mFileKey; only the filename attribute tells them
                // apart.
                write(bos, "Content-Disposition: form-data; name=\"" + mFileKey + "\"; filename=\"" + file.getName() + "\"" + LINE_END);
                write(bos, "Content-Type: application/octet-stream" + LINE_END + LINE_END);
                // Each file is copied whole into the in-memory buffer, so the body grows with the
                // file sizes.
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[8 * 1024];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        bos.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
                // The CRLF after the file bytes ends the part before the next delimiter line.
                write(bos, LINE_END);
            }
            // Closing delimiter: for boundary B the body ends with "--B--" and a CRLF.
            write(bos, TWO_HYPHENS + boundary + TWO_HYPHENS + LINE_END);
        } catch (IOException e) {
            // A file that cannot be read is reported as an AuthFailureError, the only checked
            // exception getBody may declare.
            throw new AuthFailureError(e.getMessage());
        }
        return bos.toByteArray();
    }

    private static void write(ByteArrayOutputStream bos, String text) throws UnsupportedEncodingException {
        // Headers and the data string are encoded as UTF-8, matching the charset the text part
        // declares.
        byte[] bytes = text.getBytes("UTF-8");
        bos.write(bytes, 0, bytes.length);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Uses the charset named in the response Content-Type header, or Volley's default when
            // none is named.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }
}
