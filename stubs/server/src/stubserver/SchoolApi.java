/* Part of the server stand-in (see StubServer): the calls of the app's school screens. Schools with
 * their classes, photos, tags and comments come from the seed's "schools" key; favourites, comments,
 * agrees, interest sign-ups and enrolment orders are kept per server. */
package stubserver;

import static stubserver.StubServer.find;
import static stubserver.StubServer.msg;
import static stubserver.StubServer.num;

import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class SchoolApi {
    @SuppressWarnings("unchecked")
    static void register(final StubServer s) {
        final List<Map<String, Object>> schools = new ArrayList<>();
        final Map<Integer, Map<String, Object>> classes = new LinkedHashMap<>();
        for (JsonElement e : s.seed.getAsJsonObject("schools").getAsJsonArray("schools")) {
            Map<String, Object> sc = (Map<String, Object>) StubServer.plain(e);
            sc.put("image", s.url((String) sc.get("image")));
            List<String> imgs = new ArrayList<>();
            for (Object img : (List<Object>) sc.get("imgs")) {
                imgs.add(s.url((String) img));
            }
            sc.put("imgs", imgs);
            int min = 0;
            for (Map<String, Object> c : (List<Map<String, Object>>) sc.get("classes")) {
                c.put("school_id", sc.get("school_id"));
                c.put("school_name", sc.get("school_name"));
                c.put("areaid_2", sc.get("areaid_2"));
                c.put("areaName_2", sc.get("city"));
                c.put("remind_price_int", num(c.get("sale_price_int")) - num(c.get("deposit_int")));
                classes.put(num(c.get("class_id")), c);
                min = min == 0 ? num(c.get("sale_price_int")) : Math.min(min, num(c.get("sale_price_int")));
            }
            sc.put("min_price", min);
            int n = 0;
            for (Map<String, Object> c : (List<Map<String, Object>>) sc.get("comments")) {
                c.put("id", num(sc.get("school_id")) * 1000 + ++n);
                c.put("school_id", sc.get("school_id"));
            }
            schools.add(sc);
        }
        final Map<Integer, Set<Integer>> favourites = new LinkedHashMap<>();
        final Set<String> votes = new HashSet<>();
        final List<Map<String, String>> interests = new ArrayList<>();
        // The wallet pays them and marks them "paid" (see activeOrder).
        final Map<String, Map<String, Object>> orders = s.enrolOrders;

        s.on("school/school_new_listing.action", p -> {
            int area2 = StubServer.num(p, "areaid_2", 0);
            String area3 = p.get("areaid_3"), key = p.get("keyWord");
            final double lat = dbl(p.get("lat"));
            final double lng = dbl(p.get("lng"));
            final boolean located = lat != 0 || lng != 0;
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> sc : schools) {
                if ((area2 == 0 || area2 == num(sc.get("areaid_2")))
                        && (area3 == null || area3.isEmpty() || area3.equals("" + num(sc.get("areaid_3"))))
                        && (key == null || key.isEmpty() || ((String) sc.get("school_name")).contains(key))) {
                    found.add(sc);
                }
            }
            Comparator<Map<String, Object>> order;
            switch (StubServer.num(p, "sort_type", 4)) {
                case 1: // nearest first (by list order when the device has no location)
                    order = Comparator.comparingDouble(sc -> located ? km(lat, lng, sc) : 0);
                    break;
                case 2: // lowest price first, negotiable prices last
                    order = Comparator.comparingInt(sc -> num(sc.get("min_price")) == 0 ? Integer.MAX_VALUE : num(sc.get("min_price")));
                    break;
                case 3: // best reputation first
                    order = Comparator.comparingDouble(sc -> -dbl(sc.get("school_score")));
                    break;
                default: // recommended: recommended schools first, then by their sort number
                    order = Comparator.comparingInt((Map<String, Object> sc) -> -num(sc.get("is_recommend"))).thenComparingInt(sc -> num(sc.get("sort_num")));
            }
            found.sort(order);
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> sc : StubServer.page(found, p, 10)) {
                Map<String, Object> row = pick(sc, "school_id", "school_name", "image", "school_address", "school_score",
                        "star_nums", "min_price", "is_sign");
                row.put("school_score_int", (int) Math.round(dbl(sc.get("school_score"))));
                row.put("distance", located ? String.format("%.1fkm", km(lat, lng, sc)) : "");
                page.add(row);
            }
            Map<String, Object> answer = StubServer.ok(page);
            if (page.isEmpty()) {
                answer.put("msg", "暂无相关驾校");
            }
            return answer;
        });

        s.on("school/get_schoolNewDetail.action", p -> {
            Map<String, Object> sc = find(schools, "school_id", StubServer.num(p, "schoolId", 0));
            if (sc == null) {
                return StubServer.fail("驾校不存在");
            }
            int student = StubServer.num(p, "student_id", 0);
            Map<String, Object> d = new LinkedHashMap<>(sc);
            d.remove("classes");
            d.remove("comments");
            d.remove("tags");
            d.put("school_score_int", (int) Math.round(dbl(sc.get("school_score"))));
            d.put("is_storeup", favourites.getOrDefault(student, Collections.emptySet()).contains(num(sc.get("school_id"))) ? 1 : 0);
            d.put("class_list", sc.get("classes"));
            d.put("evaluate_tags", sc.get("tags"));
            List<Map<String, Object>> comments = new ArrayList<>();
            for (Map<String, Object> c : (List<Map<String, Object>>) sc.get("comments")) {
                Map<String, Object> row = new LinkedHashMap<>(c);
                row.put("agree_or_disagree", votes.contains(student + ":" + c.get("id") + ":1") ? 1
                        : votes.contains(student + ":" + c.get("id") + ":2") ? 2 : 0);
                comments.add(0, row);
            }
            d.put("evaluate_list", comments);
            d.put("evaluate_num", comments.size());
            return StubServer.ok(d);
        });

        s.on("school/storeupSchool.action", p -> {
            int student = StubServer.num(p, "student_id", 0), id = StubServer.num(p, "schoolId", 0);
            if (s.login.student(student) == null) {
                return StubServer.fail("请先登录");
            }
            if (find(schools, "school_id", id) == null) {
                return StubServer.fail("驾校不存在");
            }
            Set<Integer> mine = favourites.computeIfAbsent(student, k -> new HashSet<>());
            return mine.add(id) ? msg("收藏成功") : StubServer.fail("已收藏过该驾校");
        });

        s.on("school/get_class.action", p -> {
            Map<String, Object> c = classes.get(StubServer.num(p, "class_id", 0));
            return c == null ? StubServer.fail("班型不存在") : StubServer.ok(c);
        });

        s.on("school/evaluateAgreeOrNot.action", p -> {
            int student = StubServer.num(p, "student_id", 0), id = StubServer.num(p, "id", 0);
            boolean agree = "1".equals(p.get("type"));
            Map<String, Object> comment = null;
            for (Map<String, Object> sc : schools) {
                for (Map<String, Object> c : (List<Map<String, Object>>) sc.get("comments")) {
                    if (num(c.get("id")) == id) {
                        comment = c;
                    }
                }
            }
            if (comment == null || s.login.student(student) == null) {
                return StubServer.fail(comment == null ? "评价不存在" : "请先登录");
            }
            if (votes.contains(student + ":" + id + ":1") || votes.contains(student + ":" + id + ":2")) {
                return StubServer.fail("您已经评价过了");
            }
            votes.add(student + ":" + id + ":" + (agree ? 1 : 2));
            String field = agree ? "agree" : "disagree";
            comment.put(field, num(comment.get(field)) + 1);
            return msg(agree ? "点赞成功" : "操作成功");
        });

        s.on("evaluate/evaluate.action", p -> {
            Map<String, Object> sc = find(schools, "school_id", StubServer.num(p, "schoolId", 0));
            String content = p.get("content");
            if (sc == null) {
                return StubServer.fail("驾校不存在");
            }
            if (content == null || content.trim().isEmpty()) {
                return StubServer.fail("请填写评价内容");
            }
            List<Map<String, Object>> comments = (List<Map<String, Object>>) sc.get("comments");
            Map<String, Object> st = s.login.student(StubServer.num(p, "student_id", 0));
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", num(sc.get("school_id")) * 1000 + comments.size() + 1);
            c.put("school_id", sc.get("school_id"));
            c.put("name", st == null ? "" : p.get("name"));
            c.put("image", st == null ? "" : st.get("student_image_new"));
            for (String k : new String[]{"cdss", "jljx", "lcty"}) {
                c.put(k, Math.max(1, Math.min(5, StubServer.num(p, k, 5))));
            }
            c.put("content", content.trim());
            c.put("time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            c.put("agree", 0);
            c.put("disagree", 0);
            comments.add(c);
            return StubServer.ok(null);
        });

        s.on("school/selectSchoolForMeSendYZM.action", p -> {
            Map<String, Object> answer = s.login.sendCode(p.get("phone"));
            if (answer.get("status").equals(0)) {
                answer.put("msg", "验证码已发送");
            }
            return answer;
        });

        s.on("school/selectSchoolForMe.action", p -> {
            String name = p.get("name"), phone = p.get("phone");
            if (name == null || name.trim().isEmpty()) {
                return StubServer.fail("请填写姓名");
            }
            if (!s.login.checkCode(phone, p.get("smsCode"))) {
                return StubServer.fail("验证码错误");
            }
            interests.add(new LinkedHashMap<>(p));
            return msg("报名登记成功，驾校会尽快与您联系");
        });

        s.on("schoolNew_enroll/submitEnrollOrderZgjtw.action", p -> {
            int student = StubServer.num(p, "student_id", 0), payType = StubServer.num(p, "pay_type", 0);
            Map<String, Object> c = classes.get(StubServer.num(p, "class_id", 0));
            if (s.login.student(student) == null) {
                return StubServer.fail("请先登录");
            }
            if (c == null || (payType != 1 && payType != 2)) {
                return StubServer.fail(c == null ? "班型不存在" : "付款方式不正确");
            }
            if (activeOrder(orders, student) != null) {
                return StubServer.fail("您已有报名订单，请到我的报名中查看");
            }
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", orders.size() + 1);
            o.put("order_sn", "BM" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (orders.size() + 1));
            o.put("student_id", student);
            o.put("school_id", c.get("school_id"));
            o.put("class_id", c.get("class_id"));
            o.put("school_name", c.get("school_name"));
            o.put("class_name", c.get("class_name"));
            o.put("area2_name", c.get("areaName_2"));
            o.put("license_type_des", c.get("license_type_des"));
            o.put("full_name", p.get("full_name"));
            o.put("phone", p.get("phone"));
            o.put("referee_ren", p.get("referee_ren"));
            o.put("identity_type", StubServer.num(p, "identity_type", 1));
            o.put("identity_value", p.get("identity_value"));
            o.put("pay_type", payType);
            o.put("pay_type_des", payType == 1 ? "首付" : "全款");
            o.put("sale_price_int", c.get("sale_price_int"));
            o.put("installment_price_int", 0);
            int money = payType == 1 ? num(c.get("deposit_int")) : num(c.get("sale_price_int"));
            o.put("money_int", money);
            o.put("money", money);
            o.put("remind_money_int", num(c.get("sale_price_int")) - money);
            o.put("order_state", 1);
            o.put("order_state_des", "待支付");
            o.put("create_time", (int) (System.currentTimeMillis() / 1000));
            orders.put((String) o.get("order_sn"), o);
            s.login.student(student).put("school_id", c.get("school_id"));
            s.login.student(student).put("class_id", c.get("class_id"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("subject", c.get("school_name") + " " + c.get("class_name"));
            data.put("enrollOrder", o);
            Map<String, Object> answer = StubServer.ok(data);
            answer.put("msg", "订单已提交");
            return answer;
        });

        s.on("schoolNew_enroll/myEnrollOrder.action", p -> {
            Map<String, Object> o = activeOrder(orders, StubServer.num(p, "student_id", 0));
            return o == null ? StubServer.fail("没有报名订单") : StubServer.ok(Collections.singletonMap("enrollOrder", o));
        });

        s.on("schoolNew_enroll/myEnrollOrderQuit.action", p -> {
            Map<String, Object> o = activeOrder(orders, StubServer.num(p, "student_id", 0));
            if (o == null || num(o.get("order_state")) != 1) {
                return StubServer.fail(o == null ? "没有报名订单" : "订单已支付，请联系驾校办理");
            }
            o.put("order_state", 0);
            o.put("order_state_des", "已取消");
            return msg("取消成功");
        });
    }

    /** The student's latest order that is unpaid or paid (a cancelled one no longer counts). */
    private static Map<String, Object> activeOrder(Map<String, Map<String, Object>> orders, int student) {
        Map<String, Object> found = null;
        for (Map<String, Object> o : orders.values()) {
            if (num(o.get("student_id")) == student && num(o.get("order_state")) != 0) {
                found = o;
            }
            if (Boolean.TRUE.equals(o.get("paid")) && num(o.get("order_state")) == 1) {
                o.put("order_state", 2);
                o.put("order_state_des", "已支付");
            }
        }
        return found;
    }

    private static Map<String, Object> pick(Map<String, Object> from, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) {
            m.put(k, from.get(k));
        }
        return m;
    }

    /** Great-circle distance in km from the device to the school. */
    private static double km(double lat, double lng, Map<String, Object> sc) {
        double la1 = Math.toRadians(lat), la2 = Math.toRadians(dbl(sc.get("lat")));
        double dLa = la2 - la1, dLo = Math.toRadians(dbl(sc.get("lng")) - lng);
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    private static double dbl(Object o) {
        try {
            return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(((String) o).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
