/* Part of the server stand-in (see StubServer): the calls of the app's home, company, news and
 * product screens. Categories, slides, articles, videos, ads, companies (with articles, honours and
 * photos), company news, products and the filter lists come from the seed's "company" key; image
 * and link addresses ("files/...") point at this server. Product views count up per server. */
package stubserver;

import static stubserver.StubServer.empty;
import static stubserver.StubServer.find;
import static stubserver.StubServer.num;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class CompanyApi {
    @SuppressWarnings("unchecked")
    static void register(final StubServer s) {
        final JsonObject seed = s.seed.getAsJsonObject("company");
        final Map<String, Object> c = (Map<String, Object>) urls(s, StubServer.plain(seed));
        final List<Map<String, Object>> articles = list(c, "articles"), companies = list(c, "companies"),
                products = list(c, "products"), news = list(c, "news");
        for (Map<String, Object> a : articles) {
            a.put("description", a.get("introduce"));
        }

        s.on("zgjtapp/index/getInfo.action", p -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("categoryList", c.get("categories"));
            d.put("slideList", c.get("slides"));
            d.put("recommendList", select(articles, a -> Boolean.TRUE.equals(a.get("recommend")), null));
            d.put("picList", StubServer.page(select(articles, a -> true, "edittime"), p, 10));
            return StubServer.ok(d);
        });
        s.on("zgjtapp/index/getArticleByCategory.action", p -> {
            final int cat = StubServer.num(p, "categoryId", 0);
            final String key = p.get("keyWord");
            return StubServer.ok(StubServer.page(select(articles, a -> (cat == 0 || num(a.get("catid")) == cat)
                    && (key == null || has(a, "title", key) || has(a, "introduce", key)), "edittime"), p, 10));
        });
        s.on("zgjtapp/index/getVideo.action", p -> StubServer.ok(StubServer.page(list(c, "videos"), p, 10)));

        s.on("zgjtapp/company/getAdList.action", p -> StubServer.ok(select(list(c, "ads"),
                a -> num(a.get("pid")) == StubServer.num(p, "pid", -1), null)));
        s.on("zgjtapp/company/getCompanyList.action", p -> {
            final String key = p.get("key");
            final int level = StubServer.num(p, "level", -1), area = StubServer.num(p, "areaid", -1),
                    hy = StubServer.num(p, "hy_catid", -1);
            final String mode = any(p.get("mode")), type = any(p.get("type"));
            return StubServer.ok(StubServer.page(select(companies, x -> (empty(key) || has(x, "company", key) || has(x, "business", key))
                    && (level < 0 || num(x.get("level")) == level) && (area < 0 || num(x.get("areaid")) == area)
                    && (hy < 0 || num(x.get("hy_catid")) == hy) && (mode == null || mode.equals(x.get("mode")))
                    && (type == null || type.equals(x.get("type"))), "addtime"), p, 10));
        });
        s.on("zgjtapp/company/getCompanyDetail.action", p -> {
            Map<String, Object> x = find(companies, "username", p.get("username"));
            if (x == null) {
                return StubServer.fail("企业不存在");
            }
            Map<String, Object> d = new LinkedHashMap<>(x);
            for (Map<String, Object> a : list(c, "areas")) {
                if (num(a.get("areaid")) == num(x.get("areaid"))) {
                    d.put("areaname", a.get("areaname"));
                }
            }
            d.put("newsList", select(news, n -> x.get("username").equals(n.get("username")), "edittime"));
            d.put("mallList", select(products, m -> x.get("username").equals(m.get("username")), "addtime"));
            return StubServer.ok(d);
        });
        s.on("zgjtapp/company/getNewsList.action", p -> {
            final String user = p.get("username"), title = p.get("title");
            return StubServer.ok(StubServer.page(select(news, n -> (empty(user) || user.equals(n.get("username")))
                    && (empty(title) || has(n, "title", title)), "edittime"), p, 10));
        });
        s.on("zgjtapp/company/getMallList.action", p -> {
            final String user = p.get("username");
            final int level = StubServer.num(p, "level", -1), cat = StubServer.num(p, "catid", -1);
            return StubServer.ok(StubServer.page(select(products, m -> (empty(user) || user.equals(m.get("username")))
                    && (level < 0 || num(m.get("level")) == level) && (cat < 0 || num(m.get("catid")) == cat), "addtime"), p, 10));
        });
        s.on("zgjtapp/company/getMallDetail.action", p -> {
            Map<String, Object> m = find(products, "itemid", p.get("itemid"));
            if (m == null) {
                return StubServer.fail("产品不存在");
            }
            m.put("hits", num(m.get("hits")) + 1);
            return StubServer.ok(m);
        });
        s.on("zgjtapp/company/getMallTypeList.action", p -> StubServer.ok(c.get("mallTypes")));
        s.on("zgjtapp/company/getAreaList.action", p -> StubServer.ok(c.get("areas")));
        s.on("zgjtapp/company/getCompanyHyList.action", p -> StubServer.ok(c.get("industries")));
        s.on("zgjtapp/company/getCompanyModeList.action", p -> StubServer.ok(c.get("modes")));
        s.on("zgjtapp/company/getCompanyTypeList.action", p -> StubServer.ok(c.get("types")));

        s.on("tracfficViolation/queryIndexPage.action", p -> {
            String url = (String) c.get("violationPage");
            if (p.containsKey("studentId")) {
                Map<String, Object> st = s.login.student(StubServer.num(p, "studentId", -1));
                if (st == null || !String.valueOf(st.get("student_phone")).equals(p.get("studentPhone"))) {
                    return StubServer.fail("学员信息有误");
                }
                url += "?studentId=" + p.get("studentId") + "&phone=" + p.get("studentPhone");
            }
            return StubServer.ok(url);
        });
    }

    /** Seed values starting with "files/" become addresses on this server. */
    @SuppressWarnings("unchecked")
    private static Object urls(StubServer s, Object o) {
        if (o instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
                e.setValue(urls(s, e.getValue()));
            }
        } else if (o instanceof List) {
            List<Object> l = (List<Object>) o;
            for (int i = 0; i < l.size(); i++) {
                l.set(i, urls(s, l.get(i)));
            }
        } else if (o instanceof String && ((String) o).startsWith("files/")) {
            return s.url((String) o);
        }
        return o;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> c, String key) {
        return (List<Map<String, Object>>) c.get(key);
    }

    /** The matching rows, newest first by the given field (or in seed order). */
    private static List<Map<String, Object>> select(List<Map<String, Object>> rows, Predicate<Map<String, Object>> keep, final String newest) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            if (keep.test(r)) {
                out.add(r);
            }
        }
        if (newest != null) {
            out.sort(Comparator.comparingLong((Map<String, Object> r) -> ((Number) r.get(newest)).longValue()).reversed());
        }
        return out;
    }

    private static boolean has(Map<String, Object> r, String key, String part) {
        return String.valueOf(r.get(key)).contains(part);
    }

    /** A filter value; empty or "全部" (all) means no filter. */
    private static String any(String v) {
        return empty(v) || "全部".equals(v) ? null : v;
    }
}
