/*
 * Requests pass through handle, which splits the path into decoded segments, merges query and form
 * fields, strips the scheme word from the Authorization header, and hands them to route, which
 * dispatches on the first segment. Calls under /zd, other than /zd/geo files, are answered only
 * for an access token that the iam endpoints of the same running instance issued. Replies are
 * built from the catalogue, the ReportEngine and the in-memory maps, which live only as long as
 * the instance.
 */
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Local stand-in for the analytics server the app talks to (`<host>/zd/...`, `<host>/ipreports/...`)
 * and for its sign-in endpoint (`<host>/iam/...`), which can't be had here. An HTTPS server on the
 * loopback interface on the JDK's own com.sun.net.httpserver, for one user. Report data is computed
 * from the sample rows in stubs/server/data/sales.csv (see ReportEngine); workspaces, dashboards and
 * report definitions come from stubs/server/data/catalogue.json; what the app changes (favourites,
 * default workspace, deletions and restores, layouts, chart types, app config) is kept in memory.
 *
 * Settings (system properties): localserver.port (the start; 0 = a free port), localserver.data
 * (the data folder, default stubs/server/data), localserver.keyStore / localserver.keyStorePassword
 * (the localhost certificate made at build time; default localhost.p12 next to javax.net.ssl.trustStore).
 */
@SuppressWarnings("unchecked")
public final class LocalServer {
    static final String PASSWORD = "localserver";
    static final long TIME = 1_700_000_000_000L;

    private final HttpsServer server;
    private final ExecutorService executor;
    private final Map<String, Object> catalogue;
    private final Map<String, Object> user;
    private final ReportEngine engine;
    private final Path data;

    // what the app changes
    private final Set<Long> favourites = ConcurrentHashMap.newKeySet();
    private volatile long defaultWorkspace = -1;
    private final Set<Long> deletedWorkspaces = ConcurrentHashMap.newKeySet();
    private final Map<Long, Long> trash = new ConcurrentHashMap<>();           // dashboard or report id -> deleted time
    private final Map<Long, Object> layouts = new ConcurrentHashMap<>();       // dashboard or tab id -> layoutJson
    private final Map<Long, String[]> chartTypes = new ConcurrentHashMap<>();  // report id -> {gt, sgt}
    private volatile Map<String, Object> appConfig;
    private final List<Object> feedback = new ArrayList<>();

    // sign-in: codes, access tokens and refresh tokens issued
    private final Map<String, String> codes = new ConcurrentHashMap<>();         // code -> scopes
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();  // access -> refresh
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>(); // refresh -> scopes
    private final SecureRandom random = new SecureRandom();

    private LocalServer(int port) throws Exception {
        data = Paths.get(System.getProperty("localserver.data", "stubs/server/data"));
        catalogue = Json.parseObject(Files.readString(data.resolve("catalogue.json")));
        user = (Map<String, Object>) catalogue.get("user");
        engine = new ReportEngine(Files.readString(data.resolve("sales.csv")), catalogue);
        for (String kind : List.of("workspaces", "dashboards", "reports"))
            for (Map<String, Object> item : list(kind)) if (Boolean.TRUE.equals(item.get("favourite"))) favourites.add(id(item));
        appConfig = Json.obj(
                "preferences", Json.obj("defaultDashboard", -1, "nightMode", false, "offline", true),
                "privacyConfigurations", Json.obj("passcodeLock", false, "sendDiagnosticData", false, "sendCrash", false,
                        "sendStats", false, "sendAsAnon", false, "spotlightSearch", false, "pushNotification", false,
                        "screenshot", false, "useWithSiri", false));

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "localserver");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on the given port of the loopback interface (0 = a free port). */
    public static LocalServer start(int port) throws Exception {
        return new LocalServer(port);
    }

