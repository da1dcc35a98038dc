// Stands for: the shopping paths of the shop's REST backend (cart, coupon, tax, shipping, minimum charges,
// exchange rate, payment environment, stock check, orders, addresses).
package com.drararo.backend;

import com.drararo.backend.Backend.Req;
import com.drararo.backend.Backend.Res;
import com.drararo.backend.Store.Address;
import com.drararo.backend.Store.AttrValue;
import com.drararo.backend.Store.Attribute;
import com.drararo.backend.Store.CartLine;
import com.drararo.backend.Store.Coupon;
import com.drararo.backend.Store.Ctx;
import com.drararo.backend.Store.Customer;
import com.drararo.backend.Store.Order;
import com.drararo.backend.Store.OrderItem;
import com.drararo.backend.Store.Product;
import com.drararo.backend.Store.SubAttribute;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.drararo.backend.Backend.bodyFail;
import static com.drararo.backend.Backend.done;
import static com.drararo.backend.Backend.fail;
import static com.drararo.backend.Backend.map;
import static com.drararo.backend.Backend.ok;
import static com.drararo.backend.Store.num;

final class ShopRoutes {
    private final Store s;

    ShopRoutes(Store store) {
        this.s = store;
    }

    void register(Backend b) {
        b.route("get-cart-count", this::cartCount);
        b.route("manage-cart", this::manageCart);
        b.route("check-coupon", this::checkCoupon);
        b.route("get-tax", this::tax);
        b.route("get-shipping-rates", this::shipping);
        b.route("get-minimum-order-charges", this::minimumCharges);
        b.route("get-exachange-rate", this::exchangeRate);
        b.route("get-fatoorah-payment-environment-token", this::paymentEnvironment);
        b.route("check-product-available", this::checkAvailable);
        b.route("place-order", this::placeOrder);
        b.route("order-list", this::orderList);
        b.route("order-detail", this::orderDetail);
        b.route("order-review", this::orderReview);
        b.route("order-again", this::orderAgain);
        b.route("order-status-change", this::orderStatusChange);
        b.route("customer/manage-address", this::manageAddress);
    }

    /** product_attributes as the app sends it: a JSON array of {attribute_id, value} (ids of attributes or sub-attributes). */
    static Map<String, String> parseAttributes(String json) {
        Map<String, String> out = new LinkedHashMap<>();
        if (json == null || json.trim().isEmpty()) {
            return out;
        }
        try {
            JsonElement e = JsonParser.parseString(json);
            List<JsonElement> items = new ArrayList<>();
            if (e.isJsonArray()) {
                e.getAsJsonArray().forEach(items::add);
            } else if (e.isJsonObject()) {
                items.add(e);
            }
            for (JsonElement item : items) {
                JsonObject o = item.getAsJsonObject();
                String id = o.has("attribute_id") ? o.get("attribute_id").getAsString()
                        : o.has("attributeId") ? o.get("attributeId").getAsString() : null;
                if (id != null && o.has("value")) {
                    out.put(id, o.get("value").getAsString());
                }
            }
        } catch (RuntimeException ignored) {
            // not JSON: no attributes
        }
        return out;
    }

    // ---------------------------------------------------------------- cart

    private List<CartLine> linesOf(String customerId) {
        List<CartLine> out = new ArrayList<>();
        for (CartLine l : s.cart) {
            if (l.customer_id.equals(customerId)) {
                out.add(l);
            }
        }
        return out;
    }

    private CartLine line(String customerId, String cartId) {
        for (CartLine l : s.cart) {
            if (l.customer_id.equals(customerId) && l.cart_id.equals(cartId)) {
                return l;
            }
        }
        return null;
    }

    private int quantityInCart(String customerId, String productId) {
        int n = 0;
        for (CartLine l : linesOf(customerId)) {
            if (l.product_id.equals(productId)) {
                n += l.qty;
            }
        }
        return n;
    }

    private Res cartCount(Req r) {
        return ok(map("cart_count", linesOf(r.str("customer_id")).size()));
    }

