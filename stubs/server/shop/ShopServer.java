/*
 * Stand-in for the shop's server, which can't be had here: a small JDK-only HTTP server on
 * 127.0.0.1 that answers every ServiceWrapper call from in-memory data that it seeds and changes.
 * Start it with `java stubs/server/shop/ShopServer.java [port]`; tests start it in-process.
 */
package shop;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShopServer {
    static final String[] ITEM_FIELDS = {"orderid", "orderstatus", "prod_id", "qty", "size", "color", "price", "date",
            "prodname", "total", "prodstatus", "statusdate", "refundamt", "refundtxn", "refunddate", "pickupdate",
            "returnstatus", "reason", "prod_img"};
    /** Every delivery-boy request accepted, in order. */
    public final List<Map<String, String>> deliveryRequests = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /** The name of every call received, in order. */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    /** user id to earning transactions: id, remark, amount, date */
    final Map<String, List<String[]>> earnings = new HashMap<>();
    /** order id to the user who placed it, and to its items */
    final Map<String, String> orderUsers = new HashMap<>();
    final Map<String, List<Map<String, String>>> orderItems = new HashMap<>();
    /** category id to products: name, price */
    final Map<String, List<String[]>> categories = new HashMap<>();
    public final String terms = "Orders are delivered within three days. An item can be cancelled until it is dispatched,"
            + " and returned within seven days of delivery.";
    private final HttpServer server;

    private ShopServer(int port) throws IOException {
        earnings.put("1", new ArrayList<>(Arrays.asList(new String[]{"TXN1001", "Delivery of order 101", "150", "01-12-2026"},
                new String[]{"TXN1002", "Delivery of order 102", "250", "05-12-2026"})));
        addItem("1", "101", "Placed", "11", "Basmati Rice 5kg", "450");
        addItem("1", "101", "Dispatch", "12", "Sunflower Oil 1L", "160");
        addItem("1", "102", "Completed", "13", "Cotton Shirt", "599");
        categories.put("1", Arrays.asList(new String[]{"Basmati Rice 5kg", "450"}, new String[]{"Toor Dal 1kg", "140"}));
        categories.put("2", Collections.singletonList(new String[]{"Cotton Shirt", "599"}));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on the port, or on a free one for 0. */
    public static ShopServer start(int port) throws IOException {
        return new ShopServer(port);
    }

    public static void main(String[] args) throws IOException {
        ShopServer shop = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Shop server stand-in at " + shop.url());
    }

    /** The base URL to give the app as shop.base_url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    void addItem(String user, String order, String status, String prodId, String name, String price) {
        Map<String, String> item = new LinkedHashMap<>();
        for (String field : ITEM_FIELDS) {
            item.put(field, "");
        }
        item.putAll(Map.of("orderid", order, "orderstatus", status, "prod_id", prodId, "qty", "1", "size", "M",
                "color", "Blue", "price", price, "date", "01-12-2026", "prodname", name, "total", price));
        item.putAll(Map.of("refundamt", "0", "pickupdate", "30-11--0001", "returnstatus", "0", "prod_img", prodId + ".jpg"));
        orderUsers.put(order, user);
        orderItems.computeIfAbsent(order, key -> new ArrayList<>()).add(item);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                form.put(URLDecoder.decode(parts[0], "UTF-8"), URLDecoder.decode(parts[1], "UTF-8"));
            }
        }
        String path = exchange.getRequestURI().getPath();
        String call = path.substring(path.lastIndexOf('/') + 1);
        calls.add(call);
        // The server's one dispatcher thread answers the calls one at a time.
        Map<String, Object> answer = answer(call, form);
        byte[] json = (answer == null ? "{}" : toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }

    private Map<String, Object> answer(String call, Map<String, String> form) {
        String user = form.getOrDefault("user_id", "");
        switch (call) {
            case "deliveryboy":
                for (String field : new String[]{"fullname", "address1", "city", "phone"}) {
                    if (form.getOrDefault(field, "").trim().isEmpty()) {
                        return status(0, "Please fill in " + field);
                    }
                }
                deliveryRequests.add(form);
                return status(1, "Thank you " + form.get("fullname") + ", we will call you soon");
            case "aboutus":
                return with(status(1, ""), Collections.singletonMap("termc", terms));
            case "earning":
                List<String[]> transactions = earnings.get(user);
                if (transactions == null) {
                    return status(0, "No earnings found for this user");
                }
                List<Map<String, String>> details = new ArrayList<>();
                long total = 0;
                for (String[] txn : transactions) {
                    details.add(Map.of("txnId", txn[0], "remark", txn[1], "amount", txn[2], "date", txn[3]));
                    total += Long.parseLong(txn[2]);
                }
                return with(status(1, ""), Map.of("currentEarning", String.valueOf(total), "earningDetails", details));
            case "orderdetails":
                if (!user.equals(orderUsers.get(form.get("order_id")))) {
                    return status(0, "Order not found");
                }
                return with(status(1, ""), orderItems.get(form.get("order_id")));
            case "cancelrequest":
                return cancel(user, form.get("order_id"), form.get("prod_id"));
            case "prodbycategory":
                List<String[]> products = categories.get(form.get("cat_id"));
                if (products == null) {
                    return status(0, "No products in this category");
                }
                List<Map<String, String>> list = new ArrayList<>();
                for (String[] product : products) {
                    list.add(Map.of("name", product[0], "price", product[1]));
                }
                return with(status(1, ""), list);
            default:
                return null;
        }
    }

    /** A Placed item is cancelled and a Completed one has its return started; any other gets status 0. */
    private Map<String, Object> cancel(String user, String order, String prodId) {
        if (user.equals(orderUsers.get(order))) {
            for (Map<String, String> item : orderItems.get(order)) {
                if (!item.get("prod_id").equals(prodId) || !item.get("prodstatus").isEmpty()) {
                    continue;
                }
                String done;
                if (item.get("orderstatus").equals("Placed")) {
                    item.put("prodstatus", "cancel");
                    done = "Item cancelled";
                } else if (item.get("orderstatus").equals("Completed")) {
                    item.put("prodstatus", "Return_init");
                    done = "Return requested";
                } else {
                    return status(0, "This item can't be cancelled now");
                }
                item.put("statusdate", new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
                return status(1, done);
            }
        }
        return status(0, "No such item to cancel");
    }

    private static Map<String, Object> status(int status, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("msg", msg);
        return answer;
    }

    private static Map<String, Object> with(Map<String, Object> answer, Object information) {
        answer.put("information", information);
        return answer;
    }

    static String toJson(Object value) {
        if (value instanceof Map) {
            StringBuilder json = new StringBuilder("{");
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                json.append(json.length() > 1 ? "," : "").append(toJson(entry.getKey())).append(':').append(toJson(entry.getValue()));
            }
            return json.append('}').toString();
        }
        if (value instanceof List) {
            StringBuilder json = new StringBuilder("[");
            for (Object element : (List<?>) value) {
                json.append(json.length() > 1 ? "," : "").append(toJson(element));
            }
            return json.append(']').toString();
        }
        if (value instanceof Number) {
            return value.toString();
        }
        return '"' + value.toString().replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + '"';
    }
}
