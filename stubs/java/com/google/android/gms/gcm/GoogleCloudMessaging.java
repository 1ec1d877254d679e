/*
 * Stand-in for com.google.android.gms.gcm.GoogleCloudMessaging (play-services-gcm), which no
 * registry here serves. The GCM push service is a host that can't be had: register() derives a
 * registration id on the device (from a per-install id kept in this stand-in's preferences and
 * the sender ids) instead of asking Google's servers. getMessageType() reads the intent the way
 * the real class does.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Only getInstance, register, getMessageType and MESSAGE_TYPE_MESSAGE are present here. The real
 * class also has unregister, send, close and the other message type constants.
 */
public class GoogleCloudMessaging {

    public static final String MESSAGE_TYPE_MESSAGE = "gcm";

    private static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    private static final String EXTRA_MESSAGE_TYPE = "message_type";
    private static final String PREFS = "gcm_standin";
    private static final String PREF_INSTANCE = "instance";

    private static GoogleCloudMessaging instance;

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging(context);
        }
        return instance;
    }

    /**
     * Returns the registration id of this app install for the given senders. Like the real
     * call it is blocking and refuses the main thread and an empty sender list.
     */
    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IllegalArgumentException("No senderIds");
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IOException("MAIN_THREAD");
        }
        // The real register gets its id from Google's servers. Here nothing goes over the network,
        // and the same package, stored install id and sender ids always give the same id. A new id
        // appears only when this preference file loses its install id.
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String install = prefs.getString(PREF_INSTANCE, null);
        if (install == null) {
            install = UUID.randomUUID().toString();
            prefs.edit().putString(PREF_INSTANCE, install).commit();
        }
        StringBuilder source = new StringBuilder(context.getPackageName()).append('|').append(install);
        for (String senderId : senderIds) {
            source.append('|').append(senderId);
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(source.toString().getBytes("UTF-8"));
            StringBuilder id = new StringBuilder("APA91b");
            for (byte b : digest) {
                id.append(String.format("%02x", b & 0xff));
            }
            return id.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException("SERVICE_NOT_AVAILABLE", e);
        }
    }

    /**
     * Type of a received GCM intent: null for any other intent, else the "message_type" extra,
     * or MESSAGE_TYPE_MESSAGE when that extra is absent (a plain message).
     */
    public String getMessageType(Intent intent) {
        if (intent == null || !ACTION_RECEIVE.equals(intent.getAction())) {
            return null;
        }
        String type = intent.getStringExtra(EXTRA_MESSAGE_TYPE);
        return type != null ? type : MESSAGE_TYPE_MESSAGE;
    }
}
