package zass.clientes.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import static zass.clientes.backend.Backend.*;

/**
 * Part of the backend replacement (see Backend): placed orders (lists, details, cancelling, ratings,
 * e-mailed receipts, PDF invoices), delivery people, the maps look-ups the app sends here, and
 * admin/advance-order/{id}, which plays the restaurant and the delivery person by moving an order
 * to its next status.
 */
class OrderApi {

    static final List<String> STEPS = Arrays.asList("new", "preparing", "ready", "delivery_boy_accepted",
            "arrived_at_restuarant", "picked_up", "arrived_at_destination", "delivered");

    static void register() {
        route("order/get-order-list", r -> {
            boolean current = "current".equals(r.need("request_type"));
            JsonArray out = new JsonArray();
            List<JsonObject> mine = all(db.getAsJsonArray("orders"), "consumer_id", s(user(r, r.need("consumer_id")), "consumer_id"));
            for (int i = mine.size() - 1; i >= 0; i--) {
                boolean done = s(mine.get(i), "status").equals("delivered") || s(mine.get(i), "status").equals("cancelled");
                if (done != current) out.add(view(mine.get(i), r.lang()));
            }
            return ok(out);
        });
        route("order/get-order-details", r -> ok(view(order(r), r.lang())));
        route("consumer/cancel-order-counsumer", r -> {
            JsonObject o = order(r);
            if (!s(o, "status").equals("new")) throw fail(r, 409, "ERR_ORDER_CANNOT_CANCEL");
            o.addProperty("status", "cancelled");
            o.addProperty("cancelled_by", r.p("cancelled_by") == null ? "consumer" : r.p("cancelled_by"));
            JsonObject u = user(r, s(o, "consumer_id"));
            double back = d(o, "credit_deduct_amount") + (s(o, "payment_with").equals("online") ? d(o, "net_amount") : 0);
            if (back > 0) AccountApi.walletEntry(u, "credit", round2(back), "Refund for cancel order " + s(o, "order_id"), s(o, "order_id"), "", "system");
            AccountApi.notify(u, "order", "MSG_ORDER_CANCELLED", s(o, "order_id"));
            return ok(new JsonObject());
        });
        route("rating/get-rating-category/{sendFrom}/{sendTo}/{id}", r -> {
            String to = r.path("sendTo");
            JsonObject target = to.equals("restaurant") ? ExploreApi.restaurant(r.path("id")) : find(data.getAsJsonArray("delivery_boys"), "id", r.path("id"));
            if (target == null) throw fail(r, 404, "ERR_NOT_FOUND");
            JsonArray cats = new JsonArray();
            for (JsonObject c : all(data.getAsJsonArray("rating_categories"), "to", to.equals("restaurant") ? "restaurant" : "delivery_boy")) {
                JsonObject o = localize(pick(c, "rating_master_id", "rating_master_title"), r.lang()).getAsJsonObject();
                o.addProperty("rating", 0);
                cats.add(o);
            }
            JsonObject p = new JsonObject();
            p.add("name", target.get("name"));
            p.add("cover_photo", localize(target.has("cover_photo") ? target.get("cover_photo") : target.get("profile_photo"), r.lang()));
            p.add("rating_category", cats);
            return ok(p);
        });
        route("rating/order-rating", r -> rate(r, r.need("from_user_id"), r.need("to_user_type"), r.need("rating_value"), r.p("comment")));
        route("order/review-delivery-boy", r -> rate(r, r.need("user_id"), "delivery_boy", r.need("rating"), r.p("comment")));
        route("item/review-item", r -> {
            JsonObject o = order(r);
            if (!s(o, "consumer_id").equals(r.need("app_user_id"))) throw fail(r, 404, "ERR_ORDER_NOT_FOUND");
            if (find(o.getAsJsonArray("lines"), "item_id", r.need("item_id")) == null) throw fail(r, 404, "ERR_ITEM_NOT_FOUND");
            JsonObject v = pick(GSON.toJsonTree(r.fields).getAsJsonObject(), "order_id", "item_id", "comment");
            v.addProperty("rating", num(r.need("rating")));
            v.addProperty("to_user_type", "item");
            db.getAsJsonArray("ratings").add(v);
            o.addProperty("is_order_item_rated", true);
            return ok(new JsonObject());
        });
        route("order/send-email", r -> {
            JsonObject o = order(r);
            JsonObject u = user(r, s(o, "consumer_id"));
            if (s(u, "email").isEmpty()) throw fail(r, 422, "ERR_NO_EMAIL");
            JsonObject mail = new JsonObject();
            mail.add("to", u.get("email"));
            mail.addProperty("subject", label("messages", "MSG_RECEIPT", r.lang()) + " " + s(o, "order_id"));
            mail.addProperty("body", String.join("\n", receipt(o, r.lang())));
            db.getAsJsonArray("outbox").add(mail);
            return ok(new JsonObject());
        });
        route("order/download-pdf", r -> {
            JsonObject o = order(r);
            return ok(GSON.toJsonTree(serveFile("/files/invoice-" + s(o, "order_id") + ".pdf", pdf(receipt(o, r.lang())), "application/pdf")));
        });
        route("account/get-profile", r -> {
            JsonObject b = find(data.getAsJsonArray("delivery_boys"), "id", r.need("user_id"));
            if (b == null) throw fail(r, 404, "ERR_NOT_FOUND");
            return ok(localize(b, r.lang()));
        });
        route("admin/advance-order/{order_id}", r -> {
            JsonObject o = find(db.getAsJsonArray("orders"), "order_id", r.path("order_id"));
            if (o == null) throw fail(r, 404, "ERR_ORDER_NOT_FOUND");
            int i = STEPS.indexOf(s(o, "status"));
            if (i < 0 || i == STEPS.size() - 1) throw fail(r, 409, "ERR_ORDER_FINISHED");
            String next = STEPS.get(i + 1);
            o.addProperty("status", next);
            if (next.equals("delivery_boy_accepted")) {
                JsonArray boys = data.getAsJsonArray("delivery_boys");
                o.add("delivery_boy_id", boys.get(db.getAsJsonArray("orders").size() % boys.size()).getAsJsonObject().get("id"));
            }
            if (next.equals("delivered")) o.addProperty("payment_status", "success");
            AccountApi.notify(user(r, s(o, "consumer_id")), "order", "MSG_ORDER_" + next.toUpperCase(), s(o, "order_id"));
            return ok(view(o, r.lang()));
        });
        // What the restaurant, the delivery person and the mail/push services were told (orders,
        // ratings, outbox, chat notifications, users' device tokens), for the tests to read.
        route("admin/db/{key}", r -> ok(db.get(r.path("key"))));
        // Google's Geocoding service resolves the coordinates to a real street address and returns
        // several results with address parts, geometry and place ids. This stub needs no API key
        // and returns one result whose formatted_address is the input coordinates to five
        // decimals, followed by the text after the first comma of the nearest restaurant's
        // address, with status "OK".
        route("maps/api/geocode/json", r -> {
            String[] ll = r.need("latlng").split(",");
            JsonObject near = null;
            for (JsonElement e : data.getAsJsonArray("restaurants")) {
                if (near == null || km(ll, e.getAsJsonObject()) < km(ll, near)) near = e.getAsJsonObject();
            }
            String area = s(near, "address").substring(s(near, "address").indexOf(',') + 1).trim();
            return JsonParser.parseString(String.format(java.util.Locale.US,
                    "{\"results\": [{\"formatted_address\": \"%.5f, %.5f, %s\"}], \"status\": \"OK\"}", num(ll[0]), num(ll[1]), area));
        });
        // Google's Directions service measures a route along roads and gives travel time from road
        // and traffic data, with steps and polylines. This stub returns one route with one leg,
        // holding only distance and duration. The distance is ExploreApi.distance between origin
        // and destination, and the time is a fixed 3 minutes per km. For 2.5 km that gives "2.5
        // km" (value 2500), "8 mins" (Math.round of 7.5) and a value of 450 seconds; Locale.US
        // keeps the decimal point a dot.
        route("maps/api/directions/json", r -> {
            String[] a = r.need("origin").split(","), b = r.need("destination").split(",");
            double km = ExploreApi.distance(num(a[0]), num(a[1]), num(b[0]), num(b[1]));
            return JsonParser.parseString(String.format(java.util.Locale.US, "{\"routes\": [{\"legs\": [{\"distance\": {\"text\": \"%.1f km\", "
                    + "\"value\": %d}, \"duration\": {\"text\": \"%d mins\", \"value\": %d}}]}], \"status\": \"OK\"}",
                    km, Math.round(km * 1000), Math.round(km * 3), Math.round(km * 180)));
        });
    }

