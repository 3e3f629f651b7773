package localserver;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * Report data of the local server stand-in: the sample rows (stubs/server/data/sales.csv) are
 * filtered by the filter values sent, narrowed by the drill path sent, grouped by the report's
 * columns and summed, then written in the shapes the app reads (chart, table, pivot, widget, map).
 */
@SuppressWarnings("unchecked")
final class ReportEngine {
    static final int TABLE_PAGE = 20;
    static final int FILTER_PAGE = 25;
    static final long TABLE_ID = 4001;

    final List<Map<String, Object>> rows;
    final List<Map<String, Object>> columns;
    final List<List<String>> hierarchies = new ArrayList<>();

    ReportEngine(String csv, Map<String, Object> catalogue) {
        columns = (List<Map<String, Object>>) catalogue.get("columns");
        for (Object h : (List<Object>) catalogue.get("hierarchies")) hierarchies.add((List<String>) h);
        rows = new ArrayList<>();
        String[] lines = csv.split("\r?\n");
        String[] head = lines[0].split(",");
        for (int i = 1; i < lines.length; i++) {
            if (lines[i].isBlank()) continue;
            String[] cells = lines[i].split(",", -1);
            Map<String, Object> row = new LinkedHashMap<>();
            for (int c = 0; c < head.length; c++) {
                Map<String, Object> column = column(head[c]);
                boolean numeric = column != null && "numeric".equals(column.get("datatype"));
                row.put(head[c], numeric ? (Object) Double.valueOf(cells[c]) : cells[c]);
            }
            row.put("Year", ((String) row.get("Date")).substring(0, 4));
            rows.add(row);
        }
    }

    Map<String, Object> column(String name) {
        for (Map<String, Object> c : columns) if (c.get("name").equals(name)) return c;
        return null;
    }

    Map<String, Object> columnById(String id) {
        for (Map<String, Object> c : columns) if (String.valueOf(c.get("id")).equals(id)) return c;
        return null;
    }

    static boolean isNumeric(Map<String, Object> column) {
        return "numeric".equals(column.get("datatype"));
    }

    // ---- filters -------------------------------------------------------------------------

