// Stand-in for the ad-config server that AndroidLauncher.GetAdProviders asks: it answers GET /adp
// with the JSON array it is given, over HTTPS on 127.0.0.1:443, the address that the hosts file gives
// adconfig.example. Its certificate (target/adconfig.p12, made by the build with keytool) is the one
// that this JVM's HTTPS connections trust while it runs.
package com.galsator;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class AdConfigServer {
    private final HttpsServer server;

    private AdConfigServer(HttpsServer server) {
        this.server = server;
    }

    public static AdConfigServer start(String json) throws Exception {
        char[] password = "adconfig".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("target/adconfig.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        server.createContext("/adp", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return new AdConfigServer(server);
    }

    public void stop() {
        server.stop(0);
    }
}
