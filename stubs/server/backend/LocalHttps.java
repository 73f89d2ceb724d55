package backend;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Points every https URL of this JVM at http://127.0.0.1:PORT with the same path and query, so the
 * app's own backend URLs reach BackendServer. The factory can be set once per JVM, so the port and an
 * "installed" flag live in system properties.
 */
public final class LocalHttps {
    private static final String PORT = "a2z.https.redirect.port";

    private LocalHttps() {
    }

    public static synchronized void redirectTo(int port) {
        System.setProperty(PORT, Integer.toString(port));
        if (System.getProperty(PORT + ".installed") == null) {
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new Handler() : null);
            System.setProperty(PORT + ".installed", "true");
        }
    }

    static final class Handler extends URLStreamHandler {
        private static URL local(URL u) throws IOException {
            return new URL("http", "127.0.0.1", Integer.parseInt(System.getProperty(PORT)), u.getFile());
        }

        @Override
        protected URLConnection openConnection(URL u) throws IOException {
            return local(u).openConnection();
        }

        @Override
        protected URLConnection openConnection(URL u, Proxy p) throws IOException {
            return local(u).openConnection(Proxy.NO_PROXY);
        }

        @Override
        protected int getDefaultPort() {
            return 443;
        }
    }
}
