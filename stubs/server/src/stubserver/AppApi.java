/* Part of the server stand-in (see StubServer): the calls of the app's start, me and settings screens. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The update check (the newest of the seed's "app" versions against the app's), logout, feedback
 * and messages to a school. Feedback and messages are kept in the seed's "app" object under
 * "feedback" and "messages".
 */
class AppApi {
    static void register(StubServer s) {
        JsonObject app = s.seed.getAsJsonObject("app");
        JsonArray feedback = array(app, "feedback"), messages = array(app, "messages");
        s.on("upgrade/getVersion.action", p -> {
            JsonObject newest = null;
            for (JsonElement e : app.getAsJsonArray("versions")) {
                JsonObject v = e.getAsJsonObject();
                String type = v.has("version_type") ? v.get("version_type").getAsString() : "android";
                if (type.equals(p.get("version_type")) && (newest == null
                        || compare(v.get("version_name").getAsString(), newest.get("version_name").getAsString()) > 0)) {
                    newest = v;
                }
            }
            if (newest == null || compare(newest.get("version_name").getAsString(), p.get("version_name")) <= 0) {
                return StubServer.fail("已是最新版本");
            }
            String file = s.url("files/" + newest.get("file").getAsString());
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("version_name", newest.get("version_name").getAsString());
            d.put("update_type", newest.get("update_type").getAsInt());
            d.put("update_content", newest.get("update_content").getAsString());
            d.put("version_address", file);
            d.put("new_version_address", file);
            return StubServer.ok(d);
        });
        // The app sends its push registration id; the student logged in with it no longer gets pushes.
        s.on("schoolSpecial/school_login/closeLogin.action", p -> {
            String token = p.get("device_token");
            for (int id = 1; s.login.student(id) != null; id++) {
                if (token != null && !token.isEmpty() && token.equals(s.login.student(id).get("device_token"))) {
                    s.login.student(id).remove("device_token");
                }
            }
            return StubServer.ok(null);
        });
        s.on("student/createFeedback.action", p -> {
            String text = p.get("description");
            if (s.login.student(StubServer.num(p, "member_id", 0)) == null) {
                return StubServer.fail("用户不存在");
            }
            if (text == null || text.trim().isEmpty()) {
                return StubServer.fail("内容不能为空");
            }
            feedback.add(entry(p, "member_id", "member_type", "description"));
            return StubServer.msg("提交成功，感谢您的反馈");
        });
        s.on("schoolSpecial/studentCenter/liuyan.action", p -> {
            String text = p.get("content");
            if (s.login.student(StubServer.num(p, "student_id", 0)) == null) {
                return StubServer.fail("请先登录");
            }
            if (text == null || text.trim().isEmpty() || text.length() > 140) {
                return StubServer.fail("留言内容为1到140字");
            }
            messages.add(entry(p, "school_id", "student_id", "content"));
            return StubServer.msg("留言成功");
        });
    }

    /** Compares dotted version names part by part as numbers: "1.10" is newer than "1.9". */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonArray array(JsonObject o, String key) {
        if (!o.has(key)) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    private static JsonObject entry(Map<String, String> p, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.addProperty(k, p.get(k));
        }
        o.addProperty("time", System.currentTimeMillis() / 1000);
        return o;
    }
}
