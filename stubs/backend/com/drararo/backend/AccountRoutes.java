// Stands for: the account, start-up and content paths of the shop's REST backend (settings, languages, labels,
// countries, guests, sign-up, login, OTP, passwords, profile, notifications, contact, FAQ, CMS).
package com.drararo.backend;

import com.drararo.backend.Backend.Req;
import com.drararo.backend.Backend.Res;
import com.drararo.backend.Store.Customer;
import com.drararo.backend.Store.Message;
import com.drararo.backend.Store.Notification;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.drararo.backend.Backend.done;
import static com.drararo.backend.Backend.fail;
import static com.drararo.backend.Backend.map;
import static com.drararo.backend.Backend.ok;

final class AccountRoutes {
    private final Store s;

    AccountRoutes(Store store) {
        this.s = store;
    }

    void register(Backend b) {
        b.route("get-setting", this::setting);
        b.route("get-languages", this::languages);
        b.route("get-languageslabels", this::labels);
        b.route("country", this::countries);
        b.route("state", this::states);
        b.route("city", this::cities);
        b.route("cms", this::cms);
        b.route("faq", this::faq);
        b.route("app-version", this::appVersion);
        b.route("guest-user", this::guestUser);
        b.route("guest-register", this::guestRegister);
        b.route("update_player_id", this::playerId);
        b.route("check-user", this::checkUser);
        b.route("register", this::registerCustomer);
        b.route("login", this::login);
        b.route("check-social-check", this::socialCheck);
        b.route("sendOTP", this::sendOtp);
        b.route("verifyOTP", this::verifyOtp);
        b.route("reset-password", this::resetPassword);
        b.route("change-password", this::changePassword);
        b.route("logout", this::logout);
        b.route("get-profile", this::profile);
        b.route("update-profile", this::updateProfile);
        b.route("get-notification-count", this::notificationCount);
        b.route("customer/notification-list", this::notificationList);
        b.route("contact-us", this::contactUs);
        b.route("call-back-request", this::callBack);
        b.route("customer/redirection-detail", this::redirectionDetail);
    }

    // ---------------------------------------------------------------- start-up and content

    private Res setting(Req r) {
        Map<String, Object> out = map();
        for (Map.Entry<String, String> e : s.settings.entrySet()) {
            String v = e.getValue();
            out.put(e.getKey(), v.startsWith("/") ? r.origin + v : v);
        }
        return ok(out);
    }

    private Res languages(Req r) {
        List<Object> out = new ArrayList<>();
        for (Store.Language l : s.languages) {
            out.add(map("language_id", l.language_id, "title", l.title, "code", l.code));
        }
        return ok(out);
    }