    /** The rows that pass the filters of a report request body ({"vmf_info":[…],"tl_info":{…}}). */
    List<Map<String, Object>> filter(Map<String, Object> body) {
        List<Predicate<Map<String, Object>>> tests = new ArrayList<>();
        Object vmf = body.get("vmf_info");
        if (vmf instanceof List) for (Object f : (List<Object>) vmf) tests.add(criterion((Map<String, Object>) f));
        Object tl = body.get("tl_info");
        if (tl instanceof Map && !((Map<?, ?>) tl).isEmpty()) tests.add(criterion((Map<String, Object>) tl));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            boolean keep = true;
            for (Predicate<Map<String, Object>> t : tests) keep &= t.test(row);
            if (keep) out.add(row);
        }
        return out;
    }

    private Predicate<Map<String, Object>> criterion(Map<String, Object> f) {
        Map<String, Object> column = f.get("cno") != null ? columnById(String.valueOf(f.get("cno"))) : null;
        if (column == null) column = column(String.valueOf(f.get("lbl")));
        if (column == null) return row -> true;
        String name = (String) column.get("name");
        String cr = String.valueOf(f.getOrDefault("cr", ""));
        boolean exclude = "true".equals(String.valueOf(f.get("ex")));
        Predicate<Map<String, Object>> match;
        if (cr.startsWith("B ")) {
            String range = cr.substring(2).replaceAll(",\\s*$", "");
            if (isNumeric(column)) {
                String[] b = range.split(":");
                double lo = Double.parseDouble(b[0].trim()), hi = Double.parseDouble(b[1].trim());
                match = row -> { double v = (Double) row.get(name); return v >= lo && v <= hi; };
            } else {
                String[] b = range.split("-");
                long lo = day(b[0]), hi = day(b[1]);
                match = row -> { long d = day((String) row.get("Date")); return d >= lo && d <= hi; };
            }
        } else {
            Set<String> values = new LinkedHashSet<>();
            for (String v : cr.split(",")) if (!v.isEmpty()) values.add(v.replace("--C--", ","));
            match = row -> values.contains(String.valueOf(row.get(name)));
        }
        return exclude ? match.negate() : match;
    }

    /** Days since 1970 of "2023-06-12" or of the app's "12 Jun 2023[ 10:00:00]". */
    static long day(String text) {
        text = text.trim();
        try {
            SimpleDateFormat f = new SimpleDateFormat(text.matches("\\d{4}-\\d\\d-\\d\\d") ? "yyyy-MM-dd" : "d MMM yyyy", Locale.ENGLISH);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            return f.parse(text).getTime() / 86_400_000L;
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad date " + text);
        }
    }

    // ---- drill ---------------------------------------------------------------------------

    /** One drill step: the rows keep column = value, and the report's x axis moves to next. */
    static final class Step {
        final String column, value, next;
        Step(String column, String value, String next) { this.column = column; this.value = value; this.next = next; }
    }

    /**
     * The drill steps of drill_info: "path" is the criteria the server handed out as
     * chartMetaInfo.drillDet.critInfo (steps "columnId:value:nextColumnId" joined by ";", values
     * URL-encoded, so it holds no quote or backslash); "value" the tapped X value, a step deeper;
     * "drlbyx" false drills the colour value "clrValue" instead, when one is sent (a label tap sends
     * none); "DCCID" names the column to drill to.
     */
    List<Step> steps(Map<String, Object> drill, String reportX, String reportClr) {
        List<Step> steps = new ArrayList<>();
        if (drill == null) return steps;
        String path = String.valueOf(drill.getOrDefault("path", "")).replace("\\\"", "\"").replace("\\\\", "\\");
        for (String s : path.split(";")) {
            String[] p = s.split(":");
            if (p.length != 3) continue;
            Map<String, Object> c = columnById(p[0]), n = columnById(p[2]);
            if (c == null || n == null) continue;
            steps.add(new Step((String) c.get("name"), URLDecoder.decode(p[1], StandardCharsets.UTF_8), (String) n.get("name")));
        }
        Object value = drill.containsKey("value") ? drill.get("value") : drill.get("xValue");
        if (value != null) {
            // drlbyx false with a clrValue: the tapped series' colour value is drilled, and the x axis
            // moves to the column after the colour column
            boolean byX = !"false".equals(String.valueOf(drill.get("drlbyx"))) || reportClr == null || drill.get("clrValue") == null;
            String x = !byX ? reportClr : steps.isEmpty() ? reportX : steps.get(steps.size() - 1).next;
            Map<String, Object> chosen = drill.get("DCCID") != null ? columnById(String.valueOf(drill.get("DCCID"))) : null;
            String next = chosen != null ? (String) chosen.get("name") : nextInHierarchy(x);
            if (next != null) steps.add(new Step(x, String.valueOf(byX ? value : drill.get("clrValue")), next));
        }
        return steps;
    }

    String path(List<Step> steps) {
        StringBuilder sb = new StringBuilder();
        for (Step s : steps) {
            if (sb.length() > 0) sb.append(';');
            sb.append(column(s.column).get("id")).append(':')
              .append(URLEncoder.encode(s.value, StandardCharsets.UTF_8)).append(':').append(column(s.next).get("id"));
        }
        return sb.toString();
    }

    String nextInHierarchy(String name) {
        for (List<String> h : hierarchies) {
            int i = h.indexOf(name);
            if (i >= 0 && i + 1 < h.size()) return h.get(i + 1);
        }
        return null;
    }

    /** Map of the drill column details the app reads (lbldefdrillCol, getDynamicDrillCols). */
    Map<String, Object> drillColumn(String name) {
        Map<String, Object> c = column(name);
        return Json.obj("DISP_NAME", name, "ADDONTYPE", c.get("tableType"), "OPERATION", "actual",
                "COLUMN_ID", String.valueOf(c.get("id")), "PARENT_OBJ_ID", String.valueOf(TABLE_ID));
    }

    // ---- grouping --------------------------------------------------------------------------

    /** Rows grouped by the given dimensions (in first-seen order of the sorted keys), measures summed. */
    static Map<List<String>, double[]> group(List<Map<String, Object>> rows, List<String> dims, List<String> measures) {
        Map<List<String>, double[]> groups = new TreeMap<>((a, b) -> {
            for (int i = 0; i < a.size(); i++) { int c = a.get(i).compareTo(b.get(i)); if (c != 0) return c; }
            return 0;
        });
        for (Map<String, Object> row : rows) {
            List<String> key = new ArrayList<>();
            for (String d : dims) key.add(String.valueOf(row.get(d)));
            double[] sums = groups.computeIfAbsent(key, k -> new double[measures.size()]);
            for (int i = 0; i < measures.size(); i++) sums[i] += (Double) row.get(measures.get(i));
        }
        for (double[] sums : groups.values()) for (int i = 0; i < sums.length; i++) sums[i] = Math.round(sums[i] * 100) / 100.0;
        return groups;
    }

    // ---- view data -------------------------------------------------------------------------

    /**
     * The report JSON of one request ("viewData" of data.viewList[0]).
     * graph/subGraph: the chart type in force; body: the decoded request body; recordStart: the
     * first table row wanted (1 = first page).
     */
    Map<String, Object> viewData(Map<String, Object> report, String graph, String subGraph, Map<String, Object> body,
                                 int recordStart, String baseUrl) {
        List<Map<String, Object>> selected = filter(body);
        String type = (String) report.get("type");
        List<String> ys = (List<String>) report.getOrDefault("y", Collections.emptyList());
        if ("WIDGET".equals(type)) return widget(report, selected);
        if ("Table".equals(type)) return table(selected, recordStart);
        if ("Pivot".equals(type) || "SummaryView".equals(type)) return pivot(report, selected, ys);

        Map<String, Object> drill = (Map<String, Object>) body.get("drill_info");
        String clr = (String) report.get("clr");
        List<Step> steps = steps(drill, (String) report.get("x"), clr != null && !isNumeric(column(clr)) ? clr : null);
        for (Step s : steps) selected.removeIf(row -> !s.value.equals(String.valueOf(row.get(s.column))));
        String x = steps.isEmpty() ? (String) report.get("x") : steps.get(steps.size() - 1).next;
        return chart(report, graph, subGraph, selected, x, ys, steps, baseUrl);
    }

    private Map<String, Object> chart(Map<String, Object> report, String graph, String subGraph, List<Map<String, Object>> selected,
                                      String x, List<String> ys, List<Step> steps, String baseUrl) {
        boolean geo = graph.startsWith("MAP") || graph.equals("GEOHEATMAP");
        boolean heat = graph.equals("HEATMAP");
        String clr = (String) report.get("clr");
        boolean clrDim = clr != null && !isNumeric(column(clr)) && !heat && !geo && (graph.equals("SBR") || graph.equals("BAR"));
        String yDim = heat ? (String) report.get("yDim") : null;
        String z = graph.equals("BUBBLE") && !"PACKEDBUBBLE".equals(subGraph) ? (String) report.get("z") : null;

        // columns in data-index order: x, [clr dimension | heat-map y | geo index], measures
        List<Map<String, Object>> meta = new ArrayList<>();
        List<String> dims = new ArrayList<>(List.of(x));
        meta.add(metaColumn(x, 0, "actual"));
        if (clrDim) { dims.add(clr); meta.add(metaColumn(clr, 1, "actual")); }
        if (heat) { dims.add(yDim); meta.add(metaColumn(yDim, 1, "actual")); }
        List<String> measures = new ArrayList<>(heat ? List.of(clr) : ys);
        if (z != null) measures.add(z);
        int geoIndex = -1;
        if (geo) {
            geoIndex = meta.size();
            meta.add(Json.obj("columnname", x + " location", "datatype", "numeric", "dataindex", geoIndex, "operation", "actual"));
        }
        int firstMeasure = meta.size();
        for (String m : measures) meta.add(metaColumn(m, meta.size(), "sum"));

        Map<List<String>, double[]> groups = group(selected, dims, measures);
        List<String> geoKeys = new ArrayList<>();
        List<Object> geoArr = new ArrayList<>();
        if (geo) for (List<String> key : groups.keySet()) if (!geoKeys.contains(key.get(0))) {
            geoKeys.add(key.get(0));
            geoArr.add(graph.equals("MAPAREA") ? key.get(0) : location(key.get(0)));
        }
        List<Object> categories = new ArrayList<>();
        for (List<String> key : groups.keySet()) if (!categories.contains(key.get(0))) categories.add(key.get(0));

        List<Object> series = new ArrayList<>();
        String seriesType = seriesType(report, graph, subGraph);
        List<String> seriesTypes = (List<String>) report.get("seriesTypes");
        if (clrDim) {
            Map<String, List<Object>> byClr = new TreeMap<>();
            for (Map.Entry<List<String>, double[]> g : groups.entrySet())
                byClr.computeIfAbsent(g.getKey().get(1), k -> new ArrayList<>()).add(List.of(g.getKey().get(0), g.getKey().get(1), g.getValue()[0]));
            for (Map.Entry<String, List<Object>> s : byClr.entrySet())
                series.add(Json.obj("type", seriesType, "seriesname", s.getKey(), "yaxiscolumnorder", List.of(0, 0), "data", s.getValue()));
        } else {
            List<Object> data = new ArrayList<>();
            for (Map.Entry<List<String>, double[]> g : groups.entrySet()) {
                List<Object> row = new ArrayList<>(g.getKey());
                if (geo) row.add(geoKeys.indexOf(g.getKey().get(0)));
                for (double v : g.getValue()) row.add(v);
                data.add(row);
            }
            int seriesCount = heat ? 1 : ys.size();
            for (int j = 0; j < seriesCount; j++) {
                String t = seriesTypes != null && "COMBO".equals(graph) ? seriesTypes.get(j) : seriesType;
                series.add(Json.obj("type", t, "seriesname", heat ? clr : ys.get(j), "yaxiscolumnorder", List.of(0, j), "data", data));
            }
        }

        List<Object> yIdx = new ArrayList<>();
        if (heat) yIdx.add(1); else if (clrDim) yIdx.add(firstMeasure); else for (int j = 0; j < ys.size(); j++) yIdx.add(firstMeasure + j);
        Map<String, Object> axes = Json.obj("x", List.of(0), "y", List.of(yIdx));
        if (clrDim) axes.put("clr", List.of(1));
        if (heat || graph.equals("GEOHEATMAP")) axes.put("clr", List.of(heat ? 2 : firstMeasure));
        if (z != null) axes.put("z", List.of(firstMeasure + 1));
        if (geo) axes.put("geoidxpos", List.of(List.of(geoIndex)));
        // the tooltip shows the columns of the report: its dimensions and measures, not the geo index
        List<Object> tooltip = new ArrayList<>();
        for (int i = 0; i < meta.size(); i++) if (i != geoIndex) tooltip.add(i);
        axes.put("tooltip", tooltip);

        Map<String, Object> plotOptions = new LinkedHashMap<>();
        if (graph.equals("SBR")) plotOptions.put("bar", Json.obj("stacked", Json.obj("enabled", true)));
        Map<String, Object> yAxis = Json.obj("label", Json.obj("text", heat ? yDim : String.join(", ", ys)));
        if (heat) yAxis.put("categories", new ArrayList<>(new java.util.TreeSet<>(groups.keySet().stream().map(k -> k.get(1)).toList())));
        Map<String, Object> chartAxes = Json.obj("xaxis", Json.obj("label", Json.obj("text", x), "categories", categories), "yaxis", List.of(yAxis));
        if (Boolean.TRUE.equals(report.get("rotated"))) chartAxes.put("rotated", true);
        Map<String, Object> chartJson = Json.obj(
                "chart", Json.obj("axes", chartAxes, "plot", Json.obj("plotoptions", plotOptions)),
                "metadata", Json.obj("axes", axes, "columns", meta),
                "seriesdata", Json.obj("chartdata", series));
        if (heat || graph.equals("GEOHEATMAP")) {
            double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
            for (double[] v : groups.values()) { min = Math.min(min, v[0]); max = Math.max(max, v[0]); }
            if (groups.isEmpty()) { min = 0; max = 0; }
            // the labels run down the vertical colour band: the high value first, then the low one
            List<String> labels = List.of(String.format(Locale.ENGLISH, "%,.2f", max), String.format(Locale.ENGLISH, "%,.2f", min));
            chartJson.put("legend", Json.obj("colorBand", Json.obj("type", "continuous", "stops", List.of(min, max)),
                    "colorAxis", Json.obj("minmaxlabels", Json.obj("text", labels))));
        }
        if (geo) {
            Map<String, Object> geoJson = Json.obj("geoJsonArr", geoArr, "isGeoChart", true, "isImgMapChart", false,
                    "isClientGeocode", graph.equals("MAPAREA"));
            if (report.get("geoFile") != null) {
                String file = (String) report.get("geoFile");
                geoJson.put("filePathURI", "");
                geoJson.put("depJsonFiles", Json.obj(file, List.of(file, baseUrl + "/zd/geo/" + file)));
            }
            chartJson.put("geo", geoJson);
        }

        String next = nextInHierarchy(x);
        List<Object> crumbs = new ArrayList<>();
        for (int i = 0; i < steps.size(); i++) crumbs.add(Json.obj("drillLevel", i + 1, "dispVal", steps.get(i).value, "value", steps.get(i).value));
        List<Object> axisDetails = new ArrayList<>();
        for (int i = 0; i < meta.size(); i++) {
            Map<String, Object> c = column(String.valueOf(meta.get(i).get("columnname")));
            if (c != null) axisDetails.add(Json.obj("COLUMN_INDEX", i, "COLUMN_ID", String.valueOf(c.get("id"))));
        }
        Map<String, Object> chartMetaInfo = Json.obj(
                "chartSelectedEl", Json.obj("selectedGraph", graph, "subGraphType", subGraph,
                        "allowedGraphs", report.getOrDefault("allowed", graph), "isMultiY", ys.size() > 1,
                        "packBubbleAllowed", graph.equals("BUBBLE")),
                "drillDet", Json.obj("critInfo", path(steps), "drillLevel", steps.size(), "isNextDrillAllowed", next != null,
                        "isChartDrillable", !geo, "isXYDrillable", !geo, "isClrDrillable", clrDim,
                        "isXYDynDrillable", !geo, "isClrDynDrillable", !geo),
                "drillBrdCrmbMdl", crumbs,
                "DrillPath", Json.obj("axisLabel", "X", "drillClrPath", new ArrayList<>()),
                "axisDetails", axisDetails);
        if (selected.isEmpty()) chartMetaInfo.put("dataMsg", "No data for the filters applied");
        Map<String, Object> view = Json.obj("chartMetaInfo", chartMetaInfo, "chartJSON", chartJson);
        if (next != null) view.put("lbldefdrillCol", drillColumn(next));
        if (clrDim && nextInHierarchy(clr) != null) view.put("clrdefdrillCol", drillColumn(nextInHierarchy(clr)));
        return view;
    }

    private static String seriesType(Map<String, Object> report, String graph, String subGraph) {
        switch (graph) {
            case "SBR": return "BAR";
            case "PIE": return "FUNNEL".equals(subGraph) ? "FUNNEL" : "PIE";
            case "BUBBLE": return "PACKEDBUBBLE".equals(subGraph) ? "PACKEDBUBBLE" : "BUBBLE";
            case "SAREA": return "AREA";
            case "MAPSCATTER": case "MAPBUBBLE": case "MAPPIE": case "MAPPIEBUBBLE": return "zageoscatter";
            case "GEOHEATMAP": return "zageoheatmap";
            case "MAPAREA": return "zageofilled";
            case "COMBO": return "BAR";
            default: return graph;
        }
    }

    private Map<String, Object> metaColumn(String name, int dataIndex, String operation) {
        Map<String, Object> c = column(name);
        return Json.obj("columnname", name, "datatype", c.get("datatype"), "dataindex", dataIndex,
                "operation", isNumeric(c) ? operation : "actual");
    }

    /** [longitude, latitude] of a city: the mean of its rows. */
    private List<Object> location(String city) {
        double lat = 0, lng = 0;
        int n = 0;
        for (Map<String, Object> row : rows) if (city.equals(row.get("City"))) { lat += (Double) row.get("Latitude"); lng += (Double) row.get("Longitude"); n++; }
        return Arrays.asList(n == 0 ? 0 : lng / n, n == 0 ? 0 : lat / n);
    }

    private Map<String, Object> widget(Map<String, Object> report, List<Map<String, Object>> selected) {
        String y = ((List<String>) report.get("y")).get(0);
        double total = group(selected, List.of(), List.of(y)).values().stream().findFirst().map(v -> v[0]).orElse(0.0);
        int layout = ((Number) report.get("layout")).intValue();
        String title = (String) report.get("title");
        if (layout < 7) {
            String value = String.format(Locale.ENGLISH, "%,.2f", total);
            return Json.obj("LAYOUT", layout, "DATA", Json.obj("ZAF", Json.obj("opr1", Json.obj("LABEL", title, "VALUE", value))));
        }
        double target = ((Number) report.get("target")).doubleValue();
        return Json.obj("LAYOUT", layout, "formattedTitle", title, "NODATA", selected.isEmpty(),
                "DATA", List.of(y, total, List.of(target * 0.5, target, target * 1.5), target),
                "metadata", Json.obj("columns", List.of(metaColumn(y, 0, "sum"))));
    }

    private static List<Object> head(String name, String type, boolean right) {
        Object[] h = new Object[32];
        h[2] = name;
        h[6] = type;
        h[12] = true;
        h[27] = right ? "Right" : "Left";
        return Arrays.asList(h);
    }

    private Map<String, Object> table(List<Map<String, Object>> selected, int recordStart) {
        List<Object> colHead = new ArrayList<>();
        List<String> names = new ArrayList<>(rows.get(0).keySet());
        names.remove("Year");
        for (String n : names) {
            Map<String, Object> c = column(n);
            colHead.add(head(n, (String) c.get("tableType"), isNumeric(c)));
        }
        int start = Math.max(1, recordStart);
        int end = Math.min(selected.size(), start + TABLE_PAGE - 1);
        List<Object> dataText = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            List<Object> cells = new ArrayList<>();
            for (String n : names) {
                Object v = selected.get(i - 1).get(n);
                String text = v instanceof Double ? Json.write(v) : String.valueOf(v);
                cells.add(List.of(text, text));
            }
            dataText.add(cells);
        }
        return Json.obj("colHead", colHead, "dataText", dataText,
                "navigInfo", List.of(start, end, selected.size(), 0, 0, Math.max(0, end - start + 1)));
    }

    /** Pivot (x by colour) or summary (x alone) of the sums of the first measure. */
    private Map<String, Object> pivot(Map<String, Object> report, List<Map<String, Object>> selected, List<String> ys) {
        String x = (String) report.get("x"), clr = (String) report.get("clr");
        List<String> dims = clr == null ? List.of(x) : List.of(x, clr);
        Map<List<String>, double[]> groups = group(selected, dims, ys);
        List<String> across = new ArrayList<>();
        if (clr != null) for (List<String> k : groups.keySet()) if (!across.contains(k.get(1))) across.add(k.get(1));
        Collections.sort(across);
        List<Object> colHead = new ArrayList<>();
        colHead.add(head(x, "PLAIN", false));
        if (clr == null) colHead.add(head(ys.get(0), "CURRENCY", true));
        for (String a : across) colHead.add(head(a, "CURRENCY", true));
        Map<String, List<Object>> lines = new TreeMap<>();
        double[] sums = new double[Math.max(1, across.size())];
        for (Map.Entry<List<String>, double[]> g : groups.entrySet()) {
            List<Object> line = lines.computeIfAbsent(g.getKey().get(0), k -> {
                List<Object> l = new ArrayList<>();
                l.add(List.of(k, k));
                for (int i = 0; i < Math.max(1, across.size()); i++) l.add(List.of("", ""));
                return l;
            });
            int column = clr == null ? 0 : across.indexOf(g.getKey().get(1));
            String v = Json.write(g.getValue()[0]);
            line.set(1 + column, List.of(v, v));
            sums[column] += g.getValue()[0];
        }
        Map<String, Object> view = Json.obj("colHead", colHead,
                "navigInfo", List.of(1, lines.size(), lines.size(), 0, 0, lines.size()));
        // a pivot's rows go as the tree TableData.generatePivotData reads, with the sums on its root; a summary's as a table's
        if ("Pivot".equals(report.get("type"))) view.put("dataTextNew", pivotRows(lines.values(), sums));
        else view.put("dataText", new ArrayList<>(lines.values()));
        if (clr != null) view.put("grid_param", Json.obj("gridHeaderRows", List.of(List.of(List.of(0, clr, across.size())))));
        return view;
    }

    /** The pivot tree: node "i" is row i (its label "n", its cells "v"), the root's "n" and "v" the column sums. */
    private static Map<String, Object> pivotRows(java.util.Collection<List<Object>> lines, double[] sums) {
        Map<String, Object> tree = new LinkedHashMap<>();
        for (List<Object> line : lines) {
            List<Object> cells = new ArrayList<>();
            for (Object c : line) cells.add(Json.obj("ov", ((List<?>) c).get(0), "fv", ((List<?>) c).get(1)));
            tree.put(String.valueOf(tree.size()), Json.obj("n", cells.remove(0), "v", cells));
        }
        List<Object> total = new ArrayList<>();
        for (double s : sums) { String v = Json.write(Math.round(s * 100) / 100.0); total.add(Json.obj("ov", v, "fv", v)); }
        tree.put("n", Json.obj("ov", "Total", "fv", "Total"));
        tree.put("v", total);
        return tree;
    }

    // ---- filters meta and values -------------------------------------------------------------

    List<Object> filtersMeta(long viewId) {
        List<Object> meta = new ArrayList<>();
        for (Map<String, Object> c : columns) {
            if (!c.containsKey("filter")) continue;
            int ui = ((Number) c.get("filter")).intValue();
            Map<String, Object> f = Json.obj("label", c.get("name"), "viewid", viewId,
                    "vmfAdditionalInfo", Json.obj("VMFADDL_PARENT_OBJ_ID", TABLE_ID, "VMFADDL_COLUMN_ID", c.get("id"),
                            "VMFADDL_OPERATION", "actual", "VMFADDL_FIELD_COL_TYPE", c.get("filter"),
                            "VMFADDL_ORIG_DATATYPE", c.get("tableType")));
            if (ui > 0) f.put("uitype", ui);
            if (ui == 6) {
                double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
                for (Map<String, Object> row : rows) { double v = (Double) row.get(c.get("name")); min = Math.min(min, v); max = Math.max(max, v); }
                f.put("slider_Info", Json.obj("bounds", List.of(String.valueOf(Math.floor(min)), "", String.valueOf(Math.ceil(max))),
                        "formatting", Json.obj("decimalPlaces", 2, "decimalSeperator", ".", "thousandSeperator", ",")));
            }
            meta.add(f);
        }
        return meta;
    }

    /** vmf_Data of a filter column: values from `start`, those containing `search` when given. */
    Map<String, Object> filterValues(String columnId, int start, String search) {
        Map<String, Object> c = columnById(columnId);
        if (c == null) return Json.obj("BASE_LIST", List.of(), "EXTRA_INFO", Json.obj("NEXT", -1, "containsOthers", false), "REL_LIST", List.of());
        String name = (String) c.get("name");
        if (((Number) c.getOrDefault("filter", 0)).intValue() == 1) {
            long min = Long.MAX_VALUE, max = Long.MIN_VALUE;
            for (Map<String, Object> row : rows) { long d = day((String) row.get(name)) * 86_400_000L; min = Math.min(min, d); max = Math.max(max, d); }
            return Json.obj("BASE_LIST", List.of(List.of(String.valueOf(max)), List.of(String.valueOf(min))),
                    "EXTRA_INFO", Json.obj("NEXT", -1, "containsOthers", false), "REL_LIST", List.of());
        }
        List<String> values = new ArrayList<>(new java.util.TreeSet<>(rows.stream().map(r -> String.valueOf(r.get(name))).toList()));
        if (search != null && !search.isEmpty()) values.removeIf(v -> !v.toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT)));
        int end = Math.min(values.size(), start + FILTER_PAGE);
        List<Object> base = new ArrayList<>();
        for (String v : values.subList(Math.min(start, end), end)) base.add(List.of(v, v));
        return Json.obj("BASE_LIST", base, "EXTRA_INFO", Json.obj("NEXT", end < values.size() ? end : -1, "containsOthers", false),
                "REL_LIST", List.of());
    }

    /** base of getDynamicDrillCols: the sample table and its dimension columns. */
    Map<String, Object> drillColumns() {
        Map<String, Object> cols = new LinkedHashMap<>();
        for (Map<String, Object> c : columns) if (!isNumeric(c)) cols.put(String.valueOf(c.get("id")), drillColumn((String) c.get("name")));
        String t = String.valueOf(TABLE_ID);
        return Json.obj("tableDet", Json.obj(t, Json.obj("displayName", "Sales", "objId", t)),
                "colDet", Json.obj(t, cols), "involvedTableObjIds", List.of(t));
    }
}
