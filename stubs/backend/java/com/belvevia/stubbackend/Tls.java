// Stand-in of the SDK's backend (which can't be had here): the TLS set-up of the stub server. It makes
// a self-signed certificate for this machine with the JDK's keytool, in a temp dir, and makes this JVM
// trust it, so the SDK's https requests to localhost:443 reach the stub unchanged.
package com.belvevia.stubbackend;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.UUID;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class Tls {
    private Tls() {
    }

    /**
     * Makes the key pair and certificate (SAN DNS:localhost, the vendor hosts the tests map to this machine
     * in src/test/resources/stub-hosts, IP:127.0.0.1), writes a trust store with it plus
     * the JDK's default CAs, points javax.net.ssl.trustStore at it and returns the server's
     * SSLContext. The trust store must be set before any client builds its trust manager.
     */
    static SSLContext serverContext() throws Exception {
        Path dir = Files.createTempDirectory("stub-backend-tls");
        dir.toFile().deleteOnExit();
        String password = UUID.randomUUID().toString();
        Path keyStoreFile = dir.resolve("server.p12");
        keytool("-genkeypair", "-alias", "localhost", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "30", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,dns:primaryvendor.example,"
                        + "dns:web.primaryvendor.example,dns:images.primaryvendor.example,dns:secondaryvendor.example,"
                        + "dns:tertiaryvendor.example,ip:127.0.0.1",
                "-storetype", "PKCS12", "-keystore", keyStoreFile.toString(),
                "-storepass", password, "-keypass", password);
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile.toFile())) {
            keyStore.load(in, password.toCharArray());
        }
        X509Certificate certificate = (X509Certificate) keyStore.getCertificate("localhost");

        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        trustStore.load(null, null);
        int n = 0;
        for (X509Certificate ca : defaultTrustManager().getAcceptedIssuers()) {
            trustStore.setCertificateEntry("ca-" + n++, ca);
        }
        trustStore.setCertificateEntry("stub-backend-localhost", certificate);
        Path trustStoreFile = dir.resolve("trust.p12");
        try (OutputStream out = new FileOutputStream(trustStoreFile.toFile())) {
            trustStore.store(out, password.toCharArray());
        }
        keyStoreFile.toFile().deleteOnExit();
        trustStoreFile.toFile().deleteOnExit();
        System.setProperty("javax.net.ssl.trustStore", trustStoreFile.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", password);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }

    /** The trust manager this JVM uses before the stub's trust store is set (the JDK's CAs). */
    private static X509TrustManager defaultTrustManager() throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new IllegalStateException("no X509TrustManager in " + Arrays.toString(factory.getTrustManagers()));
    }

    private static void keytool(String... args) throws IOException, InterruptedException {
        String[] command = new String[args.length + 1];
        command[0] = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
        System.arraycopy(args, 0, command, 1, args.length);
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed: " + output);
        }
    }
}
