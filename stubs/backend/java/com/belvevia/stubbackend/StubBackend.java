// Stand-in of the SDK's backend (which can't be had here): a small working replacement of the server
// the SDK talks to, serving its endpoints over HTTPS on 127.0.0.1:443 with a certificate for localhost
// that this JVM is made to trust. Reference data comes from stubs/backend/data.json; all other state
// lives in memory and is created and changed by the requests. Start it with StubBackend.start() (tests)
// or on its own with StubBackend.main.
package com.belvevia.stubbackend;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubBackend {
    /** System property naming the data file; by default stubs/backend/data.json under the project dir. */
    public static final String DATA_PROPERTY = "stubbackend.data";
    /** Where the running server is kept JVM-wide, so a copy of this class in another class loader finds it. */
    private static final String SERVER_KEY = "stubbackend.server";
    private static final int PORT = 443;

    private static HttpsServer server;
    private static ExecutorService executor;
    private static Store store;
    private static Router router;

    private StubBackend() {
    }

    /** Starts the server with the default data file, or returns the one already running. */
    public static HttpsServer start() {
        return start(defaultDataFile());
    }

    /**
     * Starts the server with the given data file, or returns the one already running. A server started
     * by a copy of this class in another class loader (another Robolectric sandbox) is stopped and
     * replaced, as its state is out of reach from here.
     */
    public static HttpsServer start(Path dataFile) {
        synchronized (System.getProperties()) {
            if (server != null) {
                return server;
            }
            Object other = System.getProperties().get(SERVER_KEY);
            if (other instanceof HttpServer) {
                ((HttpServer) other).stop(0);
            }
            try {
                store = new Store(dataFile);
                router = new Router(store);
                ConfigArea.register(router, store);
                AuthArea.register(router, store);
                UserArea.register(router, store);
                CommonArea.register(router, store);
                AppointmentArea.register(router, store);
                PaymentArea.register(router, store);
                NoticesArea.register(router, store);
                ClinicalArea.register(router, store);
                NotificationArea.register(router, store);
                HealthArea.register(router, store);
                MetricsArea.register(router, store);
                MapsArea.register(router, store);
                NhsGpArea.register(router, store);
                ChatArea.register(router, store);
                HealthCheckArea.register(router, store);
                HealthRecordsArea.register(router, store);
                HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(Tls.serverContext()));
                https.createContext("/", router);
                executor = Executors.newCachedThreadPool(runnable -> {
                    Thread t = new Thread(runnable, "stub-backend");
                    t.setDaemon(true);
                    return t;
                });
                https.setExecutor(executor);
                https.start();
                server = https;
                System.getProperties().put(SERVER_KEY, https);
                return server;
            } catch (java.net.BindException e) {
                throw new IllegalStateException("127.0.0.1:" + PORT + " is taken (another stub backend running?) or needs root", e);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (Exception e) {
                throw new IllegalStateException("stub backend did not start", e);
            }
        }
    }

    /** Stops the server and drops its state. */
    public static void stop() {
        synchronized (System.getProperties()) {
            if (server != null) {
                server.stop(0);
                executor.shutdownNow();
                System.getProperties().remove(SERVER_KEY, server);
                server = null;
                store = null;
                router = null;
            }
        }
    }

    /** The client key (the app's API key) that the data file lists first. */
    public static String clientKey() {
        Store s = running();
        return Json.str(Json.arrAt(s.data, "clients").get(0).getAsJsonObject(), "key");
    }

    /** The requests served so far, as "METHOD /path?query STATUS", oldest first. */
    public static List<String> requestLog() {
        running();
        synchronized (router.log) {
            return new ArrayList<>(router.log);
        }
    }

    /** For test code only: lets the payment stand-in's charges succeed (it answers unpaid otherwise). */
    public static void setPaymentsSucceed(boolean succeed) {
        PaymentArea.paid = succeed;
    }

    /** Makes every issued access and clinical token expire now, so the SDK's next call runs its refresh path. */
    public static void expireAccessTokens() {
        Store s = running();
        synchronized (s) {
            s.expireAccessTokens();
        }
    }

    private static Store running() {
        if (store == null) {
            throw new IllegalStateException("stub backend not started");
        }
        return store;
    }

    static Path defaultDataFile() {
        String configured = System.getProperty(DATA_PROPERTY);
        if (configured != null) {
            return Path.of(configured);
        }
        for (Path dir = Path.of(System.getProperty("user.dir")).toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path candidate = dir.resolve("stubs/backend/data.json");
            if (Files.isRegularFile(candidate)) {
                return candidate;
            }
        }
        throw new IllegalStateException("stubs/backend/data.json not found above " + System.getProperty("user.dir")
                + "; set -D" + DATA_PROPERTY);
    }

    /** Runs the server on its own until the process is stopped; args[0] may name the data file. */
    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Path.of(args[0]) : defaultDataFile());
        System.out.println("Stub backend serving https://localhost:" + PORT + " (client key \"" + clientKey()
                + "\"); its certificate is in the trust store " + System.getProperty("javax.net.ssl.trustStore")
                + " (password " + System.getProperty("javax.net.ssl.trustStorePassword") + ")");
        Thread.currentThread().join();
    }
}