    private static double km(String[] latlng, JsonObject restaurant) {
        return ExploreApi.distance(num(latlng[0]), num(latlng[1]), d(restaurant, "restaurant_latitude"), d(restaurant, "restaurant_longitude"));
    }

    private static JsonObject order(Backend.Req r) {
        JsonObject o = find(db.getAsJsonArray("orders"), "order_id", r.need("order_id"));
        if (o == null) throw fail(r, 404, "ERR_ORDER_NOT_FOUND");
        return o;
    }

    /** A delivered order's rating from its consumer, to the restaurant or to the delivery person. */
    private static Object rate(Backend.Req r, String from, String toType, String value, String comment) {
        JsonObject o = order(r);
        if (!s(o, "consumer_id").equals(from)) throw fail(r, 404, "ERR_ORDER_NOT_FOUND");
        if (!s(o, "status").equals("delivered")) throw fail(r, 422, "ERR_ORDER_NOT_DELIVERED");
        boolean rest = toType.equals("restaurant");
        if (o.has(rest ? "restaurant_rating" : "delivery_boy_rating")) throw fail(r, 409, "ERR_ALREADY_RATED");
        double stars;
        JsonArray details = new JsonArray();
        if (value.trim().startsWith("[")) {
            details = JsonParser.parseString(value).getAsJsonArray();
            double sum = 0;
            for (JsonElement c : details) sum += d(c.getAsJsonObject(), "rating");
            stars = details.size() == 0 ? 0 : sum / details.size();
        } else {
            stars = num(value);
        }
        if (stars <= 0 || stars > 5) throw fail(r, 422, "ERR_RATING");
        JsonObject u = user(r, from);
        JsonObject v = new JsonObject();
        v.add("order_id", o.get("order_id"));
        v.add("to_user_id", o.get(rest ? "restaurant_id" : "delivery_boy_id"));
        v.addProperty("to_user_type", rest ? "restaurant" : "delivery_boy");
        v.addProperty("rating", round2(stars));
        v.addProperty("comment", comment == null ? "" : comment);
        v.add("name", u.get("name"));
        v.add("photo", u.get("profile_photo"));
        db.getAsJsonArray("ratings").add(v);
        o.addProperty(rest ? "restaurant_rating" : "delivery_boy_rating", round2(stars));
        if (rest) {
            o.add("rating_details", details);
            o.add("consumer_to_restaurant_comment", v.get("comment"));
        }
        return ok(new JsonObject());
    }

