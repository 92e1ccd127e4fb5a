/*
 * Registers basket, coupon, tax, address and payment routes on Backend, keeping basket lines in db
 * "carts" under an owner key ("consumer:ID" or "guest:DEVICE") that owner() builds. Sent options
 * are checked by options() against the dish in the data file and stored as index/quantity pairs,
 * which unitPrice() and renderOptions() read back. quote() computes gross, restaurant discount,
 * coupon discount, taxes, delivery fee, credit and net amount, and both online-payment and
 * place-order call it. Online payments start as "pending" in db "payments", are set once by the
 * success or fail callback, and placeOrder accepts only one that is neither failed nor used, then
 * marks it used.
 */
package zass.clientes.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import static zass.clientes.backend.Backend.*;

/**
 * Part of the backend replacement (see Backend): baskets (one per consumer or guest device), taxes,
 * coupons, credit, delivery charges, delivery addresses, the online payment page and placing
 * orders. Prices and totals are always worked out here from the data file, never taken from the app.
 */
class BasketApi {

    static void register() {
        route("cart/add-to-cart/{user}", r -> add(r, r.path("user"), "add"));
        route("cart/add-new-same-item/{userType}", r -> add(r, r.path("userType"), "new"));
        route("cart/repeat-previous-item-options/{userType}", r -> add(r, r.path("userType"), "repeat"));
        route("cart/update-cart/{cartID}", r -> {
            JsonObject line = find(db.getAsJsonArray("carts"), "cart_id", r.path("cartID"));
            if (line == null) throw fail(r, 404, "ERR_CART_ITEM_NOT_FOUND");
            int qty = (int) num(r.need("qty"));
            if (qty < 1) {
                db.getAsJsonArray("carts").remove(line);
                return ok(GSON.toJsonTree(r.path("cartID")));
            }
            if (r.p("item_options") != null && !r.p("item_options").isEmpty()) {
                line.add("options", options(r, ExploreApi.item(s(line, "item_id")), r.p("item_options")));
            }
            line.addProperty("qty", qty);
            return ok(GSON.toJsonTree(s(line, "cart_id")));
        });
        route("cart/remove-from-cart/{userType}/{id}/{cart_id}", r -> {
            String owner = owner(r, r.path("userType"), r.path("id"));
            for (JsonObject line : all(db.getAsJsonArray("carts"), "owner", owner)) {
                if (s(line, "cart_id").equals(r.path("cart_id"))) {
                    db.getAsJsonArray("carts").remove(line);
                    return ok(GSON.toJsonTree(r.path("cart_id")));
                }
            }
            throw fail(r, 404, "ERR_CART_ITEM_NOT_FOUND");
        });
        route("cart/remove-all-from-cart/{userType}/{id}", r -> {
            String owner = owner(r, r.path("userType"), r.path("id"));
            for (JsonObject line : all(db.getAsJsonArray("carts"), "owner", owner)) db.getAsJsonArray("carts").remove(line);
            return ok(GSON.toJsonTree(""));
        });
        route("cart/move-cart-from-guest/{guest_id}/{consumer_id}", r -> {
            String guest = owner(r, "guest", r.path("guest_id")), mine = owner(r, "consumer", r.path("consumer_id"));
            List<JsonObject> moving = all(db.getAsJsonArray("carts"), "owner", guest);
            if (!moving.isEmpty()) {
                for (JsonObject line : all(db.getAsJsonArray("carts"), "owner", mine)) {
                    if (!s(line, "restaurant_id").equals(s(moving.get(0), "restaurant_id"))) db.getAsJsonArray("carts").remove(line);
                }
                for (JsonObject line : moving) line.addProperty("owner", mine);
            }
            return ok(GSON.toJsonTree(""));
        });
        route("cart/check-item-exists-in-cart/{userid}/{userType}/{itemid}", r -> {
            JsonObject last = null;
            int qty = 0;
            for (JsonObject line : lines(owner(r, r.path("userType"), r.path("userid")))) {
                if (!s(line, "item_id").equals(r.path("itemid"))) continue;
                qty += line.get("qty").getAsInt();
                last = line;
            }
            JsonObject p = new JsonObject();
            p.addProperty("exists", last != null);
            p.addProperty("qty", qty);
            p.addProperty("cart_id", last == null ? "" : s(last, "cart_id"));
            p.add("item_options", last == null ? new JsonArray() : renderOptions(last, r.lang()));
            return ok(p);
        });
        route("cart/get-current-cart-status/{userType}/{id}", r -> {
            List<JsonObject> lines = lines(owner(r, r.path("userType"), r.path("id")));
            if (lines.isEmpty()) throw fail(r, 404, "ERR_CART_EMPTY");
            int count = 0;
            double total = 0;
            for (JsonObject line : lines) {
                count += line.get("qty").getAsInt();
                total += unitPrice(line) * line.get("qty").getAsInt();
            }
            JsonObject p = new JsonObject();
            p.addProperty("restaurant_id", s(lines.get(0), "restaurant_id"));
            p.addProperty("restaurant_name", s(ExploreApi.restaurant(s(lines.get(0), "restaurant_id")), "name"));
            p.addProperty("currancy", ExploreApi.currency());
            p.addProperty("total_item", count);
            p.addProperty("subTotal", round2(total));
            return ok(p);
        });
        route("cart/list-cart-items/{id}/{userType}/{languagecode}", r -> {
            String lang = r.path("languagecode");
            JsonArray items = new JsonArray();
            double sub = 0;
            for (JsonObject line : lines(owner(r, r.path("userType"), r.path("id")))) {
                JsonObject it = localize(ExploreApi.item(s(line, "item_id")), lang).getAsJsonObject();
                JsonObject o = pick(line, "cart_id", "item_id", "restaurant_id", "qty", "item_instruction");
                o.add("item_name", it.get("title"));
                o.add("item_cover_photo", it.get("cover_photo"));
                o.add("item_options", renderOptions(line, lang));
                o.addProperty("price", round2(unitPrice(line)));
                o.addProperty("total_price", round2(unitPrice(line) * line.get("qty").getAsInt()));
                sub += d(o, "total_price");
                items.add(o);
            }
            JsonObject total = new JsonObject();
            total.addProperty("subTotal", round2(sub));
            total.addProperty("tax_amount", taxes(sub, lang).get(1).getAsDouble());
            total.addProperty("delivery_fees", 0.0);
            JsonObject p = new JsonObject();
            p.add("cart_items", items);
            p.add("card_total", total);
            return ok(p);
        });
        route("common/get-tax", r -> ok(taxes(0, r.lang()).get(0)));
        route("coupon/get-coupon", r -> ok(localize(data.getAsJsonArray("coupons"), r.lang())));
        route("coupon/verify-coupon", r -> {
            JsonObject u = user(r, r.need("user_id"));
            JsonObject c = coupon(r, u, r.need("coupon_code"), num(r.need("amount")));
            db.getAsJsonObject("coupons").addProperty(s(u, "consumer_id"), s(c, "coupon_id"));
            JsonObject p = pick(localize(c, r.lang()).getAsJsonObject(), "coupon_id", "coupon_code", "title", "discount_type", "value",
                    "minimum_amount_value", "maximum_discount_value");
            p.addProperty("discount", couponDiscount(c, num(r.p("amount"))));
            return ok(p);
        });
        route("coupon/delete-coupon", r -> {
            JsonObject u = user(r, r.need("user_id"));
            if (!s(db.getAsJsonObject("coupons"), s(u, "consumer_id")).equals(r.need("coupon_id"))) throw fail(r, 404, "ERR_COUPON_INVALID");
            db.getAsJsonObject("coupons").remove(s(u, "consumer_id"));
            return ok(new JsonObject());
        });
        route("consumer/get-credit", r -> {
            JsonObject p = new JsonObject();
            p.add("credit", user(r, r.need("consumer_id")).get("credit"));
            return ok(p);
        });
        route("order/delivery-charge", r -> ok(charge(r, r.need("restaurant_id"), r.p("latitude"), r.p("longitude"))));
        route("order/deliveryBoy_charge", r -> ok(charge(r, r.need("restaurant_id"), r.p("deliver_to_latitude"), r.p("deliver_to_longitude"))));
        route("order/get-additional-cost", r -> {
            JsonObject p = new JsonObject();
            p.add("delivery_fee", data.getAsJsonObject("delivery_fee").get("base"));
            p.addProperty("gst_percentage", 0.0);
            p.addProperty("qst_percentage", 0.0);
            p.add("vat_percentage", data.getAsJsonArray("taxes").get(0).getAsJsonObject().get("percentage"));
            p.addProperty("currency", ExploreApi.currency());
            return ok(p);
        });
        route("consumer/manage-delivery-address", BasketApi::addresses);
        route("order/online-payment", r -> {
            JsonObject order = quote(r, JsonParser.parseString(r.need("place_order_json")).getAsJsonObject());
            JsonObject u = user(r, s(order, "consumer_id"));
            int number = Integer.parseInt(nextId(""));
            long total = Math.round(d(order, "net_amount"));
            JsonObject pay = new JsonObject();
            pay.add("consumer_id", order.get("consumer_id"));
            pay.add("amount", order.get("net_amount"));
            pay.addProperty("status", "pending");
            pay.addProperty("lang", r.lang());
            db.getAsJsonObject("payments").add("" + number, pay);
            JsonObject po = JsonParser.parseString(String.format("{\"pay_order_number\": %d, \"pay_official_number\": %d, \"total_amount\": %d, "
                    + "\"total_to_pay\": %d, \"currency\": {\"abbreviation\": \"%s\"}, \"status\": {\"id\": 1, \"name\": \"pending\"}}",
                    number, 900000 + number, total, total, ExploreApi.currency())).getAsJsonObject();
            for (String k : new String[]{"name", "email", "mobile"}) po.add("client_" + (k.equals("mobile") ? "phone" : k), u.get(k));
            po.addProperty("pay_order_date", now());
            JsonObject d = new JsonObject(), p = new JsonObject();
            d.add("pay_order", po);
            d.addProperty("url_to_pay", baseUrl + "/api/order/pay/" + number);
            p.addProperty("status", "200");
            p.addProperty("message", "pending");
            p.add("data", d);
            return ok(p);
        });
        route("order/pay/{number}", r -> {
            JsonObject pay = db.getAsJsonObject("payments").getAsJsonObject(r.path("number"));
            if (pay == null) throw fail(r, 404, "ERR_PAYMENT_NOT_FOUND");
            String lang = s(pay, "lang"), n = r.path("number");
            if (!s(pay, "status").equals("pending")) return page(label("messages", "PAY_" + s(pay, "status").toUpperCase(), lang), "");
            return page(label("messages", "PAY_TITLE", lang) + " " + n, "<p>" + String.format("%.2f", d(pay, "amount")) + " "
                    + ExploreApi.currency() + "</p><p><a href=\"" + baseUrl + "/api/order/online-success-callback?pay_order_number=" + n
                    + "\">" + label("messages", "PAY_BUTTON", lang) + "</a></p><p><a href=\"" + baseUrl
                    + "/api/order/online-fail-callback?pay_order_number=" + n + "\">" + label("messages", "PAY_CANCEL", lang) + "</a></p>");
        });
        route("order/online-success-callback", r -> payCallback(r, "paid"));
        route("order/online-fail-callback", r -> payCallback(r, "failed"));
        route("order/place-order", BasketApi::placeOrder);
    }

