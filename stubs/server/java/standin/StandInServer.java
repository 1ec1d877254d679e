/*
 * Stand-in for the outside servers the app talks to, which can't be had here: the sync server
 * (POST /sync, an XML SYNCREQUEST answered by an XML SYNCRESULT, see README.md), the banner
 * server (GET /banners.aspx?wz=<zone>&bc=<count>, XML <Ad> elements) and the live score feed
 * (GET /livescore.aspx?id=<tournament>[&c=<court>], deflated XML); other files of its folder, such as
 * the banners' placeholder images, are served as they are.
 *
 * It computes nothing: every answer is a data file of its folder (stubs/server/data by default,
 * another folder by argument), read anew on each request. /sync answers <COMMAND>.xml, the banner
 * server banners.xml, the live score feed livescore.xml, deflated as CompressionUtils.inflateString
 * reads it. The data files are indented for reading; like a server's answer they are sent without
 * the whitespace between tags. It keeps every request it got and prints a line for each.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.xml.sax.helpers.DefaultHandler;

public class StandInServer {

    /** One request as the stand-in received it. */
    public static class Request {
        /** "sync", "banners" or "livescore" (or the unknown path). */
        public final String kind;
        /** The sync command (root attribute "command"), null for the feeds. */
        public final String command;
        /** The query string of a GET, null if none. */
        public final String query;
        /** The request body as sent (empty for a GET). */
        public final String body;

        Request(String kind, String command, String query, String body) {
            this.kind = kind;
            this.command = command;
            this.query = query;
            this.body = body;
        }

        @Override
        public String toString() {
            return kind + (command != null ? " " + command : "") + (query != null ? " ?" + query : "");
        }
    }

    private final HttpServer server;
    private final File dataDir;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());

    private StandInServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/sync", new SyncHandler());
        server.createContext("/banners.aspx", new FeedHandler("banners", "banners.xml", false));
        server.createContext("/livescore.aspx", new FeedHandler("livescore", "livescore.xml", true));
        server.createContext("/", new UnknownHandler());
    }

    /** Starts a stand-in on 127.0.0.1:port answering from the files of dataDir. */
    public static StandInServer start(int port, File dataDir) throws IOException {
        StandInServer standIn = new StandInServer(port, dataDir);
        standIn.server.start();
        System.out.println("stand-in: listening on 127.0.0.1:" + standIn.getPort() + ", data " + dataDir.getAbsolutePath());
        return standIn;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Every request received so far, oldest first. */
    public List<Request> getRequests() {
        synchronized (requests) {
            return new ArrayList<Request>(requests);
        }
    }

    /** The requests received for one sync command. */
    public List<Request> getRequests(String command) {
        List<Request> found = new ArrayList<Request>();
        for (Request request : getRequests()) {
            if (command.equalsIgnoreCase(request.command)) {
                found.add(request);
            }
        }
        return found;
    }

    public void clearRequests() {
        requests.clear();
    }

    /** Arguments: [port [data folder]]; defaults 8765 and stubs/server/data of the working directory. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File dataDir = args.length > 1 ? new File(args[1]) : new File(System.getProperty("user.dir"), "stubs/server/data");
        start(port, dataDir);
    }

    private void record(Request request) {
        requests.add(request);
        System.out.println("stand-in: " + request);
    }

    private class SyncHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            String command = null;
            try {
                DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                builder.setErrorHandler(new DefaultHandler());
                Element root = builder.parse(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
                command = root.getAttribute("command");
            } catch (Exception e) {
                // not XML: recorded without a command and refused below
            }
            record(new Request("sync", command, exchange.getRequestURI().getRawQuery(), body));
            if (!"POST".equals(exchange.getRequestMethod()) || command == null || !command.matches("[A-Za-z0-9_]+")) {
                send(exchange, 400, "text/plain", "bad request".getBytes(StandardCharsets.UTF_8));
                return;
            }
            // Nothing in the body but the command picks the answer.
            File file = new File(dataDir, command + ".xml");
            if (!file.isFile()) {
                send(exchange, 404, "text/plain", ("no data file " + file.getName()).getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, "text/xml; charset=utf-8", compact(file));
        }
    }

    private class FeedHandler implements HttpHandler {
        private final String kind;
        private final String fileName;
        private final boolean deflated;

        FeedHandler(String kind, String fileName, boolean deflated) {
            this.kind = kind;
            this.fileName = fileName;
            this.deflated = deflated;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            // The query is only recorded: every zone, count, tournament or court gets the same
            // file.
            record(new Request(kind, null, exchange.getRequestURI().getRawQuery(),
                    new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            File file = new File(dataDir, fileName);
            if (!file.isFile()) {
                send(exchange, 404, "text/plain", ("no data file " + fileName).getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] xml = compact(file);
            if (!deflated) {
                send(exchange, 200, "text/xml; charset=utf-8", xml);
                return;
            }
            // zlib stream, read by the app as ISO-8859-1 text and inflated byte for byte
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DeflaterOutputStream deflater = new DeflaterOutputStream(out);
            deflater.write(xml);
            deflater.close();
            send(exchange, 200, "text/plain; charset=ISO-8859-1", out.toByteArray());
        }
    }

    private class UnknownHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            record(new Request(exchange.getRequestURI().getPath(), null, exchange.getRequestURI().getRawQuery(),
                    new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            // Other files of the folder (the banners' images) are served as they are.
            File file = new File(dataDir, new File(exchange.getRequestURI().getPath()).getName());
            if (file.isFile() && !file.getName().endsWith(".xml")) {
                send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
                return;
            }
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The file's bytes without the whitespace between tags. */
    private static byte[] compact(File file) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return text.replaceAll(">\\s+<", "><").trim().getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
