/*
 * Stand-in for the lucky-money server and the IM server's token path, which this machine lacks:
 * a small in-memory server on 127.0.0.1 (JDK only) that answers each path the SDK calls, computed
 * from the request. It is not the real servers; the example and the tests run against it.
 */
package server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.StringJoiner;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LuckyMoneyServer {
    /** What was posted to /log: uploaded logs and tracked events. */
    public static final List<Map<String, String>> logs = new CopyOnWriteArrayList<>();
    // BankName, BIN, Prov, City, SubBank
    private static final String[][] BANKS = {
            {"ICBC", "622202", "Beijing", "Beijing", "ICBC Beijing Xidan"},
            {"ICBC", "622202", "Shanghai", "Shanghai", "ICBC Shanghai Pudong"},
            {"CMB", "621483", "Guangdong", "Shenzhen", "CMB Shenzhen Futian"},
            {"CMB", "621483", "Guangdong", "Guangzhou", "CMB Guangzhou Tianhe"}};
    private static final Map<String, User> users = new HashMap<>();
    private static final Map<String, User> tokens = new HashMap<>();
    private static final Map<String, String> devices = new HashMap<>();
    private static final Map<String, Money> moneys = new LinkedHashMap<>();
    private static final Map<String, Bill> bills = new HashMap<>();
    private static final Random random = new Random();
    private static HttpServer server;
    private static long next = 1000;

    private static class User {
        String id, payPwd, phone = "";
        long balance;
        Map<String, Object> cards = new LinkedHashMap<>();
        List<Object> received = new ArrayList<>();
    }

    private static class Money {
        String id, sender, type, greeting;
        long amount;
        long[] shares;
        Map<String, Long> takers = new LinkedHashMap<>();
    }

    private static class Bill {
        User user;
        String kind, code;
        Map<String, String> p;
    }

    private static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Starts the server once, and points the SDK's settings at it before ApiConstant loads. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", LuckyMoneyServer::handle);
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("luckymoney.baseUrl", url);
        System.setProperty("luckymoney.imUrl", url + "/im");
        System.setProperty("luckymoney.imAppKey", "demo#luckymoney");
    }

    /** The SMS code of a bill not yet verified, as the user's phone would show it. */
    public static synchronized String smsCode(String billRef) {
        return bills.containsKey(billRef) ? bills.get(billRef).code : null;
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = new HashMap<>();
        for (String field : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int i = field.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(field.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(field.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        int status = 200;
        Object body;
        synchronized (LuckyMoneyServer.class) {
            if (path.startsWith("/im/")) {
                // Any non-empty username and password get a token here, and the org and app in the
                // path are ignored; no account is looked up or checked, as a real IM login server
                // would do before issuing an access_token.
                boolean ok = !empty(p.get("username")) && !empty(p.get("password"));
                status = ok ? 200 : 401;
                body = ok ? Map.of("access_token", "IM" + next++) : Map.of("error", "invalid_grant");
            } else {
                try {
                    body = Map.of("code", "0000", "message", "ok", "data", answer(path, p, ex.getRequestHeaders()));
                } catch (Fail f) {
                    body = Map.of("code", f.code, "message", f.getMessage());
                } catch (RuntimeException e) {
                    body = Map.of("code", "9999", "message", e.toString());
                }
            }
        }
        byte[] bytes = json(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static Object answer(String path, Map<String, String> p, Headers headers) {
        String device = headers.getFirst("device-id");
        switch (path) {
            case "/api/auth-token":
                need(p, "AppId", "AppKey", "AppUserId", "AppUserName", "Signature");
                return Map.of("Token", signIn(p.get("AppUserId"), device));
            case "/token/im":
                need(p, "ImUserId", "AppUserId", "ImToken", "DeviceId", "DeviceType");
                return Map.of("Token", signIn(p.get("AppUserId"), device));
            case "/log":
                logs.add(p);
                return "";
            case "/xy/bank/prov":
                return banks(p.get("BankName"), null, null, null, null);
            case "/xy/bank/subbank":
                return banks(null, null, p.get("Prov"), p.get("City"), p.get("SubBank"));
        }
        if (path.startsWith("/xy/bank/card-bin/")) {
            return banks(null, path.substring(18), null, null, null);
        }
        String token = headers.getFirst("x-auth-token");
        User u = tokens.get(token);
        if (u == null) {
            throw new Fail("1002", "token is invalid");
        }
        switch (path) {
            case "/api/hongbao/settings":
                return List.of("Best wishes", "Happy new year", "Good luck");
            case "/api/hongbao/generate-id":
                return Map.of("ID", "LM" + next++);
            case "/api/hongbao/send": {
                if (!Objects.equals(devices.get(token), device)) {
                    throw new Fail("101", "a new device: verify it by SMS");
                }
                checkPayPwd(u, p);
                Money m = new Money();
                m.amount = cents(p.get("Amount"));
                int count = Integer.parseInt(p.get("Count"));
                if (count < 1 || m.amount < count) {
                    throw new Fail("3001", "each share is at least 0.01");
                }
                take(u, m.amount);
                m.id = p.get("ID");
                m.sender = u.id;
                m.type = p.get("Type");
                m.greeting = p.get("Greeting");
                m.shares = new long[count];
                long rest = m.amount - count;
                for (int i = 0; i < count; i++) {
                    long extra = i == count - 1 ? rest : "rand".equals(m.type)
                            ? (long) (random.nextDouble() * 2 * rest / (count - i)) : rest / (count - i);
                    m.shares[i] = 1 + extra;
                    rest -= extra;
                }
                moneys.put(m.id, m);
                return Map.of("ID", m.id);
            }
            case "/api/hongbao/receive": {
                Money m = money(p.get("ID"));
                if (m.takers.containsKey(u.id)) {
                    throw new Fail("3012", "already received");
                }
                if (m.takers.size() == m.shares.length) {
                    throw new Fail("3013", "none left");
                }
                long share = m.shares[m.takers.size()];
                m.takers.put(u.id, share);
                u.balance += share;
                Map<String, Object> item = Map.of("ID", m.id, "Amount", yuan(share), "Greeting", m.greeting, "Sender", m.sender);
                u.received.add(item);
                return item;
            }
            case "/api/hongbao/detail": {
                Money m = money(p.get("ID"));
                List<Object> list = new ArrayList<>();
                m.takers.forEach((who, share) -> list.add(Map.of("User", who, "Amount", yuan(share))));
                int index = Math.min(list.size(), Integer.parseInt(p.get("Index")));
                return Map.of("ID", m.id, "Sender", m.sender, "Amount", yuan(m.amount), "Count", m.shares.length,
                        "Type", m.type, "Greeting", m.greeting, "List", list.subList(index, list.size()));
            }
            case "/api/hongbao/received":
                return page(u.received, p);
            case "/api/hongbao/sent": {
                List<Object> sent = new ArrayList<>();
                for (Money m : moneys.values()) {
                    if (m.sender.equals(u.id)) {
                        sent.add(Map.of("ID", m.id, "Amount", yuan(m.amount), "Count", m.shares.length, "Type", m.type));
                    }
                }
                return page(sent, p);
            }
            case "/api/hongbao/payment/change-device-request":
                return Map.of("BillRef", bill(u, "device", p), "TelSuffix", u.phone.substring(Math.max(0, u.phone.length() - 4)));
            case "/api/hongbao/payment/change-device-verify":
                verify(u, p, "device");
                devices.put(token, device);
                return "";
            case "/api/hongbao/payment/recharge-request":
                cents(p.get("Amount"));
                need(p, "CardNo", "Telephone");
                return Map.of("BillRef", bill(u, "recharge", p));
            case "/api/hongbao/payment/recharge-verify": {
                Map<String, String> asked = verify(u, p, "recharge").p;
                u.balance += cents(asked.get("Amount"));
                u.phone = asked.get("Telephone");
                String cardId = empty(asked.get("CardId")) ? "C" + next++ : asked.get("CardId");
                u.cards.put(cardId, Map.of("CardId", cardId, "CardNo", asked.get("CardNo")));
                return "";
            }
            case "/api/hongbao/payment/withdraw":
                checkPayPwd(u, p);
                if (!u.cards.containsKey(p.get("CardId"))) {
                    throw new Fail("3022", "not one of the user's cards");
                }
                take(u, cents(p.get("Amount")));
                return "";
            case "/api/hongbao/payment/reset-paypwd":
                need(p, "PayPwd");
                u.payPwd = p.get("PayPwd");
                return "";
            case "/api/hongbao/payment/card":
                return new ArrayList<>(u.cards.values());
            case "/api/hongbao/payment/card-bin": {
                List<Object> found = banks(null, p.get("CardBin"), null, null, null);
                if (empty(p.get("CardBin")) || found.isEmpty()) {
                    throw new Fail("3030", "unknown card BIN");
                }
                return found.get(0);
            }
        }
        throw new Fail("404", "no such path " + path);
    }

    private static String signIn(String appUserId, String device) {
        String token = "T" + next++;
        tokens.put(token, users.computeIfAbsent(appUserId, id -> {
            User u = new User();
            u.id = id;
            return u;
        }));
        devices.put(token, device);
        return token;
    }

    private static String bill(User u, String kind, Map<String, String> p) {
        Bill b = new Bill();
        b.user = u;
        b.kind = kind;
        b.p = p;
        b.code = String.format("%06d", random.nextInt(1000000));
        String billRef = "BR" + next++;
        bills.put(billRef, b);
        System.out.println("[LuckyMoneyServer] SMS code of " + billRef + ": " + b.code);
        return billRef;
    }

    private static Bill verify(User u, Map<String, String> p, String kind) {
        Bill b = bills.get(p.get("BillRef"));
        if (b == null || b.user != u || !b.kind.equals(kind)) {
            throw new Fail("3020", "unknown bill");
        }
        if (!b.code.equals(p.get("Captcha"))) {
            throw new Fail("3021", "wrong SMS code");
        }
        bills.remove(p.get("BillRef"));
        return b;
    }

    private static void checkPayPwd(User u, Map<String, String> p) {
        if (u.payPwd == null || !u.payPwd.equals(p.get("PayPwd"))) {
            throw new Fail("3003", "wrong pay password");
        }
    }

    private static void take(User u, long amount) {
        if (amount > u.balance) {
            throw new Fail("3002", "balance too low");
        }
        u.balance -= amount;
    }

    private static Money money(String id) {
        if (!moneys.containsKey(id)) {
            throw new Fail("3010", "no such money");
        }
        return moneys.get(id);
    }

    private static void need(Map<String, String> p, String... fields) {
        for (String field : fields) {
            if (empty(p.get(field))) {
                throw new Fail("1001", field + " is empty");
            }
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static long cents(String amount) {
        try {
            long cents = new BigDecimal(amount).movePointRight(2).longValueExact();
            if (cents > 0) {
                return cents;
            }
        } catch (RuntimeException e) {
            // a bad amount, as below
        }
        throw new Fail("2001", "bad amount " + amount);
    }

    private static String yuan(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    /** Pages of 10, PageNo counting from 1. */
    private static Map<String, Object> page(List<Object> all, Map<String, String> p) {
        int from = Math.min(all.size(), Math.max(0, Integer.parseInt(p.get("PageNo")) - 1) * 10);
        return Map.of("Total", all.size(), "List", all.subList(from, Math.min(all.size(), from + 10)));
    }

    /** The rows that match each filter given: BankName, BIN, Prov, City, part of SubBank. */
    private static List<Object> banks(String... filters) {
        List<Object> list = new ArrayList<>();
        for (String[] b : BANKS) {
            boolean match = true;
            for (int i = 0; i < filters.length; i++) {
                match &= empty(filters[i]) || (i == 4 ? b[i].contains(filters[i]) : b[i].equals(filters[i]));
            }
            if (match) {
                list.add(Map.of("BankName", b[0], "Prov", b[2], "City", b[3], "SubBank", b[4]));
            }
        }
        return list;
    }

    private static String json(Object o) {
        if (o instanceof Map || o instanceof List) {
            boolean map = o instanceof Map;
            StringJoiner j = new StringJoiner(",", map ? "{" : "[", map ? "}" : "]");
            if (map) {
                ((Map<?, ?>) o).forEach((k, v) -> j.add(json(k) + ":" + json(v)));
            } else {
                ((List<?>) o).forEach(v -> j.add(json(v)));
            }
            return j.toString();
        }
        if (o instanceof Number) {
            return o.toString();
        }
        return "\"" + o.toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
