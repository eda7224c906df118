// Stand-in for the video site that VimeoService reads: a small HTTP server on this machine.
// It serves video/{id}/config, a player config computed from the files in <root>/<id>/ (each
// file's URL, quality (its name without the extension) and size), and every file under
// /files/<path> for HEAD and GET. Run: java -cp target/classes videosite.VideoSiteServer <port> <root>
package videosite;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Starts serving on the loopback address in the constructor, so main only prints the address, and
 * stop() halts at once; baseUrl reads the bound port, so a port of 0 yields a free one. A HEAD for
 * a file sends its Content-Length with no body, and a path that names no file or resolves outside
 * the root gets 404.
 */
public final class VideoSiteServer {
    public final HttpServer server;
    public final File root;

    public VideoSiteServer(int port, File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address VimeoService takes as its base URL (the vimeo.base_url property). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String[] parts = path.split("/");
        if (parts.length == 4 && parts[1].equals("video") && parts[3].equals("config")) {
            File folder = new File(root, parts[2]);
            File[] files = folder.listFiles(File::isFile);
            if (files == null) {
                send(exchange, 404, null, 0);
                return;
            }
            JsonArray progressive = new JsonArray();
            for (File file : files) {
                JsonObject entry = new JsonObject();
                entry.addProperty("url", baseUrl() + "files/" + parts[2] + "/" + file.getName());
                entry.addProperty("quality", file.getName().replaceFirst("\\.[^.]*$", ""));
                entry.addProperty("size", file.length());
                progressive.add(entry);
            }
            JsonObject filesObject = new JsonObject();
            filesObject.add("progressive", progressive);
            JsonObject request = new JsonObject();
            request.add("files", filesObject);
            JsonObject video = new JsonObject();
            video.addProperty("id", Integer.parseInt(parts[2]));
            video.addProperty("title", "Video " + parts[2]);
            JsonObject config = new JsonObject();
            config.add("video", video);
            config.add("request", request);
            byte[] body = config.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            send(exchange, 200, body, body.length);
            return;
        }
        File file = path.startsWith("/files/") ? new File(root, path.substring(7)) : null;
        if (file == null || !file.isFile() || !file.getCanonicalPath().startsWith(root.getCanonicalPath())) {
            send(exchange, 404, null, 0);
            return;
        }
        boolean head = exchange.getRequestMethod().equals("HEAD");
        send(exchange, 200, head ? null : Files.readAllBytes(file.toPath()), file.length());
    }

    private static void send(HttpExchange exchange, int code, byte[] body, long length) throws IOException {
        if (body == null) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(length));
            exchange.sendResponseHeaders(code, -1);
        } else {
            exchange.sendResponseHeaders(code, length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        VideoSiteServer site = new VideoSiteServer(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Serving " + site.root + " at " + site.baseUrl());
    }
}
