/*
 * Loads each .tsv file in the data folder into an in-memory table named after the file, then sends
 * every request through one synchronized handler, which merges query and POST form fields and
 * switches on method plus path. Field specs pick which columns each answer carries and how they
 * are typed in JSON. A save gives the new row the highest numeric id plus one, and an update
 * replaces the whole row but keeps its id. Other GETs under /files/ are served from the files
 * folder, and anything else gets a JSON 404. A runtime error becomes a JSON 500, and the exchange
 * is closed after every request.
 */
package server;

// Stand-in for the servers the app talks to (the provincial authority's app API, its daily
// situation report API and its website), which can't be had here. Serves from seed data in
// stubs/server/data/*.tsv, keeps posts in memory.
// Run: java stubs/server/StandInServer.java [port]   (from the project root; default port 8080)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StandInServer {
    static final Path DATA = Path.of("stubs/server/data"), FILES = Path.of("stubs/server/files");
    // Output specs: '#' = JSON number, '?' = JSON boolean, '~' = string or null when empty.
    static final String CAMP = "#Id Division Disctrict TypeOfFacility Address CapacityOfCamps StatusInfo"
            + " NumberOfIndividuals ?Beds ?Blankets ?Pillow ?Washroom ?Electricity ?Water ~Remarks";
    static final String FACILITY = "#Id District TotalNumberOfQuarantineCentresWithCapacity"
            + " NumberOfQuarantineCentresOccupied ProjectedRequirementOfQuarantineCentres ~Remarks";
    static final String ISOLATION = "#Id District NamesOfQuarantineCamps DateOfEstbOfIsolationWard PatientsEntered"
            + " PatientsDischarged PatientsTransferredToHDIsolationWard";
    static final String INCIDENT = "#id disaster_type location date time loses injuries houses_damaged"
            + " affected_road alternate_road more_information report_issued";
    static final String RELIEF = "#id disaster location date #food_packages #wheat_flours #pulses #tents #blankets"
            + " #life_jackets #aqua_tablets #gas_cylinders #mats #mosquito_nets #water_coolers #buckets #pillows"
            + " #quilts #kitchen_sets #other_items #camps coverage report_issued";
    static final String FLOOD = "river_name location flow_status discharge_cusecs remarks date time";

    final Map<String, List<Map<String, String>>> db = new HashMap<>();

    public static void main(String[] args) throws IOException {
        HttpServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server listening on http://localhost:" + s.getAddress().getPort());
    }

    /** Starts a fresh server (freshly loaded seed data) on port (0 = any free port). */
    public static HttpServer start(int port) throws IOException {
        StandInServer me = new StandInServer();
        try (Stream<Path> files = Files.list(DATA)) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".tsv"))::iterator)
                me.db.put(p.getFileName().toString().replace(".tsv", ""), loadTsv(p));
        }
        HttpServer s = HttpServer.create(new InetSocketAddress(port), 0);
        s.createContext("/", me::handle);
        s.start();
        return s;
    }

    static List<Map<String, String>> loadTsv(Path p) throws IOException {
        List<String> lines = Files.readAllLines(p, UTF_8);
        String[] head = lines.get(0).split("\t", -1);
        List<Map<String, String>> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            if (line.isBlank()) continue;
            String[] c = line.split("\t", -1);
            Map<String, String> r = new LinkedHashMap<>();
            for (int i = 0; i < head.length; i++) r.put(head[i].trim(), i < c.length ? c[i] : "");
            rows.add(r);
        }
        return rows;
    }

    List<Map<String, String>> table(String name) { return db.computeIfAbsent(name, k -> new ArrayList<>()); }

    synchronized void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath(), route = x.getRequestMethod() + " " + path;
            Map<String, String> q = parse(x.getRequestURI().getRawQuery());
            if (x.getRequestMethod().equals("POST")) q.putAll(parse(new String(x.getRequestBody().readAllBytes(), UTF_8)));
            switch (route) {
                case "GET /dsrapi/api/reports/dailysituationreport" -> json(x, 200, dsr(q));
                case "POST /api/login" -> {
                    Optional<Map<String, String>> u = table("users").stream().filter(r ->
                            r.get("username").equals(q.get("username")) && r.get("password").equals(q.get("password"))).findFirst();
                    json(x, 200, u.map(r -> "{\"error\":false,\"name\":" + str(r.get("name")) + ",\"designation\":"
                            + str(r.get("designation")) + "}").orElse(answer(true, "Invalid username or password")));
                }
                case "GET /api/incidents" -> json(x, 200, array(table("incidents").stream(), INCIDENT));
                case "POST /api/incidents/save" -> json(x, 200, save("incidents", INCIDENT, q, "Incident saved"));
                case "POST /api/incidents/update" -> json(x, 200, update("incidents", INCIDENT, q, "Incident"));
                case "GET /api/relief_activities" -> json(x, 200, array(table("relief_activities").stream(), RELIEF));
                case "POST /api/relief_activities/update" ->
                        json(x, 200, update("relief_activities", RELIEF, q, "Relief activity"));
                case "GET /api/flood_reports" -> {
                    List<Map<String, String>> l = new ArrayList<>(table("flood_reports"));
                    Collections.reverse(l); // among equal times, the later posted comes first
                    l.sort(Comparator.comparing((Map<String, String> r) -> r.get("date"))
                            .thenComparingInt(r -> minutes(r.get("time"))).reversed());
                    json(x, 200, array(l.stream(), FLOOD));
                }
                case "POST /api/flood_reports/save" -> {
                    table("flood_reports").add(fields(FLOOD, q));
                    json(x, 200, answer(false, "Flood report saved"));
                }
                case "GET /api/reports" -> json(x, 200, array(table("reports").stream()
                        .filter(r -> r.get("type").equals(q.get("type")))
                        .sorted(Comparator.comparing((Map<String, String> r) -> r.get("date")).reversed()), "report_name"));
                case "GET /downloads" -> send(x, 200, "text/html; charset=utf-8", downloads(x).getBytes(UTF_8));
                default -> {
                    String name = path.startsWith("/files/") ? path.substring(7) : "";
                    Path f = FILES.resolve(name.isEmpty() || name.contains("/") || name.contains("\\")
                            || name.contains("..") ? "-" : name);
                    if (route.startsWith("GET /files/") && Files.isRegularFile(f))
                        send(x, 200, name.endsWith(".txt") ? "text/plain; charset=utf-8" : name.endsWith(".pdf")
                                ? "application/pdf" : "application/octet-stream", Files.readAllBytes(f));
                    else json(x, 404, answer(true, "Not found: " + path));
                }
            }
        } catch (RuntimeException e) {
            json(x, 500, answer(true, "Server error: " + e));
        } finally {
            x.close();
        }
    }

    String dsr(Map<String, String> q) {
        String d = q.get("DistrictId"), from = bound(q.get("FromDate")), to = bound(q.get("ToDate"));
        String[][] parts = {{"quarantine_camps", "OverallQuarantineCampsData", "TotalOverallQuarantineCampsRecord", CAMP},
                {"quarantine_facilities", "QuarantineFacilitieData", "TotalQuarantineFacilitieDataRecord", FACILITY},
                {"isolation", "OverallIsolationData", "TotalOverallIsolationDataRecord", ISOLATION}};
        StringJoiner out = new StringJoiner(",", "{", "}");
        for (String[] p : parts) {
            List<Map<String, String>> rows = table(p[0]).stream().filter(r -> r.get("district_id").equals(d)
                    && (from == null || r.get("date").compareTo(from) >= 0)
                    && (to == null || r.get("date").compareTo(to) <= 0)).toList();
            out.add(str(p[1]) + ":" + array(rows.stream(), p[3])).add(str(p[2]) + ":" + rows.size());
        }
        return out.toString();
    }

    static String bound(String s) { return s == null || s.isBlank() || s.equals("null") ? null : s.trim(); }

    String save(String t, String spec, Map<String, String> q, String msg) {
        Map<String, String> r = fields(spec, q);
        r.put("id", String.valueOf(table(t).stream().mapToLong(e -> id(e.get("id"))).max().orElse(0) + 1));
        table(t).add(r);
        return answer(false, msg);
    }

    String update(String t, String spec, Map<String, String> q, String what) {
        String want = q.getOrDefault("id", "");
        List<Map<String, String>> l = table(t);
        for (int i = 0; i < l.size(); i++)
            if (id(want) > 0 && id(l.get(i).get("id")) == id(want)) {
                Map<String, String> r = fields(spec, q);
                r.put("id", l.get(i).get("id"));
                l.set(i, r);
                return answer(false, what + " updated");
            }
        return answer(true, "No " + what.toLowerCase() + " " + want);
    }

    String downloads(HttpExchange x) {
        String host = Optional.ofNullable(x.getRequestHeaders().getFirst("Host"))
                .orElse("localhost:" + x.getLocalAddress().getPort());
        Map<String, List<Map<String, String>>> sections = table("downloads").stream()
                .collect(Collectors.groupingBy(r -> r.get("section"), LinkedHashMap::new, Collectors.toList()));
        StringBuilder b = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>Downloads</title>"
                + "</head>\n<body><div class=\"content\"><div class=\"view-content\">\n");
        sections.forEach((s, rows) -> {
            b.append("<div class=\"item-list\"><h3>").append(html(s)).append("</h3><ol class=\"download-row\">\n");
            for (Map<String, String> r : rows) b.append(r.get("file").isEmpty() ? "<li><span>" + html(r.get("title"))
                    + "</span></li>\n" : "<li><a href=\"" + html("http://" + host + "/files/" + r.get("file").replace(" ", "%20"))
                    + "\">" + html(r.get("title")) + "</a></li>\n");
            b.append("</ol></div>\n");
        });
        return b.append("</div></div></body></html>\n").toString();
    }

    // ---- small helpers ----

    static Map<String, String> fields(String spec, Map<String, String> q) {
        Map<String, String> r = new LinkedHashMap<>();
        for (String k : spec.split(" ")) r.put(k.replaceAll("^[#?~]", ""), q.getOrDefault(k.replaceAll("^[#?~]", ""), ""));
        return r;
    }

    static String array(Stream<Map<String, String>> rows, String spec) {
        return rows.map(r -> obj(r, spec)).collect(Collectors.joining(",", "[", "]"));
    }

    static String obj(Map<String, String> r, String spec) {
        StringJoiner j = new StringJoiner(",", "{", "}");
        for (String k : spec.split(" ")) {
            char c = k.charAt(0);
            String n = "#?~".indexOf(c) >= 0 ? k.substring(1) : k, v = r.getOrDefault(n, "");
            j.add(str(n) + ":" + switch (c) {
                case '#' -> String.valueOf(id(v) < 0 ? 0 : id(v));
                case '?' -> String.valueOf(v.trim().matches("(?i)true|yes|1"));
                case '~' -> v.isEmpty() ? "null" : str(v);
                default -> str(v);
            });
        }
        return j.toString();
    }

    static long id(String s) {
        try { return Long.parseLong(s.trim()); } catch (RuntimeException e) { return -1; }
    }

    static int minutes(String t) {
        try { String[] p = t.trim().split(":"); return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]); }
        catch (RuntimeException e) { return -1; }
    }

    static String answer(boolean error, String message) {
        return "{\"error\":" + error + ",\"message\":" + str(message) + "}";
    }

    static String str(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c == '\n') b.append("\\n");
            else if (c == '\r') b.append("\\r");
            else if (c == '\t') b.append("\\t");
            else if (c < 0x20 || c == '\u2028' || c == '\u2029') b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }

    static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static Map<String, String> parse(String form) {
        Map<String, String> m = new HashMap<>();
        if (form != null) for (String kv : form.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return m;
    }

    static void json(HttpExchange x, int code, String body) throws IOException {
        send(x, code, "application/json; charset=utf-8", body.getBytes(UTF_8));
    }

    static void send(HttpExchange x, int code, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) x.getResponseBody().write(body);
    }
}