    private static Object add(Backend.Req r, String userType, String mode) {
        String owner = owner(r, userType, "consumer".equals(userType) ? r.need("consumer_id") : r.need("device_id"));
        JsonObject it = ExploreApi.item(r.need("item_id"));
        if (it == null) throw fail(r, 404, "ERR_ITEM_NOT_FOUND");
        JsonObject rest = ExploreApi.restaurantOf(s(it, "item_id"));
        if (r.p("restaurant_id") != null && !r.p("restaurant_id").equals(s(rest, "restaurant_id"))) throw fail(r, 422, "ERR_ITEM_NOT_FOUND");
        if (!"online".equals(s(rest, "availability_status"))) throw fail(r, 422, "ERR_RESTAURANT_CLOSED", s(rest, "name"));
        List<JsonObject> lines = lines(owner);
        if (!lines.isEmpty() && !s(lines.get(0), "restaurant_id").equals(s(rest, "restaurant_id"))) {
            throw fail(r, 409, "ERR_CART_OTHER_RESTAURANT", s(ExploreApi.restaurant(s(lines.get(0), "restaurant_id")), "name"), s(rest, "name"));
        }
        int qty = (int) num(r.need("qty"));
        if (qty < 1) throw fail(r, 422, "ERR_QTY");
        JsonObject line = null;
        if (mode.equals("repeat")) {
            for (JsonObject l : lines) if (s(l, "item_id").equals(s(it, "item_id"))) line = l;
            if (line == null) throw fail(r, 404, "ERR_CART_ITEM_NOT_FOUND");
        } else {
            JsonArray opts = options(r, it, r.p("item_options"));
            if (mode.equals("add")) {
                for (JsonObject l : lines) if (s(l, "item_id").equals(s(it, "item_id")) && l.get("options").equals(opts)) line = l;
            }
            if (line == null) {
                line = new JsonObject();
                line.addProperty("cart_id", nextId("CART"));
                line.addProperty("owner", owner);
                line.add("item_id", it.get("item_id"));
                line.add("restaurant_id", rest.get("restaurant_id"));
                line.addProperty("qty", 0);
                line.add("options", opts);
                line.addProperty("item_instruction", r.p("item_instruction") == null ? "" : r.p("item_instruction"));
                db.getAsJsonArray("carts").add(line);
            }
        }
        line.addProperty("qty", line.get("qty").getAsInt() + qty);
        return ok(GSON.toJsonTree(s(line, "cart_id")));
    }

