/*
 * Launches the Python stub server on first use and posts JSON to its control paths. url() starts
 * the process, waits until its port answers and caches the base URL in a static field. post()
 * always goes through url(), so any call can be the one that starts the server, and read()
 * collects the reply text.
 */
package com.tallevia.angel.mskymf;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Starts stubs/server.py once per test JVM on a free port and talks to its test controls. */
public final class StubServer {
    private static String url;

    private StubServer() {
    }

    /**
     * The method is synchronized so that two first callers can't start two processes. The field
     * stays null until the port answers, so a failed start lets the next call try again.
     */
    public static synchronized String url() throws Exception {
        if (url == null) {
            int port;
            // Binding port 0 lets the operating system pick a free port. The socket is closed
            // before the script starts so that the script can bind that port itself.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            File script = new File("stubs/server.py").getAbsoluteFile();
            Process process = new ProcessBuilder("python3", script.getPath(), String.valueOf(port))
                    .redirectErrorStream(true).redirectOutput(new File("target/stub.log")).start();
            // The shutdown hook ends the Python process when the test JVM exits.
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            // A connection is attempted every 50 ms for up to 10 seconds. The wait stops early
            // with the cause attached if the process has already exited.
            long deadline = System.currentTimeMillis() + 10000;
            while (true) {
                try (Socket probe = new Socket("127.0.0.1", port)) {
                    break;
                } catch (Exception notYet) {
                    if (System.currentTimeMillis() > deadline || !process.isAlive()) {
                        throw new IllegalStateException("stub server did not start", notYet);
                    }
                    Thread.sleep(50);
                }
            }
            url = "http://127.0.0.1:" + port + "/";
        }
        return url;
    }

    /** Posts a JSON body to the stub and returns its reply text. */
    public static String post(String path, String json) throws Exception {
        // The base URL ends in a slash, so the path is given without a leading one, as in
        // "__stub/version".
        HttpURLConnection connection = (HttpURLConnection) new URL(url() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return read(connection);
    }

    private static String read(HttpURLConnection connection) throws Exception {
        StringBuilder reply = new StringBuilder();
        try (BufferedReader in = new BufferedReader(
                new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
            // readLine drops the line breaks, so a reply spread over several lines comes back
            // joined with no separators.
            for (String line; (line = in.readLine()) != null;) {
                reply.append(line);
            }
        }
        return reply.toString();
    }
}
