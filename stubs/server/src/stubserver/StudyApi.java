/* Part of the server stand-in (see StubServer): the calls of the app's study screens (question bank,
 * chapters, mock papers and their results, ranking, discover articles, videos, ads). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

class StudyApi {
    private final StubServer s;
    private final JsonObject seed;
    /** Question rows by exercise id: [id, km, chapter, e_type, img_type, title, choose_list, answer, note]. */
    private final Map<Integer, JsonArray> questions = new LinkedHashMap<>();
    /** Article rows: [id, class_id, title, hits, love_counts]; hits and likes change with the calls. */
    private final Map<Integer, int[]> articleCounts = new HashMap<>();
    private final Set<String> likes = new HashSet<>();
    /** Collected exercise ids of each student. */
    private final Map<Integer, Set<Integer>> collections = new HashMap<>();
    /** Saved mock-exam results: student_id, student_name, image, areaid_2, km, commit_time, score, used_time. */
    private final List<Map<String, Object>> results = new CopyOnWriteArrayList<>();

    private StudyApi(StubServer s) {
        this.s = s;
        seed = s.seed.getAsJsonObject("study");
        for (JsonElement e : seed.getAsJsonArray("questions")) {
            questions.put(e.getAsJsonArray().get(0).getAsInt(), e.getAsJsonArray());
        }
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            JsonArray a = e.getAsJsonArray();
            articleCounts.put(a.get(0).getAsInt(), new int[]{a.get(3).getAsInt(), a.get(4).getAsInt()});
        }
        for (JsonElement e : seed.getAsJsonArray("results")) {
            JsonArray r = e.getAsJsonArray();
            results.add(result(r.get(0).getAsInt(), r.get(1).getAsString(), "", r.get(2).getAsInt(), r.get(3).getAsInt(),
                    r.get(4).getAsLong(), r.get(5).getAsInt(), r.get(6).getAsString()));
        }
    }

    static void register(StubServer s) {
        StudyApi a = new StudyApi(s);
        s.on("exercise/getExerciseIds.action", a::exerciseIds);
        s.on("exercise/getEIds.action", a::eIds);
        s.on("exercise/get_exercise_by_ids.action", a::byIds);
        s.on("studentExercise/myIds.action", p -> StubServer.ok(new ArrayList<>(a.collected(StubServer.num(p, "student_id", 0)))));
        s.on("studentExercise/myExerciseDeal.action", a::exerciseDeal);
        s.on("findList/changeClassList.action", a::articles);
        s.on("findList/setArticle.action", a::setArticle);
        s.on("student/getAds.action", a::ads);
        s.on("findCpz/getRecommend.action", p -> StubServer.ok(a.videos(StubServer.num(p, "type", 0), true)));
        s.on("findCpz/getAll.action", p -> StubServer.ok(StubServer.page(a.videos(StubServer.num(p, "type", 0), false), p, 20)));
        s.on("exerciseResult/saveExerciseResult.action", a::saveResult);
        s.on("exerciseResult/getExerciseRanking.action", a::ranking);
        s.on("exerciseResult/getExerciseRankingList.action", a::rankingList);
    }

    private List<Integer> ids(int km) {
        List<Integer> ids = new ArrayList<>();
        for (JsonArray q : questions.values()) {
            if (q.get(1).getAsInt() == km) {
                ids.add(q.get(0).getAsInt());
            }
        }
        return ids;
    }

    /** exam_type 2: the chapters of the subject with their question ids; otherwise a mock paper (100 ids for subject 1, 50 for 4, or the whole bank if smaller). */
    private Object exerciseIds(Map<String, String> p) {
        int km = StubServer.num(p, "km_type", 0);
        if (km != 1 && km != 4) {
            return StubServer.fail("科目类型错误");
        }
        if (StubServer.num(p, "exam_type", 0) == 2) {
            List<Object> chapters = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("chapters")) {
                JsonArray c = e.getAsJsonArray();
                if (c.get(0).getAsInt() != km) {
                    continue;
                }
                List<Integer> ceIds = new ArrayList<>();
                for (JsonArray q : questions.values()) {
                    if (q.get(1).getAsInt() == km && q.get(2).getAsInt() == c.get(1).getAsInt()) {
                        ceIds.add(q.get(0).getAsInt());
                    }
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("exercise_chapter", c.get(1).getAsInt());
                m.put("chapter_name", c.get(2).getAsString());
                m.put("chapter_image", s.url("files/chapter" + km + "_" + c.get(1).getAsInt() + ".png"));
                m.put("ceIds", ceIds);
                chapters.add(m);
            }
            return StubServer.ok(chapters);
        }
        List<Integer> paper = ids(km);
        Collections.shuffle(paper);
        return StubServer.ok(paper.subList(0, Math.min(paper.size(), km == 1 ? 100 : 50)));
    }

    /** exam_type 1: the subject's bank in order; 2: the same ids shuffled. */
    private Object eIds(Map<String, String> p) {
        int km = StubServer.num(p, "km_type", 0), type = StubServer.num(p, "exam_type", 0);
        if ((km != 1 && km != 4) || (type != 1 && type != 2)) {
            return StubServer.fail("参数错误");
        }
        List<Integer> ids = ids(km);
        if (type == 2) {
            Collections.shuffle(ids);
        }
        return StubServer.ok(ids);
    }

    /** The questions of a comma-separated id list, in that order; every part must be a number. */
    private Object byIds(Map<String, String> p) {
        String raw = p.get("ids");
        if (raw == null || raw.trim().isEmpty()) {
            return StubServer.fail("请选择试题");
        }
        Set<Integer> collected = collected(StubServer.num(p, "student_id", 0));
        List<Object> out = new ArrayList<>();
        for (String part : raw.split(",", -1)) {
            if (!part.trim().matches("\\d+")) {
                return StubServer.fail("试题编号错误: " + raw);
            }
            JsonArray q = questions.get(Integer.parseInt(part.trim()));
            if (q == null) {
                continue;
            }
            int id = q.get(0).getAsInt(), img = q.get(4).getAsInt();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("exercise_id", id);
            m.put("km_type", q.get(1).getAsInt());
            m.put("e_type", q.get(3).getAsInt());
            m.put("img_type", img);
            m.put("title", q.get(5).getAsString());
            m.put("image", "");
            m.put("new_image", img == 0 ? "" : s.url("files/q" + id + (img == 2 ? ".mp4" : ".png")));
            m.put("choose_list", q.get(6).getAsString());
            m.put("answer", q.get(7).getAsString());
            m.put("note", q.get(8).getAsString());
            m.put("driving_rank", 1);
            m.put("is_collect", collected.contains(id));
            out.add(m);
        }
        return StubServer.ok(out);
    }

    private Set<Integer> collected(int studentId) {
        return collections.computeIfAbsent(studentId, k -> new HashSet<>());
    }

    /** from_type 1 collects the question for the student, 2 removes it. */
    private Object exerciseDeal(Map<String, String> p) {
        int sid = StubServer.num(p, "student_id", 0), id = StubServer.num(p, "exercise_id", 0), type = StubServer.num(p, "from_type", 0);
        if (s.login.student(sid) == null) {
            return StubServer.fail("请先登录");
        }
        if (!questions.containsKey(id)) {
            return StubServer.fail("试题不存在");
        }
        if (type == 1 ? !collected(sid).add(id) : type == 2 ? !collected(sid).remove(id) : true) {
            return StubServer.fail(type == 1 ? "已收藏" : type == 2 ? "未收藏" : "参数错误");
        }
        return StubServer.ok(null);
    }

    /** A page of one category's articles, newest first, with the student's like. */
    private Object articles(Map<String, String> p) {
        int classId = StubServer.num(p, "class_id", 0), sid = StubServer.num(p, "student_id", 0);
        List<Object> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            JsonArray a = e.getAsJsonArray();
            if (a.get(1).getAsInt() != classId) {
                continue;
            }
            int id = a.get(0).getAsInt();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("title", a.get(2).getAsString());
            m.put("image", s.url("files/article" + id + ".png"));
            m.put("html_address", s.url("files/article" + id + ".html"));
            m.put("hits", articleCounts.get(id)[0]);
            m.put("love_counts", articleCounts.get(id)[1]);
            m.put("is_love", sid == 0 ? null : likes.contains(sid + ":" + id));
            list.add(0, m);
        }
        return StubServer.ok(StubServer.page(list, p, 20));
    }

    /** from_type 1 likes (needs the student), 2 takes the like back, 3 counts a read. */
    private Object setArticle(Map<String, String> p) {
        int sid = StubServer.num(p, "student_id", 0), id = StubServer.num(p, "article_id", 0), type = StubServer.num(p, "from_type", 0);
        int[] counts = articleCounts.get(id);
        if (counts == null) {
            return StubServer.fail("文章不存在");
        }
        if (type == 3) {
            counts[0]++;
            return StubServer.ok(null);
        }
        if (s.login.student(sid) == null) {
            return StubServer.fail("请先登录");
        }
        if (type == 1 && likes.add(sid + ":" + id)) {
            counts[1]++;
        } else if (type == 2 && likes.remove(sid + ":" + id)) {
            counts[1]--;
        } else {
            return StubServer.fail(type == 1 ? "已点赞" : "未点赞");
        }
        return StubServer.ok(null);
    }

    /** The ads of one position; a link is a page on this server or a screen name. */
    private Object ads(Map<String, String> p) {
        int pos = StubServer.num(p, "position_id", 0);
        List<Object> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("ads")) {
            JsonArray a = e.getAsJsonArray();
            if (a.get(0).getAsInt() == pos) {
                String link = a.get(2).getAsString();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("image", s.url(a.get(1).getAsString()));
                m.put("html_address", link.startsWith("files/") ? s.url(link) : link);
                list.add(m);
            }
        }
        return StubServer.ok(list);
    }

    /** Videos of subject 2 or 3; only the recommended ones when asked. */
    private List<Object> videos(int type, boolean recommended) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("videos")) {
            JsonArray v = e.getAsJsonArray();
            if (v.get(1).getAsInt() == type && (!recommended || v.get(5).getAsInt() == 1)) {
                int id = v.get(0).getAsInt();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("title", v.get(2).getAsString());
                m.put("description", v.get(3).getAsString());
                m.put("time", v.get(4).getAsString());
                m.put("default_image", s.url("files/video" + id + ".png"));
                m.put("video", s.url("files/video" + id + ".mp4"));
                list.add(m);
            }
        }
        return list;
    }

    private static Map<String, Object> result(int sid, String name, String image, int area, int km, long commit, int score, String used) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("student_id", sid);
        m.put("student_name", name);
        m.put("image", image);
        m.put("areaid_2", area);
        m.put("km", km);
        m.put("commit_time", commit);
        m.put("exercise_score", score);
        m.put("used_time", used);
        return m;
    }

    /** Keeps a finished mock exam of a logged-in student; the score must match the right answers (1 point each in subject 1, 2 in subject 4). */
    private Object saveResult(Map<String, String> p) {
        int sid = StubServer.num(p, "studentId", 0), km = StubServer.num(p, "kmType", 0), score = StubServer.num(p, "exerciseScore", -1);
        int right = StubServer.num(p, "correctCount", -1), wrong = StubServer.num(p, "errorCount", -1);
        Map<String, Object> st = s.login.student(sid);
        if (st == null) {
            return StubServer.fail("请先登录");
        }
        if ((km != 1 && km != 4) || right < 0 || wrong < 0 || right + wrong > (km == 1 ? 100 : 50)
                || score != right * (km == 1 ? 1 : 2) || !String.valueOf(p.get("usedTime")).matches("\\d+分\\d{2}秒")) {
            return StubServer.fail("成绩数据错误");
        }
        results.add(result(sid, String.valueOf(st.get("student_name")), String.valueOf(st.getOrDefault("student_image_new", "")),
                StubServer.num(st.get("areaid_2")), km, StubServer.num(p, "commitTime", 0), score, p.get("usedTime")));
        return StubServer.ok(null);
    }

    private static int seconds(Object used) {
        String[] t = String.valueOf(used).split("[分秒]");
        return Integer.parseInt(t[0]) * 60 + Integer.parseInt(t[1]);
    }

    /** Higher score first, then the shorter time, then the earlier exam. */
    private static final Comparator<Map<String, Object>> ORDER = Comparator
            .comparingInt((Map<String, Object> r) -> -StubServer.num(r.get("exercise_score")))
            .thenComparingInt(r -> seconds(r.get("used_time")))
            .thenComparingLong(r -> ((Number) r.get("commit_time")).longValue());

    /** The place of the student's saved result among all saved results of the subject. */
    private Object ranking(Map<String, String> p) {
        int sid = StubServer.num(p, "student_id", 0), km = StubServer.num(p, "kmType", 0), commit = StubServer.num(p, "commitTime", 0);
        Map<String, Object> mine = null;
        for (Map<String, Object> r : results) {
            if (StubServer.num(r.get("student_id")) == sid && StubServer.num(r.get("km")) == km
                    && ((Number) r.get("commit_time")).longValue() == commit) {
                mine = r;
            }
        }
        if (mine == null) {
            return StubServer.fail("没有该次成绩");
        }
        int rank = 1;
        for (Map<String, Object> r : results) {
            if (StubServer.num(r.get("km")) == km && ORDER.compare(r, mine) < 0) {
                rank++;
            }
        }
        Map<String, Object> m = StubServer.ok(null);
        m.put("ranking", rank);
        return m;
    }

    /** Each student's best result of the subject, in the city (cityCode 0: the whole country), best first. */
    private Object rankingList(Map<String, String> p) {
        int km = StubServer.num(p, "kmType", 0), city = StubServer.num(p, "cityCode", 0);
        Map<Object, Map<String, Object>> best = new HashMap<>();
        for (Map<String, Object> r : results) {
            if (StubServer.num(r.get("km")) == km && (city == 0 || StubServer.num(r.get("areaid_2")) == city)) {
                best.merge(r.get("student_id"), r, (a, b) -> ORDER.compare(a, b) <= 0 ? a : b);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>(best.values());
        list.sort(ORDER);
        Map<String, Object> m = StubServer.ok(null);
        m.remove("data");
        m.put("list", list.subList(0, Math.min(50, list.size())));
        return m;
    }
}
