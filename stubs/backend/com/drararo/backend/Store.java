// Stands for: the shop backend's database. In memory, seeded from stubs/backend/data.json; tests read and set it
// through the public methods at the end (last OTP, cart, orders, notifications, stock, order status).
package com.drararo.backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Store {

    // ---------------------------------------------------------------- seed data (data.json)

    public static class Language {
        public String language_id, title, code;
    }

    public static class Country {
        public String country_id, name, iso2_code, currency_id, currency_code, currency_symbol, mobile_country_code, color;
        public double exchange_rate;
        public int mobile_length, is_cod;
    }

    public static class State {
        public String state_id, country_id, state_name;
    }

    public static class City {
        public String city_id, state_id, city_name;
    }

    public static class Category {
        public String category_id, title, color;
        public boolean has_products;
    }

    public static class SubCategory {
        public String sub_category_id, category_id, title;
    }

    public static class Brand {
        public String brand_id, title, color;
    }

    public static class Collection {
        public String collection_id, brand_id, title, color;
    }

    public static class AttrValue {
        public String value, color_code = "";
        public double price;
    }

    public static class SubAttribute {
        public String sub_attribute_id, title;
        public List<AttrValue> values = new ArrayList<>();
    }

    public static class Attribute {
        public String attribute_id, title;
        public int is_power, is_price, is_color, is_validation_required;
        public List<AttrValue> values = new ArrayList<>();
        public List<SubAttribute> sub_attributes = new ArrayList<>();
    }

    public static class Product {
        public String product_id, title, sku, category_id, sub_category_id, brand_id, collection_id = "",
                short_description = "", material_info = "", package_detail = "", color;
        public double unit_price, compare_price;
        public int stock, is_infinite_inventory, images = 1, created_days_ago, popularity;
        public boolean size_chart;
        /** Attribute ids, "id" for all the template's values or "id:v1|v2" for some of them. */
        public List<String> attributes = new ArrayList<>();
    }

    public static class GetProduct {
        public String product_id;
        public int quantity = 1;
    }

    /** A product offer (the app's "discount"/"coupon" on cards): amount, percentage or buyXgetY. */
    public static class Offer {
        public String coupon_id, title, discount_type, minimum_requirement = "none", customer_buyXgetY_type = "",
                customer_discount_type = "", customer_discount_percentage_value = "";
        public double discount_amount, discount_percentage, minimum_purchase_amount, customer_buy_minimum_purchase_amount;
        public int minimum_quantity_items, customer_buy_minimum_quantity_item, valid_days = 30, created_days_ago;
        public List<String> product_ids = new ArrayList<>();
        public List<GetProduct> get_products = new ArrayList<>();
    }

    public static class Banner {
        public String banner_id, type, brand_id = "", category_id = "", collection_id = "", title, color, redirect_type, redirect_id;
    }

    public static class Video {
        public String video_id, title, color;
    }

    public static class Page {
        public String title, body;
    }

    public static class Faq {
        public String question, answer;
    }

    /** A coupon code for check-coupon. */
    public static class Coupon {
        public String coupon_id, coupon_code, discount_type, minimum_requirement = "none";
        public double value, minimum_purchase_amount;
        public int minimum_quantity_items, valid_days = 365;
        public boolean single_use;
    }

    public static class Tax {
        public String tax_id, country_id, title, type;
        public double value;
    }

    public static class ShippingRate {
        public String country_id;
        public double charge, weight_fee;
    }

    public static class MinimumCharge {
        public String country_id;
        public double amount;
        public int qty;
    }

    public static class Payment {
        public String path, token;
    }

    public static class AppVersion {
        public String version;
        public int force_update;
    }

    // ---------------------------------------------------------------- kept state

    public static class Customer {
        public String customer_id, first_name = "", last_name = "", user_name = "", email = "", mobile = "",
                mobile_country_code = "", password = "", country_id = "", register_type = "email", social_id = "",
                photo = "", notification = "1", default_language = "1", order_status_update = "1", following = "1",
                player_id = "", token = "", device_token = "", device_name = "", device_type = "";
        public boolean guest, verified = true;
        /** The last OTP made for this customer (null when none is pending), and what it is for. */
        public Integer otp;
        public String otp_type = "";
        public boolean reset_allowed;
    }

    public static class Address {
        public int id;
        public String customer_id, name, country_id, state_id, city_id, block = "", street = "", floor_no = "",
                building = "", flat_no = "", landmark = "", civil_id = "";
        public int is_primary;
    }

    public static class CartLine {
        public String cart_id, customer_id, product_id, coupon_id = "", customer_discount_type = "",
                customer_discount_value = "", parent_cart_id = "", coupon_amount = "", product_price = "";
        public int qty;
        /** Attribute or sub-attribute id -> chosen value. */
        public Map<String, String> attrs = new LinkedHashMap<>();
    }

    public static class OrderItem {
        public String product_id, title, unit_price, new_price, coupon_id = "", customer_discount_type = "",
                customer_discount_value = "", rate = "0", feedback = "";
        public int qty;
        public Map<String, String> attrs = new LinkedHashMap<>();
    }

    public static class Order {
        public int id, created_days_ago;
        public String order_id, customer_id, address_id = "", order_status = "new", created_at, payment_method = "",
                payment_type = "", invoice_id = "", transaction_id = "", coupon_id = "", currency_id = "1",
                currency_symbol = "KD", shipping = "", subtotal = "0", tax = "0", discount = "0", delivery_charge = "0",
                weight_tax = "0", total = "0", separated_tax = "", tracking_number = "";
        /** Status -> time it was reached. */
        public Map<String, String> status_times = new LinkedHashMap<>();
        public List<OrderItem> items = new ArrayList<>();
    }

    public static class Notification {
        public int id;
        public String customer_id, type, description, redirect_type, redirect_id, photo, updated_at;
        public boolean read;
    }

    public static class Message {
        public String kind, customer_id, name, email, phone, text, time;
    }

    // data.json
    List<Language> languages;
    Map<String, Map<String, String>> labels;
    public List<Country> countries;
    List<State> states;
    List<City> cities;
    public List<Category> categories;
    List<SubCategory> sub_categories;
    public List<Brand> brands;
    public List<Collection> collections;
    List<Attribute> attributes;
    public List<Product> products;
    public List<Offer> offers;
    List<Banner> banners;
    List<Video> videos;
    Map<String, Page> pages;
    Map<String, String> cms;
    List<Faq> faq;
    Map<String, String> settings;
    public List<Coupon> coupons;
    List<Tax> taxes;
    List<ShippingRate> shipping_rates;
    List<MinimumCharge> minimum_order_charges;
    Payment payment;
    AppVersion app_version;
    public List<Customer> customers = new ArrayList<>();
    public List<Address> addresses = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();

    // runtime only
    public final transient List<CartLine> cart = new ArrayList<>();
    public final transient List<Notification> notifications = new ArrayList<>();
    public final transient List<Message> messages = new ArrayList<>();
    /** customer id -> favourite product ids */
    public final transient Map<String, Set<String>> favorites = new HashMap<>();
    /** customer id -> "brand:<id>" / "collection:<id>" */
    public final transient Map<String, Set<String>> follows = new HashMap<>();
    /** customer id -> product ids to notify about */
    public final transient Map<String, Set<String>> notifyMe = new HashMap<>();
    /** customer id -> coupon ids used in an order */
    public final transient Map<String, Set<String>> usedCoupons = new HashMap<>();
    public final transient Map<String, String> guestTokens = new LinkedHashMap<>();
    final transient Map<String, byte[]> uploads = new HashMap<>();
    transient Map<String, List<Attribute>> productAttributes = new HashMap<>();
    transient LocalDateTime started;
    transient int nextCustomer, nextCart, nextAddress, nextOrder, nextNotification;
    private final transient SecureRandom random = new SecureRandom();

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Store() {
    }

    static Store load(Path file) throws IOException {
        Store s;
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            s = new Gson().fromJson(r, Store.class);
        }
        s.init();
        return s;
    }

    private void init() {
        started = LocalDateTime.now();
        for (Product p : products) {
            productAttributes.put(p.product_id, resolveAttributes(p));
        }
        for (Customer c : customers) {
            nextCustomer = Math.max(nextCustomer, Integer.parseInt(c.customer_id));
        }
        for (Address a : addresses) {
            nextAddress = Math.max(nextAddress, a.id);
        }
        for (Order o : orders) {
            nextOrder = Math.max(nextOrder, o.id);
            LocalDateTime at = started.minusDays(o.created_days_ago);
            o.created_at = TIME.format(at);
            o.order_id = String.valueOf(1000 + o.id);
            String[] flow = {"new", "preparing", "ready_for_delivery", "out_for_delivery", "delivered"};
            for (int i = 0; i < flow.length; i++) {
                o.status_times.put(flow[i], TIME.format(at.plusHours(12L * i)));
                if (flow[i].equals(o.order_status)) {
                    break;
                }
            }
            Country cur = countryByCurrency(o.currency_id);
            o.currency_symbol = cur.currency_symbol;
            double sub = 0;
            for (OrderItem it : o.items) {
                Product p = product(it.product_id);
                it.title = p.title;
                it.unit_price = num(p.unit_price * cur.exchange_rate);
                it.new_price = it.unit_price;
                sub += Double.parseDouble(it.unit_price) * it.qty;
            }
            o.subtotal = num(sub);
            o.total = num(sub + Double.parseDouble(o.delivery_charge));
        }
    }

    private List<Attribute> resolveAttributes(Product p) {
        List<Attribute> out = new ArrayList<>();
        for (String spec : p.attributes) {
            String[] parts = spec.split(":", 2);
            Attribute template = null;
            for (Attribute a : attributes) {
                if (a.attribute_id.equals(parts[0])) {
                    template = a;
                }
            }
            if (template == null) {
                throw new IllegalStateException("product " + p.product_id + ": no attribute " + parts[0]);
            }
            if (parts.length == 1) {
                out.add(template);
                continue;
            }
            Attribute a = new Attribute();
            a.attribute_id = template.attribute_id;
            a.title = template.title;
            a.is_power = template.is_power;
            a.is_price = template.is_price;
            a.is_color = template.is_color;
            a.is_validation_required = template.is_validation_required;
            a.sub_attributes = template.sub_attributes;
            for (String v : parts[1].split("\\|")) {
                for (AttrValue tv : template.values) {
                    if (tv.value.equals(v)) {
                        a.values.add(tv);
                    }
                }
            }
            out.add(a);
        }
        return out;
    }

    // ---------------------------------------------------------------- request context: language, currency, customer

    final class Ctx {
        final String origin;
        final String lang;
        final String customerId;
        final Country cur;

        Ctx(Backend.Req req) {
            origin = req.origin;
            lang = req.str("code").isEmpty() ? "EN" : req.str("code").toUpperCase();
            customerId = req.str("customer_id");
            cur = countryByCurrency(req.str("currency_id"));
        }

        /** A base price (KWD) in the requested currency. */
        double price(double base) {
            return round3(base * cur.exchange_rate);
        }

        /** A fixed discount amount in the requested currency (fractional, like any amount). */
        double amount(double base) {
            return round3(base * cur.exchange_rate);
        }

        String img(String name, String color) {
            return Store.this.img(origin, name, color);
        }

        /** The product's photos: one solid colour each, lighter for every further photo. */
        List<String> images(Product p) {
            List<String> out = new ArrayList<>();
            int rgb = Integer.parseInt(p.color, 16);
            for (int i = 1; i <= p.images; i++) {
                int mix = (i - 1) * 70;
                int r = Math.min(255, (rgb >> 16 & 0xFF) + mix);
                int g = Math.min(255, (rgb >> 8 & 0xFF) + mix);
                int b = Math.min(255, (rgb & 0xFF) + mix);
                out.add(img("p" + p.product_id + "-" + i, String.format("%02X%02X%02X", r, g, b)));
            }
            return out;
        }

        boolean favorite(String productId) {
            return favorites.getOrDefault(customerId, Collections.emptySet()).contains(productId);
        }

        boolean follows(String kind, String id) {
            return Store.this.follows.getOrDefault(customerId, Collections.emptySet()).contains(kind + ":" + id);
        }

        boolean notifies(String productId) {
            return notifyMe.getOrDefault(customerId, Collections.emptySet()).contains(productId);
        }
    }

    Ctx ctx(Backend.Req req) {
        return new Ctx(req);
    }

    // ---------------------------------------------------------------- look-ups and helpers

    static double round3(double v) {
        return Math.round(v * 1000.0) / 1000.0;
    }

    /** A plain numeric string: 12.5 -> "12.5", 0 -> "0". */
    static String num(double v) {
        return BigDecimal.valueOf(round3(v)).stripTrailingZeros().toPlainString();
    }

    static String now() {
        return TIME.format(LocalDateTime.now());
    }

    String img(String origin, String name, String color) {
        return origin + "/files/img/" + name + "_" + color + ".png";
    }

    String pageUrl(String origin, String slug) {
        return origin + "/pages/" + slug;
    }

    String pageHtml(String slug) {
        Page p = pages.get(slug);
        if (p == null) {
            return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + p.title + "</title></head><body><h1>"
                + p.title + "</h1><p>" + p.body + "</p></body></html>";
    }

    Map<String, String> labels(String lang) {
        Map<String, String> en = labels.get("EN");
        Map<String, String> own = labels.get(lang);
        if (own == null || own.isEmpty()) {
            return en;
        }
        Map<String, String> out = new LinkedHashMap<>(en);
        out.putAll(own);
        return out;
    }

    Country country(String id) {
        for (Country c : countries) {
            if (c.country_id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    Country countryByCurrency(String currencyId) {
        for (Country c : countries) {
            if (c.currency_id.equals(currencyId)) {
                return c;
            }
        }
        return countries.get(0);
    }

    State state(String id) {
        for (State s : states) {
            if (s.state_id.equals(id)) {
                return s;
            }
        }
        return null;
    }

    City city(String id) {
        for (City c : cities) {
            if (c.city_id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    Category category(String id) {
        for (Category c : categories) {
            if (c.category_id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    Brand brand(String id) {
        for (Brand b : brands) {
            if (b.brand_id.equals(id)) {
                return b;
            }
        }
        return null;
    }

    Collection collection(String id) {
        for (Collection c : collections) {
            if (c.collection_id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    Product product(String id) {
        for (Product p : products) {
            if (p.product_id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    List<Attribute> attributesOf(Product p) {
        return productAttributes.get(p.product_id);
    }

    LocalDateTime offerEnd(Offer o) {
        return started.minusDays(o.created_days_ago).plusDays(o.valid_days);
    }

    int remainingHours(Offer o) {
        return (int) Math.max(0, Duration.between(LocalDateTime.now(), offerEnd(o)).toHours());
    }

    /** The running offer of a product, or null. */
    Offer offerFor(Product p) {
        for (Offer o : offers) {
            if (o.product_ids.contains(p.product_id) && remainingHours(o) > 0) {
                return o;
            }
        }
        return null;
    }

    Offer offer(String couponId) {
        for (Offer o : offers) {
            if (o.coupon_id.equals(couponId)) {
                return o;
            }
        }
        return null;
    }

    /** Stock left, counting what is not infinite. */
    int remaining(Product p) {
        return p.is_infinite_inventory == 1 ? 999 : p.stock;
    }

    /** The most a customer may put in the cart. */
    int maxQty(Product p) {
        return p.is_infinite_inventory == 1 ? 99 : Math.max(0, p.stock);
    }

    Customer customer(String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        for (Customer c : customers) {
            if (c.customer_id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** A registered customer by user name, email or mobile number. */
    Customer findAccount(String key) {
        if (key == null || key.trim().isEmpty()) {
            return null;
        }
        String k = key.trim();
        for (Customer c : customers) {
            if (!c.guest && (k.equalsIgnoreCase(c.user_name) || k.equalsIgnoreCase(c.email) || k.equals(c.mobile))) {
                return c;
            }
        }
        return null;
    }

    Customer newCustomer(boolean guest) {
        Customer c = new Customer();
        c.customer_id = String.valueOf(++nextCustomer);
        c.guest = guest;
        customers.add(c);
        return c;
    }

    String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    int newOtp() {
        return 1000 + random.nextInt(9000);
    }

    String photoUrl(String origin, Customer c) {
        return c.photo.isEmpty() ? img(origin, "avatar", "9E9E9E") : c.photo.startsWith("/") ? origin + c.photo : c.photo;
    }

    /** Records a notification when the customer's setting for that kind is on. */
    void notify(String customerId, String type, String description, String redirectType, String redirectId, String photo) {
        Customer c = customer(customerId);
        if (c == null) {
            return;
        }
        boolean on = "following".equals(type) ? "1".equals(c.following)
                : "order".equals(redirectType) ? "1".equals(c.order_status_update) : "1".equals(c.notification);
        if (!on) {
            return;
        }
        Notification n = new Notification();
        n.id = ++nextNotification;
        n.customer_id = customerId;
        n.type = type;
        n.description = description;
        n.redirect_type = redirectType;
        n.redirect_id = redirectId;
        n.photo = photo;
        n.updated_at = now();
        notifications.add(n);
    }

    Order order(String orderId) {
        for (Order o : orders) {
            if (o.order_id.equals(orderId) || String.valueOf(o.id).equals(orderId)) {
                return o;
            }
        }
        return null;
    }

    void setStatus(Order o, String status) {
        o.order_status = status;
        o.status_times.put(status, now());
        notify(o.customer_id, "general", "Your order #" + o.order_id + " is now " + status.replace('_', ' ') + ".",
                "order", o.order_id, o.items.isEmpty() ? "" : "/files/img/p" + o.items.get(0).product_id + "-1_" + product(o.items.get(0).product_id).color + ".png");
    }

    // ---------------------------------------------------------------- for tests

    /** The pending OTP of the account with this email, user name or mobile (null when none). */
    public synchronized List<Banner> bannersOf(String type) {
        List<Banner> out = new ArrayList<>();
        for (Banner b : banners) {
            if (b.type.equalsIgnoreCase(type)) {
                out.add(b);
            }
        }
        return out;
    }

    public synchronized Integer lastOtp(String emailOrUserName) {
        Customer c = findAccount(emailOrUserName);
        return c == null ? null : c.otp;
    }

    public synchronized Customer customerByEmail(String email) {
        return findAccount(email);
    }

    public synchronized Customer findCustomer(String customerId) {
        return customer(customerId);
    }

    /** A new registered, verified customer in the first country (as sign-up and its OTP leave one). */
    public synchronized Customer addCustomer(String userName, String password) {
        Customer c = newCustomer(false);
        c.user_name = userName;
        c.email = userName + "@example.com";
        c.password = password;
        c.first_name = "First" + c.customer_id;
        c.last_name = "Last";
        c.mobile = String.valueOf(60000000 + Integer.parseInt(c.customer_id));
        c.mobile_country_code = countries.get(0).mobile_country_code;
        c.country_id = countries.get(0).country_id;
        return c;
    }

    public synchronized List<CartLine> cartOf(String customerId) {
        List<CartLine> out = new ArrayList<>();
        for (CartLine l : cart) {
            if (l.customer_id.equals(customerId)) {
                out.add(l);
            }
        }
        return out;
    }

    public synchronized List<Order> ordersOf(String customerId) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders) {
            if (o.customer_id.equals(customerId)) {
                out.add(o);
            }
        }
        return out;
    }

    public synchronized List<Notification> notificationsOf(String customerId) {
        List<Notification> out = new ArrayList<>();
        for (Notification n : notifications) {
            if (n.customer_id.equals(customerId)) {
                out.add(n);
            }
        }
        return out;
    }

    public synchronized List<Address> addressesOf(String customerId) {
        List<Address> out = new ArrayList<>();
        for (Address a : addresses) {
            if (a.customer_id.equals(customerId)) {
                out.add(a);
            }
        }
        return out;
    }

    public synchronized Set<String> favoritesOf(String customerId) {
        return new LinkedHashSet<>(favorites.getOrDefault(customerId, Collections.emptySet()));
    }

    public synchronized Set<String> followsOf(String customerId) {
        return new LinkedHashSet<>(follows.getOrDefault(customerId, Collections.emptySet()));
    }

    public synchronized Order findOrder(String orderId) {
        return order(orderId);
    }

    /** Moves an order on (e.g. to "delivered"), as the shop's staff would; records the notification. */
    public synchronized void setOrderStatus(String orderId, String status) {
        setStatus(order(orderId), status);
    }

    public synchronized void setStock(String productId, int qty) {
        product(productId).stock = qty;
    }
}
