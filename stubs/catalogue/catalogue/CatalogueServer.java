// Stand-in for the catalogue server (catalog.example, media-portal.example and their image hosts),
// which can't be had here: a small HTTP server on 127.0.0.1 that computes every answer from
// catalogue.json beside it. The app reaches it through http.proxyHost and http.proxyPort, so it
// answers by path whatever the Host.
package catalogue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CatalogueServer {

    /** How many items one page of partners, movies or series holds. */
    public static final int PAGE_SIZE = 6;

    private static final Pattern PAGED = Pattern.compile("/api/(partner|movies|series)");
    private static final Pattern SEASONS = Pattern.compile("/api/series/([^/]+)/season/?");
    private static final Pattern EPISODES = Pattern.compile("/api/series/([^/]+)/season/([^/]+)/episode/?");

    private final JSONObject data;
    private final HttpServer server;

    public CatalogueServer() throws IOException, JSONException {
        try (InputStream in = CatalogueServer.class.getResourceAsStream("catalogue.json")) {
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        try {
            Matcher m;
            if ((m = PAGED.matcher(path)).matches() && query != null && query.matches("page=\\d+")) {
                JSONArray all = data.getJSONArray(m.group(1));
                int page = Integer.parseInt(query.substring(5));
                if (page < 1 || (page - 1) * PAGE_SIZE >= all.length()) {
                    send(exchange, 404, "text/plain", new byte[0]);
                    return;
                }
                JSONArray slice = new JSONArray();
                for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, all.length()); i++) {
                    slice.put(all.get(i));
                }
                JSONObject answer = new JSONObject().put("data", slice);
                if (!m.group(1).equals("partner")) {
                    answer.put("total", all.length());
                }
                sendJson(exchange, answer.toString());
            } else if ((m = SEASONS.matcher(path)).matches()) {
                sendJson(exchange, select("seasons", "series_id", m.group(1)).toString());
            } else if ((m = EPISODES.matcher(path)).matches()) {
                sendJson(exchange, select("episodes", "series_id", m.group(1), "season_id", m.group(2)).toString());
            } else if (path.startsWith("/images/")) {
                send(exchange, 200, "image/png", placeholder(path));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The items of the named list whose keys hold the given values, given as key, value, ... */
    private JSONArray select(String list, String... keyValues) throws JSONException {
        JSONArray all = data.getJSONArray(list);
        JSONArray found = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            boolean match = true;
            for (int k = 0; k < keyValues.length; k += 2) {
                match &= all.getJSONObject(i).getString(keyValues[k]).equals(keyValues[k + 1]);
            }
            if (match) {
                found.put(all.get(i));
            }
        }
        return found;
    }

    /** One solid disc on a transparent square, its colour taken from the path. */
    private static byte[] placeholder(String path) throws IOException {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.6f, 0.8f));
        g.fillOval(10, 10, 100, 100);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, String json) throws IOException {
        send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
