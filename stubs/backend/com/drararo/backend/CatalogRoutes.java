// Stands for: the catalogue paths of the shop's REST backend (banners, categories, brands, collections, videos,
// product lists and details, offers, wishlist, following, notify-me).
package com.drararo.backend;

import com.drararo.backend.Backend.Req;
import com.drararo.backend.Backend.Res;
import com.drararo.backend.Store.Attribute;
import com.drararo.backend.Store.AttrValue;
import com.drararo.backend.Store.Ctx;
import com.drararo.backend.Store.Offer;
import com.drararo.backend.Store.Product;
import com.drararo.backend.Store.SubAttribute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.drararo.backend.Backend.done;
import static com.drararo.backend.Backend.fail;
import static com.drararo.backend.Backend.map;
import static com.drararo.backend.Backend.ok;
import static com.drararo.backend.Store.num;

final class CatalogRoutes {
    private final Store s;

    CatalogRoutes(Store store) {
        this.s = store;
    }

    void register(Backend b) {
        b.route("get-screens", this::screens);
        b.route("category", this::categories);
        b.route("sub_category", this::subCategories);
        b.route("brand", this::brands);
        b.route("collection", this::collections);
        b.route("get-videos", this::videos);
        b.route("trending-product-list", this::trending);
        b.route("product-list", this::productList);
        b.route("product-detail", this::productDetail);
        b.route("recommended_products_details", this::recommended);
        b.route("offer-list", this::offerList);
        b.route("favorite-list", this::favoriteList);
        b.route("favorite-manage", this::favoriteManage);
        b.route("follow-list", this::followList);
        b.route("follow-manage", this::followManage);
        b.route("add-product-notify-me", this::notifyMe);
        b.route("product-attribute-remaining-quantity", this::remainingQuantity);
    }