    private Res labels(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, String> e : s.labels(r.str("code").toUpperCase()).entrySet()) {
            out.add(map("code", e.getKey(), "value", e.getValue()));
        }
        return ok(out);
    }

    private Res countries(Req r) {
        List<Object> out = new ArrayList<>();
        for (Store.Country c : s.countries) {
            out.add(countryView(r, c));
        }
        return ok(out);
    }

    static Map<String, Object> countryView(Req r, Store.Country c) {
        String flag = r.origin + "/files/img/flag-" + c.iso2_code.toLowerCase() + "_" + c.color + ".png";
        return map("country_id", c.country_id, "name", c.name, "iso2_code", c.iso2_code,
                "currency_id", c.currency_id, "currency_code", c.currency_code, "currency_symbol", c.currency_symbol,
                "exchange_rate", Store.num(c.exchange_rate), "flag", flag,
                "mobile_country_code", c.mobile_country_code, "mobile_length", c.mobile_length, "is_cod", c.is_cod,
                "selected_icon", r.origin + "/files/img/country-" + c.iso2_code.toLowerCase() + "-on_" + c.color + ".png",
                "unselected_icon", r.origin + "/files/img/country-" + c.iso2_code.toLowerCase() + "-off_BDBDBD.png");
    }

    private Res states(Req r) {
        List<Object> out = new ArrayList<>();
        int i = 0;
        for (Store.State st : s.states) {
            if (st.country_id.equals(r.str("country_id"))) {
                out.add(map("id", ++i, "state_id", st.state_id, "country_id", st.country_id, "state_name", st.state_name,
                        "name", st.state_name));
            }
        }
        return ok(out);
    }

    private Res cities(Req r) {
        List<Object> out = new ArrayList<>();
        int i = 0;
        for (Store.City c : s.cities) {
            if (c.state_id.equals(r.str("state_id"))) {
                out.add(map("id", ++i, "city_id", c.city_id, "state_id", c.state_id, "city_name", c.city_name,
                        "name", c.city_name));
            }
        }
        return ok(out);
    }

    private Res cms(Req r) {
        Map<String, Object> out = map();
        for (Map.Entry<String, String> e : s.cms.entrySet()) {
            out.put(e.getKey(), s.pageUrl(r.origin, e.getValue()));
        }
        return ok(out);
    }

    private Res faq(Req r) {
        List<Object> out = new ArrayList<>();
        for (Store.Faq f : s.faq) {
            out.add(map("question", f.question, "answer", f.answer));
        }
        return ok(out);
    }

    private Res appVersion(Req r) {
        boolean old = !r.str("version").isEmpty() && compareVersions(r.str("version"), s.app_version.version) < 0;
        return ok(map("version", s.app_version.version, "is_update_available", old ? 1 : 0,
                "force_update", old ? s.app_version.force_update : 0));
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String v) {
        try {
            return Integer.parseInt(v.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- guests and devices

    private Res guestUser(Req r) {
        String token = s.newToken();
        s.guestTokens.put(token, r.str("device_name"));
        return ok(map("token", token));
    }

    private Res guestRegister(Req r) {
        Customer c = s.newCustomer(true);
        c.device_token = r.str("device_token");
        c.device_name = r.str("device_name");
        c.device_type = r.str("device_type");
        return ok(map("customer_id", c.customer_id));
    }

    private Res playerId(Req r) {
        Customer c = s.customer(r.str("customer_id"));
        if (c == null) {
            return fail(404, "Customer not found");
        }
        c.player_id = r.str("player_id");
        return done("Player id updated");
    }

    // ---------------------------------------------------------------- sign-up, login, OTP, passwords

    /** The clash of a new account's user name, email or mobile with an existing one, or null. */
    private String clash(String userName, String email, String mobile, String mobileCode, Customer self) {
        for (Customer c : s.customers) {
            if (c.guest || c == self) {
                continue;
            }
            if (!userName.isEmpty() && userName.equalsIgnoreCase(c.user_name)) {
                return "This username is already taken";
            }
            if (!email.isEmpty() && email.equalsIgnoreCase(c.email)) {
                return "This email is already registered";
            }
            if (!mobile.isEmpty() && mobile.equals(c.mobile) && mobileCode.equals(c.mobile_country_code)) {
                return "This mobile number is already registered";
            }
        }
        return null;
    }

    private Res checkUser(Req r) {
        String clash = clash(r.str("user_name"), r.str("email"), r.str("mobile"), r.str("mobile_country_code"), null);
        if (clash != null) {
            return fail(409, clash);
        }
        return done("Available");
    }

    private Res registerCustomer(Req r) {
        boolean social = !r.str("social_id").isEmpty();
        if (!social && r.str("password").isEmpty()) {
            return fail(422, "Password is required");
        }
        if (r.str("email").isEmpty()) {
            return fail(422, "Email is required");
        }
        String userName = r.str("user_name").isEmpty() ? r.str("email").split("@")[0] : r.str("user_name");
        String clash = clash(userName, r.str("email"), r.str("mobile"), r.str("mobile_country_code"), null);
        if (clash != null) {
            return fail(409, clash);
        }
        Customer c = s.newCustomer(false);
        c.first_name = r.str("first_name");
        c.last_name = r.str("last_name");
        c.user_name = userName;
        c.email = r.str("email");
        c.mobile = r.str("mobile");
        c.mobile_country_code = r.str("mobile_country_code");
        c.password = r.params.getOrDefault("password", "");
        c.register_type = r.str("register_type").isEmpty() ? "email" : r.str("register_type");
        c.social_id = r.str("social_id");
        c.country_id = r.str("country_id");
        signIn(c, r);
        return ok("Registered successfully", userView(r, c));
    }

    private void signIn(Customer c, Req r) {
        c.token = s.newToken();
        if (r.has("device_token")) {
            c.device_token = r.str("device_token");
            c.device_name = r.str("device_name");
            c.device_type = r.str("device_type");
        }
        if (!r.str("country_id").isEmpty()) {
            c.country_id = r.str("country_id");
        }
    }

    private Map<String, Object> userView(Req r, Customer c) {
        return map("customer_id", c.customer_id, "user_name", c.user_name, "first_name", c.first_name,
                "last_name", c.last_name, "email", c.email, "mobile_country_code", c.mobile_country_code,
                "mobile", c.mobile, "photo", s.photoUrl(r.origin, c), "token", c.token, "country_id", c.country_id,
                "register_type", c.register_type, "is_verified", c.verified ? "1" : "0");
    }

    private Res login(Req r) {
        Customer c = s.findAccount(r.str("user_name"));
        if (c == null || c.password.isEmpty() || !c.password.equals(r.params.getOrDefault("password", ""))) {
            // HTTP 200, body code 401 without a user: the app shows its own wrong-credentials message.
            return new Res(200, map("code", 401, "message", "Your username or password is wrong"));
        }
        if (!c.verified) {
            // Known but not verified: HTTP 200, body code 403 with the user (no new token), so the app sends an OTP.
            return new Res(200, map("code", 403, "message", "Please verify your account", "payload", userView(r, c)));
        }
        signIn(c, r);
        return ok("Login successfully", userView(r, c));
    }

    private Res socialCheck(Req r) {
        for (Customer c : s.customers) {
            if (!c.guest && !c.social_id.isEmpty() && c.social_id.equals(r.str("social_id"))) {
                if (!c.verified) {
                    return new Res(200, map("code", 403, "message", "Please verify your account", "payload", userView(r, c)));
                }
                signIn(c, r);
                return ok("Login successfully", userView(r, c));
            }
        }
        // Unknown social account: HTTP 200, body code 404, so the app goes on to social sign-up.
        return new Res(200, map("code", 404, "message", "This social account is not registered"));
    }

    private Res sendOtp(Req r) {
        Customer c = s.customer(r.str("customer_id"));
        if (c == null || c.guest) {
            c = s.findAccount(r.str("email"));
        }
        if (c == null) {
            return fail(404, "No account found for " + r.str("email"));
        }
        c.otp = s.newOtp();
        c.otp_type = r.str("type").isEmpty() ? "forgot_password" : r.str("type");
        System.out.println("[backend] OTP for " + (c.email.isEmpty() ? c.mobile : c.email) + " (customer "
                + c.customer_id + ", " + c.otp_type + "): " + c.otp);
        // The code goes to the mailbox or phone alone (the log above stands for it), never to the client.
        return done("OTP sent");
    }

    private Res verifyOtp(Req r) {
        Customer c = s.findAccount(r.str("email"));
        if (c == null && "change_mobile".equals(r.str("type"))) {
            // A new mobile number is on no account yet: the customer is the one whose change_mobile OTP this is.
            for (Customer x : s.customers) {
                if ("change_mobile".equals(x.otp_type) && x.otp != null && x.otp == r.intOr("otp", -1)) {
                    c = x;
                }
            }
        }
        if (c == null) {
            return fail(404, "No account found for " + r.str("email"));
        }
        if (c.otp == null || c.otp != r.intOr("otp", -1)) {
            return fail(400, "The OTP is not valid");
        }
        c.otp = null;
        if ("forgot_password".equals(r.str("type"))) {
            c.reset_allowed = true;
        } else if (!"change_mobile".equals(r.str("type"))) {
            c.verified = true;
            signIn(c, r);
        }
        return ok("OTP verified", userView(r, c));
    }

    private Res resetPassword(Req r) {
        Customer c = s.findAccount(r.str("email"));
        if (c == null) {
            return fail(404, "No account found for " + r.str("email"));
        }
        if (!c.reset_allowed) {
            return fail(403, "Verify the OTP first");
        }
        if (r.str("password").isEmpty()) {
            return fail(422, "Password is required");
        }
        c.password = r.params.get("password");
        c.reset_allowed = false;
        return done("Password reset successfully");
    }

    private Res changePassword(Req r) {
        Customer c = s.customer(r.str("customer_id"));
        if (c == null || c.guest) {
            return fail(404, "Customer not found");
        }
        if (!c.password.equals(r.params.getOrDefault("old_password", ""))) {
            return fail(400, "The old password is not correct");
        }
        if (r.str("new_password").isEmpty()) {
            return fail(422, "New password is required");
        }
        c.password = r.params.get("new_password");
        return ok("Password changed successfully", map());
    }

    private Res logout(Req r) {
        Customer c = s.customer(r.str("customer_id"));
        if (c == null) {
            return fail(404, "Customer not found");
        }
        c.token = "";
        return ok("Logout successfully", map());
    }

    // ---------------------------------------------------------------- profile

    private Res profile(Req r) {
        Customer c = s.customer(r.str("customer_id"));
        if (c == null) {
            return fail(404, "Customer not found");
        }
        return ok(profileView(r, c));
    }

    private Map<String, Object> profileView(Req r, Customer c) {
        Store.Country country = s.country(c.country_id);
        return map("customer_id", c.customer_id, "first_name", c.first_name, "last_name", c.last_name,
                "user_name", c.user_name, "email", c.email, "mobile", c.mobile,
                "mobile_country_code", c.mobile_country_code, "photo", s.photoUrl(r.origin, c),
                "country_id", c.country_id, "country_title", country == null ? "" : country.name,
                "country_flag", country == null ? "" : countryView(r, country).get("flag"),
                "notification", c.notification, "default_language", c.default_language,
                "order_status_update", c.order_status_update, "following", c.following, "is_guest", c.guest ? "1" : "0");
    }

    private Res updateProfile(Req r) {
        Customer c = s.customer(r.str("customer_id"));
        if (c == null) {
            return fail(404, "Customer not found");
        }
        if (r.has("email") && !r.str("email").equalsIgnoreCase(c.email)) {
            String clash = clash("", r.str("email"), "", "", c);
            if (clash != null) {
                return fail(409, clash);
            }
        }
        if (r.has("first_name")) c.first_name = r.str("first_name");
        if (r.has("last_name")) c.last_name = r.str("last_name");
        if (r.has("user_name")) c.user_name = r.str("user_name");
        if (r.has("email")) c.email = r.str("email");
        if (r.has("mobile")) c.mobile = r.str("mobile");
        if (r.has("mobile_country_code")) c.mobile_country_code = r.str("mobile_country_code");
        if (r.has("country_id")) c.country_id = r.str("country_id");
        if (r.has("default_language")) c.default_language = r.str("default_language");
        if (r.has("notification")) c.notification = r.str("notification");
        if (r.has("order_status_update")) c.order_status_update = r.str("order_status_update");
        if (r.has("following")) c.following = r.str("following");
        byte[] photo = r.files.get("photo");
        if (photo != null && photo.length > 0) {
            String name = "c" + c.customer_id + "-" + s.newToken().substring(0, 8) + ".png";
            s.uploads.put(name, photo);
            c.photo = "/files/upload/" + name;
        }
        return done("Profile updated successfully");
    }

    // ---------------------------------------------------------------- notifications

    private Res notificationCount(Req r) {
        int n = 0;
        for (Notification x : s.notifications) {
            if (x.customer_id.equals(r.str("customer_id")) && !x.read) {
                n++;
            }
        }
        return ok(map("notification_count", n));
    }

    private Res notificationList(Req r) {
        String type = r.str("type").isEmpty() ? "general" : r.str("type");
        List<Object> out = new ArrayList<>();
        for (int i = s.notifications.size() - 1; i >= 0; i--) {
            Notification n = s.notifications.get(i);
            if (n.customer_id.equals(r.str("customer_id")) && n.type.equals(type)) {
                n.read = true;
                out.add(map("id", n.id, "type", n.type, "description", n.description, "updated_at", n.updated_at,
                        "photo", n.photo.startsWith("/") ? r.origin + n.photo : n.photo,
                        "redirect_type", n.redirect_type, "redirect_id", n.redirect_id));
            }
        }
        return ok(out);
    }

    // ---------------------------------------------------------------- contact

    private Res contactUs(Req r) {
        Message m = message(r, "contact");
        m.name = r.str("name");
        m.email = r.str("email");
        m.phone = r.str("phone_number");
        m.text = r.str("comments");
        return done("Thank you, we have received your message");
    }

    private Res callBack(Req r) {
        if (r.str("mobile").isEmpty()) {
            return fail(422, "Mobile number is required");
        }
        Message m = message(r, "call-back");
        m.phone = r.str("mobile_country_code") + " " + r.str("mobile");
        return done("We will call you back");
    }

    private Message message(Req r, String kind) {
        Message m = new Message();
        m.kind = kind;
        m.customer_id = r.str("customer_id");
        m.time = Store.now();
        s.messages.add(m);
        return m;
    }

    private Res redirectionDetail(Req r) {
        String id = r.str("redirect_id");
        String name = "";
        switch (r.str("redirect_type")) {
            case "category":
                Store.Category cat = s.category(id);
                name = cat == null ? "" : cat.title;
                break;
            case "brand":
                Store.Brand brand = s.brand(id);
                name = brand == null ? "" : brand.title;
                break;
            case "collection":
                Store.Collection col = s.collection(id);
                name = col == null ? "" : col.title;
                break;
            case "product":
                Store.Product p = s.product(id);
                name = p == null ? "" : p.title;
                break;
            case "order":
                Store.Order o = s.order(id);
                name = o == null ? "" : o.order_id;
                break;
            default:
                break;
        }
        return ok(name);
    }
}
