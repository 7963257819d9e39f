package server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The stand-in server's contract with the app, over real HTTP. */
public class StandInServerTest {

    private StandInServer server;

    @Before
    public void setUp() throws IOException {
        server = StandInServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void registerThenLogin() throws IOException {
        assertEquals("true", post("/api/regist/sendVercode.do", "phone", "13800000001").get("status").getAsString());
        String code = server.lastCode("13800000001");
        assertNotNull(code);
        assertEquals("false", post("/api/regist/registPerson.do", "phone", "13800000001", "name", "张三", "vercode", "000000x",
                "pwd", "secret", "areacode", "3212", "userName", "13800000001").get("status").getAsString());
        JsonObject reg = post("/api/regist/registPerson.do", "phone", "13800000001", "name", "张三", "vercode", code,
                "pwd", "secret", "areacode", "3212", "userName", "13800000001");
        assertEquals("true", reg.get("status").getAsString());
        assertEquals("0", post("/api/regist/verphone.do", "phone", "13800000002").getAsJsonObject("data").get("state").getAsString());
        assertEquals("1", post("/api/regist/verphone.do", "phone", "13800000001").getAsJsonObject("data").get("state").getAsString());

        JsonObject ok = post("/api/ry/login.do", "userName", "13800000001", "pwd", "secret");
        assertEquals("true", ok.get("status").getAsString());
        JsonObject user = ok.getAsJsonObject("data");
        assertEquals("张三", user.get("realName").getAsString());
        assertEquals("13800000001", user.get("phone").getAsString());
        assertTrue(user.get("orgs").isJsonArray());
        assertTrue(!user.get("userId").getAsString().isEmpty());

        JsonObject bad = post("/api/ry/login.do", "userName", "13800000001", "pwd", "wrong");
        assertEquals("false", bad.get("status").getAsString());
        assertTrue(!bad.get("msg").getAsString().isEmpty());
        assertEquals("false", post("/api/ry/login.do", "userName", "nobody", "pwd", "secret").get("status").getAsString());
    }

    @Test
    public void addFarmThenListIt() throws IOException {
        server.add("kind", "kindId", "7", "kindName", "家庭农场");
        String userId = server.add("user", "userName", "u1", "phone", "13800000003", "pwd", "p", "realName", "李四");
        JsonObject added = post("/api/amage/addfarm.do", "userId", userId, "areacode", "321202", "orgName", "绿野农场", "kindId", "7");
        assertEquals("true", added.get("status").getAsString());

        JsonArray orgs = post("/api/amage/getOrgs.do", "userId", userId).getAsJsonArray("data");
        assertEquals(1, orgs.size());
        JsonObject org = orgs.get(0).getAsJsonObject();
        assertEquals("绿野农场", org.get("organizationName").getAsString());
        assertEquals("2", org.get("type").getAsString());
        assertEquals("321202", org.get("areaCode").getAsString());

        JsonArray found = post("/api/regist/getorg.do", "areaCode", "3212", "lx", "2", "orgName", "绿野").getAsJsonArray("data");
        assertEquals(1, found.size());
        assertEquals(org.get("organizationId").getAsString(), found.get(0).getAsJsonObject().get("orgId").getAsString());
        assertEquals("家庭农场", post("/api/org/loadFarm.do", "orgId", org.get("organizationId").getAsString())
                .getAsJsonObject("data").get("kindname").getAsString());
    }

    @Test
    public void qiniuUploadThenGet() throws IOException {
        String token = post("/bx/basis/loadToken.do", "type", "img").getAsJsonObject("data").get("token").getAsString();
        byte[] picture = {1, 2, 3, 4, 5, (byte) 0xff};
        HttpURLConnection up = (HttpURLConnection) new URL(server.url() + "/qiniu/upload?key=icon_1.jpg&token=" + token).openConnection();
        up.setRequestMethod("POST");
        up.setDoOutput(true);
        up.setRequestProperty("Content-Type", "application/octet-stream");
        try (OutputStream out = up.getOutputStream()) {
            out.write(picture);
        }
        assertEquals(200, up.getResponseCode());
        HttpURLConnection get = (HttpURLConnection) new URL(server.url() + "/qiniu/image/icon_1.jpg").openConnection();
        assertEquals(200, get.getResponseCode());
        assertArrayEquals(picture, read(get.getInputStream()));

        HttpURLConnection wrong = (HttpURLConnection) new URL(server.url() + "/qiniu/upload?key=x.jpg&token=bad").openConnection();
        wrong.setRequestMethod("POST");
        wrong.setDoOutput(true);
        wrong.getOutputStream().close();
        assertEquals(401, wrong.getResponseCode());
    }

    @Test
    public void weatherThroughTheProxy() throws IOException {
        server.setWeather("泰州市", "晴", "东风3级", "20 ~ 10℃", "天气较好");
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.port()));
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.map.baidu.com/telematics/v3/weather?location="
                + URLEncoder.encode("泰州市", "UTF-8") + "&output=xml&ak=x").openConnection(proxy);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().close();
        String xml = new String(read(c.getInputStream()), StandardCharsets.UTF_8);
        assertTrue(xml.contains("<status>success</status>"));
        assertTrue(xml.contains("<des>天气较好</des>"));
    }

    private JsonObject post(String path, String... kv) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i + 1 < kv.length; i += 2)
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(kv[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        return JsonParser.parseString(new String(read(c.getInputStream()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) b.write(buf, 0, n);
        in.close();
        return b.toByteArray();
    }
}
