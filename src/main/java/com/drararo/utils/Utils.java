/*
 * Static helpers that read an InputStream into a String in two ways and show an API error message
 * in a dialog; the class extends Activity, but every member shown here is static.
 */
package com.drararo.utils;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.drararo.model.instagram.ErrorResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class Utils extends Activity {


    public static String isToString(InputStream is) throws IOException {
        final int bufferSize = 1024;
        final char[] buffer = new char[bufferSize];
        final StringBuilder out = new StringBuilder();
        Reader in = new InputStreamReader(is, "UTF-8");
        // Reads up to 1024 chars per pass, decoded as UTF-8, until read returns -1; the stream is
        // left open.
        for (; ; ) {
            int rsz = in.read(buffer, 0, buffer.length);
            if (rsz < 0)
                break;
            out.append(buffer, 0, rsz);
        }
        return out.toString();
    }

    public static String streamToString(InputStream is) throws IOException {
        String str = "";
        if (is != null) {
            StringBuilder sb = new StringBuilder();
            String line;
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                // readLine drops line endings, so "a\nb" comes back as "ab"; a null stream gives
                // "".
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                reader.close();
            } finally {
                // The stream is closed even if reading throws.
                is.close();
            }
            str = sb.toString();
        }
        return str;
    }


    public static void errorResponsewithprogressbar(Context mContext, String error) {
        Gson gson = new Gson();
        // If the JSON lacks the error object, getError() yields null and the dialog line throws.
        ErrorResponse errorResponse = gson.fromJson(error, ErrorResponse.class);

        CustomDialogs.Dialog(mContext, errorResponse.getError().getMessage(), "OK", 1);
    }


}
