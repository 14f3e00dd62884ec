// Stand-in for the app's server, which can't be had here: a small working replacement on the JDK's
// HTTP server, for the tests and the start. It answers the app's POST forms with
// {"success": "true" or "false", "data": [...]}. Its data starts from stubs/server/seed.json and lives
// in memory; icon URLs point at the placeholder stubs/server/icon.png, which it serves itself.
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static java.nio.charset.StandardCharsets.UTF_8;

public class GroupsServer {
    public final String url;
    private final HttpServer server;
    // Each category: wl_category_id, name, icon.
    private final JSONArray categories = new JSONArray();
    // The links of each category id, each wl_link_id, name, link.
    private final Map<String, JSONArray> links = new HashMap<>();
    // The reasons given for each link id, one list for every link there is.
    private final Map<String, List<String>> reports = new HashMap<>();
    // Each promoted app: name, icon, link (its store package id).
    private final JSONArray apps = new JSONArray();

    /** Listens on localhost at the given port, 0 for a free one. */
    public GroupsServer(int port) throws IOException, JSONException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        url = "http://localhost:" + server.getAddress().getPort() + "/";
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), UTF_8));
        JSONArray seedCategories = seed.getJSONArray("categories");
        for (int i = 0; i < seedCategories.length(); i++) {
            JSONObject category = seedCategories.getJSONObject(i);
            String id = category.getString("wl_category_id");
            categories.put(new JSONObject().put("wl_category_id", id)
                    .put("name", category.getString("name")).put("icon", url + "icon.png"));
            links.put(id, new JSONArray());
            JSONArray seedLinks = category.getJSONArray("links");
            for (int j = 0; j < seedLinks.length(); j++) {
                addLink(id, seedLinks.getJSONObject(j).getString("name"), seedLinks.getJSONObject(j).getString("link"));
            }
        }
        JSONArray seedApps = seed.getJSONArray("apps");
        for (int i = 0; i < seedApps.length(); i++) {
            apps.put(seedApps.getJSONObject(i).put("icon", url + "icon.png"));
        }
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds a link to a known category, under the next link id. */
    public synchronized JSONObject addLink(String categoryId, String name, String link) throws JSONException {
        String id = String.valueOf(reports.size() + 1);
        reports.put(id, new ArrayList<String>());
        JSONObject added = new JSONObject().put("wl_link_id", id).put("name", name).put("link", link);
        links.get(categoryId).put(added);
        return added;
    }

    public synchronized JSONArray links(String categoryId) {
        return links.get(categoryId);
    }

    public synchronized List<String> reports(String linkId) {
        return reports.get(linkId);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.equals("icon.png")) {
            body = Files.readAllBytes(Paths.get("stubs/server/icon.png"));
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            try {
                body = answer(path, form(exchange)).toString().getBytes(UTF_8);
            } catch (JSONException e) {
                throw new IOException(e);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String path, Map<String, String> form) throws JSONException {
        JSONArray data = null;
        if (form.containsKey("secure_token_key")) {
            switch (path) {
                case "category":
                    data = categories;
                    break;
                case "link":
                    for (int i = 0; i < categories.length(); i++) {
                        if (categories.getJSONObject(i).getString("name").equals(form.get("category_name"))) {
                            data = links.get(categories.getJSONObject(i).getString("wl_category_id"));
                        }
                    }
                    break;
                case "addgroup":
                    if (links.containsKey(form.get("wl_category_id")) && form.get("name") != null && form.get("link") != null) {
                        data = new JSONArray().put(addLink(form.get("wl_category_id"), form.get("name"), form.get("link")));
                    }
                    break;
                case "report":
                    if (reports.containsKey(form.get("link_id")) && form.get("reason") != null) {
                        reports.get(form.get("link_id")).add(form.get("reason"));
                        data = new JSONArray();
                    }
                    break;
                case "apps":
                    data = apps;
                    break;
            }
        }
        JSONObject reply = new JSONObject().put("success", data != null ? "true" : "false");
        return data != null ? reply.put("data", data) : reply;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        return form;
    }
}
