/*
 * Drives the local server over HTTPS with HttpsURLConnection. Class setup starts the server on a
 * free port and runs a two-step OAuth exchange: authorize returns a code, and token trades that
 * code for an access_token. The access_token is kept in a static field for every later call.
 * call() sends one request, records its status in lastStatus and parses the body, success or
 * error, as a JSON object. chartRows() digs the chart rows out of a report reply. The tests cover
 * report totals under filter and drill bodies, favourites that persist across requests, and the
 * reply to an unknown token.
 */
package localserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import javax.net.ssl.HttpsURLConnection;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The local server stand-in over HTTPS, as the app calls it (URL-encoded JSON bodies, OAuth header). */
@SuppressWarnings("unchecked")
public class LocalServerTest {
    private static LocalServer server;
    private static String token;
    /**
     * Status of the most recent call(). It must be read right after that call, because the next
     * call overwrites it.
     */
    private static int lastStatus;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(0);
        // The token request has to follow the authorize request, since it carries the code that
        // the authorize reply returned.
        Map<String, Object> code = call("POST", "/iam/oauth/authorize?client_id=test&scope=ZROP.data.all", null, null);
        Map<String, Object> tokens = call("POST", "/iam/oauth/token?grant_type=authorization_code&code=" + code.get("code"), null, null);
        token = (String) tokens.get("access_token");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * The Authorization header is added only when a token is given. A null body writes no output
     * and sets no Content-Type, which suits GET and body-less POST or DELETE requests.
     */
    private static Map<String, Object> call(String method, String path, String jsonBody, String oauthToken) throws Exception {
        HttpsURLConnection c = (HttpsURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (oauthToken != null) c.setRequestProperty("Authorization", "Zoho-oauthtoken " + oauthToken);
        if (jsonBody != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = c.getOutputStream()) {
                // The whole JSON text is URL-encoded even though the Content-Type says JSON. For
                // example, {} goes out as %7B%7D.
                os.write(URLEncoder.encode(jsonBody, "utf-8").getBytes(StandardCharsets.UTF_8));
            }
        }
        // getResponseCode sends the request. Codes of 400 and above are read from the error
        // stream, because getInputStream throws for them.
        lastStatus = c.getResponseCode();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = lastStatus < 400 ? c.getInputStream() : c.getErrorStream()) {
            in.transferTo(out);
        }
        return Json.parseObject(out.toString(StandardCharsets.UTF_8));
    }

    /** data.viewList[0].viewData.chartJSON.seriesdata.chartdata[0].data of a report request. */
    private static List<List<Object>> chartRows(String path, String body) throws Exception {
        Map<String, Object> reply = call("POST", path, body, token);
        assertEquals("success", reply.get("status"));
        // The casts assume the reply's shape. A missing key or a different type fails with
        // NullPointerException or ClassCastException rather than an assertion message.
        Map<String, Object> view = (Map<String, Object>) ((List<Object>) ((Map<String, Object>) reply.get("data")).get("viewList")).get(0);
        Map<String, Object> chartJson = (Map<String, Object>) ((Map<String, Object>) view.get("viewData")).get("chartJSON");
        List<Object> series = (List<Object>) ((Map<String, Object>) chartJson.get("seriesdata")).get("chartdata");
        // Only the first series is read. Each row is a two-element list of label and value.
        return (List<List<Object>>) ((Map<String, Object>) series.get(0)).get("data");
    }

    @Test
    public void reportValuesAreSummedFromTheSampleRowsFilteredAndDrilled() throws Exception {
        String report = "/zd/dashboards/2001/reports/3001?DASHCONFIGID=5001";
        // List equality also compares number types, so 73635L must parse as Long while fractional
        // totals parse as Double. The drill rows further down add up to Furniture's total: 14817.6
        // + 789.6 + 11113.5 = 26720.7.
        assertEquals(List.of(List.of("Furniture", 26720.7), List.of("Office Supplies", 805.62), List.of("Technology", 73635L)),
                chartRows(report + "&ISAPPLYDEFUF=true", "{}"));

        // A vmf_info entry whose dcr is East, sent with ISVMFILTERAPPLIED. Every category total
        // drops; for example, Furniture goes from 26720.7 to 7753.5.
        String east = "{\"vmf_info\":[{\"lbl\":\"Region\",\"cno\":\"4101\",\"po\":\"4001\",\"op\":\"actual\",\"ex\":\"false\",\"cr\":\"East,\",\"dcr\":\"East\"}]}";
        assertEquals(List.of(List.of("Furniture", 7753.5), List.of("Office Supplies", 346.86), List.of("Technology", 31614L)),
                chartRows(report + "&ISVMFILTERAPPLIED=true", east));

        // one drill step: Furniture's rows by the next column of the hierarchy (Product)
        assertEquals(List.of(List.of("Bookcase", 14817.6), List.of("Chair", 789.6), List.of("Desk", 11113.5)),
                chartRows(report + "&ISAPPLYDEFUF=true", "{\"drill_info\":{\"drlbyx\":true,\"value\":\"Furniture\",\"path\":\"\"}}"));
    }

    @Test
    public void favouritesAreKeptAcrossRequestsAndForeignTokensAreRefused() throws Exception {
        // Marks workspace 1002 as a favourite and removes view 3001 from favourites. The GETs
        // below must see both changes.
        assertEquals("success", call("POST", "/zd/workspace/1002/favourite", null, token).get("status"));
        assertEquals("success", call("DELETE", "/zd/workspace/1001/view/3001/favourite", null, token).get("status"));

        List<Object> workspaces = (List<Object>) ((Map<String, Object>) call("GET", "/zd/workspace", null, token).get("data")).get("myWorkspaceList");
        for (Object w : workspaces) {
            Map<String, Object> workspace = (Map<String, Object>) w;
            // workspaceId is compared as the string "1002". Other workspaces are not checked.
            if (workspace.get("workspaceId").equals("1002")) assertEquals(true, workspace.get("isFavourite"));
        }
        // The reply is written back to JSON text and searched. 2001 must be listed, and 3001,
        // removed above, must not.
        String favourites = Json.write(call("GET", "/zd/favourite", null, token));
        assertTrue(favourites.contains("\"viewId\":\"2001\""));
        assertFalse(favourites.contains("\"viewId\":\"3001\""));

        // a token the server did not issue: 401 with no errorMessage, so the app signs out
        Map<String, Object> refused = call("GET", "/zd/workspace", null, "not-issued");
        // call() has read the error stream here, and lastStatus confirms that the server sent 401.
        assertEquals(401, lastStatus);
        assertFalse(Json.write(refused).contains("errorMessage"));
    }
}
