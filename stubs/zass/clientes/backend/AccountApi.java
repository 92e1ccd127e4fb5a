package zass.clientes.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.List;

import static zass.clientes.backend.Backend.*;

/**
 * Part of the backend replacement (see Backend): profile and settings, uploaded pictures, wallet
 * and transfers, saved cards and card payments, notifications, chat notifications.
 */
class AccountApi {

    static void register() {
        route("account/display-profile", r -> {
            JsonObject u = user(r, r.need("user_id"));
            JsonObject p = AuthApi.publicUser(u);
            for (String k : new String[]{"invite_code", "invited_user_count", "app_settings", "lang_code"}) p.add(k, u.get(k));
            return ok(p);
        });
        route("account/change-notification-status", r -> {
            JsonObject u = user(r, r.need("user_id"));
            String v = r.need("value");
            if (!v.equals("yes") && !v.equals("no")) throw fail(r, 422, "ERR_MISSING_FIELD", "value");
            u.getAsJsonObject("app_settings").addProperty("is_mobile_push_notification", v);
            return ok(u.get("app_settings"));
        });
        route("account/update-profile", r -> {
            JsonObject u = user(r, r.need("user_id"));
            if (!r.need("name").matches("[\\p{L} .'-]+")) throw fail(r, 422, "ERR_INVALID_NAME");
            u.addProperty("name", r.need("name"));
            return ok(pick(u, "name"));
        });
        route("account/update-profile-photo", r -> {
            JsonObject u = user(r, r.need("user_id"));
            u.addProperty("profile_photo", upload(r, "profile_photo"));
            return ok(pick(u, "profile_photo"));
        });
        route("url/from-file", r -> {
            JsonObject p = new JsonObject();
            p.addProperty("url", upload(r, null));
            return ok(p);
        });
        route("account/delete-user", r -> {
            JsonObject u = user(r, r.need("user_id"));
            String id = s(u, "consumer_id");
            db.getAsJsonArray("users").remove(u);
            for (JsonObject line : BasketApi.lines("consumer:" + id)) db.getAsJsonArray("carts").remove(line);
            for (JsonObject c : all(db.getAsJsonArray("cards"), "consumer_id", id)) db.getAsJsonArray("cards").remove(c);
            db.getAsJsonObject("addresses").remove(id);
            db.getAsJsonObject("favourites").remove(id);
            return ok(new JsonObject());
        });
        route("account/get-customer-wallet-history", r -> {
            JsonObject u = user(r, r.need("user_id"));
            JsonArray list = new JsonArray();
            for (JsonObject w : all(db.getAsJsonArray("wallet"), "consumer_id", s(u, "consumer_id"))) list.add(w);
            JsonObject p = new JsonObject();
            p.addProperty("currency", ExploreApi.currency());
            p.add("wallet_balance", u.get("credit"));
            p.add("data", reversed(list));
            return ok(p);
        });
        route("consumer/send-money-customer", r -> {
            JsonObject from = user(r, r.need("consumer_id"));
            JsonObject to = AuthApi.byMobile(r.need("mobile_country_code"), r.need("mobile"));
            if (to == null) throw fail(r, 404, "ERR_MOBILE_NOT_REGISTERED");
            if (to == from) throw fail(r, 422, "ERR_TRANSFER_SELF");
            double amount = round2(num(r.need("amount")));
            if (amount <= 0) throw fail(r, 422, "ERR_AMOUNT");
            if (amount > d(from, "credit")) throw fail(r, 422, "ERR_NOT_ENOUGH_CREDIT");
            String sum = String.format("%.2f %s", amount, ExploreApi.currency());
            walletEntry(from, "debit", -amount, sum + " transferred to " + s(to, "name"), "", s(to, "name"), "customer");
            walletEntry(to, "credit", amount, sum + " transferred from " + s(from, "name"), "", s(from, "name"), "customer");
            notify(to, "wallet", "MSG_MONEY_RECEIVED", sum);
            return ok(new JsonObject());
        });
        route("notification/manage-notifications", r -> {
            JsonObject u = user(r, r.need("user_id"));
            if ("delete".equals(r.p("request_type"))) {
                for (JsonObject n : all(db.getAsJsonArray("notifications"), "user_id", s(u, "consumer_id"))) db.getAsJsonArray("notifications").remove(n);
                u.addProperty("promotions_cleared", true);
            }
            JsonArray list = new JsonArray();
            if (!u.has("promotions_cleared")) {
                for (JsonElement p : data.getAsJsonArray("promotions")) {
                    JsonObject o = localize(p, r.lang()).getAsJsonObject();
                    o.addProperty("type", "promotion");
                    list.add(o);
                }
            }
            for (JsonObject n : all(db.getAsJsonArray("notifications"), "user_id", s(u, "consumer_id"))) {
                JsonObject o = pick(n, "type", "date");
                o.addProperty("message", label("messages", s(n, "key"), r.lang()).replace("##", s(n, "arg")));
                list.add(o);
            }
            return ok(reversed(list));
        });
        route("notification/chat_notification", r -> {
            if (r.p("message") == null && r.p("image") == null) throw fail(r, 422, "ERR_MISSING_FIELD", "message");
            JsonObject n = pick(GSON.toJsonTree(r.fields).getAsJsonObject(), "type", "user_id", "order_id", "message", "image");
            n.addProperty("date", now());
            db.getAsJsonArray("chat").add(n);
            return ok(new JsonObject());
        });
        route("personal-assist/order/ongoing", r -> {
            user(r, r.need("id"));
            throw fail(r, 404, "ERR_ORDER_NOT_FOUND");
        });
        route("card/add-card", r -> {
            JsonObject u = user(r, r.need("consumer_id"));
            String number = r.need("card_number").replaceAll("[ -]", "");
            if (!number.matches("\\d{12,19}") || !luhn(number) || !r.need("cvc").matches("\\d{3,4}")) throw fail(r, 422, "ERR_CARD_INVALID");
            int month = (int) num(r.need("exp_month")), year = (int) num(r.need("exp_year"));
            year = year < 100 ? 2000 + year : year;
            Calendar now = Calendar.getInstance();
            if (month < 1 || month > 12 || year * 12 + month < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1) {
                throw fail(r, 422, "ERR_CARD_EXPIRED");
            }
            String last4 = number.substring(number.length() - 4), brand = brand(number);
            for (JsonObject c : all(db.getAsJsonArray("cards"), "consumer_id", s(u, "consumer_id"))) {
                if (s(c, "last4").equals(last4) && s(c, "brand").equals(brand) && d(c, "exp_year") == year) throw fail(r, 409, "ERR_CARD_EXISTS");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", "card_" + nextId(""));
            c.addProperty("customer", "cus_" + s(u, "consumer_id"));
            c.add("consumer_id", u.get("consumer_id"));
            c.addProperty("brand", brand);
            c.addProperty("last4", last4);
            c.addProperty("exp_month", month);
            c.addProperty("exp_year", year);
            c.addProperty("name", r.p("card_name") == null ? "" : r.p("card_name"));
            c.addProperty("is_default", all(db.getAsJsonArray("cards"), "consumer_id", s(u, "consumer_id")).isEmpty());
            db.getAsJsonArray("cards").add(c);
            return ok(new JsonObject());
        });
        route("card/delete-card", r -> {
            JsonObject c = card(r, r.need("stripe_profile_id"), r.need("stripe_card_id"));
            db.getAsJsonArray("cards").remove(c);
            List<JsonObject> left = all(db.getAsJsonArray("cards"), "customer", s(c, "customer"));
            if (c.get("is_default").getAsBoolean() && !left.isEmpty()) left.get(0).addProperty("is_default", true);
            return ok(new JsonObject());
        });
        route("card/set-default/{stripe_profile_id}/{stripe_card_id}", r -> {
            JsonObject c = card(r, r.path("stripe_profile_id"), r.path("stripe_card_id"));
            for (JsonObject o : all(db.getAsJsonArray("cards"), "customer", s(c, "customer"))) o.addProperty("is_default", o == c);
            return ok(cards(s(c, "consumer_id")));
        });
        route("card/pay-amount", r -> {
            JsonObject u = user(r, r.need("consumer_id"));
            if (num(r.need("amount")) <= 0) throw fail(r, 422, "ERR_AMOUNT");
            String txn = r.p("payment_transaction_id");
            if ("stripe".equals(r.p("type"))) {
                JsonObject c = card(r, r.need("stripe_profile_id"), r.need("stripe_card_id"));
                if (!s(c, "consumer_id").equals(s(u, "consumer_id"))) throw fail(r, 404, "ERR_CARD_NOT_FOUND");
                txn = "txn_" + nextId("");
            } else if (txn == null || txn.isEmpty()) {
                throw fail(r, 422, "ERR_MISSING_FIELD", "payment_transaction_id");
            }
            JsonObject p = new JsonObject();
            p.addProperty("transaction_id", txn);
            return ok(p);
        });
        route("card/{id}", r -> ok(cards(s(user(r, r.path("id")), "consumer_id"))));
    }

    private static JsonArray cards(String consumerId) {
        JsonArray out = new JsonArray();
        for (boolean first : new boolean[]{true, false}) {
            for (JsonObject c : all(db.getAsJsonArray("cards"), "consumer_id", consumerId)) {
                if (c.get("is_default").getAsBoolean() == first) out.add(pick(c, "id", "customer", "brand", "last4", "exp_month", "exp_year", "name", "is_default"));
            }
        }
        return out;
    }

    private static JsonObject card(Backend.Req r, String customer, String id) {
        JsonObject c = find(db.getAsJsonArray("cards"), "id", id);
        if (c == null || !s(c, "customer").equals(customer)) throw fail(r, 404, "ERR_CARD_NOT_FOUND");
        return c;
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int n = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) n = n * 2 > 9 ? n * 2 - 9 : n * 2;
            sum += n;
        }
        return sum % 10 == 0;
    }

    private static String brand(String n) {
        if (n.startsWith("4")) return "Visa";
        if (n.matches("5[1-5].*|2[2-7].*")) return "Mastercard";
        if (n.matches("3[47].*")) return "American Express";
        if (n.matches("6011.*|65.*")) return "Discover";
        return "Card";
    }

    /** Keeps an uploaded picture (the multipart part called name, or the only one) and returns its URL. */
    private static String upload(Backend.Req r, String name) {
        if (name == null && !r.files.isEmpty()) name = r.files.keySet().iterator().next();
        byte[] bytes = name == null ? null : r.files.get(name);
        if (bytes == null || bytes.length == 0) throw fail(r, 422, "ERR_MISSING_FIELD", name == null ? "file" : name);
        boolean png = bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
        return serveFile("/files/upload-" + nextId("") + (png ? ".png" : ".jpg"), bytes, png ? "image/png" : "image/jpeg");
    }

    private static JsonArray reversed(JsonArray a) {
        JsonArray out = new JsonArray();
        for (int i = a.size() - 1; i >= 0; i--) out.add(a.get(i));
        return out;
    }

    /**
     * Adds amount (negative for a debit) to the user's credit and records it in the wallet history.
     * reference is the order it belongs to; userType "customer" marks transfers between customers.
     */
    static void walletEntry(JsonObject u, String type, double amount, String message, String reference, String otherName, String userType) {
        u.addProperty("credit", round2(d(u, "credit") + amount));
        JsonObject w = new JsonObject();
        w.addProperty("credit_id", reference.isEmpty() ? nextId("CR") : reference);
        w.addProperty("consumer_id", s(u, "consumer_id"));
        w.addProperty("type", type);
        w.addProperty("message", message);
        w.addProperty("customer_name", otherName);
        w.addProperty("date", now());
        w.addProperty("amount", Math.abs(amount));
        w.addProperty("user_type", userType);
        db.getAsJsonArray("wallet").add(w);
    }

    /** Records a notification for the user; its text is the data file's message key, ## replaced by arg. */
    static void notify(JsonObject u, String type, String key, String arg) {
        JsonObject n = new JsonObject();
        n.add("user_id", u.get("consumer_id"));
        n.addProperty("type", type);
        n.addProperty("key", key);
        n.addProperty("arg", arg);
        n.addProperty("date", now());
        db.getAsJsonArray("notifications").add(n);
    }
}
