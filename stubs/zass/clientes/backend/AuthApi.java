package zass.clientes.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import static zass.clientes.backend.Backend.*;

/**
 * Part of the backend replacement (see Backend): start-up data (API keys, languages, labels) and
 * accounts: sign-up, sign-in, social accounts, OTPs, password reset, tokens and logout.
 */
class AuthApi {

    static final long OTP_LIFETIME_MS = 10 * 60 * 1000;

    static void register() {
        route("common/google-api-list", r -> {
            JsonArray keys = new JsonArray();
            for (JsonElement k : data.getAsJsonArray("google_api_keys")) {
                JsonObject o = new JsonObject();
                o.add("api_key", k);
                keys.add(o);
            }
            return ok(keys);
        });
        route("language/get-languages", r -> ok(data.getAsJsonArray("languages")));
        route("language/get-language-labels", r -> {
            int i = languageIndex(r.need("code"));
            if (i < 0) throw fail(r, 404, "ERR_LANGUAGE_NOT_FOUND");
            JsonArray out = new JsonArray();
            for (String key : data.getAsJsonObject("labels").keySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("code", key);
                o.addProperty("value", label("labels", key, r.p("code")));
                out.add(o);
            }
            return ok(out);
        });
        route("common/change-default-lng-code", r -> {
            JsonObject u = user(r, r.need("user_id"));
            if (languageIndex(r.need("code")) < 0) throw fail(r, 404, "ERR_LANGUAGE_NOT_FOUND");
            u.addProperty("lang_code", r.p("code"));
            return ok(new JsonObject());
        });
        route("auth/check-user", r -> {
            String email = r.p("email"), mobile = r.p("mobile");
            if (email != null && !email.isEmpty() && byEmail(email) != null) throw fail(r, 409, "ERR_EMAIL_EXISTS");
            if (mobile != null && !mobile.isEmpty() && byMobile(r.p("mobile_country_code"), mobile) != null) {
                throw fail(r, 409, "ERR_MOBILE_EXISTS");
            }
            referrer(r);
            JsonObject p = new JsonObject();
            p.addProperty("isNewUser", true);
            return ok(p);
        });
        route("auth/send-otp", r -> {
            String cc = r.need("mobile_country_code"), mobile = r.need("mobile");
            JsonObject owner = byMobile(cc, mobile);
            String type = r.p("request_type") == null ? "" : r.p("request_type");
            if (type.equalsIgnoreCase("signUp") && owner != null) throw fail(r, 409, "ERR_MOBILE_EXISTS");
            if (type.equalsIgnoreCase("edit")) {
                JsonObject me = user(r, r.need("user_id"));
                if (owner != null && owner != me) throw fail(r, 409, "ERR_MOBILE_EXISTS");
            }
            if (!type.equalsIgnoreCase("signUp") && !type.equalsIgnoreCase("edit") && owner == null) {
                throw fail(r, 404, "ERR_MOBILE_NOT_REGISTERED");
            }
            return otpPayload("otp", newOtp(phoneKey(cc, mobile)));
        });
        route("auth/verify-otp", r -> {
            String key = phoneKey(r.need("mobile_country_code"), r.need("mobile"));
            checkOtp(r, key, r.need("otp"));
            String type = r.p("request_type") == null ? "" : r.p("request_type");
            if (type.equalsIgnoreCase("edit")) {
                JsonObject me = user(r, r.need("user_id"));
                JsonObject owner = byMobile(r.p("mobile_country_code"), r.p("mobile"));
                if (owner != null && owner != me) throw fail(r, 409, "ERR_MOBILE_EXISTS");
                me.addProperty("mobile", r.p("mobile").trim());
                me.addProperty("mobile_country_code", r.p("mobile_country_code").trim());
                db.getAsJsonObject("otps").remove(key);
            } else if (type.equalsIgnoreCase("forgot")) {
                db.getAsJsonObject("resets").addProperty(key, true);
                db.getAsJsonObject("otps").remove(key);
            }
            return ok(new JsonObject());
        });
        route("auth/forgot-password", r -> {
            if ("email".equalsIgnoreCase(r.p("request_type")) || r.p("email") != null) {
                String email = r.need("email");
                if (byEmail(email) == null) throw fail(r, 404, "ERR_EMAIL_NOT_REGISTERED");
                return otpPayload("email_verification_code", newOtp(emailKey(email)));
            }
            String cc = r.need("mobile_country_code"), mobile = r.need("mobile");
            if (byMobile(cc, mobile) == null) throw fail(r, 404, "ERR_MOBILE_NOT_REGISTERED");
            return otpPayload("otp", newOtp(phoneKey(cc, mobile)));
        });
        route("auth/verify-email-otp", r -> {
            String key = emailKey(r.need("email"));
            checkOtp(r, key, r.need("email_verification_code"));
            db.getAsJsonObject("resets").addProperty(key, true);
            db.getAsJsonObject("otps").remove(key);
            return ok(new JsonObject());
        });
        route("auth/reset-password", r -> {
            boolean byMail = "email".equalsIgnoreCase(r.p("request_type"));
            String key = byMail ? emailKey(r.need("email")) : phoneKey(r.need("mobile_country_code"), r.need("mobile"));
            JsonObject u = byMail ? byEmail(r.p("email")) : byMobile(r.p("mobile_country_code"), r.p("mobile"));
            if (u == null) throw fail(r, 404, byMail ? "ERR_EMAIL_NOT_REGISTERED" : "ERR_MOBILE_NOT_REGISTERED");
            if (!db.getAsJsonObject("resets").has(key)) throw fail(r, 403, "ERR_OTP_NOT_VERIFIED");
            u.addProperty("password", newPassword(r, r.need("new_password"), r.need("conform_password")));
            db.getAsJsonObject("resets").remove(key);
            return ok(new JsonObject());
        });
        route("auth/change-password", r -> {
            JsonObject u = user(r, r.need("user_id"));
            if (!s(u, "password").equals(r.need("old_password"))) throw fail(r, 401, "ERR_WRONG_OLD_PASSWORD");
            u.addProperty("password", newPassword(r, r.need("new_password"), r.need("conform_password")));
            return ok(new JsonObject());
        });
        route("auth/consumer/sign-up", AuthApi::signUp);
        route("auth/consumer/sign-in", r -> {
            JsonObject u = r.p("email") != null ? byEmail(r.need("email"))
                    : byMobile(r.need("mobile_country_code"), r.need("mobile"));
            if (u == null) throw fail(r, 404, "ERR_USER_NOT_FOUND");
            if (s(u, "password").isEmpty() || !s(u, "password").equals(r.need("password"))) {
                throw fail(r, 401, "ERR_WRONG_PASSWORD");
            }
            if (!"active".equals(s(u, "status"))) throw fail(r, 403, "ERR_ACCOUNT_INACTIVE");
            login(r, u);
            return ok(publicUser(u));
        });
        route("consumer/check-social-account", r -> {
            JsonObject u = find(db.getAsJsonArray("users"), "social_id", r.need("social_id"));
            if (u == null || !s(u, "register_type").equalsIgnoreCase(r.need("register_type"))) {
                throw fail(r, 409, "ERR_SOCIAL_NOT_REGISTERED");
            }
            return ok(publicUser(u));
        });
        route("token/generate-token", r -> {
            JsonObject u = user(r, r.need("user_id"));
            String token = UUID.randomUUID().toString().replace("-", "");
            db.getAsJsonObject("tokens").addProperty(token, s(u, "consumer_id"));
            return ok(GSON.toJsonTree(token));
        });
        route("auth/consumer-logout", r -> {
            JsonObject u = user(r, r.need("user_id"));
            if (r.p("device_token") != null && u.has("device_tokens")) {
                u.getAsJsonArray("device_tokens").remove(GSON.toJsonTree(r.p("device_token")));
            }
            db.getAsJsonObject("tokens").entrySet().removeIf(e -> e.getValue().getAsString().equals(s(u, "consumer_id")));
            return ok(new JsonObject());
        });
    }