    private Res manageCart(Req r) {
        String action = r.str("action");
        if ("list".equals(action)) {
            return cartList(r);
        }
        Customer customer = s.customer(r.str("customer_id"));
        if (customer == null) {
            return bodyFail("Please log in first");
        }
        switch (action) {
            case "add":
                return cartAdd(r, customer);
            case "increase":
            case "decrease":
                return cartQuantity(r, "increase".equals(action));
            case "remove":
                CartLine l = line(customer.customer_id, r.str("cart_id"));
                if (l == null) {
                    return bodyFail("This item is not in your cart");
                }
                removeLine(l);
                return done("Item removed from cart");
            case "change_attribute":
                return cartChangeAttribute(r);
            default:
                return bodyFail("Unknown cart action " + action);
        }
    }

    private void removeLine(CartLine l) {
        s.cart.remove(l);
        s.cart.removeIf(child -> child.parent_cart_id.equals(l.cart_id));
    }

    /**
     * Checks and completes the chosen attributes: only the product's own ids and values count; single values are
     * chosen by themselves. Returns an error message or null.
     */
    private String applyAttributes(Product p, Map<String, String> given, Map<String, String> into) {
        for (Attribute a : s.attributesOf(p)) {
            String v = given.get(a.attribute_id);
            if (v != null && !v.isEmpty()) {
                if (find(a.values, v) == null) {
                    return "\"" + v + "\" is not a valid " + a.title;
                }
                into.put(a.attribute_id, v);
            } else if (!into.containsKey(a.attribute_id) && a.values.size() == 1) {
                into.put(a.attribute_id, a.values.get(0).value);
            }
            if (a.is_validation_required == 1 && a.values.size() > 1 && !into.containsKey(a.attribute_id)) {
                return "Please select " + a.title;
            }
            for (SubAttribute sa : a.sub_attributes) {
                String sv = given.get(sa.sub_attribute_id);
                if (sv != null && !sv.isEmpty()) {
                    if (find(sa.values, sv) == null) {
                        return "\"" + sv + "\" is not a valid " + sa.title;
                    }
                    into.put(sa.sub_attribute_id, sv);
                } else if (!into.containsKey(sa.sub_attribute_id) && !sa.values.isEmpty()) {
                    into.put(sa.sub_attribute_id, sa.values.get(0).value);
                }
            }
        }
        return null;
    }

    private static AttrValue find(List<AttrValue> values, String value) {
        for (AttrValue v : values) {
            if (v.value.equals(value)) {
                return v;
            }
        }
        return null;
    }

    private String stockProblem(Product p, int wanted) {
        if (p.is_infinite_inventory == 1 || wanted <= p.stock) {
            return null;
        }
        return p.stock <= 0 ? "Sorry, " + p.title + " is out of stock" : "Only " + p.stock + " of " + p.title + " left in stock";
    }

    private Res cartAdd(Req r, Customer customer) {
        Product p = s.product(r.str("product_id"));
        if (p == null) {
            return bodyFail("Product not found");
        }
        int qty = Math.max(1, r.intOr("qty", 1));
        String problem = stockProblem(p, quantityInCart(customer.customer_id, p.product_id) + qty);
        if (problem != null) {
            return bodyFail(problem);
        }
        Map<String, String> attrs = new LinkedHashMap<>();
        problem = applyAttributes(p, parseAttributes(r.str("product_attributes")), attrs);
        if (problem != null) {
            return bodyFail(problem);
        }
        boolean getY = "add_as_new".equals(r.str("type"));
        String discountType = r.str("customer_discount_type");
        if (!getY) {
            for (CartLine l : linesOf(customer.customer_id)) {
                if (l.product_id.equals(p.product_id) && l.parent_cart_id.isEmpty() && l.attrs.equals(attrs)
                        && l.customer_discount_type.equals(discountType)) {
                    l.qty += qty;
                    return ok("Item added to cart", map("cart_id", l.cart_id));
                }
            }
        }
        CartLine l = new CartLine();
        l.cart_id = String.valueOf(++s.nextCart);
        l.customer_id = customer.customer_id;
        l.product_id = p.product_id;
        l.qty = qty;
        l.attrs = attrs;
        l.coupon_id = r.str("coupon_id");
        l.customer_discount_type = discountType;
        l.customer_discount_value = r.str("customer_discount_value");
        l.coupon_amount = r.str("coupon_amount");
        l.product_price = r.str("product_price");
        l.parent_cart_id = getY ? r.str("parent_cart_id") : "";
        s.cart.add(l);
        return ok("Item added to cart", map("cart_id", l.cart_id));
    }