    /** https://localhost:<port> */
    public String baseUrl() {
        return "https://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * Robolectric puts Conscrypt first among the JVM's security providers; the JDK's TLS then fails
     * to set up its named groups (Conscrypt's EC parameters take no binary curves). The JDK's TLS is
     * made ready once with Conscrypt set aside, then Conscrypt is put back in its place.
     */
    private static synchronized void prepareJdkTls() throws Exception {
        Provider first = Security.getProviders()[0];
        boolean conscrypt = first.getName().equals("Conscrypt");
        if (conscrypt) Security.removeProvider(first.getName());
        try {
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(null, null, null);
            context.createSSLEngine();
        } finally {
            if (conscrypt) Security.insertProviderAt(first, 1);
        }
    }

    private static SSLContext sslContext() throws Exception {
        prepareJdkTls();
        String trust = System.getProperty("javax.net.ssl.trustStore");
        String path = System.getProperty("localserver.keyStore",
                trust == null ? "localhost.p12" : Paths.get(trust).resolveSibling("localhost.p12").toString());
        char[] password = System.getProperty("localserver.keyStorePassword", PASSWORD).toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm(), "SunJSSE");
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    // ---- HTTP plumbing ---------------------------------------------------------------------

    /** One request: method, path segments, query and body (URL-decoded text). */
    private static final class Request {
        String method;
        List<String> path;
        Map<String, String> query;
        String body;
        String token;

        String q(String key) {
            return query.get(key);
        }
    }

    private static final class Reply {
        final int code;
        final Object json;
        final byte[] raw;
        final String contentType;
        String location;

        Reply(int code, Object json) { this(code, json, null, null); }

        Reply(int code, Object json, byte[] raw, String contentType) {
            this.code = code; this.json = json; this.raw = raw; this.contentType = contentType;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request r = new Request();
            r.method = exchange.getRequestMethod();
            String rawPath = exchange.getRequestURI().getRawPath();
            r.path = new ArrayList<>();
            for (String s : rawPath.split("/")) if (!s.isEmpty()) r.path.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
            r.query = params(exchange.getRequestURI().getRawQuery());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(bytes);
            String raw = bytes.toString(StandardCharsets.UTF_8);
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (contentType.contains("x-www-form-urlencoded")) r.query.putAll(params(raw));
            r.body = URLDecoder.decode(raw, StandardCharsets.UTF_8);
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            if (authorization != null) r.token = authorization.replaceFirst("^\\S+\\s+", "");
            reply = route(r);
        } catch (RuntimeException e) {
            reply = new Reply(400, Json.obj("status", "failure", "data", Json.obj("errorMessage", "Bad request: " + e.getMessage())));
        }
        byte[] out = reply.raw != null ? reply.raw : Json.write(reply.json).getBytes(StandardCharsets.UTF_8);
        if (reply.location != null) exchange.getResponseHeaders().set("Location", reply.location);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType != null ? reply.contentType : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static Reply ok(Object... keysAndValues) {
        Map<String, Object> body = Json.obj("status", "success");
        body.putAll(Json.obj(keysAndValues));
        return new Reply(200, body);
    }

    private static Reply failure(String message) {
        return new Reply(200, Json.obj("status", "failure", "message", message, "data", Json.obj("errorMessage", message)));
    }

    private static Reply notFound() {
        return new Reply(404, Json.obj("status", "failure", "data", Json.obj("errorMessage", "No such resource")));
    }

    private Reply route(Request r) throws IOException {
        List<String> p = r.path;
        if (p.isEmpty()) return notFound();
        switch (p.get(0)) {
            case "iam": return iam(r);
            case "ipreports": return ipreports(r);
            case "zd":
                if (p.size() >= 2 && p.get(1).equals("geo")) return file(p.get(p.size() - 1));
                if (r.token == null || !accessTokens.containsKey(r.token))
                    return new Reply(401, Json.obj("status", "failure", "data", Json.obj("message", "Invalid OAuth token")));
                return zd(r, p.subList(1, p.size()));
            case "analytics": return file(p.get(p.size() - 1));           // static geo files (…/analytics/v3_zr/<file>)
            case "dashboards": return mapStyle(p.get(p.size() - 1));      // map styles (…/dashboards/v1/js/Gray.json)
            case "file": return photo();                                  // contacts photo (…/file/download)
            case "api": return feedback(r);                               // feedback (…/api/janalytic/v3/…)
            default: return notFound();
        }
    }

    // ---- sign-in stand-in (/iam) -------------------------------------------------------------

    private String newToken(String prefix) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder(prefix);
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /**
     * /iam/oauth/authorize (and addscopes): the one user consents at once, a code comes back on the
     * redirect (or as JSON); /iam/oauth/token: authorization_code, refresh_token, update_scopes_token;
     * /iam/oauth/userinfo; /iam/oauth/revoke.
     */
    private Reply iam(Request r) {
        String last = r.path.get(r.path.size() - 1);
        switch (last) {
            case "authorize":
            case "auth":
            case "addscopes": {
                String code = newToken("code.");
                codes.put(code, r.q("scope") == null ? "" : r.q("scope"));
                String redirect = r.q("redirect_uri");
                if (redirect != null && r.method.equals("GET")) {
                    String state = r.q("state") == null ? "" : "&state=" + r.q("state");
                    Reply reply = new Reply(302, Json.obj("code", code));
                    reply.location = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code + state;
                    return reply;
                }
                return new Reply(200, Json.obj("code", code, "state", r.q("state")));
            }
            case "revoke": {
                String token = r.q("token");
                if (token != null) {
                    refreshTokens.remove(token);
                    accessTokens.values().removeIf(token::equals);
                    accessTokens.remove(token);
                }
                return ok();
            }
            case "token":
                return token(r);
            case "userinfo":
            case "info":
                if (r.token == null || !accessTokens.containsKey(r.token)) return new Reply(401, Json.obj("error", "invalid_token"));
                return new Reply(200, Json.obj("zuid", String.valueOf(user.get("zuid")), "email", user.get("email"),
                        "display_name", user.get("displayname"), "first_name", user.get("firstname"), "last_name", user.get("lastname")));
            default:
                return notFound();
        }
    }

    private Reply token(Request r) {
        String grant = String.valueOf(r.q("grant_type"));
        String refresh;
        String scope;
        switch (grant) {
            case "authorization_code":
                scope = codes.remove(String.valueOf(r.q("code")));
                // The authorization_code grant checks only that the code was issued; client_id,
                // client_secret and redirect_uri are never compared, unlike an OAuth 2.0 token
                // endpoint, which authenticates the client and matches the redirect_uri given at
                // authorization.
                if (scope == null) return new Reply(400, Json.obj("error", "invalid_code"));
                refresh = newToken("refresh.");
                refreshTokens.put(refresh, scope);
                break;
            case "refresh_token":
            case "update_scopes_token":
                refresh = r.q("refresh_token");
                if (refresh == null || !refreshTokens.containsKey(refresh)) return new Reply(400, Json.obj("error", "invalid_mobile_code"));
                if (grant.equals("update_scopes_token")) return new Reply(200, Json.obj("enhance_token", newToken("enhance.")));
                // Any non-empty scope sent with a refresh replaces the stored scope, even one
                // wider than the code first granted, unlike OAuth 2.0, where a refresh may only
                // keep or narrow the original scope.
                if (r.q("scope") != null && !r.q("scope").isEmpty()) refreshTokens.put(refresh, r.q("scope"));
                scope = refreshTokens.get(refresh);
                break;
            default:
                return new Reply(400, Json.obj("error", "unsupported_grant_type"));
        }
        String access = newToken("access.");
        accessTokens.put(access, refresh);
        // expires_in reports 3600 seconds, but the access token stays in accessTokens and is
        // accepted until it is revoked or the server stops, unlike an OAuth 2.0 server, which
        // rejects a token after its stated lifetime.
        Map<String, Object> body = Json.obj("access_token", access, "token_type", "Bearer", "expires_in", 3600,
                "scope", scope, "api_domain", baseUrl());
        if (grant.equals("authorization_code")) body.put("refresh_token", refresh);
        return new Reply(200, body);
    }

    private Reply ipreports(Request r) {
        String last = r.path.get(r.path.size() - 1);
        if (last.equals("getOAuthDetails"))
            return new Reply(200, Json.obj("response", Json.obj("client_id", "1000.LOCALSERVER", "client_secret", "local-server-client")));
        if (last.equals("getBuildDetails"))
            return new Reply(200, Json.obj("response", Json.obj("buildNumber", "5300", "version", "5.3", "isDashboardsAppSupported", true)));
        return notFound();
    }

    // ---- files -----------------------------------------------------------------------------

    private Reply file(String name) throws IOException {
        Path file = data.resolve(name).normalize();
        if (!file.startsWith(data) || !Files.isRegularFile(file) || !name.endsWith(".json")) return notFound();
        return new Reply(200, null, Files.readAllBytes(file), "application/json; charset=utf-8");
    }

    private Reply mapStyle(String name) {
        boolean dark = name.startsWith("Dark");
        return new Reply(200, Json.obj("version", 8, "name", name.replace(".json", ""), "sources", Json.obj(),
                "layers", List.of(Json.obj("id", "background", "type", "background",
                        "paint", Json.obj("background-color", dark ? "#202124" : "#e5e5e5")))));
    }

    /** A one-colour 1x1 PNG as the profile photo. */
    private static Reply photo() {
        byte[] png = java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNgYPgPAAEDAQAIicLsAAAAAElFTkSuQmCC");
        return new Reply(200, null, png, "image/png");
    }

    private Reply feedback(Request r) {
        synchronized (feedback) {
            feedback.add(Json.obj("path", String.join("/", r.path), "query", r.query, "body", r.body));
        }
        return ok();
    }

    // ---- catalogue helpers ---------------------------------------------------------------------

    private List<Map<String, Object>> list(String kind) {
        return (List<Map<String, Object>>) catalogue.get(kind);
    }

    private static long id(Map<String, Object> item) {
        return ((Number) item.get("id")).longValue();
    }

    private Map<String, Object> find(String kind, long id) {
        for (Map<String, Object> item : list(kind)) if (id(item) == id) return item;
        return null;
    }

    private Map<String, Object> workspace(Object id) {
        return find("workspaces", ((Number) id).longValue());
    }

    private boolean shared(Map<String, Object> item) {
        Map<String, Object> ws = item.containsKey("workspace") ? workspace(item.get("workspace")) : item;
        return ws.get("sharedBy") != null;
    }

    private String sharedBy(Map<String, Object> item) {
        Map<String, Object> ws = item.containsKey("workspace") ? workspace(item.get("workspace")) : item;
        return ws.get("sharedBy") == null ? "" : (String) ws.get("sharedBy");
    }

    private boolean alive(String kind, Map<String, Object> item) {
        if (item == null) return false;
        if (kind.equals("workspaces")) return !deletedWorkspaces.contains(id(item));
        return !trash.containsKey(id(item)) && !deletedWorkspaces.contains(((Number) item.get("workspace")).longValue());
    }

    private List<Long> reportIds(Map<String, Object> dashboard) {
        List<Long> ids = new ArrayList<>();
        if (dashboard.containsKey("tabs")) {
            for (Map<String, Object> tab : (List<Map<String, Object>>) dashboard.get("tabs"))
                for (Object id : (List<Object>) tab.get("reports")) ids.add(((Number) id).longValue());
        } else {
            for (Object id : (List<Object>) dashboard.get("reports")) ids.add(((Number) id).longValue());
        }
        return ids;
    }

    private String owner(Map<String, Object> item) {
        return shared(item) ? sharedBy(item) : (String) catalogue.get("owner");
    }

    /** The time an item was last changed: its "modified" in the catalogue, else the one sample time. */
    private static long modified(Map<String, Object> item) {
        return ((Number) item.getOrDefault("modified", TIME)).longValue();
    }

    private Map<String, Object> workspaceJson(Map<String, Object> w) {
        return Json.obj("workspaceId", String.valueOf(id(w)), "workspaceName", w.get("name"), "workspaceDesc", w.getOrDefault("desc", ""),
                "createdBy", owner(w), "dataModifiedBy", owner(w), "isFavourite", favourites.contains(id(w)),
                "isDefault", defaultWorkspace == id(w), "isShared", shared(w), "createdTime", TIME, "lastAccessedTime", modified(w),
                "modifiedTime", modified(w), "zdSharedBy", sharedBy(w), "isUserPhotoExist", false, "zuid", user.get("zuid"));
    }

    private Map<String, Object> dashboardJson(Map<String, Object> d) {
        return Json.obj("dashboardId", id(d), "dashboardName", d.get("name"), "dashboardDesc", d.getOrDefault("desc", ""),
                "workspaceId", d.get("workspace"), "createdBy", owner(d), "sharedBy", sharedBy(d), "createdTime", TIME,
                "modifiedTime", TIME, "isShared", shared(d), "isFavourite", favourites.contains(id(d)), "isViewAdmin", !shared(d),
                "hasModifyPermission", !shared(d), "isUserPhotoExist", false, "zuid", user.get("zuid"),
                "tabbedDashboard", d.containsKey("tabs"));
    }

    private Map<String, Object> viewJson(String kind, Map<String, Object> item) {
        boolean dashboard = kind.equals("dashboards");
        return Json.obj("viewId", String.valueOf(id(item)), "viewName", dashboard ? item.get("name") : item.get("title"),
                "viewDesc", item.getOrDefault("desc", ""), "viewType", dashboard ? "Dashboard" : item.get("type"),
                "workspaceId", String.valueOf(item.get("workspace")), "isFavourite", favourites.contains(id(item)),
                "createdBy", owner(item), "lastModifiedBy", owner(item), "sharedBy", sharedBy(item), "createdTime", TIME,
                "lastModifiedTime", TIME, "isViewAdmin", !shared(item));
    }

    private static long configId(long reportId) {
        return reportId + 2000;
    }

    private Map<String, Object> reportMeta(Map<String, Object> report) {
        Map<String, Object> meta = Json.obj("viewId", String.valueOf(id(report)), "title", report.get("title"),
                "configId", String.valueOf(configId(id(report))), "databaseId", String.valueOf(report.get("workspace")),
                "type", report.get("type"), "hasModifyPermission", !shared(report), "createdBy", owner(report),
                "createdTime", TIME, "modifiedTime", TIME, "isFavourite", favourites.contains(id(report)),
                "layout", report.get("layout"));
        return meta;
    }

    private Object layout(long id, List<Long> reports) {
        Object saved = layouts.get(id);
        if (saved != null) return saved;
        List<Object> config = new ArrayList<>();
        int index = 0;
        for (long rid : reports) {
            if (trash.containsKey(rid)) continue;
            boolean widget = "WIDGET".equals(find("reports", rid).get("type"));
            config.add(Json.obj("layout_id", index + 1, "index", index, "id", rid, "measurement", Json.obj(
                    "portrait", Json.obj("iphone_width", widget ? 6 : 12, "iphone_height", widget ? 2 : 4, "ipad_width", widget ? 3 : 6, "ipad_height", widget ? 2 : 3),
                    "landscape", Json.obj("iphone_width", 6, "iphone_height", widget ? 3 : 9, "ipad_width", 4, "ipad_height", widget ? 2 : 4))));
            index++;
        }
        return Json.obj("id", id, "theme_id", 0, "report_config", config);
    }

    private List<Object> reportList(List<Object> ids) {
        List<Object> out = new ArrayList<>();
        for (Object rid : ids) {
            Map<String, Object> report = find("reports", ((Number) rid).longValue());
            if (alive("reports", report)) out.add(reportMeta(report));
        }
        return out;
    }

    private Map<String, Object> dashboardDetail(Map<String, Object> d) {
        Map<String, Object> json = dashboardJson(d);
        if (d.containsKey("tabs")) {
            List<Object> tabDetails = new ArrayList<>(), lists = new ArrayList<>(), layoutList = new ArrayList<>();
            for (Map<String, Object> tab : (List<Map<String, Object>>) d.get("tabs")) {
                List<Object> ids = (List<Object>) tab.get("reports");
                tabDetails.add(List.of(String.valueOf(id(tab)), tab.get("name")));
                lists.add(Json.obj("viewList", reportList(ids)));
                List<Long> longs = new ArrayList<>();
                for (Object o : ids) longs.add(((Number) o).longValue());
                layoutList.add(layout(id(tab), longs));
            }
            json.put("tabDetails", tabDetails);
            json.put("reportlist", lists);
            json.put("layoutJson", layoutList);
        } else {
            json.put("reportlist", reportList((List<Object>) d.get("reports")));
            json.put("layoutJson", layout(id(d), reportIds(d)));
        }
        return json;
    }

    private static List<Long> ids(String text) {
        List<Long> ids = new ArrayList<>();
        for (String s : text.split(",")) if (!s.isBlank()) ids.add(Long.parseLong(s.trim()));
        return ids;
    }

    // ---- /zd ---------------------------------------------------------------------------------

    private Reply zd(Request r, List<String> p) throws IOException {
        String m = r.method;
        String first = p.isEmpty() ? "" : p.get(0);
        switch (first) {
            case "workspace": return workspaceRoutes(r, p);
            case "dashboards": return dashboardRoutes(r, p);
            case "favourite": {
                List<Object> mine = new ArrayList<>(), shared = new ArrayList<>();
                for (String kind : List.of("dashboards", "reports"))
                    for (Map<String, Object> item : list(kind))
                        if (alive(kind, item) && favourites.contains(id(item))) (shared(item) ? shared : mine).add(viewJson(kind, item));
                return ok("data", Json.obj("myViewList", mine, "sharedViewList", shared));
            }
            case "common":
                if (p.size() > 1 && p.get(1).equals("appconfig")) {
                    if (m.equals("POST") && r.q("appConfig") != null) {
                        appConfig = Json.parseObject(r.q("appConfig"));
                        Object preferences = appConfig.get("preferences");
                        if (preferences instanceof Map && ((Map<String, Object>) preferences).get("defaultDashboard") instanceof Number)
                            defaultWorkspace = ((Number) ((Map<String, Object>) preferences).get("defaultDashboard")).longValue();
                    }
                    return ok("data", Json.obj("appConfig", appConfig));
                }
                if (p.size() > 1 && p.get(1).equals("loaddfsfile")) return file("countries.json");
                return notFound();
            case "getuserdetails":
                return ok("user", Json.obj("zuid", String.valueOf(user.get("zuid")), "firstname", user.get("firstname"),
                        "lastname", user.get("lastname"), "displayname", user.get("displayname"),
                        "emails", List.of(Json.obj("email", user.get("email")))));
            default:
                return notFound();
        }
    }

    private Reply workspaceRoutes(Request r, List<String> p) {
        String m = r.method;
        if (p.size() == 1) {
            List<Object> mine = new ArrayList<>(), shared = new ArrayList<>();
            for (Map<String, Object> w : list("workspaces")) if (alive("workspaces", w)) (shared(w) ? shared : mine).add(workspaceJson(w));
            return ok("data", Json.obj("myWorkspaceList", mine, "sharedWorkspaceList", shared));
        }
        long wid = Long.parseLong(p.get(1));
        Map<String, Object> ws = find("workspaces", wid);
        if (!alive("workspaces", ws)) return failure("The workspace has been deleted");
        if (p.size() == 2 && m.equals("DELETE")) {
            deletedWorkspaces.add(wid);
            if (defaultWorkspace == wid) defaultWorkspace = -1;
            return ok("result", Json.obj("message", "Database deleted succesfully"));
        }
        String what = p.size() > 2 ? p.get(2) : "";
        switch (what) {
            case "favourite":
                if (m.equals("DELETE")) favourites.remove(wid); else favourites.add(wid);
                return ok();
            case "default":
                defaultWorkspace = m.equals("DELETE") ? -1 : wid;
                ((Map<String, Object>) appConfig.computeIfAbsent("preferences", k -> new LinkedHashMap<>())).put("defaultDashboard", defaultWorkspace);
                return ok();
            case "trashview": {
                List<Object> views = new ArrayList<>();
                for (String kind : List.of("dashboards", "reports"))
                    for (Map<String, Object> item : list(kind))
                        if (trash.containsKey(id(item)) && ((Number) item.get("workspace")).longValue() == wid) {
                            Map<String, Object> v = viewJson(kind, item);
                            v.put("deletedBy", catalogue.get("owner"));
                            v.put("deletedTime", String.valueOf(trash.get(id(item))));
                            views.add(v);
                        }
                return ok("data", Json.obj("viewList", views));
            }
            case "view":
                if (p.size() > 4 && p.get(4).equals("favourite")) {
                    for (long id : ids(p.get(3))) if (m.equals("DELETE")) favourites.remove(id); else favourites.add(id);
                    return ok();
                }
                List<Object> views = new ArrayList<>();
                for (String kind : List.of("dashboards", "reports"))
                    for (Map<String, Object> item : list(kind))
                        if (alive(kind, item) && ((Number) item.get("workspace")).longValue() == wid) views.add(viewJson(kind, item));
                return ok("data", Json.obj("viewList", views));
            case "report":
                if (m.equals("DELETE")) {
                    for (long id : ids(p.get(3))) trash.put(id, System.currentTimeMillis());
                    return ok();
                }
                return notFound();
            case "reports":
                return reportRoutes(r, find("reports", Long.parseLong(p.get(3))), p.subList(4, p.size()), 0);
            default:
                return notFound();
        }
    }

    private Reply dashboardRoutes(Request r, List<String> p) {
        String m = r.method;
        if (p.size() == 1) {
            if (m.equals("DELETE")) {
                for (long id : ids(String.valueOf(r.q("ids")))) trash.put(id, System.currentTimeMillis());
                return ok();
            }
            List<Object> mine = new ArrayList<>(), shared = new ArrayList<>();
            for (Map<String, Object> d : list("dashboards")) if (alive("dashboards", d)) (shared(d) ? shared : mine).add(dashboardJson(d));
            return ok("data", Json.obj("myDashboards", mine, "sharedDashboards", shared));
        }
        if (p.get(1).equals("trashview")) {
            if (m.equals("POST")) {
                List<Long> ids = p.size() > 2 ? ids(p.get(2)) : ids(String.valueOf(r.q("ids")));
                for (long id : ids) trash.remove(id);
                return ok();
            }
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> d : list("dashboards"))
                if (trash.containsKey(id(d)) && !deletedWorkspaces.contains(((Number) d.get("workspace")).longValue()))
                    items.add(Json.obj("dashboardId", id(d), "dashboardName", d.get("name"), "deletedBy", catalogue.get("owner"),
                            "deletedTime", String.valueOf(trash.get(id(d)))));
            return ok("data", Json.obj("dashboardList", items));
        }
        if (p.get(1).equals("reports")) // PUT /dashboards/reports/{rid}/charttype
            return reportRoutes(r, find("reports", Long.parseLong(p.get(2))), p.subList(3, p.size()), 0);
        long id = Long.parseLong(p.get(1));
        Map<String, Object> dashboard = find("dashboards", id);
        Map<String, Object> tab = null;
        if (dashboard == null) for (Map<String, Object> d : list("dashboards"))
            if (d.containsKey("tabs")) for (Map<String, Object> t : (List<Map<String, Object>>) d.get("tabs")) if (id(t) == id) { dashboard = d; tab = t; }
        if (!alive("dashboards", dashboard)) return failure("The dashboard has been deleted");
        if (p.size() == 2) {
            if (m.equals("PUT")) {
                if (shared(dashboard)) return failure("You do not have permission to edit this dashboard");
                layouts.put(id, Json.parse(r.body));
                return ok("data", Json.obj("message", "Layout saved"));
            }
            return ok("list", List.of(dashboardDetail(dashboard)));
        }
        switch (p.get(2)) {
            case "reports": {
                Map<String, Object> report = find("reports", Long.parseLong(p.get(3)));
                return reportRoutes(r, report, p.subList(4, p.size()), id);
            }
            case "getDynamicDrillCols":
                return new Reply(200, Json.obj("base", engine.drillColumns()));
            case "getVMFiltersForDashboard":
                return ok("data", Json.obj("vmf_Meta", engine.filtersMeta(id)));
            case "getVMFiltersValues":
                return filterValues(r);
            case "updateVMFiltersDefValues":
                return ok();
            default:
                return notFound();
        }
    }

    private Reply filterValues(Request r) {
        int start = r.q("START") == null ? 0 : Integer.parseInt(r.q("START"));
        return ok("data", Json.obj("vmf_Data", engine.filterValues(String.valueOf(r.q("COLID")), start, r.q("SEARCH"))));
    }

    /** Routes under …/reports/{rid}: report data, charttype, drill columns, filters. */
    private Reply reportRoutes(Request r, Map<String, Object> report, List<String> rest, long dashboardId) {
        if (!alive("reports", report)) return failure("The view has been deleted");
        long rid = id(report);
        String what = rest.isEmpty() ? "" : rest.get(0);
        switch (what) {
            case "":
                return reportData(r, report);
            case "charttype": {
                String gt = r.q("gt"), sgt = r.q("sgt");
                if (gt == null || gt.isEmpty()) return failure("This chart type is not supported for the report");
                if (shared(report)) return failure("You do not have permission to change this report");
                chartTypes.put(rid, new String[] {gt, sgt == null || sgt.isEmpty() ? "DEF" : sgt});
                return ok();
            }
            case "getDynamicDrillCols":
                return new Reply(200, Json.obj("base", engine.drillColumns()));
            case "getVMFiltersMeta":
                return ok("data", Json.obj("vmf_Meta", engine.filtersMeta(rid)));
            case "getVMFiltersValues":
                return filterValues(r);
            default:
                return notFound();
        }
    }

    private Reply reportData(Request r, Map<String, Object> report) {
        Map<String, Object> body = r.body.isBlank() ? new LinkedHashMap<>() : Json.parseObject(r.body);
        String[] type = chartTypes.getOrDefault(id(report),
                new String[] {String.valueOf(report.getOrDefault("graph", "")), String.valueOf(report.getOrDefault("subGraph", "DEF"))});
        int recordStart = r.q("RECORDSTART") == null ? 1 : Integer.parseInt(r.q("RECORDSTART"));
        Map<String, Object> view = reportMeta(report);
        view.put("viewName", report.get("title"));
        view.put("viewData", engine.viewData(report, type[0], type[1], body, recordStart, baseUrl()));
        return ok("data", Json.obj("viewList", List.of(view)));
    }
}
