/*
 * Stand-in for the shop server at Constant.getRootUrl() (https://shop.example/buy.php?), which
 * cannot be had. A small HTTPS server (JDK com.sun.net.httpserver, with the self-signed
 * certificate for shop.example in shop-server.p12 beside it) that answers GET and POST
 * /buy.php?app=..&act=.. with {"done":true|false,"msg":"..","retval":..}. Its state is kept in
 * memory and starts from shop-data.json beside it (loaded from the class path). The verification
 * codes that the real server sends by SMS are printed on the console instead. The app reaches it
 * unchanged through the JVM proxy settings http(s).proxyHost=127.0.0.1 and http(s).proxyPort=<port>,
 * with javax.net.ssl.trustStore=stubs/shopserver/shop-server.p12 (password "shopserver"): the
 * port tunnels each CONNECT to the HTTPS server and answers plain requests with 404.
 */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ShopServer implements HttpHandler {

    private HttpsServer server;
    private ServerSocket proxy;
    private JSONObject data;
    /**
     * Users by phone number. Each user object also holds its cart, addresses, orders and coupons.
     */
    private Map<String, JSONObject> users = new HashMap<>();
    /**
     * Logged-in users by their user_checked token.
     */
    private Map<String, JSONObject> sessions = new HashMap<>();
    private Map<String, String> codes = new HashMap<>();
    /**
     * Phones whose code was checked by findPwd validate, so their password may be reset once.
     */
    private Set<String> validated = new HashSet<>();
    private Random random = new Random();
    private int lastId = 100;
    private String msg;

    private ShopServer() throws IOException {
        InputStream in = ShopServer.class.getResourceAsStream("/shopserver/shop-data.json");
        data = JSON.parseObject(new String(in.readAllBytes(), "UTF-8"), Feature.OrderedField);
        in.close();
        for (Object user : data.getJSONArray("users")) {
            addUser((JSONObject) user);
        }
    }

    /**
     * Starts the proxy port on 127.0.0.1 at the port (0 takes a free one), and behind it the HTTPS
     * server on a free port.
     */
    public static ShopServer start(int port) throws Exception {
        ShopServer shop = new ShopServer();
        char[] password = "shopserver".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(ShopServer.class.getResourceAsStream("/shopserver/shop-server.p12"), password);
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        shop.server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        shop.server.setHttpsConfigurator(new HttpsConfigurator(tls));
        shop.server.createContext("/", shop);
        shop.server.start();
        shop.proxy = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        daemon(shop::acceptTunnels);
        return shop;
    }

    public int getPort() {
        return proxy.getLocalPort();
    }

    public void stop() {
        try {
            proxy.close();
        } catch (IOException e) {
            // already closed
        }
        server.stop(0);
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
    }

    private void acceptTunnels() {
        while (true) {
            try {
                Socket client = proxy.accept();
                daemon(() -> tunnel(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Reads the request head; a CONNECT gets a tunnel to the HTTPS server, anything else 404. */
    private void tunnel(Socket client) {
        try (Socket app = client; Socket https = new Socket("127.0.0.1", server.getAddress().getPort())) {
            InputStream in = app.getInputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                head.append((char) b);
            }
            if (!head.toString().startsWith("CONNECT ")) {
                app.getOutputStream().write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes("UTF-8"));
                return;
            }
            app.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("UTF-8"));
            daemon(() -> pipe(in, https));
            pipe(https.getInputStream(), app);
        } catch (IOException e) {
            // the app or the server closed the connection
        }
    }

    private static void pipe(InputStream in, Socket to) {
        try {
            in.transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // the other side closed
        }
    }

    /**
     * The last verification code made for the phone, or null.
     */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    public static void main(String[] args) throws Exception {
        ShopServer shop = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("shop server: listening on 127.0.0.1:" + shop.getPort());
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        if (!"/buy.php".equals(exchange.getRequestURI().getPath())) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        readParams(exchange.getRequestURI().getRawQuery(), params);
        readParams(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"), params);
        JSONObject reply = new JSONObject(true);
        msg = "操作成功";
        try {
            Object retval = answer(params);
            reply.put("done", true);
            reply.put("msg", msg);
            reply.put("retval", retval);
        } catch (RuntimeException e) {
            reply.put("done", false);
            reply.put("msg", e.getMessage());
            reply.put("retval", null);
        }
        System.out.println("shop server: " + exchange.getRequestMethod() + " " + params + " -> " + reply.get("msg"));
        byte[] body = JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static void readParams(String text, Map<String, String> params) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /**
     * Does the action that app and act name and returns the reply's retval; a RuntimeException's
     * message becomes the msg of a done false reply.
     */
    private Object answer(Map<String, String> p) {
        String step = p.get("step");
        JSONObject user;
        switch (p.get("app") + "/" + p.get("act")) {
            case "goods/cat_list":
                return data.getJSONArray("categories");
            case "goods/goods_list":
                return goodsList(p, "cate_id", need(p, "cate_id"));
            case "goods/sale_goods":
                return goodsList(p, "type", need(p, "type"));
            case "goods/search":
                return goodsList(p, null, need(p, "keyword"));
            case "goods/goods_details":
                return goodsDetails(need(p, "goods_id"));
            case "popular/index": {
                JSONObject popular = new JSONObject(true);
                popular.put("hotwords", data.getJSONArray("hotwords"));
                JSONArray list = new JSONArray();
                for (Object id : data.getJSONArray("popular")) {
                    list.add(find(data.getJSONArray("goods"), "goods_id", (String) id, "商品不存在"));
                }
                popular.put("goods_popular_list", list);
                return popular;
            }
            case "ad/index":
                return data.getJSONArray("ads");
            case "cc/index":
                return one("phone_number", data.getString("phone_number"));
            case "open_area/index":
                return data.getJSONArray("open_areas");
            case "doctor/index":
                return page(data.getJSONArray("doctors"), p);
            case "article/index":
                return page(data.getJSONArray("articles"), p);
            case "article/get_article":
                return find(data.getJSONArray("articles"), "article_id", need(p, "id"), "文章不存在");
            case "store/map_stie":
                return stores(p);

            case "member/register":
                if ("verify".equals(step)) {
                    return sendCode(need(p, "phone_number"), false);
                }
                return register(p);
            case "member/findPwd": {
                String phone = need(p, "phone_number");
                if ("verify".equals(step)) {
                    return sendCode(phone, true);
                }
                if ("validate".equals(step)) {
                    checkCode(phone, p.get("verify_code"));
                    validated.add(phone);
                    return new JSONObject();
                }
                if (!validated.contains(phone)) {
                    throw new RuntimeException("请先验证手机号");
                }
                String password = need(p, "password");
                if (!password.equals(p.get("re_password"))) {
                    throw new RuntimeException("两次输入的密码不一致");
                }
                users.get(phone).put("password", password);
                validated.remove(phone);
                return new JSONObject();
            }
            case "member/login":
                user = users.get(need(p, "phone_number"));
                if (user == null || !user.getString("password").equals(p.get("password"))) {
                    throw new RuntimeException("手机号或密码错误");
                }
                msg = "登录成功";
                return login(user);
            case "member/member_info":
                user = user(p);
                if (!user.getString("user_id").equals(p.get("user_id"))) {
                    throw new RuntimeException("用户不存在");
                }
                return profile(user);
            case "member/add_said": {
                user = user(p);
                JSONObject goods = find(data.getJSONArray("goods"), "goods_id", need(p, "goods_id"), "商品不存在");
                String phone = user.getString("phone_number");
                JSONObject said = new JSONObject(true);
                said.put("goods_id", goods.getString("goods_id"));
                said.put("user_name", phone.substring(0, 3) + "****" + phone.substring(7));
                said.put("time", now());
                said.put("content", need(p, "content"));
                said.put("portrait", "img/portrait.png");
                data.getJSONArray("said").add(0, said);
                msg = "评论成功";
                return new JSONObject();
            }
            case "member/add_reply":
                user = user(p);
                System.out.println("shop server: suggestion from " + user.getString("phone_number") + " (" + need(p, "contact") + "): " + need(p, "content"));
                return new JSONObject();
            case "member/recommend_code": {
                JSONObject recommend = new JSONObject(true);
                recommend.put("code", user(p).getString("code"));
                recommend.put("recommend_desc", data.getJSONObject("recommend_desc"));
                return recommend;
            }
            case "member/favourable_list":
                return one("list", user(p).getJSONArray("coupons"));
            case "member/order_favourable_list": {
                user = user(p);
                BigDecimal amount = amount(cartLines(user, need(p, "goods_ids")));
                JSONArray list = new JSONArray();
                for (Object coupon : user.getJSONArray("coupons")) {
                    if (usable((JSONObject) coupon, amount)) {
                        list.add(coupon);
                    }
                }
                return one("list", list);
            }

            case "cart/add": {
                user = user(p);
                JSONObject goods = find(data.getJSONArray("goods"), "goods_id", need(p, "goods_id"), "商品不存在");
                int quantity = Integer.parseInt(need(p, "quantity"));
                if (quantity <= 0) {
                    throw new RuntimeException("数量不正确");
                }
                JSONObject line = null;
                for (Object o : user.getJSONArray("cart")) {
                    if (goods.getString("goods_id").equals(((JSONObject) o).getString("goods_id"))) {
                        line = (JSONObject) o;
                    }
                }
                if (line == null) {
                    line = new JSONObject(true);
                    line.put("rec_id", nextId());
                    line.put("goods_id", goods.getString("goods_id"));
                    line.put("goods_name", goods.getString("goods_name"));
                    line.put("price", goods.getString("price"));
                    line.put("quantity", 0);
                    line.put("medicine_dose", goods.getString("medicine_dose"));
                    line.put("goods_image", goods.getString("default_image"));
                    user.getJSONArray("cart").add(line);
                }
                line.put("quantity", line.getIntValue("quantity") + quantity);
                msg = "已加入购物车";
                return cartCount(user);
            }
            case "cart/get_cart_sub":
                return cartCount(user(p));
            case "cart/index":
                return user(p).getJSONArray("cart");
            case "cart/edit": {
                user = user(p);
                find(user.getJSONArray("cart"), "goods_id", need(p, "goods_id"), "购物车中没有该商品").put("quantity", Integer.parseInt(need(p, "quantity")));
                return cartCount(user);
            }
            case "cart/drop":
                user = user(p);
                user.getJSONArray("cart").remove(find(user.getJSONArray("cart"), "rec_id", need(p, "rec_id"), "购物车中没有该商品"));
                return cartCount(user);

            case "address/index":
                return user(p).getJSONArray("addresses");
            case "address/add": {
                JSONArray addresses = user(p).getJSONArray("addresses");
                JSONObject address = new JSONObject(true);
                address.put("addr_id", nextId());
                address.put("consignee", need(p, "consignee"));
                address.put("address", need(p, "address"));
                address.put("phone_mob", need(p, "phone_mob"));
                // The first address is the default one; a new default takes over from the old.
                boolean isDefault = "1".equals(p.get("is_default")) || addresses.isEmpty();
                if (isDefault) {
                    for (Object o : addresses) {
                        ((JSONObject) o).put("is_default", "0");
                    }
                }
                address.put("is_default", isDefault ? "1" : "0");
                addresses.add(address);
                msg = "地址添加成功";
                return one("addr_id", address.getString("addr_id"));
            }
            case "address/get_default_addr":
                for (Object o : user(p).getJSONArray("addresses")) {
                    if ("1".equals(((JSONObject) o).getString("is_default"))) {
                        return o;
                    }
                }
                throw new RuntimeException("请设置收货地址");

            case "order/get_free_postage":
                return data.getJSONObject("freight");
            case "order/add":
                return addOrder(user(p), p);
            case "order/get_online_pay": {
                JSONObject order = find(user(p).getJSONArray("orders"), "order_id", need(p, "order_id"), "订单不存在");
                if (!"11".equals(order.getString("status"))) {
                    throw new RuntimeException("该订单无需在线支付");
                }
                JSONObject pay = new JSONObject(true);
                pay.put("order_id", order.getString("order_id"));
                pay.put("order_amount", order.getString("order_amount"));
                pay.put("payment_list", data.getJSONArray("payments"));
                return pay;
            }
            case "order/get_alipay_par": {
                String orderId = need(p, "order_id");
                for (JSONObject u : users.values()) {
                    for (Object o : u.getJSONArray("orders")) {
                        JSONObject order = (JSONObject) o;
                        if (orderId.equals(order.getString("order_id"))) {
                            return "out_trade_no=\"" + orderId + "\"&subject=\"订单" + orderId + "\"&total_fee=\""
                                    + order.getString("order_amount") + "\"&notify_url=\"http://shop.example/notify.php\"";
                        }
                    }
                }
                throw new RuntimeException("订单不存在");
            }
            case "order/index": {
                List<Object> list = new ArrayList<>(user(p).getJSONArray("orders"));
                Collections.reverse(list);
                return page(list, p);
            }
        }
        throw new RuntimeException("未知的操作");
    }

    /**
     * Goods whose field equals value, or with a null field goods whose name or description holds
     * value; sorted by sales or price when asked, then paged, as {goods_list:[..]}.
     */
    private JSONObject goodsList(Map<String, String> p, String field, String value) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : data.getJSONArray("goods")) {
            JSONObject goods = (JSONObject) o;
            if (field != null ? value.equals(goods.getString(field))
                    : (goods.getString("goods_name") + " " + goods.getString("description")).contains(value)) {
                list.add(goods);
            }
        }
        final String sort = p.get("sort");
        final int order = "desc".equals(p.get("order")) ? -1 : 1;
        if ("sales".equals(sort) || "price".equals(sort)) {
            Collections.sort(list, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return order * Double.compare(a.getDoubleValue(sort), b.getDoubleValue(sort));
                }
            });
        }
        return one("goods_list", page(list, p));
    }

    private JSONObject goodsDetails(String goodsId) {
        JSONObject goods = find(data.getJSONArray("goods"), "goods_id", goodsId, "商品不存在").clone();
        JSONArray img = new JSONArray();
        img.add(one("image_url", goods.getString("default_image")));
        goods.put("img", img);
        JSONArray said = new JSONArray();
        for (Object o : data.getJSONArray("said")) {
            if (goodsId.equals(((JSONObject) o).getString("goods_id"))) {
                said.add(o);
            }
        }
        goods.put("said", said);
        return goods;
    }

    /**
     * The stores nearest first to lat and lng (0 when not given), each with its distance in km.
     */
    private JSONArray stores(Map<String, String> p) {
        double lat = Double.parseDouble(opt(p, "lat").isEmpty() ? "0" : p.get("lat"));
        double lng = Double.parseDouble(opt(p, "lng").isEmpty() ? "0" : p.get("lng"));
        List<JSONObject> list = new ArrayList<>();
        for (Object o : data.getJSONArray("stores")) {
            JSONObject store = ((JSONObject) o).clone();
            double dy = store.getDoubleValue("lat") - lat;
            double dx = (store.getDoubleValue("lng") - lng) * Math.cos(Math.toRadians(lat));
            store.put("distance", new BigDecimal(Math.sqrt(dx * dx + dy * dy) * 111.2).setScale(1, RoundingMode.HALF_UP));
            list.add(store);
        }
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return a.getBigDecimal("distance").compareTo(b.getBigDecimal("distance"));
            }
        });
        return page(list, p);
    }

    private JSONObject sendCode(String phone, boolean mustExist) {
        if (users.containsKey(phone) != mustExist) {
            throw new RuntimeException(mustExist ? "该手机号未注册" : "该手机号已注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("shop server: verification code for " + phone + ": " + code);
        msg = "验证码已发送";
        return new JSONObject();
    }

    private void checkCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            throw new RuntimeException("验证码错误");
        }
    }

    private JSONObject register(Map<String, String> p) {
        String phone = need(p, "phone_number");
        if (users.containsKey(phone)) {
            throw new RuntimeException("该手机号已注册");
        }
        checkCode(phone, p.get("verify_code"));
        String password = need(p, "password");
        String recommender = opt(p, "recommend_code");
        if (!recommender.isEmpty()) {
            boolean known = false;
            for (JSONObject u : users.values()) {
                known = known || recommender.equals(u.getString("code"));
            }
            if (!known) {
                throw new RuntimeException("邀请码不存在");
            }
        }
        JSONObject user = new JSONObject();
        user.put("user_id", nextId());
        user.put("phone_number", phone);
        user.put("password", password);
        addUser(user);
        msg = "注册成功";
        return login(user);
    }

    /**
     * Gives a new user its invitation code, an empty cart, no addresses or orders, and a copy of
     * every coupon of the data file.
     */
    private void addUser(JSONObject user) {
        user.put("code", "YX" + (10000 + Integer.parseInt(user.getString("user_id"))));
        user.put("cart", new JSONArray());
        user.put("addresses", new JSONArray());
        user.put("orders", new JSONArray());
        JSONArray coupons = new JSONArray();
        for (Object coupon : data.getJSONArray("coupons")) {
            coupons.add(((JSONObject) coupon).clone());
        }
        user.put("coupons", coupons);
        users.put(user.getString("phone_number"), user);
    }

    private JSONObject profile(JSONObject user) {
        JSONObject profile = new JSONObject(true);
        profile.put("user_id", user.getString("user_id"));
        profile.put("phone_number", user.getString("phone_number"));
        return profile;
    }

    /**
     * The user with a new user_checked token (and sess_id) that member actions then take.
     */
    private JSONObject login(JSONObject user) {
        JSONObject bean = profile(user);
        String token = UUID.randomUUID().toString().replace("-", "");
        bean.put("user_checked", token);
        bean.put("sess_id", UUID.randomUUID().toString().replace("-", ""));
        sessions.put(token, user);
        return bean;
    }

    private JSONObject user(Map<String, String> p) {
        JSONObject user = sessions.get(p.get("user_checked"));
        if (user == null) {
            throw new RuntimeException("请先登录");
        }
        return user;
    }

    private JSONObject cartCount(JSONObject user) {
        int count = 0;
        for (Object o : user.getJSONArray("cart")) {
            count += ((JSONObject) o).getIntValue("quantity");
        }
        return one("quantity", String.valueOf(count));
    }

    /**
     * The user's cart lines for the comma-separated goods ids.
     */
    private List<JSONObject> cartLines(JSONObject user, String goodsIds) {
        List<JSONObject> lines = new ArrayList<>();
        for (String goodsId : goodsIds.split(",")) {
            lines.add(find(user.getJSONArray("cart"), "goods_id", goodsId, "购物车中没有该商品"));
        }
        return lines;
    }

    private static BigDecimal amount(List<JSONObject> lines) {
        BigDecimal amount = BigDecimal.ZERO;
        for (JSONObject line : lines) {
            amount = amount.add(line.getBigDecimal("price").multiply(new BigDecimal(line.getIntValue("quantity"))));
        }
        return amount;
    }

    private static boolean usable(JSONObject coupon, BigDecimal amount) {
        return coupon.getIntValue("if_usable") == 1 && amount.compareTo(coupon.getBigDecimal("min_amount")) >= 0;
    }

    /**
     * An order of the cart lines for goods_id_str, which leave the cart. Freight follows the rules
     * OrderSureActivity shows: none from a nature "2" store; otherwise cash on delivery ("3")
     * pays cod_postage at or above free_postage and narrive_cod_postage below it, and online
     * payment ("0") pays pay_postage below free_postage only. A coupon is used up.
     */
    private JSONObject addOrder(JSONObject user, Map<String, String> p) {
        List<JSONObject> lines = cartLines(user, need(p, "goods_id_str"));
        find(user.getJSONArray("addresses"), "addr_id", need(p, "addr_id"), "收货地址不存在");
        JSONObject store = find(data.getJSONArray("stores"), "store_id", need(p, "store_id"), "门店不存在");
        String payment = need(p, "payment_id");
        if (!payment.equals("0") && !payment.equals("3")) {
            throw new RuntimeException("支付方式不正确");
        }
        BigDecimal amount = amount(lines);
        JSONObject freightInfo = data.getJSONObject("freight");
        boolean free = amount.compareTo(freightInfo.getBigDecimal("free_postage")) >= 0;
        BigDecimal freight = BigDecimal.ZERO;
        if (!"2".equals(store.getString("nature"))) {
            if (payment.equals("3")) {
                freight = freightInfo.getBigDecimal(free ? "cod_postage" : "narrive_cod_postage");
            } else if (!free) {
                freight = freightInfo.getBigDecimal("pay_postage");
            }
        }
        BigDecimal discount = BigDecimal.ZERO;
        if (!opt(p, "favourable_id").isEmpty()) {
            JSONObject coupon = find(user.getJSONArray("coupons"), "id", p.get("favourable_id"), "优惠券不存在");
            if (!usable(coupon, amount)) {
                throw new RuntimeException("该优惠券不可用");
            }
            discount = coupon.getBigDecimal("favourable_amount");
            coupon.put("if_usable", 0);
        }
        JSONObject order = new JSONObject(true);
        order.put("order_id", nextId());
        order.put("status", payment.equals("3") ? "20" : "11");
        order.put("status_name", payment.equals("3") ? "待发货" : "待付款");
        order.put("order_amount", money(amount.add(freight).subtract(discount).max(BigDecimal.ZERO)));
        user.getJSONArray("orders").add(order);
        user.getJSONArray("cart").removeAll(lines);
        msg = "订单提交成功";
        return one("order_id", order.getString("order_id"));
    }

    /**
     * The entries of page "page" (from 1) of "pagesize" entries (10 when not given).
     */
    private static JSONArray page(List<?> list, Map<String, String> p) {
        int page = Integer.parseInt(opt(p, "page").isEmpty() ? "1" : p.get("page"));
        int size = Integer.parseInt(opt(p, "pagesize").isEmpty() ? "10" : p.get("pagesize"));
        JSONArray result = new JSONArray();
        for (int i = Math.max(0, (page - 1) * size); i < list.size() && i < page * size; i++) {
            result.add(list.get(i));
        }
        return result;
    }

    private static JSONObject find(JSONArray array, String key, String value, String notFound) {
        for (Object o : array) {
            if (value.equals(((JSONObject) o).getString(key))) {
                return (JSONObject) o;
            }
        }
        throw new RuntimeException(notFound);
    }

    private static String need(Map<String, String> p, String name) {
        if (opt(p, name).isEmpty()) {
            throw new RuntimeException("缺少参数 " + name);
        }
        return p.get(name);
    }

    private static String opt(Map<String, String> p, String name) {
        return p.get(name) == null ? "" : p.get(name);
    }

    private static JSONObject one(String key, Object value) {
        JSONObject object = new JSONObject(true);
        object.put(key, value);
        return object;
    }

    private String nextId() {
        return String.valueOf(++lastId);
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