    private Res cartQuantity(Req r, boolean increase) {
        CartLine l = line(r.str("customer_id"), r.str("cart_id"));
        if (l == null) {
            return bodyFail("This item is not in your cart");
        }
        int step = Math.max(1, r.intOr("qty", 1));
        if (increase) {
            String problem = stockProblem(s.product(l.product_id), quantityInCart(l.customer_id, l.product_id) + step);
            if (problem != null) {
                return bodyFail(problem);
            }
            l.qty += step;
        } else {
            l.qty -= step;
            if (l.qty <= 0) {
                removeLine(l);
                return done("Item removed from cart");
            }
        }
        return done("Cart updated");
    }

    private Res cartChangeAttribute(Req r) {
        CartLine l = line(r.str("customer_id"), r.str("cart_id"));
        if (l == null) {
            return bodyFail("This item is not in your cart");
        }
        Map<String, String> attrs = new LinkedHashMap<>(l.attrs);
        String problem = applyAttributes(s.product(l.product_id), parseAttributes(r.str("product_attributes")), attrs);
        if (problem != null) {
            return bodyFail(problem);
        }
        l.attrs = attrs;
        return done("Cart updated");
    }

    private Res cartList(Req r) {
        Ctx c = s.ctx(r);
        List<Object> out = new ArrayList<>();
        for (CartLine l : linesOf(c.customerId)) {
            Product p = s.product(l.product_id);
            Store.Category cat = s.category(p.category_id);
            out.add(map("cart_id", l.cart_id, "product_id", p.product_id, "parent_cart_id", l.parent_cart_id,
                    "title", p.title, "short_description", p.short_description, "image", c.images(p).get(0),
                    "category_title", cat == null ? "" : cat.title, "currency_symbol", c.cur.currency_symbol,
                    "coupon_id", l.coupon_id, "sku", p.sku, "customer_discount_type", l.customer_discount_type,
                    "customer_discount_value", numeric(l.customer_discount_value), "max_qty", s.maxQty(p),
                    "qty", String.valueOf(l.qty), "unit_price", num(c.price(p.unit_price)),
                    "attributes", cartAttributes(p, l.attrs, c)));
        }
        return ok(out);
    }

