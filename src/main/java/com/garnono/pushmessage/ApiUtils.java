package com.garnono.pushmessage;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.b.b.a.n;
import com.google.b.f;
import com.google.b.g;
import com.google.b.m;

import d.s;
import d.u;

import java.io.StringWriter;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class ApiUtils {

    private static s retrofit;

    // Builds a Retrofit instance for the push server with a Gson converter.
    public static s buildRetrofit() {
        retrofit = null;
        s.a_2 builder = new s.a_2();
        u.a("http://203.0.113.1:2222", "baseUrl == null");
        HttpUrl baseUrl = HttpUrl.f("http://203.0.113.1:2222");
        u.a(baseUrl, "baseUrl == null");
        List<String> pathSegments = baseUrl.d;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        } else {
            builder.c = baseUrl;
            f gson = new f();
            d.a.a.a_2 converterFactory = new d.a.a.a_2(gson);
            builder.d_5.add(u.a(converterFactory, "factory == null"));
            if (builder.c == null) {
                throw new IllegalStateException("Base URL required.");
            } else {
                Call.Factory callFactory = builder.b;
                if (callFactory == null) {
                    callFactory = new OkHttpClient();
                }

                Executor callbackExecutor = builder.f;
                if (callbackExecutor == null) {
                    callbackExecutor = builder.a.b();
                }

                ArrayList callAdapterFactories = new ArrayList(builder.e);
                callAdapterFactories.addAll(builder.a.a(callbackExecutor));
                ArrayList tempConverterFactories = new ArrayList(builder.d_5.size() + 1 + builder.a.d());
                tempConverterFactories.add(new d.a_2());
                tempConverterFactories.addAll(builder.d_5);
                tempConverterFactories.addAll(builder.a.c());
                return retrofit = new s(callFactory, builder.c, Collections.unmodifiableList(tempConverterFactories), Collections.unmodifiableList(callAdapterFactories), callbackExecutor, builder.g);
            }
        }
    }

    public static void setFullScreen(Activity activity) {
        activity.getWindow().setFlags(1024, 1024);
    }

    // Logs the message serialized as pretty-printed JSON.
    public static void logJson(String tag, Object message) {
        g builder = new g();
        builder.n = true;

        List factories = new ArrayList(builder.e.size() + builder.f.size() + 3);
        factories.addAll(builder.e);
        Collections.reverse(factories);
        List addedFactories = new ArrayList(builder.f);
        Collections.reverse(addedFactories);
        factories.addAll(addedFactories);
        String datePattern = builder.h;
        int dateStyle = builder.i;
        int timeStyle = builder.j;

        com.google.b.a_2 dateTypeAdapter;
        com.google.b.a_2 timestampTypeAdapter;
        com.google.b.a_2 sqlDateTypeAdapter;
        if (datePattern != null && !"".equals(datePattern.trim())) {
            dateTypeAdapter = new com.google.b.a_2(Date.class, datePattern);
            timestampTypeAdapter = new com.google.b.a_2(Timestamp.class, datePattern);
            sqlDateTypeAdapter = new com.google.b.a_2(java.sql.Date.class, datePattern);
            factories.add(n.a(Date.class, dateTypeAdapter));
            factories.add(n.a(Timestamp.class, timestampTypeAdapter));
            factories.add(n.a(java.sql.Date.class, sqlDateTypeAdapter));
        } else if (dateStyle != 2 && timeStyle != 2) {
            dateTypeAdapter = new com.google.b.a_2(Date.class, dateStyle, timeStyle);
            timestampTypeAdapter = new com.google.b.a_2(Timestamp.class, dateStyle, timeStyle);
            sqlDateTypeAdapter = new com.google.b.a_2(java.sql.Date.class, dateStyle, timeStyle);
            factories.add(n.a(Date.class, dateTypeAdapter));
            factories.add(n.a(Timestamp.class, timestampTypeAdapter));
            factories.add(n.a(java.sql.Date.class, sqlDateTypeAdapter));
        }

        f gson = new f(builder.a, builder.c, builder.d, builder.g, builder.k, builder.o, builder.m, builder.n, builder.p, builder.l, builder.b, builder.h, builder.i, builder.j, builder.e, builder.f, factories);

        String json;

        if (message == null) {
            m jsonNull = m.a;
            StringWriter writer = new StringWriter();

            gson.a(jsonNull, writer);
            json = writer.toString();

        } else {
            Class type = message.getClass();
            StringWriter writer = new StringWriter();

            gson.a(message, type, writer);
            json = writer.toString();
        }
        Log.i(tag, json);
    }

    public static boolean isNetworkConnected(Context context) {

        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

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
