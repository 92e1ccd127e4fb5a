package zass.clientes.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static zass.clientes.backend.Backend.*;

/**
 * Part of the backend replacement (see Backend): help screens. FAQ categories and questions (each
 * answer is a small HTML page served here), feedback categories, feedback and contact details.
 */
class HelpApi {

    static void register() {
        route("common/get-faq-category", r -> {
            String type = r.p("request_type");
            JsonArray out = new JsonArray();
            for (JsonElement c : data.getAsJsonArray("faq_categories")) {
                if (type == null || s(c.getAsJsonObject(), "app_type").equals(type)) out.add(localize(c, r.lang()));
            }
            return ok(out);
        });
        route("common/get-faq", r -> {
            String cat = r.need("faq_category_id");
            if (find(data.getAsJsonArray("faq_categories"), "faq_category_id", cat) == null) throw fail(r, 404, "ERR_NOT_FOUND");
            JsonArray out = new JsonArray();
            for (JsonObject q : all(data.getAsJsonArray("faqs"), "faq_category_id", cat)) {
                JsonObject o = localize(pick(q, "faq_id", "faq_category_id", "question"), r.lang()).getAsJsonObject();
                o.addProperty("link", baseUrl + "/api/common/faq-answer/" + s(q, "faq_id") + "?code=" + r.lang());
                out.add(o);
            }
            return ok(out);
        });
        route("common/faq-answer/{id}", r -> {
            JsonObject q = find(data.getAsJsonArray("faqs"), "faq_id", r.path("id"));
            if (q == null) throw fail(r, 404, "ERR_NOT_FOUND");
            JsonObject t = localize(q, r.lang()).getAsJsonObject();
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + html(s(t, "question")) + "</title></head>"
                    + "<body style=\"font-family:sans-serif;padding:12px\"><h2>" + html(s(t, "question")) + "</h2><p>"
                    + html(s(t, "answer")) + "</p></body></html>";
        });
        route("common/feed-back-category", r -> ok(localize(data.getAsJsonArray("feedback_categories"), r.lang())));
        route("common/feed-back", r -> {
            String cat = r.need("feedback_category_id");
            if (find(data.getAsJsonArray("feedback_categories"), "feedback_category_id", cat) == null) throw fail(r, 404, "ERR_NOT_FOUND");
            return storeFeedback(r, cat);
        });
        route("common/add-feedback", r -> storeFeedback(r, ""));
        route("common/get-contact-details", r -> ok(data.getAsJsonObject("contact")));
        // For tests and operators: the feedback and messages stored so far.
        route("admin/feedback", r -> ok(db.getAsJsonArray("feedback")));
    }

    private static JsonObject storeFeedback(Backend.Req r, String category) {
        String userId = r.p("user_id");
        if (userId != null && !userId.isEmpty()) user(r, userId);
        JsonObject f = new JsonObject();
        f.addProperty("feedback_id", nextId("FB"));
        f.addProperty("user_id", userId == null ? "" : userId);
        f.addProperty("user_type", r.p("user_type") == null ? "" : r.p("user_type"));
        f.addProperty("feedback_category_id", category);
        f.addProperty("feedback", r.need("feedback"));
        f.addProperty("date", now());
        db.getAsJsonArray("feedback").add(f);
        return ok(new JsonObject());
    }

    static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