    private static String numeric(String v) {
        try {
            return num(Double.parseDouble(v));
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    private List<Object> cartAttributes(Product p, Map<String, String> chosen, Ctx c) {
        List<Object> out = new ArrayList<>();
        for (Attribute a : s.attributesOf(p)) {
            List<Object> subs = new ArrayList<>();
            for (SubAttribute sa : a.sub_attributes) {
                subs.add(map("sub_attribute_id", sa.sub_attribute_id, "title", sa.title, "is_power", 0,
                        "is_price", a.is_price, "is_validation_required", a.is_validation_required,
                        "selected_value", selected(sa.values, chosen.get(sa.sub_attribute_id), c),
                        "values", CatalogRoutes.valueViews(sa.values, c, false)));
            }
            out.add(map("attribute_id", a.attribute_id, "title", a.title, "is_power", a.is_power,
                    "is_price", a.is_price, "is_validation_required", a.is_validation_required,
                    "selected_value", selected(a.values, chosen.get(a.attribute_id), c),
                    "values", CatalogRoutes.valueViews(a.values, c, false), "sub_attributes", subs));
        }
        return out;
    }

    private static Map<String, Object> selected(List<AttrValue> values, String value, Ctx c) {
        AttrValue v = value == null ? null : find(values, value);
        return v == null ? map("price", 0.0, "language_value", "", "value", "") : CatalogRoutes.valueView(v, c, false);
    }

    /** Price of one unit of a cart line: the product price after the line's discount, plus priced attribute values. */
    private double unitPrice(Product p, String discountType, String discountValue, Map<String, String> attrs, Ctx c) {
        double unit = c.price(p.unit_price);
        double value;
        try {
            value = Double.parseDouble(discountValue);
        } catch (NumberFormatException e) {
            value = 0;
        }
        if ("amount".equals(discountType)) {
            unit = Math.max(0, unit - value);
        } else if ("percentages".equals(discountType) || "percentage".equals(discountType)) {
            unit = unit * (1 - value / 100);
        } else if ("free".equals(discountType)) {
            unit = 0;
        }
        for (Attribute a : s.attributesOf(p)) {
            AttrValue v = attrs.containsKey(a.attribute_id) ? find(a.values, attrs.get(a.attribute_id)) : null;
            unit += v == null ? 0 : c.price(v.price);
            for (SubAttribute sa : a.sub_attributes) {
                AttrValue sv = attrs.containsKey(sa.sub_attribute_id) ? find(sa.values, attrs.get(sa.sub_attribute_id)) : null;
                unit += sv == null ? 0 : c.price(sv.price);
            }
        }
        return Store.round3(unit);
    }

    // ---------------------------------------------------------------- checkout figures

    private Coupon coupon(String idOrCode) {
        for (Coupon k : s.coupons) {
            if (k.coupon_id.equals(idOrCode) || k.coupon_code.equalsIgnoreCase(idOrCode)) {
                return k;
            }
        }
        return null;
    }

    /** Why a coupon cannot be used by this customer, or null. */
    private String couponProblem(Coupon k, String customerId) {
        if (s.started.plusDays(k.valid_days).isBefore(LocalDateTime.now())) {
            return "This coupon has expired";
        }
        if (k.single_use && s.usedCoupons.getOrDefault(customerId, Collections.emptySet()).contains(k.coupon_id)) {
            return "You have already used this coupon";
        }
        return null;
    }

    private Res checkCoupon(Req r) {
        Coupon k = coupon(r.str("coupon_code"));
        if (k == null || r.str("coupon_code").isEmpty()) {
            return fail(404, "This coupon code is not valid");
        }
        String problem = couponProblem(k, r.str("customer_id"));
        if (problem != null) {
            return fail(400, problem);
        }
        Ctx c = s.ctx(r);
        boolean amount = "amount".equals(k.discount_type);
        return ok(map("coupon_id", k.coupon_id, "coupon_code", k.coupon_code, "discount_type", k.discount_type,
                "value", amount ? num(c.price(k.value)) : num(k.value), "minimum_requirement", k.minimum_requirement,
                "minimum_purchase_amount", "minimum_purchase_amount".equals(k.minimum_requirement) ? num(c.price(k.minimum_purchase_amount)) : "0",
                "minimum_quantity_items", "minimum_quantity_items".equals(k.minimum_requirement) ? String.valueOf(k.minimum_quantity_items) : "0"));
    }

    private Res tax(Req r) {
        Ctx c = s.ctx(r);
        List<Object> out = new ArrayList<>();
        for (Store.Tax t : s.taxes) {
            if (t.country_id.equals(r.str("country_id"))) {
                out.add(map("tax_id", t.tax_id, "title", t.title, "type", t.type,
                        "value", "amount".equals(t.type) ? c.price(t.value) : t.value));
            }
        }
        return ok(map("tax", out));
    }

    private Address address(String customerId, String addressId) {
        for (Address a : s.addresses) {
            if (a.customer_id.equals(customerId) && String.valueOf(a.id).equals(addressId)) {
                return a;
            }
        }
        return null;
    }

    private Res shipping(Req r) {
        Address a = address(r.str("customer_id"), r.str("address_id"));
        if (a == null) {
            return fail(404, "Address not found");
        }
        Ctx c = s.ctx(r);
        Store.ShippingRate rate = null;
        for (Store.ShippingRate x : s.shipping_rates) {
            if (x.country_id.equals(a.country_id)) {
                rate = x;
            }
        }
        int items = 0;
        for (CartLine l : linesOf(r.str("customer_id"))) {
            items += l.qty;
        }
        double charge = rate == null ? 0 : c.price(rate.charge);
        double weight = rate == null ? 0 : Store.round3(c.price(rate.weight_fee) * items);
        return new Res(200, map("code", 200, "message", "Success", "payload", charge, "weight_tax", weight));
    }

    private Res minimumCharges(Req r) {
        Ctx c = s.ctx(r);
        for (Store.MinimumCharge m : s.minimum_order_charges) {
            if (m.country_id.equals(r.str("country_id"))) {
                return ok(map("minimum_order_amount", c.price(m.amount), "minimum_order_qty", m.qty));
            }
        }
        return ok(map("minimum_order_amount", 0.0, "minimum_order_qty", 0));
    }

    /** An amount in the requested currency, in the payment currency (the store's base, rate 1). */
    private Res exchangeRate(Req r) {
        Ctx c = s.ctx(r);
        Store.Country base = s.countries.get(0);
        for (Store.Country x : s.countries) {
            if (x.exchange_rate == 1) {
                base = x;
            }
        }
        double amount = r.dbl("amount", 0) / c.cur.exchange_rate;
        return ok(String.format(java.util.Locale.US, "%.3f %s", amount, base.currency_code));
    }

    private Res paymentEnvironment(Req r) {
        return ok(map("url", r.origin + s.payment.path, "token", s.payment.token));
    }

    // ---------------------------------------------------------------- orders

    private List<CartLine> linesFor(String customerId, String cartIds) {
        List<CartLine> all = linesOf(customerId);
        if (cartIds.trim().isEmpty() || cartIds.trim().equals("[]")) {
            return all;
        }
        Set<String> ids = new LinkedHashSet<>(Arrays.asList(cartIds.replace("[", "").replace("]", "").replace(" ", "").split(",")));
        List<CartLine> out = new ArrayList<>();
        for (CartLine l : all) {
            if (ids.contains(l.cart_id) || ids.contains(l.parent_cart_id)) {
                out.add(l);
            }
        }
        return out;
    }

    /** Why these lines cannot be had, or null. */
    private String availability(List<CartLine> lines) {
        Map<String, Integer> wanted = new HashMap<>();
        for (CartLine l : lines) {
            wanted.merge(l.product_id, l.qty, Integer::sum);
        }
        for (Map.Entry<String, Integer> e : wanted.entrySet()) {
            String problem = stockProblem(s.product(e.getKey()), e.getValue());
            if (problem != null) {
                return problem;
            }
        }
        return null;
    }

    private Res checkAvailable(Req r) {
        List<CartLine> lines = linesFor(r.str("customer_id"), r.str("cart_ids"));
        if (lines.isEmpty()) {
            return bodyFail("Your cart is empty");
        }
        String problem = availability(lines);
        return problem == null ? done("All items are available") : bodyFail(problem);
    }

    private static String money(Req r, String key, double fallback) {
        return num(r.has(key) && !r.str(key).isEmpty() ? r.dbl(key, fallback) : fallback);
    }

    private Res placeOrder(Req r) {
        String customerId = r.str("customer_id");
        Customer customer = s.customer(customerId);
        if (customer == null) {
            return bodyFail("Please log in first");
        }
        List<CartLine> lines = linesFor(customerId, r.str("cart_ids"));
        if (lines.isEmpty()) {
            return bodyFail("Your cart is empty");
        }
        Address a = address(customerId, r.str("address_id"));
        if (a == null) {
            return bodyFail("Please select a delivery address");
        }
        String problem = availability(lines);
        if (problem != null) {
            return bodyFail(problem);
        }
        Coupon k = r.str("coupon_id").isEmpty() ? null : coupon(r.str("coupon_id"));
        if (k != null && couponProblem(k, customerId) != null) {
            return bodyFail(couponProblem(k, customerId));
        }
        Ctx c = s.ctx(r);
        Order o = new Order();
        o.id = ++s.nextOrder;
        o.order_id = String.valueOf(1000 + o.id);
        o.customer_id = customerId;
        o.address_id = String.valueOf(a.id);
        o.shipping = addressText(a);
        o.created_at = Store.now();
        o.currency_id = c.cur.currency_id;
        o.currency_symbol = c.cur.currency_symbol;
        o.payment_method = r.str("payment_method");
        o.payment_type = r.str("payment_type");
        o.invoice_id = r.str("invoice_id").replace("\"", "");
        o.transaction_id = r.str("order_transaction_id").replace("\"", "");
        o.coupon_id = k == null ? "" : k.coupon_id;
        o.separated_tax = r.str("separated_tax");
        double subtotal = 0;
        for (CartLine l : lines) {
            Product p = s.product(l.product_id);
            OrderItem it = new OrderItem();
            it.product_id = p.product_id;
            it.title = p.title;
            it.qty = l.qty;
            it.attrs = new LinkedHashMap<>(l.attrs);
            it.coupon_id = l.coupon_id;
            it.customer_discount_type = l.customer_discount_type;
            it.customer_discount_value = numeric(l.customer_discount_value);
            it.unit_price = num(c.price(p.unit_price));
            double unit = unitPrice(p, l.customer_discount_type, l.customer_discount_value, l.attrs, c);
            it.new_price = num(unit);
            subtotal += unit * l.qty;
            o.items.add(it);
            if (p.is_infinite_inventory == 0) {
                p.stock -= l.qty;
            }
        }
        o.subtotal = money(r, "subtotal", subtotal);
        o.tax = money(r, "tax", 0);
        o.discount = money(r, "discount", 0);
        o.delivery_charge = money(r, "delivery_charge", 0);
        o.weight_tax = money(r, "weight_tax", 0);
        o.total = money(r, "total", Double.parseDouble(o.subtotal) + Double.parseDouble(o.tax)
                + Double.parseDouble(o.delivery_charge) + Double.parseDouble(o.weight_tax) - Double.parseDouble(o.discount));
        o.status_times.put("new", o.created_at);
        s.orders.add(o);
        s.cart.removeAll(lines);
        if (k != null) {
            s.usedCoupons.computeIfAbsent(customerId, x -> new LinkedHashSet<>()).add(k.coupon_id);
        }
        s.notify(customerId, "general", "Your order #" + o.order_id + " has been placed.", "order", o.order_id,
                "/files/img/p" + o.items.get(0).product_id + "-1_" + s.product(o.items.get(0).product_id).color + ".png");
        return ok("Your order has been placed", o.order_id);
    }

    private String addressText(Address a) {
        Store.City city = s.city(a.city_id);
        Store.State state = s.state(a.state_id);
        Store.Country country = s.country(a.country_id);
        List<String> parts = new ArrayList<>();
        for (String p : new String[]{a.name, a.block.isEmpty() ? "" : "Block " + a.block,
                a.street.isEmpty() ? "" : "Street " + a.street, a.building.isEmpty() ? "" : "Building " + a.building,
                a.floor_no.isEmpty() ? "" : "Floor " + a.floor_no, a.flat_no.isEmpty() ? "" : "Flat " + a.flat_no,
                a.landmark, city == null ? "" : city.city_name, state == null ? "" : state.state_name,
                country == null ? "" : country.name}) {
            if (p != null && !p.isEmpty()) {
                parts.add(p);
            }
        }
        return String.join(", ", parts);
    }

    private Res orderList(Req r) {
        LocalDateTime since = r.str("time_period").contains("6") ? LocalDateTime.now().minusMonths(6) : LocalDateTime.MIN;
        List<Order> mine = new ArrayList<>();
        for (Order o : s.orders) {
            if (o.customer_id.equals(r.str("customer_id")) && !LocalDateTime.parse(o.created_at, Store.TIME).isBefore(since)) {
                mine.add(o);
            }
        }
        mine.sort((x, y) -> y.created_at.compareTo(x.created_at));
        List<Object> out = new ArrayList<>();
        for (Order o : mine) {
            int items = 0;
            for (OrderItem it : o.items) {
                items += it.qty;
            }
            out.add(map("id", o.id, "order_id", o.order_id, "order_create_at", o.created_at, "total", o.total,
                    "currency_symbol", o.currency_symbol, "order_status", o.order_status, "item_count", items));
        }
        return ok(out);
    }

    private Res orderDetail(Req r) {
        Order o = s.order(r.str("order_id"));
        if (o == null) {
            return fail(404, "Order not found");
        }
        Ctx c = s.ctx(r);
        List<Object> products = new ArrayList<>();
        double rates = 0;
        int rated = 0;
        for (OrderItem it : o.items) {
            Product p = s.product(it.product_id);
            if (!"0".equals(it.rate)) {
                rates += Double.parseDouble(it.rate);
                rated++;
            }
            products.add(map("product_id", it.product_id, "product_title", it.title, "image", c.images(p),
                    "new_price", it.new_price, "unit_price", it.unit_price, "order_qty", it.qty,
                    "currency_symbol", o.currency_symbol, "rate", it.rate, "feedback", it.feedback,
                    "coupon_id", it.coupon_id, "customer_discount_type", it.customer_discount_type,
                    "customer_discount_value", it.customer_discount_value, "material_info", p.material_info,
                    "package_detail", p.package_detail, "short_description", p.short_description, "sku", p.sku,
                    "attributes", orderAttributes(p, it.attrs)));
        }
        boolean shipped = o.status_times.containsKey("out_for_delivery") || o.status_times.containsKey("delivered");
        return ok(map("id", o.id, "order_id", o.order_id, "customer_id", o.customer_id, "order_status", o.order_status,
                "order_create_at", o.created_at, "preparing_at", o.status_times.getOrDefault("preparing", ""),
                "ready_for_delivery_at", o.status_times.getOrDefault("ready_for_delivery", ""),
                "out_for_delivery_at", o.status_times.getOrDefault("out_for_delivery", ""),
                "delivered_at", o.status_times.getOrDefault("delivered", ""),
                "tracking_number", shipped ? "TRK" + o.order_id : "", "currency_symbol", o.currency_symbol,
                "subtotal", o.subtotal, "tax", o.tax, "discount", o.discount,
                "transport_fee", num(Double.parseDouble(o.delivery_charge) + Double.parseDouble(o.weight_tax)),
                "total", o.total, "shipping", o.shipping, "payment_method", o.payment_method,
                "payment_type", o.payment_type, "rating_average", rated == 0 ? "0" : num(rates / rated),
                "products", products));
    }

    private List<Object> orderAttributes(Product p, Map<String, String> chosen) {
        List<Object> out = new ArrayList<>();
        for (Attribute a : s.attributesOf(p)) {
            List<Object> subs = new ArrayList<>();
            for (SubAttribute sa : a.sub_attributes) {
                subs.add(map("sub_attribute_id", sa.sub_attribute_id, "title", sa.title,
                        "selected_value", chosen.getOrDefault(sa.sub_attribute_id, ""), "values", valueNames(sa.values)));
            }
            out.add(map("attribute_id", a.attribute_id, "title", a.title,
                    "selected_value", chosen.getOrDefault(a.attribute_id, ""), "values", valueNames(a.values),
                    "sub_attributes", subs));
        }
        return out;
    }

    private static List<String> valueNames(List<AttrValue> values) {
        List<String> out = new ArrayList<>();
        for (AttrValue v : values) {
            out.add(v.value);
        }
        return out;
    }

    private Res orderReview(Req r) {
        Order o = s.order(r.str("order_id"));
        if (o == null) {
            return fail(404, "Order not found");
        }
        if (!"delivered".equals(o.order_status)) {
            return fail(400, "Only delivered orders can be reviewed");
        }
        double rate = r.dbl("rate", -1);
        if (rate < 0 || rate > 5) {
            return fail(422, "The rating must be between 0 and 5");
        }
        for (OrderItem it : o.items) {
            if (it.product_id.equals(r.str("product_id"))) {
                it.rate = num(rate);
                it.feedback = r.str("feedback");
                return done("Thank you for your feedback");
            }
        }
        return fail(404, "This product is not in the order");
    }

    private Res orderAgain(Req r) {
        Order o = s.order(r.str("order_id"));
        String customerId = r.str("customer_id");
        if (o == null || !o.customer_id.equals(customerId)) {
            return fail(404, "Order not found");
        }
        // the order's lines replace the cart's
        s.cart.removeIf(l -> l.customer_id.equals(customerId));
        int added = 0;
        List<String> missing = new ArrayList<>();
        for (OrderItem it : o.items) {
            Product p = s.product(it.product_id);
            if (stockProblem(p, quantityInCart(customerId, p.product_id) + it.qty) != null) {
                missing.add(p.title);
                continue;
            }
            CartLine l = new CartLine();
            l.cart_id = String.valueOf(++s.nextCart);
            l.customer_id = customerId;
            l.product_id = p.product_id;
            l.qty = it.qty;
            l.attrs = new LinkedHashMap<>(it.attrs);
            s.cart.add(l);
            added++;
        }
        if (added == 0) {
            return fail(409, "Sorry, these items are out of stock: " + String.join(", ", missing));
        }
        return done(missing.isEmpty() ? "Items added to your cart" : "Added to your cart; out of stock: " + String.join(", ", missing));
    }

    private Res orderStatusChange(Req r) {
        Order o = s.order(r.str("order_id"));
        if (o == null) {
            return fail(404, "Order not found");
        }
        String type = r.str("type");
        if ("cancelled".equals(type) && "new".equals(o.order_status)) {
            for (OrderItem it : o.items) {
                Product p = s.product(it.product_id);
                if (p.is_infinite_inventory == 0) {
                    p.stock += it.qty;
                }
            }
        } else if (!("returned".equals(type) && "delivered".equals(o.order_status))) {
            return fail(400, "This order cannot be " + (type.isEmpty() ? "changed" : type) + " now");
        }
        s.setStatus(o, type);
        return done("Your order is " + type);
    }

    // ---------------------------------------------------------------- addresses

    private Res manageAddress(Req r) {
        String customerId = r.str("customer_id");
        String action = r.str("action");
        if ("list".equals(action)) {
            Ctx c = s.ctx(r);
            List<Object> out = new ArrayList<>();
            for (Address a : s.addresses) {
                if (a.customer_id.equals(customerId)) {
                    out.add(addressView(a, c));
                }
            }
            return ok(out);
        }
        if (s.customer(customerId) == null) {
            return fail(401, "Please log in first");
        }
        Address a;
        switch (action) {
            case "add":
                a = new Address();
                a.customer_id = customerId;
                break;
            case "edit":
                a = address(customerId, r.str("address_id"));
                if (a == null) {
                    return fail(404, "Address not found");
                }
                break;
            case "remove":
                a = address(customerId, r.str("address_id"));
                if (a == null) {
                    return fail(404, "Address not found");
                }
                s.addresses.remove(a);
                if (a.is_primary == 1) {
                    for (Address other : s.addresses) {
                        if (other.customer_id.equals(customerId)) {
                            other.is_primary = 1;
                            break;
                        }
                    }
                }
                return ok("Address removed", new ArrayList<>());
            default:
                return fail(400, "Unknown address action " + action);
        }
        if (r.str("name").isEmpty()) {
            return fail(422, "Please enter a name");
        }
        if (s.country(r.str("country_id")) == null) {
            return fail(422, "Please select a country");
        }
        Store.State state = s.state(r.str("state_id"));
        if (!r.str("state_id").isEmpty() && (state == null || !state.country_id.equals(r.str("country_id")))) {
            return fail(422, "Please select a state");
        }
        Store.City city = s.city(r.str("city_id"));
        if (!r.str("city_id").isEmpty() && (city == null || !city.state_id.equals(r.str("state_id")))) {
            return fail(422, "Please select a city");
        }
        a.name = r.str("name");
        a.country_id = r.str("country_id");
        a.state_id = r.str("state_id");
        a.city_id = r.str("city_id");
        a.block = r.str("block");
        a.street = r.str("street");
        a.floor_no = r.str("floor_no");
        a.building = r.str("building");
        a.flat_no = r.str("flat_no");
        a.landmark = r.str("landmark");
        a.civil_id = r.str("civil_id");
        boolean first = addressCount(customerId) == 0;
        if ("add".equals(action)) {
            a.id = ++s.nextAddress;
            s.addresses.add(a);
        }
        if ("1".equals(r.str("is_primary")) || first) {
            for (Address other : s.addresses) {
                if (other.customer_id.equals(customerId)) {
                    other.is_primary = other == a ? 1 : 0;
                }
            }
        } else if (r.has("is_primary")) {
            a.is_primary = 0;
        }
        return ok("add".equals(action) ? "Address added" : "Address updated", new ArrayList<>());
    }

    private int addressCount(String customerId) {
        int n = 0;
        for (Address a : s.addresses) {
            if (a.customer_id.equals(customerId)) {
                n++;
            }
        }
        return n;
    }

    private Map<String, Object> addressView(Address a, Ctx c) {
        Store.Country country = s.country(a.country_id);
        Store.State state = s.state(a.state_id);
        Store.City city = s.city(a.city_id);
        Customer owner = s.customer(a.customer_id);
        String stateName = state == null ? "" : state.state_name;
        String cityName = city == null ? "" : city.city_name;
        return map("id", a.id, "address_id", String.valueOf(a.id), "customer_id", a.customer_id, "name", a.name,
                "country_id", a.country_id, "state_id", a.state_id, "city_id", a.city_id,
                "country_title", country == null ? "" : country.name, "state", stateName, "state_title", stateName,
                "city", cityName, "city_title", cityName,
                "flag", country == null ? "" : c.img("flag-" + country.iso2_code.toLowerCase(), country.color),
                "iso2_code", country == null ? "" : country.iso2_code, "block", a.block, "street", a.street,
                "floor_no", a.floor_no, "building", a.building, "flat_no", a.flat_no, "landmark", a.landmark,
                "civil_id", a.civil_id, "is_primary", a.is_primary,
                "mobile", owner == null ? "" : owner.mobile,
                "mobile_country_code", owner == null ? "" : owner.mobile_country_code,
                "address", addressText(a));
    }
}