    /** "consumer:ID" (a registered user) or "guest:DEVICE"; 406 for any other user type. */
    static String owner(Backend.Req r, String userType, String id) {
        if ("consumer".equals(userType)) return "consumer:" + s(user(r, id), "consumer_id");
        if (!"guest".equals(userType)) throw fail(r, 406, "ERR_USER_TYPE");
        if (id == null || id.isEmpty()) throw fail(r, 422, "ERR_MISSING_FIELD", "device_id");
        return "guest:" + id;
    }

    static List<JsonObject> lines(String owner) {
        return all(db.getAsJsonArray("carts"), "owner", owner);
    }

    /**
     * Checks the options the app sends (its ItemOptionItemDetail list as JSON) against the dish's
     * options in the data file and keeps them as [{"cat": id, "opts": [[index, qty], ...]}].
     */
    static JsonArray options(Backend.Req r, JsonObject item, String json) {
        JsonArray out = new JsonArray();
        if (json == null || json.trim().isEmpty()) return out;
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject cat = item.has("options") ? find(item.getAsJsonArray("options"), "item_option_category_id", s(sent, "item_option_category_id")) : null;
            if (cat == null) throw fail(r, 422, "ERR_INVALID_OPTION");
            JsonArray list = cat.getAsJsonArray("item_option_list"), chosen = new JsonArray();
            for (JsonElement o : sent.getAsJsonArray("item_option_list")) {
                String title = s(o.getAsJsonObject(), "title");
                int index = -1;
                for (int i = 0; i < list.size(); i++) {
                    JsonElement t = list.get(i).getAsJsonObject().get("title");
                    for (JsonElement l : data.getAsJsonArray("languages")) {
                        if (localize(t, s(l.getAsJsonObject(), "code")).getAsString().equals(title)) index = i;
                    }
                }
                if (index < 0) throw fail(r, 422, "ERR_INVALID_OPTION");
                int max = cat.get("is_multi").getAsBoolean() ? (int) Math.max(1, d(list.get(index).getAsJsonObject(), "customer_select_single_option")) : 1;
                int q = (int) Math.min(max, Math.max(1, d(o.getAsJsonObject(), "qty")));
                JsonArray pair = new JsonArray();
                pair.add(index);
                pair.add(q);
                chosen.add(pair);
            }
            if (chosen.size() == 0) continue;
            if (chosen.size() > cat.get("maximum_number_of_options").getAsInt()) throw fail(r, 422, "ERR_TOO_MANY_OPTIONS", s(localize(cat, r.lang()).getAsJsonObject(), "title_cat"));
            JsonObject c = new JsonObject();
            c.add("cat", cat.get("item_option_category_id"));
            c.add("opts", chosen);
            out.add(c);
        }
        return out;
    }

    /** A basket line's options in the app's ItemOptionItemDetail shape. */
    static JsonArray renderOptions(JsonObject line, String lang) {
        JsonObject item = ExploreApi.item(s(line, "item_id"));
        JsonArray out = new JsonArray();
        for (JsonElement e : line.getAsJsonArray("options")) {
            JsonObject cat = localize(find(item.getAsJsonArray("options"), "item_option_category_id", s(e.getAsJsonObject(), "cat")), lang).getAsJsonObject();
            JsonObject c = pick(cat, "item_option_category_id", "title_cat", "is_multi", "minimum_number_of_options", "maximum_number_of_options");
            c.addProperty("status", "active");
            JsonArray list = new JsonArray();
            for (JsonElement pair : e.getAsJsonObject().getAsJsonArray("opts")) {
                JsonObject o = cat.getAsJsonArray("item_option_list").get(pair.getAsJsonArray().get(0).getAsInt()).getAsJsonObject().deepCopy();
                o.addProperty("qty", pair.getAsJsonArray().get(1).getAsInt());
                if (!o.has("customer_select_single_option")) o.addProperty("customer_select_single_option", 1);
                list.add(o);
            }
            c.add("item_option_list", list);
            out.add(c);
        }
        return out;
    }

    /** The price of one unit of a basket line: the dish plus its options times their quantities. */
    static double unitPrice(JsonObject line) {
        JsonObject item = ExploreApi.item(s(line, "item_id"));
        double price = d(item, "price");
        for (JsonElement e : line.getAsJsonArray("options")) {
            JsonObject cat = find(item.getAsJsonArray("options"), "item_option_category_id", s(e.getAsJsonObject(), "cat"));
            for (JsonElement pair : e.getAsJsonObject().getAsJsonArray("opts")) {
                JsonObject o = cat.getAsJsonArray("item_option_list").get(pair.getAsJsonArray().get(0).getAsInt()).getAsJsonObject();
                price += d(o, "price") * pair.getAsJsonArray().get(1).getAsInt();
            }
        }
        return price;
    }

    /** [the tax list with each amount on base, the total tax]. */
    static JsonArray taxes(double base, String lang) {
        JsonArray list = new JsonArray();
        double total = 0;
        for (JsonElement t : data.getAsJsonArray("taxes")) {
            JsonObject o = localize(t, lang).getAsJsonObject();
            o.addProperty("tax_amount", round2(base * d(o, "percentage") / 100));
            total += d(o, "tax_amount");
            list.add(o);
        }
        JsonArray out = new JsonArray();
        out.add(list);
        out.add(round2(total));
        return out;
    }

    /** A coupon the user may apply to an amount: 404 unknown, 422 below its minimum, 409 used up. */
    static JsonObject coupon(Backend.Req r, JsonObject u, String code, double amount) {
        JsonObject c = null;
        for (JsonElement e : data.getAsJsonArray("coupons")) {
            if (s(e.getAsJsonObject(), "coupon_code").equalsIgnoreCase(code.trim()) || s(e.getAsJsonObject(), "coupon_id").equals(code)) c = e.getAsJsonObject();
        }
        if (c == null) throw fail(r, 404, "ERR_COUPON_INVALID");
        if (amount < d(c, "minimum_amount_value")) throw fail(r, 422, "ERR_COUPON_MINIMUM", d(c, "minimum_amount_value") + " " + ExploreApi.currency());
        int used = 0;
        for (JsonObject o : all(db.getAsJsonArray("orders"), "consumer_id", s(u, "consumer_id"))) {
            if (s(o, "coupon_id").equals(s(c, "coupon_id")) && !s(o, "status").equals("cancelled")) used++;
        }
        if (d(c, "uses_per_user") > 0 && used >= d(c, "uses_per_user")) throw fail(r, 409, "ERR_COUPON_USED");
        return c;
    }

    static double couponDiscount(JsonObject c, double gross) {
        double v = s(c, "discount_type").equals("percentage") ? gross * d(c, "value") / 100 : d(c, "value");
        if (s(c, "discount_type").equals("percentage") && d(c, "maximum_discount_value") != 0) v = Math.min(v, d(c, "maximum_discount_value"));
        return round2(Math.min(v, gross));
    }

    private static JsonObject charge(Backend.Req r, String restaurantId, String lat, String lng) {
        JsonObject rest = ExploreApi.restaurant(restaurantId);
        if (rest == null) throw fail(r, 404, "ERR_RESTAURANT_NOT_FOUND");
        if (!ExploreApi.delivers(rest, num(lat), num(lng))) throw fail(r, 422, "ERR_OUT_OF_AREA");
        double km = ExploreApi.distance(num(lat), num(lng), d(rest, "restaurant_latitude"), d(rest, "restaurant_longitude"));
        JsonObject p = new JsonObject();
        p.addProperty("delivery_charge", ExploreApi.deliveryFee(rest, km));
        p.addProperty("distance", round2(km));
        return p;
    }

    private static Object addresses(Backend.Req r) {
        JsonObject u = user(r, r.need("consumer_id"));
        JsonObject all = db.getAsJsonObject("addresses");
        if (!all.has(s(u, "consumer_id"))) all.add(s(u, "consumer_id"), new JsonArray());
        JsonArray mine = all.getAsJsonArray(s(u, "consumer_id"));
        String type = r.need("request_type");
        JsonObject a = type.equals("add") ? new JsonObject() : type.equals("list") ? null : find(mine, "address_id", r.need("address_id"));
        if (!type.equals("list") && a == null) throw fail(r, 404, "ERR_ADDRESS_NOT_FOUND");
        if (type.equals("delete")) {
            mine.remove(a);
            if (s(a, "is_primary").equals("yes") && mine.size() > 0) mine.get(0).getAsJsonObject().addProperty("is_primary", "yes");
        } else if (type.equals("add") || type.equals("update") || type.equals("edit")) {
            String kind = r.need("type");
            if (!kind.equals("home") && !kind.equals("work") && !kind.equals("other")) throw fail(r, 422, "ERR_ADDRESS_TYPE");
            String title = kind.equals("other") ? r.need("title") : r.p("title") == null ? "" : r.p("title");
            String address = r.need("address"), lat = "" + num(r.need("latitude")), lng = "" + num(r.need("longitude"));
            if (type.equals("add")) {
                a.addProperty("address_id", nextId("ADR"));
                a.addProperty("is_primary", mine.size() == 0 ? "yes" : "no");
                mine.add(a);
            }
            a.addProperty("type", kind);
            a.addProperty("title", title);
            a.addProperty("address", address);
            a.addProperty("latitude", lat);
            a.addProperty("longitude", lng);
            a.addProperty("floor", r.p("floor") == null ? "" : r.p("floor"));
            a.addProperty("apt_name", s(a, "floor"));
            a.addProperty("landmark", r.p("landmark") == null ? "" : r.p("landmark"));
            a.addProperty("city", "");
        }
        return ok(mine);
    }

    /**
     * Works an order out from the consumer's basket and the place_order_json the app sends (address,
     * coupon, credit to use, payment method): every amount is computed here.
     */
    static JsonObject quote(Backend.Req r, JsonObject po) {
        JsonObject u = user(r, s(po, "consumer_id"));
        List<JsonObject> lines = lines("consumer:" + s(u, "consumer_id"));
        if (lines.isEmpty()) throw fail(r, 409, "ERR_CART_EMPTY");
        JsonObject rest = ExploreApi.restaurant(s(lines.get(0), "restaurant_id"));
        if (!s(po, "restaurant_id").isEmpty() && !s(po, "restaurant_id").equals(s(rest, "restaurant_id"))) throw fail(r, 409, "ERR_CART_CHANGED");
        if (!"online".equals(s(rest, "availability_status"))) throw fail(r, 422, "ERR_RESTAURANT_CLOSED", s(rest, "name"));
        String with = s(po, "payment_with").isEmpty() ? "cash" : s(po, "payment_with");
        if (!rest.getAsJsonArray("payment_type_id").contains(GSON.toJsonTree(with.equals("cash") ? "Cash" : "Online"))) {
            throw fail(r, 422, "ERR_PAYMENT_NOT_ACCEPTED");
        }
        double lat = d(po, "deliver_to_latitude"), lng = d(po, "deliver_to_longitude");
        if (!ExploreApi.delivers(rest, lat, lng)) throw fail(r, 422, "ERR_OUT_OF_AREA");
        JsonArray items = new JsonArray();
        double gross = 0;
        for (JsonObject line : lines) {
            JsonObject o = pick(line, "item_id", "qty", "options", "item_instruction");
            o.addProperty("price", round2(unitPrice(line)));
            gross += unitPrice(line) * line.get("qty").getAsInt();
            items.add(o);
        }
        gross = round2(gross);
        if (gross < d(rest, "minimum_order_amount")) throw fail(r, 422, "ERR_MINIMUM_ORDER", d(rest, "minimum_order_amount") + " " + ExploreApi.currency());
        double restDiscount = s(rest, "discount_type").equals("percentage") ? gross * d(rest, "discount_value") / 100
                : s(rest, "discount_type").equals("flat") ? d(rest, "discount_value") : 0;
        restDiscount = round2(Math.min(restDiscount, gross));
        JsonObject c = s(po, "coupon_id").isEmpty() ? null : coupon(r, u, s(po, "coupon_id"), gross);
        double couponDiscount = c == null ? 0 : couponDiscount(c, gross);
        JsonArray tax = taxes(gross, r.lang());
        double fee = ExploreApi.deliveryFee(rest, ExploreApi.distance(lat, lng, d(rest, "restaurant_latitude"), d(rest, "restaurant_longitude")));
        double credit = Math.floor(d(po, "credit_deduct_amount"));
        if (credit < 0 || credit > d(u, "credit")) throw fail(r, 422, "ERR_NOT_ENOUGH_CREDIT");
        double beforeCredit = gross + fee + tax.get(1).getAsDouble() - couponDiscount - restDiscount;
        credit = Math.min(credit, Math.max(0, Math.floor(beforeCredit)));
        JsonObject order = pick(po, "deliver_to", "deliver_to_latitude", "deliver_to_longitude", "floor", "landmark", "address_title",
                "address_type", "special_instruction", "food_allergies_note", "transaction_id", "pay_order_number", "pay_official_number");
        order.add("consumer_id", u.get("consumer_id"));
        order.add("restaurant_id", rest.get("restaurant_id"));
        order.add("lines", items);
        order.addProperty("gross_amount", gross);
        order.addProperty("restaurant_discount", restDiscount);
        order.add("discount_type", rest.get("discount_type"));
        order.add("discount_value", rest.get("discount_value"));
        order.addProperty("coupon_id", c == null ? "" : s(c, "coupon_id"));
        order.addProperty("coupon_code", c == null ? "" : s(c, "coupon_code"));
        order.addProperty("coupon_discount", couponDiscount);
        order.add("tax_details", tax.get(0));
        order.add("total_tax_amount", tax.get(1));
        order.addProperty("delivery_fee", fee);
        order.addProperty("credit_deduct_amount", credit);
        order.addProperty("net_amount", round2(Math.max(0, beforeCredit - credit)));
        order.addProperty("payment_with", with);
        return order;
    }

    private static Object placeOrder(Backend.Req r) {
        JsonObject order = quote(r, JsonParser.parseString(r.need("place_order_json")).getAsJsonObject());
        JsonObject u = user(r, s(order, "consumer_id"));
        if (s(order, "payment_with").equals("online")) {
            JsonObject pay = db.getAsJsonObject("payments").getAsJsonObject(s(order, "pay_order_number"));
            if (pay == null || !s(pay, "consumer_id").equals(s(u, "consumer_id"))) throw fail(r, 404, "ERR_PAYMENT_NOT_FOUND");
            if (s(pay, "status").equals("failed")) throw fail(r, 402, "ERR_PAYMENT_FAILED");
            if (s(pay, "status").equals("used")) throw fail(r, 409, "ERR_PAYMENT_USED");
            pay.addProperty("status", "used");
            order.addProperty("payment_status", "success");
        } else {
            order.addProperty("payment_status", "pending");
        }
        String id = nextId("ORD");
        order.addProperty("order_id", id);
        order.addProperty("status", "new");
        order.addProperty("created_at", now());
        order.addProperty("delivery_boy_id", "");
        order.addProperty("lang", r.lang());
        db.getAsJsonArray("orders").add(order);
        if (d(order, "credit_deduct_amount") > 0) {
            AccountApi.walletEntry(u, "debit", -d(order, "credit_deduct_amount"), "Credit used for order " + id, id, "", "system");
        }
        for (JsonObject line : lines("consumer:" + s(u, "consumer_id"))) db.getAsJsonArray("carts").remove(line);
        db.getAsJsonObject("coupons").remove(s(u, "consumer_id"));
        AccountApi.notify(u, "order", "MSG_ORDER_PLACED", id);
        JsonObject p = new JsonObject();
        p.addProperty("order_id", id);
        p.add("credit", u.get("credit"));
        return ok(p);
    }

    private static Object payCallback(Backend.Req r, String status) {
        JsonObject pay = db.getAsJsonObject("payments").getAsJsonObject(r.need("pay_order_number"));
        if (pay == null) throw fail(r, 404, "ERR_PAYMENT_NOT_FOUND");
        if (s(pay, "status").equals("pending")) pay.addProperty("status", status);
        return page(label("messages", "PAY_" + s(pay, "status").toUpperCase(), s(pay, "lang")), "");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + HelpApi.html(title) + "</title></head>"
                + "<body style=\"font-family:sans-serif;padding:12px\"><h2>" + HelpApi.html(title) + "</h2>" + body + "</body></html>";
    }
}
