/*
 * Serves the explore, filter, search, restaurant-detail, dish-detail, review and favourite
 * requests. register() binds each path to a handler with route(). Each handler reads request
 * parameters, works on the static data (restaurants with menus, categories, cuisines, fee
 * settings) and the mutable db (carts, orders, ratings, favourites), and returns its payload
 * through ok(). restaurants() filters restaurants by category, section and search and sorts them,
 * then turns each into a row via summary(). summary() works out the haversine distance from the
 * caller, a delivery fee clamped between the configured minimum and maximum, and a rating averaged
 * from reviews(). page() cuts a list into PAGE_SIZE slices when a page number is sent. The
 * favourites handler is the only one that writes to db.
 */
package zass.clientes.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static zass.clientes.backend.Backend.*;

/**
 * Part of the backend replacement (see Backend): explore lists, filters, search, restaurant and
 * dish details, reviews and favourites, all computed from the data file's restaurants, the
 * caller's location, the ratings given and the caller's basket.
 */
class ExploreApi {

    static final int PAGE_SIZE = 10;

    static void register() {
        route("explore/get-explore-data", r -> {
            String cat = r.p("restaurant_category_id");
            List<JsonObject> list = restaurants(r, cat, r.p("searchKey"));
            String title = label("messages", "LBL_RESTAURANTS", r.lang());
            JsonObject c = find(data.getAsJsonArray("restaurant_categories"), "restaurant_category_id", cat);
            if (c != null) title = s(localize(c, r.lang()).getAsJsonObject(), "title");
            if (cat != null && cat.toUpperCase().endsWith("RESTAURANT")) title = label("messages", cat.toUpperCase(), r.lang());
            JsonObject p = new JsonObject();
            p.addProperty("title", title);
            p.add("data", page(r, list, r.p("searchKey") == null || r.p("searchKey").isEmpty()));
            return ok(p);
        });
        route("explore/apply-filter", r -> {
            double[] at = location(r);
            double max = num(r.p("distance"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rest : restaurants(r, null, r.p("searchKey"))) {
                JsonObject d = restaurant(s(rest, "restaurant_id"));
                if (!anyOf(d, "diet_type_ids", r.p("diet_type_id")) || !anyOf(d, "cuisine_ids", r.p("cuisine_id"))
                        || !anyOf(d, "payment_type_id", r.p("payment_type_id"))) continue;
                if (max > 0 && at != null && d(rest, "distance") > max) continue;
                out.add(rest);
            }
            return ok(page(r, out, true));
        });
        route("explore/get-filter-attribute", r -> {
            JsonObject p = new JsonObject();
            p.add("cuisine", localize(data.getAsJsonArray("cuisines"), r.lang()));
            p.add("diet", localize(data.getAsJsonArray("diets"), r.lang()));
            p.add("payment_type", localize(data.getAsJsonArray("payment_types"), r.lang()));
            p.addProperty("max_distance", maxRadius());
            return ok(p);
        });
        route("explore/get-filter-restaurant-category", r -> {
            JsonObject p = new JsonObject();
            p.add("data", localize(data.getAsJsonArray("restaurant_categories"), r.lang()));
            p.addProperty("max_distance", maxRadius());
            return ok(p);
        });
        route("restaurant/get-restaurant-category", r -> ok(localize(data.getAsJsonArray("restaurant_categories"), r.lang())));
        route("consumer/get-restaurant-with-category", r -> {
            String cat = r.p("explore_category_id");
            boolean byCategory = find(data.getAsJsonArray("restaurant_categories"), "restaurant_category_id", cat) != null;
            List<JsonObject> dishes = new ArrayList<>();
            for (JsonObject rest : restaurants(r, byCategory ? cat : null, null)) {
                for (JsonObject it : items(restaurant(s(rest, "restaurant_id")))) {
                    JsonObject o = localize(it, r.lang()).getAsJsonObject();
                    JsonObject dish = pick(o, "item_id", "price", "est_weight", "cover_photo");
                    dish.add("name", o.get("title"));
                    dish.addProperty("ordered", timesOrdered(s(it, "item_id")));
                    dishes.add(dish);
                }
            }
            if (!byCategory) dishes.sort(Comparator.comparingInt((JsonObject o) -> -o.get("ordered").getAsInt()));
            JsonObject p = new JsonObject();
            p.add("data", page(r, dishes, true));
            return ok(p);
        });
        route("explore/search", r -> {
            String key = r.need("searchKeyword").toLowerCase();
            JsonArray out = new JsonArray();
            for (JsonObject rest : restaurants(r, null, null)) {
                JsonArray found = new JsonArray();
                for (JsonObject it : items(restaurant(s(rest, "restaurant_id")))) {
                    JsonObject o = localize(it, r.lang()).getAsJsonObject();
                    if (!(s(o, "title") + " " + s(o, "description")).toLowerCase().contains(key)) continue;
                    JsonObject d = pick(o, "item_id", "title", "description", "cover_photo", "price");
                    d.addProperty("availability_status", s(rest, "availability_status"));
                    found.add(d);
                }
                if (found.size() == 0) continue;
                JsonObject g = pick(rest, "restaurant_id", "exp_delivery_charge");
                g.add("restaurant_name", rest.get("name"));
                g.add("data", found);
                out.add(g);
            }
            return ok(out);
        });
        route("consumer/search", r -> {
            String key = r.need("searchKeyword");
            JsonArray rests = new JsonArray(), dishes = new JsonArray();
            for (JsonObject rest : restaurants(r, null, key)) {
                JsonObject o = pick(rest, "restaurant_id", "exp_delivery_charge", "preparation_time", "avg_rating_by_consumer",
                        "availability_status", "distance", "name", "avg_rating", "address", "logo", "cover_photo");
                o.add("nick_name", rest.get("name"));
                rests.add(o);
            }
            for (JsonObject rest : restaurants(r, null, null)) {
                for (JsonObject it : items(restaurant(s(rest, "restaurant_id")))) {
                    JsonObject o = localize(it, r.lang()).getAsJsonObject();
                    if (!(s(o, "title") + " " + s(o, "description")).toLowerCase().contains(key.toLowerCase())) continue;
                    JsonObject d = pick(o, "item_id", "title", "price");
                    d.add("image", o.get("cover_photo"));
                    dishes.add(d);
                }
            }
            JsonObject p = new JsonObject();
            p.add("restaurants", rests);
            p.add("item", dishes);
            return ok(p);
        });
        route("restaurant/restaurant", ExploreApi::detail);
        route("restaurant/get-restaurant-details", ExploreApi::detail);
        route("item/get-item-by-category", r -> {
            String cat = r.need("item_category_id");
            for (JsonElement e : data.getAsJsonArray("restaurants")) {
                JsonObject c = find(e.getAsJsonObject().getAsJsonArray("menu"), "item_category_id", cat);
                if (c != null) return ok(itemList(r, c, null, null));
            }
            throw fail(r, 404, "ERR_NOT_FOUND");
        });
        route("item/get-item-details", r -> {
            JsonObject it = item(r.need("item_id"));
            if (it == null) throw fail(r, 404, "ERR_ITEM_NOT_FOUND");
            JsonObject rest = restaurantOf(s(it, "item_id"));
            JsonObject o = localize(it, r.lang()).getAsJsonObject();
            JsonObject p = pick(o, "title", "description", "price", "est_weight");
            p.addProperty("item_id", s(it, "item_id"));
            p.addProperty("currency", currency());
            JsonArray banner = new JsonArray();
            banner.add(o.get("cover_photo"));
            p.add("banner", banner);
            JsonArray options = new JsonArray();
            if (o.has("options")) {
                for (JsonElement c : o.getAsJsonArray("options")) {
                    JsonObject cat = c.getAsJsonObject().deepCopy();
                    cat.addProperty("status", "active");
                    for (JsonElement x : cat.getAsJsonArray("item_option_list")) {
                        JsonObject opt = x.getAsJsonObject();
                        opt.addProperty("qty", 1);
                        if (!opt.has("customer_select_single_option")) opt.addProperty("customer_select_single_option", 1);
                    }
                    options.add(cat);
                }
            }
            p.add("item_options", options);
            p.addProperty("restaurant_id", s(rest, "restaurant_id"));
            p.addProperty("restaurant_name", s(rest, "name"));
            p.addProperty("availability_status", s(rest, "availability_status"));
            p.addProperty("customer_select_single_option", "1");
            return ok(p);
        });
        route("common/rating/restaurant/{restaurant_id}/{type}", r -> {
            if (restaurant(r.path("restaurant_id")) == null) throw fail(r, 404, "ERR_RESTAURANT_NOT_FOUND");
            List<JsonObject> reviews = reviews(r.path("restaurant_id"));
            JsonArray list = new JsonArray();
            for (JsonObject v : reviews) list.add(localize(pick(v, "name", "comment", "rating", "photo"), r.lang()));
            JsonObject p = new JsonObject();
            p.addProperty("total_ratting", reviews.size());
            p.addProperty("avg_ratting", rating(r.path("restaurant_id")));
            p.add("data", list);
            return ok(p);
        });
        route("consumer/manage-fav-restaurant", r -> {
            JsonObject u = user(r, r.need("consumer_id"));
            JsonObject favs = db.getAsJsonObject("favourites");
            if (!favs.has(s(u, "consumer_id"))) favs.add(s(u, "consumer_id"), new JsonArray());
            JsonArray mine = favs.getAsJsonArray(s(u, "consumer_id"));
            String type = r.need("request_type");
            if (!type.equals("list")) {
                String id = r.need("restaurant_id");
                if (restaurant(id) == null) throw fail(r, 404, "ERR_RESTAURANT_NOT_FOUND");
                mine.remove(GSON.toJsonTree(id));
                if (type.equals("add")) mine.add(id);
            }
            JsonArray out = new JsonArray();
            for (JsonElement id : mine) {
                JsonObject rest = summary(r, restaurant(id.getAsString()));
                JsonObject d = restaurant(id.getAsString());
                JsonObject o = pick(rest, "restaurant_id", "name", "avg_rating", "avg_rating_by_consumer", "preparation_time",
                        "exp_delivery_charge", "availability_status", "distance", "address", "logo", "discount_value");
                o.add("description", rest.get("description"));
                o.add("bio_data", rest.get("description"));
                for (String k : new String[]{"email", "mobile", "mobile_country_code", "minimum_order_amount"}) o.add(k, d.get(k));
                o.addProperty("is_favorite", true);
                out.add(o);
            }
            return ok(out);
        });
    }

    private static Object detail(Backend.Req r) {
        JsonObject d = restaurant(r.need("restaurant_id"));
        if (d == null) throw fail(r, 404, "ERR_RESTAURANT_NOT_FOUND");
        JsonObject sum = summary(r, d);
        JsonObject p = pick(sum, "restaurant_id", "name", "address", "logo", "cover_photo", "availability_status", "preparation_time",
                "discount_type", "discount_value", "avg_rating_by_consumer", "exp_delivery_charge", "min_delivery_charge",
                "restaurant_latitude", "restaurant_longitude", "timing", "description");
        p.addProperty("currency", currency());
        p.add("delivery_charge", sum.get("exp_delivery_charge"));
        p.add("minimum_order_amount", d.get("minimum_order_amount"));
        p.add("is_free_delivery", d.get("is_free_delivery"));
        p.add("payment_type_id", d.get("payment_type_id"));
        String consumer = r.p("consumer_id");
        JsonArray favs = consumer == null ? null : db.getAsJsonObject("favourites").getAsJsonArray(consumer);
        p.addProperty("is_favorite", favs != null && favs.contains(GSON.toJsonTree(s(d, "restaurant_id"))));
        JsonArray banner = new JsonArray();
        int i = 0;
        for (JsonElement b : d.getAsJsonArray("banner")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", s(d, "restaurant_id") + "-B" + (++i));
            // A banner is a picture, or a promo video given as {"video": path, "thumbnail": picture}.
            boolean video = b.isJsonObject();
            o.addProperty("type", video ? "video" : "image");
            o.addProperty("url", video ? baseUrl + s(b.getAsJsonObject(), "video") : localize(b, r.lang()).getAsString());
            o.add("thumbnail", video ? localize(b.getAsJsonObject().get("thumbnail"), r.lang()) : GSON.toJsonTree(""));
            banner.add(o);
        }
        p.add("banner", banner);
        JsonArray cuisines = new JsonArray();
        for (JsonElement c : d.getAsJsonArray("cuisine_ids")) {
            cuisines.add(pick(localize(find(data.getAsJsonArray("cuisines"), "cuisine_id", c.getAsString()), r.lang()).getAsJsonObject(), "title"));
        }
        p.add("cuisine_list", cuisines);
        String owner = consumer != null && !consumer.isEmpty() ? "consumer:" + consumer : "guest:" + r.p("device_id");
        JsonArray cats = new JsonArray();
        for (JsonElement c : d.getAsJsonArray("menu")) {
            JsonObject cat = localize(c, r.lang()).getAsJsonObject();
            JsonArray list = itemList(r, c.getAsJsonObject(), owner, r.p("searchKey"));
            if (list.size() == 0) continue;
            JsonObject o = pick(cat, "item_category_id", "categoryTitle");
            o.addProperty("category_status", "active");
            o.add("itemList", list);
            cats.add(o);
        }
        p.add("item_category_details", cats);
        JsonArray area = new JsonArray();
        for (double[] pt : deliveryArea(d)) {
            JsonObject o = new JsonObject();
            o.addProperty("latitude", "" + pt[0]);
            o.addProperty("longitude", "" + pt[1]);
            area.add(o);
        }
        p.add("delivery_areas", area);
        return ok(p);
    }

    /** The dishes of a menu category, with how many of each the owner's basket holds. */
    private static JsonArray itemList(Backend.Req r, JsonObject category, String owner, String search) {
        JsonArray out = new JsonArray();
        for (JsonElement e : category.getAsJsonArray("items")) {
            JsonObject o = localize(e, r.lang()).getAsJsonObject();
            if (search != null && !search.isEmpty() && !s(o, "title").toLowerCase().contains(search.toLowerCase())) continue;
            JsonObject it = pick(o, "item_id", "title", "description", "cover_photo", "price");
            int badge = 0;
            if (owner != null) for (JsonObject line : all(db.getAsJsonArray("carts"), "owner", owner)) {
                if (s(line, "item_id").equals(s(o, "item_id"))) badge += line.get("qty").getAsInt();
            }
            it.addProperty("badge_count", badge);
            out.add(it);
        }
        return out;
    }

    /** Restaurant summaries (explore rows) in a category or section, matching a search, nearest first. */
    static List<JsonObject> restaurants(Backend.Req r, String category, String search) {
        List<JsonObject> out = new ArrayList<>();
        String sec = category == null ? "" : category.toUpperCase();
        for (JsonElement e : data.getAsJsonArray("restaurants")) {
            JsonObject d = e.getAsJsonObject();
            if (category != null && !category.isEmpty() && !sec.endsWith("RESTAURANT")
                    && !d.getAsJsonArray("restaurant_category_ids").contains(GSON.toJsonTree(category))) continue;
            if (sec.equals("FREEDELIVERYRESTAURANT") && !d.get("is_free_delivery").getAsBoolean()) continue;
            if (sec.equals("RECOMMANDEDRESTAURANT") && rating(s(d, "restaurant_id")) < 4) continue;
            if (search != null && !search.isEmpty() && !matches(d, search.toLowerCase())) continue;
            out.add(summary(r, d));
        }
        if (sec.equals("TOPRATEDRESTAURANT")) out.sort(Comparator.comparingDouble((JsonObject o) -> -d(o, "avg_rating")));
        else if (sec.equals("NEWLAUNCHRESTAURANT")) out.sort(Comparator.comparing((JsonObject o) -> s(o, "created_at")).reversed());
        else if (location(r) != null) out.sort(Comparator.comparingDouble((JsonObject o) -> d(o, "distance")));
        return out;
    }

    private static boolean matches(JsonObject d, String key) {
        StringBuilder text = new StringBuilder(s(d, "name"));
        for (JsonElement c : d.getAsJsonArray("cuisine_ids")) {
            text.append(' ').append(find(data.getAsJsonArray("cuisines"), "cuisine_id", c.getAsString()).get("title"));
        }
        for (JsonObject it : items(d)) text.append(' ').append(it.get("title"));
        return text.toString().toLowerCase().contains(key);
    }

    /** An explore row for a restaurant, as seen from the caller's location. */
    static JsonObject summary(Backend.Req r, JsonObject d) {
        JsonObject o = pick(localize(d, r.lang()).getAsJsonObject(), "restaurant_id", "name", "address", "logo", "cover_photo",
                "availability_status", "preparation_time", "discount_type", "discount_value", "restaurant_latitude",
                "restaurant_longitude", "timing", "description", "created_at");
        o.add("_id", d.get("restaurant_id"));
        float rating = rating(s(d, "restaurant_id"));
        o.addProperty("avg_rating", rating);
        o.addProperty("avg_rating_by_consumer", rating);
        o.addProperty("avg_rating_by_delivery_boy", 0);
        o.add("range", d.get("delivery_radius_km"));
        JsonObject fee = data.getAsJsonObject("delivery_fee");
        double[] at = location(r);
        double km = at == null ? 0 : distance(at[0], at[1], d(d, "restaurant_latitude"), d(d, "restaurant_longitude"));
        o.addProperty("distance", round2(km));
        o.addProperty("exp_delivery_charge", at == null ? deliveryFee(d, 0) : deliveryFee(d, km));
        o.addProperty("min_delivery_charge", d.get("is_free_delivery").getAsBoolean() ? 0 : d(fee, "min"));
        o.addProperty("max_delivery_charge", d.get("is_free_delivery").getAsBoolean() ? 0 : d(fee, "max"));
        o.addProperty("total_item", items(d).size());
        o.addProperty("est_order_time", (int) (num(s(d, "preparation_time")) + Math.ceil(km * 3)));
        return o;
    }

    static double deliveryFee(JsonObject restaurant, double km) {
        if (restaurant.get("is_free_delivery").getAsBoolean()) return 0;
        JsonObject fee = data.getAsJsonObject("delivery_fee");
        return round2(Math.max(d(fee, "min"), Math.min(d(fee, "max"), d(fee, "base") + d(fee, "per_km") * km)));
    }

    /** The delivery area: an octagon of the restaurant's delivery radius around it. */
    static List<double[]> deliveryArea(JsonObject d) {
        List<double[]> pts = new ArrayList<>();
        double lat = d(d, "restaurant_latitude"), lng = d(d, "restaurant_longitude"), km = d(d, "delivery_radius_km");
        for (int i = 0; i < 8; i++) {
            double a = Math.PI * i / 4;
            pts.add(new double[]{round6(lat + km / 111.32 * Math.cos(a)), round6(lng + km / (111.32 * Math.cos(Math.toRadians(lat))) * Math.sin(a))});
        }
        return pts;
    }

    static boolean delivers(JsonObject d, double lat, double lng) {
        List<double[]> poly = deliveryArea(d);
        boolean in = false;
        for (int i = 0, j = poly.size() - 1; i < poly.size(); j = i++) {
            double[] a = poly.get(i), b = poly.get(j);
            if ((a[1] > lng) != (b[1] > lng) && lat < (b[0] - a[0]) * (lng - a[1]) / (b[1] - a[1]) + a[0]) in = !in;
        }
        return in;
    }

    private static double round6(double v) {
        return Math.round(v * 1e6) / 1e6;
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The caller's latitude and longitude, or null when not sent (or 0,0). */
    static double[] location(Backend.Req r) {
        double lat = num(r.p("latitude")), lng = num(r.p("longitude"));
        return lat == 0 && lng == 0 ? null : new double[]{lat, lng};
    }

    private static double maxRadius() {
        double max = 0;
        for (JsonElement e : data.getAsJsonArray("restaurants")) max = Math.max(max, d(e.getAsJsonObject(), "delivery_radius_km"));
        return max;
    }

    /** True when ids (comma separated) is empty or shares an id with the restaurant's list. */
    private static boolean anyOf(JsonObject d, String key, String ids) {
        if (ids == null || ids.trim().isEmpty()) return true;
        for (String id : ids.split(",")) if (d.getAsJsonArray(key).contains(GSON.toJsonTree(id.trim()))) return true;
        return false;
    }

    /** One page of a list: the "page" field counts from 0; an empty page field (a search) gives everything. */
    private static JsonArray page(Backend.Req r, List<JsonObject> list, boolean paged) {
        String pg = r.p("page");
        int from = paged && pg != null && !pg.isEmpty() ? (int) num(pg) * PAGE_SIZE : 0;
        int to = paged && pg != null && !pg.isEmpty() ? Math.min(list.size(), from + PAGE_SIZE) : list.size();
        JsonArray a = new JsonArray();
        for (int i = from; i < to; i++) a.add(list.get(i));
        return a;
    }

    static String currency() {
        return s(data.getAsJsonObject("settings"), "currency");
    }

    static JsonObject restaurant(String id) {
        return find(data.getAsJsonArray("restaurants"), "restaurant_id", id);
    }

    static List<JsonObject> items(JsonObject restaurant) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement c : restaurant.getAsJsonArray("menu")) {
            for (JsonElement i : c.getAsJsonObject().getAsJsonArray("items")) out.add(i.getAsJsonObject());
        }
        return out;
    }