    private static Object signUp(Backend.Req r) {
        String type = r.need("register_type");
        boolean social = !type.equalsIgnoreCase("email");
        String email = r.p("email") == null ? "" : r.p("email").trim();
        String mobile = r.p("mobile") == null ? "" : r.p("mobile").trim();
        String cc = r.p("mobile_country_code") == null ? "" : r.p("mobile_country_code").trim();
        if (!email.isEmpty() && byEmail(email) != null) throw fail(r, 409, "ERR_EMAIL_EXISTS");
        if (!mobile.isEmpty() && byMobile(cc, mobile) != null) throw fail(r, 409, "ERR_MOBILE_EXISTS");
        if (social && find(db.getAsJsonArray("users"), "social_id", r.need("social_id")) != null) {
            throw fail(r, 409, "ERR_SOCIAL_EXISTS");
        }
        String password = "";
        if (!social) {
            r.need("email");
            r.need("mobile");
            password = r.need("password");
            if (password.length() < 6) throw fail(r, 422, "ERR_PASSWORD_TOO_SHORT");
        }
        if (!mobile.isEmpty()) {
            checkOtp(r, phoneKey(r.need("mobile_country_code"), mobile), r.need("otp"));
            db.getAsJsonObject("otps").remove(phoneKey(cc, mobile));
        }
        JsonObject ref = referrer(r);
        JsonObject u = new JsonObject();
        u.addProperty("consumer_id", nextId("CON"));
        u.addProperty("name", r.p("name") == null ? "" : r.p("name").trim());
        u.addProperty("email", email);
        u.addProperty("mobile", mobile);
        u.addProperty("mobile_country_code", cc);
        u.addProperty("register_type", social ? type : "email");
        u.addProperty("password", password);
        u.addProperty("social_id", social ? r.p("social_id") : "");
        u.addProperty("credit", 0.0);
        u.addProperty("profile_photo", "");
        u.addProperty("status", "active");
        u.addProperty("invite_code", digits(6));
        u.addProperty("invited_user_count", 0);
        u.addProperty("referrer_id", ref == null ? "" : s(ref, "consumer_id"));
        u.add("app_settings", data.getAsJsonObject("default_app_settings").deepCopy());
        u.add("device_tokens", new JsonArray());
        db.getAsJsonArray("users").add(u);
        if (ref != null) {
            ref.addProperty("invited_user_count", ref.get("invited_user_count").getAsInt() + 1);
            AccountApi.walletEntry(ref, "credit", d(data.getAsJsonObject("settings"), "referral_credit"),
                    "Credit for inviting " + s(u, "name"), "", s(u, "name"), "customer");
        }
        login(r, u);
        return ok(publicUser(u));
    }

