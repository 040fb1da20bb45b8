/*
 * Static helpers for the push-message client: building the Retrofit instance the fetchers use for
 * every request, optionally redirecting its server through a system property, plus fullscreen,
 * JSON logging and connectivity checks. buildRetrofit passes its base URL through serverUrl, so
 * setting pushmessage.server before a request changes where that request goes.
 */
package com.garnono.pushmessage;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;

import java.io.StringWriter;

import okhttp3.HttpUrl;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiUtils {

    private static Retrofit retrofit;

    // Builds a Retrofit instance for the push server with a Gson converter.
    public static Retrofit buildRetrofit() {
        retrofit = null;
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(serverUrl("http://203.0.113.1:2222"))
                .addConverterFactory(GsonConverterFactory.create(new Gson()));
        return retrofit = builder.build();
    }

    // The system property pushmessage.server, when set, replaces the scheme, host and port of url.
    public static String serverUrl(String url) {
        String server = System.getProperty("pushmessage.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        // Only the scheme, host and port of the property value are used, and the given url's path
        // is kept. HttpUrl.get throws IllegalArgumentException if either string is not a
        // well-formed http or https URL. When the property names no port, target.port() is the
        // scheme's default, so an https value without a port gives port 443, not the given url's
        // port.
        HttpUrl given = HttpUrl.get(url);
        HttpUrl target = HttpUrl.get(server);
        return given.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }

    public static void setFullScreen(Activity activity) {
        // Mask and value are both FLAG_FULLSCREEN, so only that window flag is set and all others
        // stay as they were.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    // Logs the message serialized as pretty-printed JSON.
    public static void logJson(String tag, Object message) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();

        String json;

        // A null message is written as the JSON literal null.
        if (message == null) {
            StringWriter writer = new StringWriter();

            gson.toJson(JsonNull.INSTANCE, writer);
            json = writer.toString();

        } else {
            StringWriter writer = new StringWriter();

            // Serializing by the runtime class includes subclass fields. A String message, as the
            // fetchers pass, is logged as a quoted JSON string.
            gson.toJson(message, message.getClass(), writer);
            json = writer.toString();
        }
        Log.i(tag, json);
    }

    public static boolean isNetworkConnected(Context context) {

        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Returns true as soon as any network reports CONNECTED. Returns false when there is no
        // ConnectivityManager, no network info, or no connected network.
        if (cm != null) {
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            if (netInfo != null)
                for (NetworkInfo ni : netInfo) {
                    if (ni.getState() == NetworkInfo.State.CONNECTED) {
                        result = true;
                        break;
                    }
                }
        }
        return result;
    }
}
