/* Part of the server stand-in (see StubServer): the calls of the app's wallet screens. */
package stubserver;

import static stubserver.StubServer.empty;
import static stubserver.StubServer.find;
import static stubserver.StubServer.msg;
import static stubserver.StubServer.num;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Banks, the students' cards, the balance (the student's "available_predeposit") and its history,
 * withdrawals, payment passwords (kept as the app sends them: DES + Base64), wallet payment of
 * orders and red packets, from the seed's "wallet" key and the state the calls leave.
 */
class WalletApi {
    final StubServer s;
    final List<Map<String, Object>> banks, cards, history, packets, orders;
    final Map<Integer, String> pwds = new HashMap<>();
    /** Students who passed the SMS check and may now reset their payment password. */
    final Set<Integer> verified = new HashSet<>();
    int nextCardId = 1;

    static void register(StubServer s) {
        new WalletApi(s);
    }

    WalletApi(StubServer s) {
        this.s = s;
        JsonObject w = s.seed.getAsJsonObject("wallet");
        banks = list(w, "banks");
        cards = list(w, "cards");
        history = list(w, "history");
        packets = list(w, "redpackets");
        orders = list(w, "orders");
        for (Map<String, Object> c : cards) {
            nextCardId = Math.max(nextCardId, num(c.get("id")) + 1);
        }
        String b = "schoolSpecial/bankList/";
        s.on(b + "getBankList.action", p -> {
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> bank : banks) {
                data.add(map("id", num(bank.get("id")), "bankName", bank.get("bankName")));
            }
            return StubServer.ok(data);
        });
        s.on(b + "getUserBankList.action", p -> {
            int sid = StubServer.num(p, "studentId", 0);
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> c : cards) {
                if (num(c.get("student_id")) == sid) {
                    data.add(map("id", num(c.get("id")), "bank", c.get("bank"), "card_num", c.get("card_num"),
                            "account_name", c.get("account_name"), "log", s.url("files/bank_" + num(c.get("bank_id")) + ".png")));
                }
            }
            return s.login.student(sid) == null ? StubServer.fail("用户不存在") : StubServer.ok(data);
        });
        s.on(b + "addBankCard.action", p -> {
            int sid = StubServer.num(p, "member_id", 0);
            String num = p.getOrDefault("card_num", "").replace(" ", "");
            Map<String, Object> bank = find(banks, "id", StubServer.num(p, "bank_id", -1));
            if (s.login.student(sid) == null) {
                return StubServer.fail("用户不存在");
            } else if (bank == null) {
                return StubServer.fail("请选择所属银行");
            } else if (!num.matches("\\d{12,19}")) {
                return StubServer.fail("银行卡号不正确");
            } else if (!p.getOrDefault("id_card", "").matches("\\d{17}[\\dXx]")) {
                return StubServer.fail("身份证号不正确");
            }
            for (Map<String, Object> c : cards) {
                if (num.equals(c.get("card_num"))) {
                    return StubServer.fail("该银行卡已绑定");
                }
            }
            cards.add(map("id", nextCardId++, "student_id", sid, "bank_id", num(bank.get("id")), "bank", bank.get("bankName"),
                    "card_num", num, "account_name", p.get("account_name"), "id_card", p.get("id_card")));
            return msg("添加成功");
        });
        s.on(b + "delBankCard.action", p -> {
            Map<String, Object> c = card(StubServer.num(p, "member_id", 0), StubServer.num(p, "id", -1));
            if (c == null) {
                return StubServer.fail("银行卡不存在");
            }
            cards.remove(c);
            return msg("解绑成功");
        });
        s.on(b + "getAvailablePredeposit.action", p -> {
            Map<String, Object> st = s.login.student(StubServer.num(p, "studentId", 0));
            return st == null ? StubServer.fail("用户不存在") : StubServer.ok(balance(st));
        });
        s.on(b + "getBalanceDetailed.action", p -> {
            int sid = StubServer.num(p, "studentId", 0);
            List<Object> mine = new ArrayList<>();
            for (int i = history.size() - 1; i >= 0; i--) {
                if (num(history.get(i).get("student_id")) == sid) {
                    mine.add(history.get(i));
                }
            }
            return StubServer.ok(StubServer.page(mine, p, 10));
        });
        s.on(b + "getWithdrawals.action", p -> {
            int sid = StubServer.num(p, "studentId", 0);
            Map<String, Object> c = card(sid, StubServer.num(p, "user_bank_id", -1));
            double money = Double.parseDouble(p.getOrDefault("money", "0"));
            if (c == null) {
                throw new StubServer.Refused("请选择到账银行卡");
            } else if (money <= 0) {
                throw new StubServer.Refused("请输入正确的提现金额");
            } else if (money > balance(s.login.student(sid)) + 1e-9) {
                throw new StubServer.Refused("余额不足，当前余额" + money(balance(s.login.student(sid))) + "元");
            }
            String n = (String) c.get("card_num");
            change(sid, -money, "提现到" + c.get("bank") + "（" + n.substring(n.length() - 4) + "）");
            return msg("提现申请已提交");
        });
        s.on(b + "getCode.action", p -> {
            Map<String, Object> st = s.login.student(StubServer.num(p, "studentId", 0));
            if (st == null || !String.valueOf(st.get("student_phone")).equals(p.get("phone"))) {
                return StubServer.fail("请使用账号绑定的手机号");
            }
            Map<String, Object> r = s.login.sendCode(p.get("phone"));
            r.put("msg", "验证码已发送");
            return r;
        });
        s.on(b + "checkCode.action", p -> {
            int sid = StubServer.num(p, "studentId", 0);
            if (s.login.student(sid) == null || !s.login.checkCode(p.get("phone"), p.get("code"))) {
                return StubServer.fail("验证码错误");
            }
            verified.add(sid);
            return msg("验证成功");
        });
        s.on(b + "queryPayPwdNew.action", p -> {
            String err = checkPwd(StubServer.num(p, "studentId", 0), p.get("payPwd"));
            return err == null ? msg("密码正确") : StubServer.fail(err);
        });
        s.on(b + "insertPayPwdNew.action", p -> {
            int sid = StubServer.num(p, "studentId", 0);
            if (s.login.student(sid) == null || empty(p.get("payPwd"))) {
                return StubServer.fail("设置失败");
            } else if (pwds.containsKey(sid)) {
                return StubServer.fail("已设置支付密码");
            }
            pwds.put(sid, p.get("payPwd"));
            return msg("设置成功");
        });
        s.on(b + "updatePayPwdNew.action", p -> {
            int sid = StubServer.num(p, "studentId", 0);
            if (empty(p.get("payPwd")) || !verified.remove(sid)) {
                return StubServer.fail("请先验证手机号");
            }
            pwds.put(sid, p.get("payPwd"));
            return msg("修改成功");
        });
        s.on("schoolSpecial/jf/payOrderByWallet.action", p -> {
            int sid = StubServer.num(p, "studentId", 0);
            String err = checkPwd(sid, p.get("payPwd"));
            if (err != null) {
                Map<String, Object> r = StubServer.fail(err);
                r.put("status", pwds.containsKey(sid) ? 2 : 1);
                return r;
            }
            return pay(sid, p.get("order_sn"), null);
        });
        s.on("schoolSpecial/yueke/payByWallet.action", p ->
                pay(StubServer.num(p, "student_id", 0), p.get("order_sns"), Double.valueOf(p.getOrDefault("trade_money", "0"))));
        s.on("schoolSpecial/yueke/getRedpacketList.action", p -> {
            int sid = StubServer.num(p, "student_id", 0);
            List<Object> mine = new ArrayList<>();
            for (Map<String, Object> r : packets) {
                if (num(r.get("student_id")) == sid) {
                    mine.add(map("order_sn", r.get("order_sn"), "redpacket_money", r.get("redpacket_money"),
                            "redpacket_state", num(r.get("redpacket_state")), "redpacket_time_str", r.get("redpacket_time_str")));
                }
            }
            return StubServer.ok(map("allRedPacket", mine));
        });
        s.on("schoolSpecial/yueke/receiveRedpacket.action", p -> {
            Map<String, Object> r = find(packets, "order_sn", p.get("order_sn"));
            if (r == null) {
                return StubServer.fail("红包不存在");
            } else if (num(r.get("redpacket_state")) != 0) {
                return StubServer.fail(num(r.get("redpacket_state")) == 1 ? "红包已领取" : "红包已失效");
            }
            r.put("redpacket_state", 1);
            change(num(r.get("student_id")), Double.parseDouble((String) r.get("redpacket_money")), "领取红包");
            return StubServer.ok(map("money", r.get("redpacket_money")));
        });
    }

    /** Pays the orders (comma-separated) of the student from the balance; an expected total must match. */
    Map<String, Object> pay(int sid, String orderSns, Double expected) {
        List<Map<String, Object>> mine = new ArrayList<>();
        double total = 0;
        for (String sn : (orderSns == null ? "" : orderSns).split(",")) {
            Map<String, Object> o = find(orders, "order_sn", sn.trim());
            if (o == null) {
                o = s.enrolOrders.get(sn.trim());
            }
            if (o == null || num(o.get("student_id")) != sid) {
                return StubServer.fail("订单不存在");
            } else if (Boolean.TRUE.equals(o.get("paid"))) {
                return StubServer.fail("订单已支付");
            }
            mine.add(o);
            total += ((Number) o.get("money")).doubleValue();
        }
        if (expected != null && Math.abs(expected - total) > 0.005) {
            return StubServer.fail("支付金额与订单不符");
        } else if (total > balance(s.login.student(sid)) + 1e-9) {
            return StubServer.fail("余额不足");
        }
        for (Map<String, Object> o : mine) {
            o.put("paid", true);
        }
        change(sid, -total, "余额支付订单" + orderSns);
        return msg("支付成功");
    }

    /** Null when the password is the student's, else why not. */
    String checkPwd(int sid, String pwd) {
        if (s.login.student(sid) == null) {
            return "用户不存在";
        } else if (!pwds.containsKey(sid)) {
            return "请先设置支付密码";
        }
        return pwds.get(sid).equals(pwd) ? null : "支付密码错误";
    }

    /** Moves the balance by the amount and writes the history row. */
    void change(int sid, double amount, String info) {
        Map<String, Object> st = s.login.student(sid);
        double now = Math.round((balance(st) + amount) * 100) / 100.0;
        st.put("available_predeposit", now);
        history.add(map("student_id", sid, "type", amount < 0 ? -1 : 1, "money", money(Math.abs(amount)),
                "available_predeposit", now, "info", info, "create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
    }

    Map<String, Object> card(int sid, int id) {
        Map<String, Object> c = find(cards, "id", id);
        return c != null && num(c.get("student_id")) == sid ? c : null;
    }

    static double balance(Map<String, Object> st) {
        return ((Number) st.getOrDefault("available_predeposit", 0)).doubleValue();
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(JsonObject w, String key) {
        List<Map<String, Object>> l = new ArrayList<>();
        if (w.has(key)) {
            for (JsonElement e : w.getAsJsonArray(key)) {
                l.add((Map<String, Object>) StubServer.plain(e));
            }
        }
        return l;
    }
}