    /** The user whose invite code was given as referrer_id, null when none was given; 422 when unknown. */
    private static JsonObject referrer(Backend.Req r) {
        String code = r.p("referrer_id");
        if (code == null || code.trim().isEmpty()) return null;
        JsonObject ref = find(db.getAsJsonArray("users"), "invite_code", code.trim());
        if (ref == null) throw fail(r, 422, "ERR_INVALID_REFERRAL");
        return ref;
    }

    private static void login(Backend.Req r, JsonObject u) {
        if (r.p("code") != null && languageIndex(r.p("code")) >= 0) u.addProperty("lang_code", r.p("code"));
        String token = r.p("device_token");
        if (token != null && !token.isEmpty()) {
            if (!u.has("device_tokens")) u.add("device_tokens", new JsonArray());
            if (!u.getAsJsonArray("device_tokens").contains(GSON.toJsonTree(token))) u.getAsJsonArray("device_tokens").add(token);
        }
        for (String k : new String[]{"device_id", "device_type", "device_name", "login_latitude", "login_longitude", "login_address"}) {
            if (r.p(k) != null) u.addProperty(k, r.p(k));
        }
    }

    static JsonObject publicUser(JsonObject u) {
        return pick(u, "consumer_id", "name", "email", "mobile", "mobile_country_code", "register_type", "credit",
                "profile_photo", "status");
    }

    private static String newPassword(Backend.Req r, String password, String confirm) {
        if (!password.equals(confirm)) throw fail(r, 422, "ERR_PASSWORD_MISMATCH");
        if (password.length() < 6) throw fail(r, 422, "ERR_PASSWORD_TOO_SHORT");
        return password;
    }

    static JsonObject byEmail(String email) {
        for (JsonElement e : db.getAsJsonArray("users")) {
            if (s(e.getAsJsonObject(), "email").equalsIgnoreCase(email.trim())) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject byMobile(String cc, String mobile) {
        for (JsonElement e : db.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (!s(u, "mobile").isEmpty() && phoneKey(s(u, "mobile_country_code"), s(u, "mobile")).equals(phoneKey(cc, mobile))) {
                return u;
            }
        }
        return null;
    }

    static String phoneKey(String cc, String mobile) {
        return "+" + (cc == null ? "" : cc.replaceAll("\\D", "")) + " " + (mobile == null ? "" : mobile.replaceAll("\\D", ""));
    }

    private static String emailKey(String email) {
        return "email:" + email.trim().toLowerCase();
    }

    private static String newOtp(String key) {
        String otp = digits(4);
        JsonObject o = new JsonObject();
        o.addProperty("otp", otp);
        o.addProperty("at", System.currentTimeMillis());
        db.getAsJsonObject("otps").add(key, o);
        return otp;
    }

    private static void checkOtp(Backend.Req r, String key, String otp) {
        JsonObject o = db.getAsJsonObject("otps").getAsJsonObject(key);
        if (o == null || !s(o, "otp").equals(otp.trim())) throw fail(r, 422, "ERR_INVALID_OTP");
        if (System.currentTimeMillis() - o.get("at").getAsLong() > OTP_LIFETIME_MS) throw fail(r, 422, "ERR_OTP_EXPIRED");
    }

    private static JsonObject otpPayload(String key, String otp) {
        JsonObject p = new JsonObject();
        p.addProperty(key, otp);
        return ok(p);
    }
}
