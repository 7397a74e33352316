/*
 * Stand-in for the app server's payment group: the user's gold (diamonds) and points (tickets),
 * the recharge packages of each channel, the point-to-gold packages and their exchange (p2g), and
 * the orders. A recharge order is only created: gold is credited when the payment provider
 * confirms the payment, and no provider ever does here (the billing SDK stand-ins answer unpaid),
 * so orderNotify records what the client reports and credits nothing.
 */
package com.renvivel.stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Payments
{
    /** id, gold, pay money in fen, origin money in fen, description. */
    static final Object[][] PACKAGES = {
        {1, 60, 600, 600, null},
        {2, 300, 3000, 3000, null},
        {3, 1280, 12800, 12800, "\u8d60\u9001 80"},
    };
    /** id, gold, points it costs. */
    static final int[][] P2G_PACKAGES = {
        {11, 10, 100},
        {12, 50, 500},
        {13, 100, 1000},
    };
    /** What one point is worth, in fen. */
    static final int POINT_WORTH_FEN = 10;

    private final AppServer server;
    private final Map<Long, Integer> gold = new LinkedHashMap<>();
    private final Map<Long, Integer> points = new LinkedHashMap<>();
    private final Map<Long, Integer> earned = new LinkedHashMap<>();
    private final Map<Long, Integer> spent = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    private int nextOrder = 1;

    Payments(AppServer server)
    {
        this.server = server;
    }

    Payments register()
    {
        server.on("payment", "statistic", this::statistic);
        server.on("payment", "listPackage", this::listPackage);
        server.on("payment", "listP2gPackage", this::listP2gPackage);
        server.on("payment", "p2g", this::p2g);
        server.on("payment", "createOrder", this::createOrder);
        server.on("payment", "orderNotify", this::orderNotify);
        server.on("payment", "createalipayorder", this::createAlipayOrder);
        server.on("payment", "createwepayorder", this::createWepayOrder);
        return this;
    }

    /** Users start with Lives.START_GOLD gold. */
    public synchronized int gold(long user)
    {
        return gold.getOrDefault(user, Lives.START_GOLD);
    }

    public synchronized int spentGold(long user)
    {
        return spent.getOrDefault(user, 0);
    }

    public synchronized int points(long user)
    {
        return points.getOrDefault(user, 0);
    }

    /** Points a user earns, e.g. as the anchor of a live that receives a gift. */
    public synchronized void addPoints(long user, int amount)
    {
        points.merge(user, amount, Integer::sum);
        earned.merge(user, amount, Integer::sum);
    }

    /** Takes gold from the user; false when it is short. */
    public synchronized boolean spendGold(long user, int amount)
    {
        if (gold(user) < amount)
            return false;
        gold.put(user, gold(user) - amount);
        spent.merge(user, amount, Integer::sum);
        return true;
    }

    /** The orders made so far, by order id (the status orderNotify last recorded under "status"). */
    public synchronized Map<String, Map<String, Object>> orders()
    {
        return new LinkedHashMap<>(orders);
    }

    private synchronized Object statistic(AppServer.Request r) throws AppServer.Failure
    {
        long user = server.users.requireToken(r);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("errorId", 0);
        reply.put("gold", gold(user));
        reply.put("point", points(user));
        reply.put("allEarnPoint", earned.getOrDefault(user, 0));
        reply.put("allOutlayGold", spentGold(user));
        reply.put("pointWorth", points(user) * POINT_WORTH_FEN);
        return reply;
    }

    private Object listPackage(AppServer.Request r) throws AppServer.Failure
    {
        server.users.requireToken(r);
        String channel = r.require("channel");
        List<Map<String, Object>> packages = new ArrayList<>();
        for (Object[] p : PACKAGES)
        {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", p[0]);
            item.put("gold", p[1]);
            item.put("payMoney", p[2]);
            item.put("originMoney", p[3]);
            item.put("desc", p[4]);
            item.put("channel", channel);
            item.put("productId", channel + "." + p[0]);
            packages.add(item);
        }
        return Map.of("errorId", 0, "packages", packages);
    }

    private Object listP2gPackage(AppServer.Request r) throws AppServer.Failure
    {
        server.users.requireToken(r);
        List<Map<String, Object>> packages = new ArrayList<>();
        for (int[] p : P2G_PACKAGES)
            packages.add(Map.of("id", p[0], "gold", p[1], "point", p[2]));
        return Map.of("errorId", 0, "packages", packages);
    }

    /** 403 when the user's points are short; otherwise moves points into gold. */
    private synchronized Object p2g(AppServer.Request r) throws AppServer.Failure
    {
        long user = server.users.requireToken(r);
        long id = r.requireLong("packageId");
        int[] pkg = null;
        for (int[] p : P2G_PACKAGES)
            if (p[0] == id)
                pkg = p;
        if (pkg == null)
            throw new AppServer.Failure(404, "no package " + id);
        if (points(user) < pkg[2])
            throw new AppServer.Failure(403, "not enough points");
        points.put(user, points(user) - pkg[2]);
        gold.put(user, gold(user) + pkg[1]);
        Map<String, Object> order = newOrder(user, id, "p2g");
        order.put("status", 1);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("errorId", 0);
        reply.put("order", order.get("order"));
        reply.put("point", points(user));
        return reply;
    }

    private Object createOrder(AppServer.Request r) throws AppServer.Failure
    {
        long user = server.users.requireToken(r);
        Object[] pkg = requirePackage(r.requireLong("packageId"));
        Map<String, Object> order = newOrder(user, ((Integer) pkg[0]).longValue(), r.require("channel"));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("errorId", 0);
        reply.put("order", order.get("order"));
        reply.put("point", points(user));
        return reply;
    }

    /** Records the status the client reports; a paid status is not taken on the client's word. */
    private synchronized Object orderNotify(AppServer.Request r) throws AppServer.Failure
    {
        long user = server.users.requireToken(r);
        Map<String, Object> order = orders.get(r.require("order"));
        if (order == null || !Long.valueOf(user).equals(order.get("userId")))
            throw new AppServer.Failure(404, "no order " + r.get("order"));
        order.put("reportedStatus", r.getLong("status", 0));
        order.put("data", r.get("data"));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("errorId", 0);
        reply.put("order", order.get("order"));
        reply.put("point", points(user));
        return reply;
    }

    /** PaySign: res is the order string the Alipay SDK pays. */
    private Object createAlipayOrder(AppServer.Request r) throws AppServer.Failure
    {
        long user = server.users.requireToken(r);
        Object[] pkg = requirePackage(r.requireLong("packageid"));
        Map<String, Object> order = newOrder(user, ((Integer) pkg[0]).longValue(), "alipay");
        String res = "out_trade_no=\"" + order.get("order") + "\"&subject=\"" + pkg[1] + " gold\"&total_fee=\""
                + String.format("%.2f", ((Integer) pkg[2]) / 100f) + "\"&sign_type=\"RSA\"";
        return Map.of("status", 0, "res", res);
    }

    /** WXSign: the fields of the WeChat PayReq. */
    private Object createWepayOrder(AppServer.Request r) throws AppServer.Failure
    {
        long user = server.users.requireToken(r);
        Object[] pkg = requirePackage(r.requireLong("packageid"));
        Map<String, Object> order = newOrder(user, ((Integer) pkg[0]).longValue(), "wechat");
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("appid", "YOUR_WECHAT_APP_ID");
        reply.put("partnerid", "stand-in");
        reply.put("prepayid", "wx" + order.get("order"));
        reply.put("noncestr", Long.toHexString(System.nanoTime()));
        reply.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        reply.put("sign", Integer.toHexString(String.valueOf(order.get("order")).hashCode()));
        return reply;
    }

    private static Object[] requirePackage(long id) throws AppServer.Failure
    {
        for (Object[] p : PACKAGES)
            if (((Integer) p[0]) == id)
                return p;
        throw new AppServer.Failure(404, "no package " + id);
    }

    private synchronized Map<String, Object> newOrder(long user, long packageId, String channel)
    {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("order", String.valueOf(nextOrder++));
        order.put("userId", user);
        order.put("packageId", packageId);
        order.put("channel", channel);
        order.put("status", 0);
        orders.put((String) order.get("order"), order);
        return order;
    }
}
