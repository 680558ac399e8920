/* Part of the server stand-in (see StubServer): SMS codes, students and the SMS login. */
package stubserver;

import com.google.gson.JsonElement;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class LoginApi {
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<Integer, Map<String, Object>> students = new ConcurrentHashMap<>();
    private final Random random = new Random();

    @SuppressWarnings("unchecked")
    LoginApi(StubServer s) {
        for (JsonElement e : s.seed.getAsJsonArray("students")) {
            Map<String, Object> st = (Map<String, Object>) StubServer.plain(e);
            students.put(((Number) st.get("student_id")).intValue(), st);
        }
        s.on("student_login/newLoginSendYZM.action", p -> sendCode(p.get("student_phone")));
        s.on("student_login/newLoginSubmit.action", p -> {
            String phone = p.get("student_phone");
            if (!checkCode(phone, p.get("smsCode"))) {
                return StubServer.fail("验证码错误");
            }
            Map<String, Object> st = byPhone(phone);
            if (st == null) {
                st = new LinkedHashMap<>();
                st.put("student_id", students.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1);
                st.put("student_phone", phone);
                st.put("student_name", "学员" + phone.substring(phone.length() - 4));
                st.put("available_predeposit", 0);
                students.put((Integer) st.get("student_id"), st);
            }
            st.put("login_times", ((Number) st.getOrDefault("login_times", 0)).intValue() + 1);
            st.put("last_login", System.currentTimeMillis() / 1000);
            st.put("device_token", p.get("device_token"));
            return StubServer.ok(st);
        });
    }

    /** Makes a 6-digit code for the phone and keeps it; an SMS gateway can't be had, so it goes to the log. */
    public Map<String, Object> sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return StubServer.fail("手机号码不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        StubServer.log("SMS code for " + phone + ": " + code);
        return StubServer.ok(null);
    }

    /** Whether the code is the one last sent to the phone; a right code is used up. */
    public boolean checkCode(String phone, String code) {
        return phone != null && code != null && codes.remove(phone, code);
    }

    /** The last code sent to the phone, for tests and the start. */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    public Map<String, Object> student(int id) {
        return students.get(id);
    }

    public Map<String, Object> byPhone(String phone) {
        for (Map<String, Object> st : students.values()) {
            if (phone != null && phone.equals(st.get("student_phone"))) {
                return st;
            }
        }
        return null;
    }
}
