// Stand-in for the company server that com.evmenix.appprocesos talks to. Not the real server: a
// small local replacement for tests and manual runs, answering the calls the app's code makes.
// Every reply is computed from the data file (stubs/server/data.json) and the request.
package standin;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.w3c.dom.*;
import org.xml.sax.helpers.DefaultHandler;

import java.io.*;
import java.math.BigInteger;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import javax.xml.parsers.*;

public class StandInServer {
    private static final String SOAP12 = "http://www.w3.org/2003/05/soap-envelope";
    private static final String TEMPURI = "http://tempuri.org/";
    private static final String WS = "/webservices/ProcessMobile/";
    private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject data;
    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "standin-http");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, List<String>> records = new HashMap<>();

    private StandInServer(int port, String dataFile) throws IOException {
        try (Reader r = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
    }

    /** Loads dataFile and starts listening on 127.0.0.1:port (0 = any free port). */
    public static StandInServer start(int port, String dataFile) {
        try {
            StandInServer s = new StandInServer(port, dataFile);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public int port() { return server.getAddress().getPort(); }

    /** Payloads received, in order: "setTokenApp" and "saveForm" (the data parameter), "upload" ("name:md5"). */
    public List<String> recorded(String what) {
        synchronized (records) {
            return new ArrayList<>(records.getOrDefault(what, new ArrayList<>()));
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        String file = args.length > 1 ? args[1] : "stubs/server/data.json";
        StandInServer s = start(port, file);
        System.out.println("Stand-in company server listening on http://localhost:" + s.port() + "/ (data: " + file + ")");
        Thread.currentThread().join();
    }

    // ---- routing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            boolean post = path.contains(WS);
            if (!ex.getRequestMethod().equals(post ? "POST" : "GET")) {
                send(ex, 405, "text/plain", "method not allowed");
            } else if (path.equals("/config")) {
                config(ex, q);
            } else if (path.equals("/empresa")) {
                JsonObject p = data.getAsJsonObject("paginaEmpresa");
                send(ex, 200, "text/html", page(str(p, "titulo"), str(p, "html")));
            } else if (path.equals("/formulario3")) {
                formulario3(ex, q);
            } else {
                int slash = path.indexOf('/', 1);
                String key = slash < 0 ? "" : path.substring(1, slash);
                JsonObject co = data.getAsJsonObject("companies").getAsJsonObject(key);
                String rest = slash < 0 ? "" : path.substring(slash);
                if (co == null) { send(ex, 404, "text/plain", "unknown company"); return; }
                JsonObject user = userById(co, q.get("usr"));
                int sb = intOr(q.get("sb"), 0);
                switch (rest) {
                    case "/login": login(ex, co, key, q); break;
                    case "/pendientes": json(ex, rows(co, user, "pendientes", sb, true)); break;
                    case "/atendidos": json(ex, rows(co, user, "atendidos", sb, true)); break;
                    case "/misprocesos": json(ex, rows(co, user, "misprocesos", sb, false)); break;
                    case "/detalle": json(ex, detalle(co, user, q.get("sol"))); break;
                    case "/formulario": formulario(ex, co, q); break;
                    case WS + "procesos.asmx": soap(ex, co); break;
                    case WS + "upload": upload(ex); break;
                    default: send(ex, 404, "text/plain", "not found");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", "error: " + e);
        } finally {
            ex.close();
        }
    }

    // ---- plain HTTP calls

    private void config(HttpExchange ex, Map<String, String> q) throws IOException {
        String name = q.getOrDefault("Empresa", "").trim();
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("companies").entrySet()) {
            JsonObject co = e.getValue().getAsJsonObject();
            if (!str(co, "empresa").equalsIgnoreCase(name)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("url", "localhost:" + port() + "/" + e.getKey());
            for (String k : new String[]{"logo", "nombre", "empresa"}) o.add(k, co.get(k));
            out.add(o);
        }
        json(ex, out);
    }

    private void login(HttpExchange ex, JsonObject co, String key, Map<String, String> q) throws IOException {
        JsonObject u = userByLogin(co, q.get("usr"), q.get("pass"));
        JsonObject o = new JsonObject();
        if (u == null) {
            for (String k : new String[]{"type", "name", "token", "usu_id", "eti_id", "usu_correo"}) o.addProperty(k, "");
        } else {
            for (String k : new String[]{"type", "name", "usu_id", "eti_id"}) o.add(k, u.get(k));
            o.addProperty("token", md5((key + ":" + str(u, "usr")).getBytes(StandardCharsets.UTF_8)));
            o.add("usu_correo", u.get("correo"));
        }
        json(ex, o);
    }

    /** One of the user's lists, rows with sol_id > sb only. Unknown user: []. */
    private JsonArray rows(JsonObject co, JsonObject user, String list, int sb, boolean withFrm) {
        JsonArray out = new JsonArray();
        if (user == null) return out;
        for (JsonElement id : user.getAsJsonArray(list)) {
            int sol = id.getAsInt();
            if (sol <= sb) continue;
            JsonObject s = co.getAsJsonObject("solicitudes").getAsJsonObject(String.valueOf(sol));
            JsonObject r = new JsonObject();
            r.addProperty("sol_id", sol);
            r.add("asu_nombre", s.get("asunto"));
            r.add("usu_nombre", s.get("usuario"));
            r.add("sol_fecha", s.get("fecha"));
            r.add("spp_resumen", s.get("resumen"));
            if (withFrm) r.add("frm_id", s.get("frm_id"));
            out.add(r);
        }
        return out;
    }

    /** Detail rows of a request the user is linked to; [] otherwise. */
    private JsonArray detalle(JsonObject co, JsonObject user, String sol) {
        JsonArray out = new JsonArray();
        sol = sol == null ? "" : sol.trim();
        JsonArray rows = co.getAsJsonObject("detalle").getAsJsonArray(sol);
        if (!linked(user, sol) || rows == null) return out;
        for (JsonElement e : rows) {
            JsonObject r = new JsonObject();
            r.addProperty("dsol", Integer.parseInt(sol));
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) r.add(f.getKey(), f.getValue());
            out.add(r);
        }
        return out;
    }

    /** Form page of a request (WebView); needs the user's Basic credentials. */
    private void formulario(HttpExchange ex, JsonObject co, Map<String, String> q) throws IOException {
        JsonObject user = basicUser(ex, co);
        if (user == null) {
            ex.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"ProcessMobile\"");
            send(ex, 401, "text/plain", "unauthorized");
            return;
        }
        String sol = q.getOrDefault("sol_id", "").trim();
        JsonObject s = linked(user, sol) ? co.getAsJsonObject("solicitudes").getAsJsonObject(sol) : null;
        JsonObject frm = co.getAsJsonObject("formularios").getAsJsonObject(q.getOrDefault("frm_id", ""));
        if (s == null || frm == null) { send(ex, 404, "text/plain", "form not found"); return; }
        send(ex, 200, "text/html", page(str(frm, "nombre"),
                "<p>Solicitud " + esc(sol) + ": " + esc(str(s, "asunto")) + "</p><p>" + esc(str(s, "resumen"))
                        + "</p><p>Solicitante: " + esc(str(s, "usuario")) + "</p>" + str(frm, "html")));
    }

    /** Start form of a new process, by spl_id, for a user allowed to start it. */
    private void formulario3(HttpExchange ex, Map<String, String> q) throws IOException {
        for (Map.Entry<String, JsonElement> c : data.getAsJsonObject("companies").entrySet()) {
            JsonObject co = c.getValue().getAsJsonObject();
            JsonObject user = userById(co, q.get("usuario"));
            for (JsonElement a : co.getAsJsonArray("actividades")) {
                JsonObject act = a.getAsJsonObject();
                if (user == null || !str(act, "spl_id").equals(q.get("spl_id")) || !allowed(act, user)) continue;
                send(ex, 200, "text/html", page(str(act, "actName"), "<p>Proceso: " + esc(str(act, "actPrName"))
                        + "</p><p>Usuario: " + esc(str(user, "name")) + "</p>" + str(act, "html")));
                return;
            }
        }
        send(ex, 404, "text/plain", "form not found");
    }

    // ---- SOAP 1.2

    private void soap(HttpExchange ex, JsonObject co) throws IOException {
        String method, result;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            try { f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); } catch (ParserConfigurationException ignored) { }
            DocumentBuilder db = f.newDocumentBuilder();
            db.setErrorHandler(new DefaultHandler());
            Element env = db.parse(new ByteArrayInputStream(ex.getRequestBody().readAllBytes())).getDocumentElement();
            if (!SOAP12.equals(env.getNamespaceURI()) || !"Envelope".equals(env.getLocalName()))
                throw new IllegalArgumentException("a SOAP 1.2 Envelope is expected");
            Element body = null;
            for (Element e : children(env)) if (SOAP12.equals(e.getNamespaceURI()) && "Body".equals(e.getLocalName())) body = e;
            if (body == null || children(body).isEmpty()) throw new IllegalArgumentException("empty or missing Body");
            Element call = children(body).get(0);  // dispatch on the body's first element (no SOAPAction in SOAP 1.2)
            method = call.getLocalName();
            if (!TEMPURI.equals(call.getNamespaceURI())) throw new IllegalArgumentException("namespace must be " + TEMPURI);
            Map<String, String> p = new HashMap<>();
            for (Element e : children(call)) p.put(e.getLocalName(), e.getTextContent());
            switch (method) {
                case "getActividades": result = actividades(co, userById(co, need(p, "usuId"))); break;
                case "setTokenApp": record("setTokenApp", need(p, "data")); result = "OK"; break;
                case "getSugerencia": result = sugerencia(co, p); break;
                case "saveForm": record("saveForm", need(p, "data")); result = "1"; break;
                default: throw new IllegalArgumentException("unknown method " + method);
            }
        } catch (Exception e) {
            send(ex, 400, "application/soap+xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP12
                    + "\"><soap:Body><soap:Fault><soap:Code><soap:Value>soap:Sender</soap:Value></soap:Code><soap:Reason><soap:Text xml:lang=\"en\">"
                    + esc(String.valueOf(e.getMessage())) + "</soap:Text></soap:Reason></soap:Fault></soap:Body></soap:Envelope>");
            return;
        }
        send(ex, 200, "application/soap+xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP12
                + "\"><soap:Body><" + method + "Response xmlns=\"" + TEMPURI + "\"><" + method + "Result>" + esc(result)
                + "</" + method + "Result></" + method + "Response></soap:Body></soap:Envelope>");
    }

    private String actividades(JsonObject co, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement a : co.getAsJsonArray("actividades")) {
            JsonObject act = a.getAsJsonObject();
            if (user == null || !allowed(act, user)) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"actId", "actPrId", "actName", "actPrName", "tipoFormulario"}) o.add(k, act.get(k));
            o.addProperty("urlFormulario", "http://localhost:" + port() + "/formulario3?");
            o.add("spl_id", act.get("spl_id"));
            out.add(o);
        }
        return gson.toJson(out);
    }

    /** The element's suggestion objects whose "nombre" contains texto (case-insensitive). */
    private String sugerencia(JsonObject co, Map<String, String> p) {
        String id = need(p, "idElemento");
        need(p, "solId");
        JsonObject user = userById(co, need(p, "usuId"));
        String texto = need(p, "texto").toLowerCase(Locale.ROOT);
        JsonArray list = co.getAsJsonObject("sugerencias").getAsJsonArray(id.trim());
        JsonArray out = new JsonArray();
        if (user != null && list != null)
            for (JsonElement e : list)
                if (str(e.getAsJsonObject(), "nombre").toLowerCase(Locale.ROOT).contains(texto)) out.add(e);
        return gson.toJson(out);
    }

    // ---- file upload (multipart/form-data)

    private void upload(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = type.toLowerCase(Locale.ROOT).indexOf("boundary=");
        if (b < 0 || !type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            send(ex, 400, "text/plain", "multipart/form-data with a boundary expected");
            return;
        }
        String boundary = type.substring(b + 9).split(";")[0].trim().replace("\"", "");
        // ISO-8859-1 maps each byte to one char, so part contents keep their exact bytes.
        String body = "\r\n" + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        JsonArray out = new JsonArray();
        for (String part : body.split(Pattern.quote("\r\n--" + boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            Matcher m = FILENAME.matcher(headEnd < 0 ? "" : part.substring(0, headEnd));
            if (!m.find() || m.group(1).isEmpty()) continue;
            String name = new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            JsonObject o = new JsonObject();
            o.addProperty("file", name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1));
            o.addProperty("md5", md5(part.substring(headEnd + 4).getBytes(StandardCharsets.ISO_8859_1)));
            out.add(o);
        }
        if (out.size() == 0) { send(ex, 400, "text/plain", "no file part received"); return; }
        for (JsonElement o : out) record("upload", str(o.getAsJsonObject(), "file") + ":" + str(o.getAsJsonObject(), "md5"));
        json(ex, out);
    }

    // ---- helpers

    private JsonObject userById(JsonObject co, String usuId) {
        for (JsonElement u : co.getAsJsonArray("users"))
            if (usuId != null && str(u.getAsJsonObject(), "usu_id").equals(usuId.trim())) return u.getAsJsonObject();
        return null;
    }

    private JsonObject userByLogin(JsonObject co, String usr, String pass) {
        for (JsonElement u : co.getAsJsonArray("users")) {
            JsonObject o = u.getAsJsonObject();
            if (usr != null && pass != null && str(o, "usr").equals(usr.trim()) && str(o, "pass").equals(pass)) return o;
        }
        return null;
    }

    private JsonObject basicUser(HttpExchange ex, JsonObject co) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h == null || !h.regionMatches(true, 0, "Basic ", 0, 6)) return null;
        try {
            String up = new String(Base64.getDecoder().decode(h.substring(6).trim()), StandardCharsets.UTF_8);
            int i = up.indexOf(':');
            return i < 0 ? null : userByLogin(co, up.substring(0, i), up.substring(i + 1));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Whether the request sol is in one of the user's lists. */
    private static boolean linked(JsonObject user, String sol) {
        if (user == null || sol == null) return false;
        for (String list : new String[]{"pendientes", "atendidos", "misprocesos"})
            for (JsonElement id : user.getAsJsonArray(list)) if (id.getAsString().equals(sol.trim())) return true;
        return false;
    }

    private static boolean allowed(JsonObject act, JsonObject user) {
        for (JsonElement id : act.getAsJsonArray("usuarios")) if (id.getAsString().equals(str(user, "usu_id"))) return true;
        return false;
    }

    private static String need(Map<String, String> p, String name) {
        String v = p.get(name);
        if (v == null) throw new IllegalArgumentException("missing parameter " + name);
        return v;
    }

    private void record(String what, String payload) {
        synchronized (records) {
            records.computeIfAbsent(what, k -> new ArrayList<>()).add(payload);
        }
    }

    /** name=value pairs, URL-decoded. */
    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            m.putIfAbsent(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
        }
        return m;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static int intOr(String s, int dflt) {
        try {
            return s == null ? dflt : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static List<Element> children(Element parent) {
        List<Element> list = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n.getNodeType() == Node.ELEMENT_NODE) list.add((Element) n);
        return list;
    }

    private static String md5(byte[] b) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(b)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
    }

    private void json(HttpExchange ex, JsonElement e) throws IOException {
        send(ex, 200, "application/json", gson.toJson(e));
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        ex.getResponseBody().write(b);
    }
}
