package materialserver;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;

import app.config.ServerSetting;

/** The local material server for each test, with the app's server setting pointed at it. */
public class LocalServer extends ExternalResource {
    private MaterialServer server;

    @Override
    protected void before() throws IOException {
        // The relative path is resolved against the working folder of the test run.
        serve(new File("stubs/materialserver/files"));
    }

    /** Serves the given folder in place of the one running. */
    public void serve(File files) throws IOException {
        // The previous server is stopped first, so only one runs at a time.
        if (server != null) {
            server.stop();
        }
        server = MaterialServer.start(files, 0);
        // The base URL is read from the server after it has started.
        System.setProperty(ServerSetting.PROPERTY, server.getBaseUrl());
    }

    public MaterialServer server() {
        return server;
    }

    @Override
    protected void after() {
        // Clearing the property keeps later tests from reaching a stopped server.
        System.clearProperty(ServerSetting.PROPERTY);
        server.stop();
    }
}