    static JsonObject item(String id) {
        for (JsonElement r : data.getAsJsonArray("restaurants")) {
            JsonObject it = find(arr(items(r.getAsJsonObject())), "item_id", id);
            if (it != null) return it;
        }
        return null;
    }

    static JsonObject restaurantOf(String itemId) {
        for (JsonElement r : data.getAsJsonArray("restaurants")) {
            if (find(arr(items(r.getAsJsonObject())), "item_id", itemId) != null) return r.getAsJsonObject();
        }
        return null;
    }

    /** The data file's reviews of a restaurant plus the ratings customers gave its orders. */
    static List<JsonObject> reviews(String restaurantId) {
        List<JsonObject> out = all(data.getAsJsonArray("reviews"), "restaurant_id", restaurantId);
        for (JsonObject v : all(db.getAsJsonArray("ratings"), "to_user_id", restaurantId)) {
            if (s(v, "to_user_type").equals("restaurant")) out.add(v);
        }
        return out;
    }

    static float rating(String restaurantId) {
        List<JsonObject> list = reviews(restaurantId);
        double sum = 0;
        for (JsonObject v : list) sum += d(v, "rating");
        return list.isEmpty() ? 0 : (float) (Math.round(sum / list.size() * 10) / 10.0);
    }

    private static int timesOrdered(String itemId) {
        int n = 0;
        for (JsonElement o : db.getAsJsonArray("orders")) {
            for (JsonElement line : o.getAsJsonObject().getAsJsonArray("lines")) {
                if (s(line.getAsJsonObject(), "item_id").equals(itemId)) n += line.getAsJsonObject().get("qty").getAsInt();
            }
        }
        return n;
    }
}
