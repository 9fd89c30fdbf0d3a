package com.dordanex.util;

import android.content.Context;

import com.reporting.errors.ErrorReporter;

import me.pushy.sdk.Pushy;
import me.pushy.sdk.model.PushyDeviceCredentials;
import me.pushy.sdk.util.exceptions.PushyException;

/**
 * Registers the device with Pushy and hands out its Pushy device token (the pushy_id sent to the
 * API). Registration is a network call, so it runs on its own thread; until it has finished the
 * token is null.
 */
public class PushyRegistrar {

    protected final Context context;
    protected volatile boolean registering = false;

    public PushyRegistrar(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Pushy.listen(this.context);
        register();
    }

    public String getDeviceToken() {
        if (Pushy.isRegistered(context)) {
            PushyDeviceCredentials credentials = Pushy.getDeviceCredentials(context);
            return credentials != null ? credentials.token : null;
        }
        register();
        return null;
    }

    protected synchronized void register() {
        if (registering || Pushy.isRegistered(context)) {
            return;
        }
        registering = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Pushy.register(context);
                } catch (PushyException e) {
                    ErrorReporter.logException(e);
                } finally {
                    registering = false;
                }
            }
        }).start();
    }
}