    /** One page of a list: "page" is 0-based, limitKey the page size; no size means the whole list. */
    static <T> List<T> page(List<T> list, Req r, String limitKey) {
        int limit = r.intOr(limitKey, 0);
        if (limit <= 0) {
            return list;
        }
        int from = Math.max(0, r.intOr("page", 0)) * limit;
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + limit)));
    }

    // ---------------------------------------------------------------- banners, categories, brands, collections

    private Res screens(Req r) {
        String refKind = r.has("brand_id") ? "brand_id" : r.has("category_id") ? "category_id"
                : r.has("collection_id") ? "collection_id" : null;
        String ref = refKind == null ? "" : r.str(refKind);
        Ctx c = s.ctx(r);
        List<Object> out = new ArrayList<>();
        for (Store.Banner b : s.banners) {
            if (!b.type.equalsIgnoreCase(r.str("type"))) {
                continue;
            }
            String bannerRef = "brand_id".equals(refKind) ? b.brand_id : "category_id".equals(refKind) ? b.category_id
                    : "collection_id".equals(refKind) ? b.collection_id : "";
            boolean generic = b.brand_id.isEmpty() && b.category_id.isEmpty() && b.collection_id.isEmpty();
            if (ref.isEmpty() ? !generic : !ref.equals(bannerRef)) {
                continue;
            }
            Store.Category cat = "category".equals(b.redirect_type) ? s.category(b.redirect_id) : null;
            Store.Brand brand = "brand".equals(b.redirect_type) ? s.brand(b.redirect_id) : null;
            out.add(map("banner_id", b.banner_id, "title", b.title, "photo", c.img("banner-" + b.banner_id, b.color),
                    "redirect_type", b.redirect_type, "redirect_id", b.redirect_id,
                    "is_category_have_product", cat != null && cat.has_products ? "1" : "0",
                    "is_brand_have_product", brand != null && brandHasProducts(brand)));
        }
        return ok(out);
    }

    /** A brand without collections lists its products directly. */
    private boolean brandHasProducts(Store.Brand b) {
        for (Store.Collection col : s.collections) {
            if (col.brand_id.equals(b.brand_id)) {
                return false;
            }
        }
        return true;
    }

    private Res categories(Req r) {
        Ctx c = s.ctx(r);
        List<Object> out = new ArrayList<>();
        for (Store.Category cat : s.categories) {
            out.add(map("category_id", cat.category_id, "title", cat.title,
                    "photo", c.img("category-" + cat.category_id, cat.color),
                    "back_photo", c.img("category-back-" + cat.category_id, cat.color),
                    "is_category_have_product", cat.has_products ? "1" : "0"));
        }
        return ok(out);
    }

    private Res subCategories(Req r) {
        List<Object> out = new ArrayList<>();
        for (Store.SubCategory sc : s.sub_categories) {
            if (sc.category_id.equals(r.str("category_id"))) {
                out.add(map("sub_category_id", sc.sub_category_id, "category_id", sc.category_id, "title", sc.title));
            }
        }
        return ok(page(out, r, "limit"));
    }

    private String brandOfferTitle(String brandId) {
        for (Offer o : s.offers) {
            for (String pid : o.product_ids) {
                Product p = s.product(pid);
                if (p != null && p.brand_id.equals(brandId) && s.remainingHours(o) > 0) {
                    return o.title;
                }
            }
        }
        return "";
    }

    private String collectionOfferTitle(String collectionId) {
        for (Offer o : s.offers) {
            for (String pid : o.product_ids) {
                Product p = s.product(pid);
                if (p != null && p.collection_id.equals(collectionId) && s.remainingHours(o) > 0) {
                    return o.title;
                }
            }
        }
        return "";
    }

    private Res brands(Req r) {
        Ctx c = s.ctx(r);
        String category = r.str("category_id");
        String sub = r.str("sub_category_id");
        List<Object> out = new ArrayList<>();
        for (Store.Brand b : s.brands) {
            boolean found = false;
            for (Product p : s.products) {
                if (p.brand_id.equals(b.brand_id) && (category.isEmpty() || p.category_id.equals(category))
                        && (sub.isEmpty() || p.sub_category_id.equals(sub))) {
                    found = true;
                }
            }
            String offerTitle = brandOfferTitle(b.brand_id);
            if (!found || ("offer".equals(r.str("type")) && offerTitle.isEmpty())) {
                continue;
            }
            out.add(map("brand_id", b.brand_id, "title", b.title, "photo", c.img("brand-" + b.brand_id, b.color),
                    "offer_title", offerTitle, "is_brand_have_product", brandHasProducts(b) ? "1" : "0",
                    "is_follow", c.follows("brand", b.brand_id)));
        }
        return ok(page(out, r, "limit"));
    }

    private Res collections(Req r) {
        Ctx c = s.ctx(r);
        List<Object> out = new ArrayList<>();
        for (Store.Collection col : s.collections) {
            String offerTitle = collectionOfferTitle(col.collection_id);
            if ((!r.str("brand_id").isEmpty() && !col.brand_id.equals(r.str("brand_id")))
                    || ("offer".equals(r.str("type")) && offerTitle.isEmpty())) {
                continue;
            }
            out.add(map("collection_id", col.collection_id, "brand_id", col.brand_id, "title", col.title,
                    "photo", c.img("collection-" + col.collection_id, col.color),
                    "is_follow", c.follows("collection", col.collection_id), "offer_title", offerTitle));
        }
        return ok(page(out, r, "limit"));
    }

    private Res videos(Req r) {
        Ctx c = s.ctx(r);
        List<Object> out = new ArrayList<>();
        for (Store.Video v : s.videos) {
            out.add(map("video_id", v.video_id, "title", v.title, "url", r.origin + "/files/video/" + v.video_id + ".mp4",
                    "thumbnail_url", c.img("video-" + v.video_id, v.color)));
        }
        return ok(page(out, r, "sizePerPage"));
    }

    // ---------------------------------------------------------------- products

    /** Units ordered so far: trending follows the seed popularity plus what customers buy. */
    private int score(Product p) {
        int units = 0;
        for (Store.Order o : s.orders) {
            for (Store.OrderItem it : o.items) {
                if (it.product_id.equals(p.product_id)) {
                    units += it.qty;
                }
            }
        }
        return p.popularity + 5 * units;
    }

    private Res trending(Req r) {
        Ctx c = s.ctx(r);
        List<Product> list = new ArrayList<>(s.products);
        list.sort(Comparator.comparingInt(this::score).reversed());
        return ok(cards(page(list, r, "limit"), c));
    }

    private Res productList(Req r) {
        Ctx c = s.ctx(r);
        String keyword = r.str("keyword").toLowerCase();
        List<Product> list = new ArrayList<>();
        for (Product p : s.products) {
            if ((!r.str("category_id").isEmpty() && !p.category_id.equals(r.str("category_id")))
                    || (!r.str("brand_id").isEmpty() && !p.brand_id.equals(r.str("brand_id")))
                    || (!r.str("collection_id").isEmpty() && !p.collection_id.equals(r.str("collection_id")))
                    || !searchText(p).contains(keyword)) {
                continue;
            }
            list.add(p);
        }
        list.sort(Comparator.comparingInt((Product p) -> p.created_days_ago)
                .thenComparing(p -> Integer.parseInt(p.product_id)));
        return ok(cards(page(list, r, "limit"), c));
    }

    private String searchText(Product p) {
        Store.Brand b = s.brand(p.brand_id);
        Store.Category cat = s.category(p.category_id);
        Store.Collection col = s.collection(p.collection_id);
        return (p.title + " " + p.sku + " " + p.short_description + " " + (b == null ? "" : b.title) + " "
                + (cat == null ? "" : cat.title) + " " + (col == null ? "" : col.title)).toLowerCase();
    }

    private List<Object> cards(List<Product> list, Ctx c) {
        List<Object> out = new ArrayList<>();
        for (Product p : list) {
            out.add(card(p, c));
        }
        return out;
    }

    String createdAt(int daysAgo) {
        return Store.TIME.format(s.started.minusDays(daysAgo));
    }

    /** A product as the list screens read it (trending, product-list, recommended, wishlist). */
    Map<String, Object> card(Product p, Ctx c) {
        Offer o = s.offerFor(p);
        double unit = c.price(p.unit_price);
        Store.Brand b = s.brand(p.brand_id);
        Store.Category cat = s.category(p.category_id);
        Store.Collection col = s.collection(p.collection_id);
        List<Object> discount = new ArrayList<>();
        if (o != null) {
            discount.add(discountView(o, p, c));
        }
        return map("product_id", p.product_id, "title", p.title, "sku", p.sku, "unit_price", num(unit),
                "new_price", o == null ? unit : newPrice(o, p, c), "old_price", unit, "compare_price", c.price(p.compare_price),
                "currency_symbol", c.cur.currency_symbol, "images", c.images(p), "is_discount_tag", o == null ? 0 : 1,
                "is_favorite", c.favorite(p.product_id),
                "is_follow", c.follows("brand", p.brand_id) || c.follows("collection", p.collection_id),
                "is_user_notify", c.notifies(p.product_id), "remaining_qty", s.remaining(p),
                "attributes", !s.attributesOf(p).isEmpty(), "offer_title", o == null ? "" : o.title,
                "created_at", createdAt(p.created_days_ago), "brand_id", p.brand_id, "brand_title", b == null ? "" : b.title,
                "category_id", p.category_id, "category_title", cat == null ? "" : cat.title,
                "collection_id", p.collection_id, "collection_title", col == null ? "" : col.title,
                "is_infinite_inventory", p.is_infinite_inventory, "material_info", p.material_info,
                "package_detail", p.package_detail, "short_description", p.short_description, "discount", discount);
    }

    double newPrice(Offer o, Product p, Ctx c) {
        double unit = c.price(p.unit_price);
        if ("amount".equals(o.discount_type)) {
            return Store.round3(Math.max(0, unit - c.amount(o.discount_amount)));
        }
        if ("percentage".equals(o.discount_type)) {
            return Store.round3(unit * (1 - o.discount_percentage / 100));
        }
        return unit;
    }

    /** The cart line holding this product (not a get-Y line), "" when none. */
    private String cartIdOf(String customerId, Product p) {
        for (Store.CartLine l : s.cart) {
            if (l.customer_id.equals(customerId) && l.product_id.equals(p.product_id) && l.parent_cart_id.isEmpty()) {
                return l.cart_id;
            }
        }
        return "";
    }

    /** An offer as a product's "discount" entry. */
    private Map<String, Object> discountView(Offer o, Product p, Ctx c) {
        double unit = c.price(p.unit_price);
        return map("coupon_id", o.coupon_id, "coupon_title", o.title, "cart_id", cartIdOf(c.customerId, p),
                "discount_type", o.discount_type,
                "discount_amount", "amount".equals(o.discount_type) ? c.amount(o.discount_amount) : 0,
                "discount_percentage", num(o.discount_percentage), "minimum_requirement", o.minimum_requirement,
                "minimum_purchase_amount", num(c.price(o.minimum_purchase_amount)),
                "minimum_quantity_items", String.valueOf(o.minimum_quantity_items),
                "customer_buyXgetY_type", o.customer_buyXgetY_type,
                "customer_buy_minimum_quantity_item", o.customer_buy_minimum_quantity_item,
                "customer_buy_minimum_purchase_amount", num(c.price(o.customer_buy_minimum_purchase_amount)),
                "customer_discount_type", o.customer_discount_type,
                "customer_discount_percentage_value", o.customer_discount_percentage_value,
                "customer_get_product", getProducts(o, c), "new_price", newPrice(o, p, c), "old_price", unit,
                "unit_price", unit, "remaining_hours", s.remainingHours(o));
    }

    private List<Object> getProducts(Offer o, Ctx c) {
        List<Object> out = new ArrayList<>();
        for (Store.GetProduct g : o.get_products) {
            Product p = s.product(g.product_id);
            out.add(map("product_id", p.product_id, "title", p.title, "image", c.images(p).get(0),
                    "customer_get_quantity", String.valueOf(g.quantity), "max_qty", s.maxQty(p),
                    "compare_price", c.price(p.compare_price), "unit_price", c.price(p.unit_price), "sku", p.sku,
                    "product_attribute", attributeViews(p, c, true)));
        }
        return out;
    }

    /** A product's attributes; intPrice for the get-Y products, whose value prices the app reads as Int. */
    List<Object> attributeViews(Product p, Ctx c, boolean intPrice) {
        List<Object> out = new ArrayList<>();
        for (Attribute a : s.attributesOf(p)) {
            List<Object> subs = new ArrayList<>();
            for (SubAttribute sa : a.sub_attributes) {
                subs.add(map("sub_attribute_id", sa.sub_attribute_id, "title", sa.title, "is_power", 0,
                        "is_price", a.is_price, "is_validation_required", a.is_validation_required,
                        "values", valueViews(sa.values, c, intPrice)));
            }
            out.add(map("attribute_id", a.attribute_id, "title", a.title, "is_power", a.is_power,
                    "is_color", a.is_color, "is_price", a.is_price, "is_validation_required", a.is_validation_required,
                    "values", valueViews(a.values, c, intPrice), "sub_attributes", subs));
        }
        return out;
    }

    static List<Object> valueViews(List<AttrValue> values, Ctx c, boolean intPrice) {
        List<Object> out = new ArrayList<>();
        for (AttrValue v : values) {
            out.add(valueView(v, c, intPrice));
        }
        return out;
    }

    static Map<String, Object> valueView(AttrValue v, Ctx c, boolean intPrice) {
        double price = c.price(v.price);
        return map("value", v.value, "language_value", v.value, "price", intPrice ? (Object) Math.round(price) : (Object) price,
                "color_code", v.color_code);
    }

    private String sizeChart(Product p, Ctx c) {
        return p.size_chart ? c.img("size-chart-" + p.product_id, "ECEFF1") : "";
    }

    private Res productDetail(Req r) {
        Product p = s.product(r.str("product_id"));
        if (p == null) {
            return fail(404, "Product not found");
        }
        Ctx c = s.ctx(r);
        Offer o = s.offerFor(p);
        List<Object> discount = new ArrayList<>();
        if (o != null) {
            discount.add(discountView(o, p, c));
        }
        Store.Brand b = s.brand(p.brand_id);
        return ok(map("product_id", p.product_id, "title", p.title, "short_description", p.short_description,
                "sku", p.sku, "unit_price", num(c.price(p.unit_price)), "compare_price", num(c.price(p.compare_price)),
                "currency_symbol", c.cur.currency_symbol, "images", c.images(p), "is_favorite", c.favorite(p.product_id),
                "is_follow", c.follows("brand", p.brand_id) || c.follows("collection", p.collection_id),
                "is_user_notify", c.notifies(p.product_id), "remaining_qty", s.remaining(p),
                "package_detail", p.package_detail, "material_info", p.material_info, "size_chart", sizeChart(p, c),
                "max_qty", s.maxQty(p), "is_infinite_inventory", p.is_infinite_inventory, "category_code", p.category_id,
                "category_id", p.category_id, "brand_id", p.brand_id, "brand_title", b == null ? "" : b.title,
                "coupon_title", o == null ? "" : o.title, "product_attribute", new ArrayList<>(),
                "attributes", attributeViews(p, c, false), "discount", discount,
                "recommended_products", cards(recommendedFor(p), c)));
    }

    /** Other products of the same category first, then of the same brand. */
    private List<Product> recommendedFor(Product p) {
        List<Product> out = new ArrayList<>();
        for (Product q : s.products) {
            if (q != p && q.category_id.equals(p.category_id)) {
                out.add(q);
            }
        }
        for (Product q : s.products) {
            if (q != p && !out.contains(q) && q.brand_id.equals(p.brand_id)) {
                out.add(q);
            }
        }
        return out;
    }

    private Res recommended(Req r) {
        Product p = s.product(r.str("product_id"));
        if (p == null) {
            return fail(404, "Product not found");
        }
        return ok(cards(page(recommendedFor(p), r, "limit"), s.ctx(r)));
    }

    // ---------------------------------------------------------------- offers

    private Res offerList(Req r) {
        Ctx c = s.ctx(r);
        if ("detail".equals(r.str("type"))) {
            Offer o = s.offer(r.str("coupon_id"));
            Product p = s.product(r.str("product_id"));
            if (o == null || p == null || !o.product_ids.contains(p.product_id)) {
                return fail(404, "Offer not found");
            }
            return ok(offerDetail(o, p, c));
        }
        List<Object> out = new ArrayList<>();
        for (Offer o : s.offers) {
            if (s.remainingHours(o) <= 0) {
                continue;
            }
            for (String pid : o.product_ids) {
                Product p = s.product(pid);
                if ((!r.str("brand_id").isEmpty() && !p.brand_id.equals(r.str("brand_id")))
                        || (!r.str("collection_id").isEmpty() && !p.collection_id.equals(r.str("collection_id")))
                        || (!r.str("category_id").isEmpty() && !p.category_id.equals(r.str("category_id")))) {
                    continue;
                }
                out.add(offerEntry(o, p, c));
            }
        }
        return ok(page(out, r, "limit"));
    }

    /** One (offer, product) entry of the offer lists; minimum_purchase_amount is a number here. */
    private Map<String, Object> offerEntry(Offer o, Product p, Ctx c) {
        Map<String, Object> m = discountView(o, p, c);
        List<String> images = c.images(p);
        m.put("created_at", createdAt(o.created_days_ago));
        m.put("currency_symbol", c.cur.currency_symbol);
        m.put("minimum_purchase_amount", c.price(o.minimum_purchase_amount));
        m.put("product", map("product_id", p.product_id, "title", p.title, "category_id", p.category_id,
                "image", images.get(0), "images", images, "unit_price", c.price(p.unit_price),
                "remaining_qty", s.remaining(p), "max_qty", s.maxQty(p), "attributes", !s.attributesOf(p).isEmpty(),
                "is_favorite", c.favorite(p.product_id), "is_user_notify", c.notifies(p.product_id),
                "is_infinite_inventory", p.is_infinite_inventory, "material_info", p.material_info,
                "package_detail", p.package_detail, "short_description", p.short_description,
                "size_chart", sizeChart(p, c), "sku", p.sku));
        return m;
    }

    private Map<String, Object> offerDetail(Offer o, Product p, Ctx c) {
        Map<String, Object> m = discountView(o, p, c);
        List<String> images = c.images(p);
        m.put("currency_symbol", c.cur.currency_symbol);
        m.put("new_price", num(newPrice(o, p, c)));
        m.put("old_price", num(c.price(p.unit_price)));
        m.put("size_chart", sizeChart(p, c));
        m.put("product", map("product_id", p.product_id, "title", p.title, "short_description", p.short_description,
                "unit_price", num(c.price(p.unit_price)), "image", images.get(0), "images", images,
                "is_favorite", c.favorite(p.product_id),
                "is_follow", c.follows("brand", p.brand_id) || c.follows("collection", p.collection_id),
                "material_info", p.material_info, "package_detail", p.package_detail, "max_qty", s.maxQty(p),
                "remaining_qty", s.remaining(p), "category_id", p.category_id, "sku", p.sku,
                "attributes", attributeViews(p, c, false)));
        return m;
    }

    // ---------------------------------------------------------------- wishlist, following, notify me

    private Res favoriteList(Req r) {
        Ctx c = s.ctx(r);
        List<Object> out = new ArrayList<>();
        for (String id : s.favorites.getOrDefault(c.customerId, Collections.emptySet())) {
            out.add(card(s.product(id), c));
        }
        return ok(out);
    }

    private Res favoriteManage(Req r) {
        if (s.customer(r.str("customer_id")) == null) {
            return fail(401, "Please log in first");
        }
        Product p = s.product(r.str("product_id"));
        if (p == null) {
            return fail(404, "Product not found");
        }
        Set<String> set = s.favorites.computeIfAbsent(r.str("customer_id"), k -> new java.util.LinkedHashSet<>());
        if ("remove".equals(r.str("action"))) {
            set.remove(p.product_id);
            return done("Removed from wishlist");
        }
        set.add(p.product_id);
        return done("Added to wishlist");
    }

    private Res followList(Req r) {
        Ctx c = s.ctx(r);
        String type = r.str("type").isEmpty() ? "brand" : r.str("type");
        List<Object> out = new ArrayList<>();
        for (String key : s.follows.getOrDefault(c.customerId, Collections.emptySet())) {
            String[] kv = key.split(":", 2);
            if (!kv[0].equals(type)) {
                continue;
            }
            if ("brand".equals(type)) {
                Store.Brand b = s.brand(kv[1]);
                out.add(map("type_id", b.brand_id, "type", type, "title", b.title, "photo", c.img("brand-" + b.brand_id, b.color)));
            } else {
                Store.Collection col = s.collection(kv[1]);
                out.add(map("type_id", col.collection_id, "type", type, "title", col.title,
                        "photo", c.img("collection-" + col.collection_id, col.color)));
            }
        }
        return ok(out);
    }

    private Res followManage(Req r) {
        String customerId = r.str("customer_id");
        if (s.customer(customerId) == null) {
            return fail(401, "Please log in first");
        }
        String type = r.str("type");
        String id = r.str("type_id");
        String title;
        String photo;
        if ("brand".equals(type) && s.brand(id) != null) {
            title = s.brand(id).title;
            photo = "/files/img/brand-" + id + "_" + s.brand(id).color + ".png";
        } else if ("collection".equals(type) && s.collection(id) != null) {
            title = s.collection(id).title;
            photo = "/files/img/collection-" + id + "_" + s.collection(id).color + ".png";
        } else {
            return fail(404, "Nothing to follow");
        }
        Set<String> set = s.follows.computeIfAbsent(customerId, k -> new java.util.LinkedHashSet<>());
        if ("remove".equals(r.str("action"))) {
            set.remove(type + ":" + id);
            return done("Unfollowed " + title);
        }
        if (set.add(type + ":" + id)) {
            s.notify(customerId, "following", "You are now following " + title + ".", type, id, photo);
        }
        return done("Following " + title);
    }

    private Res notifyMe(Req r) {
        Product p = s.product(r.str("product_id"));
        if (p == null) {
            return fail(404, "Product not found");
        }
        if (s.customer(r.str("customer_id")) == null) {
            return fail(401, "Please log in first");
        }
        s.notifyMe.computeIfAbsent(r.str("customer_id"), k -> new java.util.LinkedHashSet<>()).add(p.product_id);
        Store.Message m = new Store.Message();
        m.kind = "notify-me:" + p.product_id;
        m.customer_id = r.str("customer_id");
        m.name = r.str("name");
        m.email = r.str("email");
        m.phone = r.str("country_code") + " " + r.str("mobile");
        m.time = Store.now();
        s.messages.add(m);
        return done("We will notify you");
    }

    private Res remainingQuantity(Req r) {
        Product p = s.product(r.str("product_id"));
        if (p == null) {
            return fail(404, "Product not found");
        }
        int left = s.remaining(p);
        if (left <= 0) {
            return new Res(200, map("code", 400, "message", "This product is out of stock", "payload", "0"));
        }
        return ok(String.valueOf(left));
    }
}
