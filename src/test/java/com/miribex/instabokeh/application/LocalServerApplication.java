package com.miribex.instabokeh.application;

import java.io.File;
import java.io.IOException;

import app.config.ServerSetting;
import materialserver.MaterialServer;

/**
 * The app as a test starts it: the local material server runs and the setting points at it
 * before the app's own start-up, which fetches its lists.
 */
public class LocalServerApplication extends InstaBokehApplication {
    /**
     * The server is static so later Application instances in the same run reuse the one server
     * instead of starting another.
     */
    private static MaterialServer server;

    @Override
    public void onCreate() {
        if (server == null) {
            try {
                // Port 0 lets the system pick a free port, and the real one comes from getBaseUrl.
                server = MaterialServer.start(new File("stubs/materialserver/files"), 0);
            } catch (IOException e) {
                // A server that cannot start fails the app start rather than leaving the setting
                // unset.
                throw new IllegalStateException(e);
            }
        }
        // This must come before super.onCreate, whose start-up fetches the lists from this URL.
        System.setProperty(ServerSetting.PROPERTY, server.getBaseUrl());
        super.onCreate();
    }
}