    /** An order as the app's order list and order detail beans read it. */
    static JsonObject view(JsonObject o, String lang) {
        JsonObject rest = localize(ExploreApi.restaurant(s(o, "restaurant_id")), lang).getAsJsonObject();
        JsonObject u = find(db.getAsJsonArray("users"), "consumer_id", s(o, "consumer_id"));
        JsonObject boy = find(data.getAsJsonArray("delivery_boys"), "id", s(o, "delivery_boy_id"));
        JsonObject v = o.deepCopy();
        v.remove("lines");
        v.remove("lang");
        JsonArray details = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject it = localize(ExploreApi.item(s(line, "item_id")), lang).getAsJsonObject();
            JsonObject d = pick(line, "item_id", "qty");
            d.add("title", it.get("title"));
            d.add("item_image", it.get("cover_photo"));
            d.add("item_price", line.get("price"));
            d.add("item_options", BasketApi.renderOptions(line, lang));
            details.add(d);
        }
        v.add("order_details", details);
        if (!o.has("rating_details")) v.add("rating_details", new JsonArray());
        v.add("tax_details", BasketApi.taxes(d(o, "gross_amount"), lang).get(0));
        v.addProperty("currency", ExploreApi.currency());
        for (String k : new String[]{"name", "logo", "cover_photo", "restaurant_latitude", "restaurant_longitude"}) v.add(k, rest.get(k));
        v.add("restaurent_id", rest.get("restaurant_id"));
        v.add("restaurant_name", rest.get("name"));
        v.add("restaurant_address", rest.get("address"));
        v.add("restaurant_cover_photo", rest.get("cover_photo"));
        v.add("restaurant_mobile", rest.get("mobile"));
        v.add("restaurent_mobile", rest.get("mobile"));
        v.add("restaurant_mobile_country_code", rest.get("mobile_country_code"));
        v.add("apt_name", o.get("floor"));
        v.addProperty("consumer_name", s(u, "name"));
        v.addProperty("consumer_mobile", s(u, "mobile"));
        v.addProperty("consumer_mobile_country_code", s(u, "mobile_country_code"));
        v.addProperty("consumer_profile_photo", s(u, "profile_photo"));
        int step = STEPS.indexOf(s(o, "status"));
        v.addProperty("is_order_accept_by_restaurant", step >= 1);
        v.addProperty("is_order_ready_by_restaurant", step >= 2);
        v.addProperty("delivery_boy_name", s(boy, "name"));
        v.addProperty("delivery_boy_mobile", s(boy, "mobile"));
        v.addProperty("delivery_boy_mobile_contry_code", s(boy, "mobile_country_code"));
        v.addProperty("delivery_boy_profile_photo", boy == null ? "" : localize(boy.get("profile_photo"), lang).getAsString());
        v.add("delivery_boy_photo", v.get("delivery_boy_profile_photo"));
        v.add("delivery_boy_per_order_charge", o.get("delivery_fee"));
        double restRating = d(o, "restaurant_rating"), boyRating = d(o, "delivery_boy_rating");
        v.addProperty("is_restaurant_rated", o.has("restaurant_rating"));
        v.addProperty("is_restaurant_rated_by_consumer", o.has("restaurant_rating"));
        v.addProperty("is_delivery_boy_rated", o.has("delivery_boy_rating"));
        v.addProperty("is_delivery_boy_rated_by_consumer", o.has("delivery_boy_rating"));
        for (String k : new String[]{"restaurant_rating", "restaurant_rated_by_consumer", "avg_rating", "avg_rating_by_consumer", "rating_given_by_consumer", "rating_list"}) {
            v.addProperty(k, restRating);
        }
        v.addProperty("delivery_boy_rated_by_consumer", boyRating);
        v.addProperty("delivery_boy_rating", boyRating);
        v.add("gst_amount", o.get("total_tax_amount"));
        v.add("gst_percentage", data.getAsJsonArray("taxes").get(0).getAsJsonObject().get("percentage"));
        v.addProperty("qst_amount", 0.0);
        v.addProperty("qst_percentage", 0.0);
        return v;
    }

    /** The lines of an order's receipt (e-mail body and PDF invoice). */
    private static List<String> receipt(JsonObject o, String lang) {
        JsonObject v = view(o, lang);
        String cur = " " + ExploreApi.currency();
        List<String> out = new java.util.ArrayList<>(Arrays.asList(s(v, "restaurant_name"), s(v, "restaurant_address"), "",
                label("messages", "MSG_RECEIPT", lang) + " " + s(o, "order_id") + "   " + s(o, "created_at"), ""));
        for (JsonElement e : v.getAsJsonArray("order_details")) {
            JsonObject d = e.getAsJsonObject();
            out.add(d.get("qty").getAsInt() + " x " + s(d, "title") + "   " + String.format("%.2f", d(d, "item_price") * d.get("qty").getAsInt()) + cur);
        }
        out.add("");
        for (String k : new String[]{"gross_amount", "restaurant_discount", "coupon_discount", "total_tax_amount", "delivery_fee", "credit_deduct_amount", "net_amount"}) {
            out.add(label("messages", "RCPT_" + k.toUpperCase(), lang) + ": " + String.format("%.2f", d(o, k)) + cur);
        }
        return out;
    }

    /** A one-page PDF showing the given lines of text. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 800 Td 14 TL");
        for (String l : lines) {
            text.append(" (").append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)").replaceAll("[^\\x20-\\x7e\\xa0-\\xff]", "?")).append(") '");
        }
        text.append(" ET");
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer << /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
