// Stand-in of the SDK's backend (which can't be had here): condition management (AI cm-bff):
// conditions, their onboarding pages and questions, joining a condition's plan, plan feedback, reminders,
// programmes, articles, guidance, body metrics, the mood schema and trigger suggestions, and the plan's
// dashboard. Conditions, questions, programmes and content come from the data file; the patient's plans,
// reminders and programme choices live here, and metric values come from the patient's data points
// (MetricsArea).
package com.belvevia.stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Serves condition-management routes from reference data and from per-patient tables named by a
 * prefix plus the caller's patient id: member_plans, reminders, programmes and datapoints. Joining
 * a condition's plan checks that each onboarding question gets a valid choice count of known
 * choice ids, then updates that condition's existing plan or creates one. The dashboard uses the
 * last plan its table yields. Body metrics take the patient's latest data point for each metric
 * and convert it as value × factor of its unit ÷ factor of the requested unit, rounded to the
 * metric's precision: for example, 2 in a unit of factor 1000 shown in a unit of factor 1 gives
 * 2000. Reminders are checked by reminder(), which requires a title, a five-field cron-like
 * schedule and a type of appointment or medication, before being stored or merged.
 */
final class HealthArea {
    private HealthArea() {
    }

    static void register(Router r, Store s) {
        r.auth("GET", "cm-bff/v1/conditions", q -> {
            JsonArray available = new JsonArray();
            JsonArray unavailable = new JsonArray();
            for (JsonElement e : s.ref("health_conditions")) {
                JsonObject c = e.getAsJsonObject();
                if (Json.bool(c, "available")) {
                    available.add(Json.without(c, "available", "onboarding_questions"));
                } else {
                    unavailable.add(Json.objAt(c, "display_hints"));
                }
            }
            return Json.obj("conditions", available, "unavailable_conditions", unavailable);
        });
        r.auth("GET", "cm-bff/v1/onboarding_questions", q ->
                Json.obj("questions", Json.arrAt(condition(s, q.query("condition_id")), "onboarding_questions")));
        r.auth("POST", "cm-bff/v1/member_plans/associate", q -> {
            JsonObject body = q.json();
            JsonObject condition = condition(s, Json.str(body, "condition_id"));
            JsonArray answers = Json.arrAt(body, "questions_with_answers");
            for (JsonElement e : Json.arrAt(condition, "onboarding_questions")) {
                JsonObject question = e.getAsJsonObject();
                JsonObject answer = Json.find(answers, "question_id", Json.str(question, "id"));
                JsonArray choices = Json.arrAt(answer, "choice_ids");
                if (choices.size() == 0 || (!Json.bool(question, "multiple_choice") && choices.size() > 1)) {
                    throw Router.invalid("questions_with_answers", "question " + Json.str(question, "id")
                            + " needs " + (Json.bool(question, "multiple_choice") ? "at least one answer" : "one answer"));
                }
                for (JsonElement choice : choices) {
                    if (Json.find(Json.arrAt(question, "choices"), "id", choice.getAsString()) == null) {
                        throw Router.invalid("questions_with_answers", choice.getAsString() + " is not a choice of question "
                                + Json.str(question, "id"));
                    }
                }
            }
            for (JsonObject plan : s.table("member_plans:" + q.patientId).values()) {
                if (Json.str(condition, "id").equals(Json.str(plan, "condition_id"))) {
                    plan.add("answers", answers);
                    return Json.obj("plan_id", Json.str(plan, "id"));
                }
            }
            JsonObject plan = s.put("member_plans:" + q.patientId, Json.obj("id", Store.uuid(),
                    "condition_id", Json.str(condition, "id"), "answers", answers, "created_at", Instant.now().toString()));
            return Json.obj("plan_id", Json.str(plan, "id"));
        });
        r.auth("POST", "cm-bff/v1/feedbacks", q -> {
            JsonObject body = q.json();
            s.get("member_plans:" + q.patientId, Json.str(body, "plan_id"));
            double rating = Json.num(body, "rating", -1);
            if (rating < 1 || rating > 5) {
                throw Router.invalid("rating", "must be between 1 and 5");
            }
            s.put("plan_feedback:" + q.patientId, Json.merge(new JsonObject(), body));
            return null;
        });

        // Reminders
        r.auth("GET", "cm-bff/v1/reminders", q -> Json.obj("items", s.all("reminders:" + q.patientId)));
        r.auth("POST", "cm-bff/v1/reminders", q -> s.put("reminders:" + q.patientId, reminder(q.json(), null)));
        r.auth("PUT", "cm-bff/v1/reminders/{reminder_id}", q -> {
            JsonObject current = s.get("reminders:" + q.patientId, q.param("reminder_id"));
            JsonObject body = q.json();
            if (Json.str(body, "id") != null && !Json.str(body, "id").equals(q.param("reminder_id"))) {
                throw Router.invalid("id", "does not match the reminder in the path");
            }
            Json.merge(current, reminder(body, Json.str(current, "id")));
            return null;
        });
        r.auth("DELETE", "cm-bff/v1/reminders/{reminder_id}", q -> {
            s.get("reminders:" + q.patientId, q.param("reminder_id"));
            s.table("reminders:" + q.patientId).remove(q.param("reminder_id"));
            return null;
        });

        // Programmes: the data file's, each enabled or disabled by the patient
        r.auth("GET", "cm-bff/v1/programmes", q -> {
            JsonArray available = new JsonArray();
            JsonArray unavailable = new JsonArray();
            for (JsonElement e : s.ref("programmes")) {
                JsonObject p = e.getAsJsonObject();
                if (Json.bool(p, "available")) {
                    JsonObject choice = s.table("programmes:" + q.patientId).get(Json.str(p, "programme_id"));
                    available.add(Json.obj("programme_id", Json.str(p, "programme_id"), "member_programme_status",
                            choice == null ? "DISABLED" : Json.str(choice, "status"), "content", Json.objAt(p, "content")));
                } else {
                    unavailable.add(Json.obj("content", Json.objAt(p, "content")));
                }
            }
            return Json.obj("unavailable_programmes", unavailable, "available_programmes", available);
        });
        r.auth("GET", "cm-bff/v1/programmes/{programme_id}/disclaimer", q ->
                Json.objAt(programme(s, q.param("programme_id")), "disclaimer"));
        for (String action : List.of("enable", "disable")) {
            r.auth("POST", "cm-bff/v1/programmes/{programme_id}/" + action, q -> {
                JsonObject p = programme(s, q.param("programme_id"));
                if (!Json.bool(p, "available")) {
                    throw Router.error(422, "unavailable", "This programme is not available");
                }
                String id = Json.str(p, "programme_id");
                s.table("programmes:" + q.patientId).put(id, Json.obj("id", id,
                        "status", action.equals("enable") ? "ENABLED" : "DISABLED"));
                return null;
            });
        }

        // Onboarding pages of a condition: an introduction addressed to the patient, the disclaimer and
        // what the plan offers
        r.auth("GET", "cm-bff/v1/onboarding", q -> {
            JsonObject condition = condition(s, q.query("condition_id"));
            JsonObject onboarding = Json.objAt(Json.objAt(s.data, "hm_onboarding"), Json.str(condition, "id"));
            if (onboarding == null) {
                throw Router.notFound("onboarding of " + Json.str(condition, "id"));
            }
            JsonObject hints = Json.objAt(condition, "display_hints");
            String firstName = Json.str(s.findPatient(q.patientId), "first_name");
            JsonArray benefits = new JsonArray();
            Json.arrAt(onboarding, "benefits").forEach(b -> benefits.add(b.deepCopy()));
            return Json.obj("pages", Json.arr(
                    page("onboarding_intro", Json.obj("title", "Welcome to your " + Json.str(hints, "name").toLowerCase(Locale.ROOT)
                            + " plan", "persona", Json.objAt(onboarding, "persona"), "message_title",
                            firstName == null ? null : "Hi " + firstName, "message_body", Json.str(onboarding, "message_body"),
                            "button", "Next")),
                    page("disclaimer", Json.obj("title", "Before you start", "body", document(Json.arrAt(onboarding, "disclaimer"), null),
                            "button", "I understand")),
                    page("get_started", Json.obj("title", "What you get", "subtitle", Json.str(Json.objAt(hints, "plan_summary"),
                            "subtitle"), "user_benefits", benefits, "button", "Get started"))));
        });

        // Articles, the launchpad's (those of the patient's plans' conditions first, then the general
        // ones) and guidance on a metric, which ends with the patient's latest reading
        r.auth("GET", "cm-bff/v1/articles/{article_id}", q -> {
            JsonObject a = s.ref("hm_articles", "id", q.param("article_id"));
            if (a == null) {
                throw Router.notFound("article " + q.param("article_id"));
            }
            return Json.obj("id", Json.str(a, "id"), "title", Json.str(a, "title"), "image", Json.objAt(a, "image"),
                    "body", document(Json.arrAt(a, "body"), null));
        });
        r.auth("GET", "cm-bff/v1/launchpad_articles", q -> {
            Set<String> conditions = planConditions(s, q.patientId);
            List<JsonObject> planned = new ArrayList<>();
            List<JsonObject> general = new ArrayList<>();
            for (JsonElement e : s.ref("hm_articles")) {
                JsonObject a = e.getAsJsonObject();
                String condition = Json.str(a, "condition_id");
                if (condition == null) {
                    general.add(a);
                } else if (conditions.contains(condition)) {
                    planned.add(a);
                }
            }
            planned.addAll(general);
            JsonArray articles = new JsonArray();
            planned.forEach(a -> articles.add(preview(a)));
            return Json.obj("articles", articles);
        });
        r.auth("GET", "cm-bff/v1/guidance", q -> {
            String metricId = q.query("metric_id");
            JsonObject guidance = Json.objAt(Json.objAt(s.data, "hm_guidance"), metricId == null ? "" : metricId);
            if (guidance == null) {
                throw Router.notFound("guidance for " + metricId);
            }
            JsonObject latest = latestPoint(s, q.patientId, metricId);
            String reading = latest == null ? "You have no readings yet."
                    : "Your latest reading is " + number(Json.num(latest, "value", 0)) + " " + Json.str(latest, "unit")
                    + " (" + Json.str(latest, "end_time").substring(0, 10) + ").";
            JsonArray body = Json.arrAt(guidance, "body").deepCopy();
            body.add(reading);
            return Json.obj("fields", Json.obj("body", document(body, Json.str(guidance, "title"))));
        });

        // Body metrics in the units asked for, each with the patient's latest value
        r.auth("POST", "cm-bff/v2/body_metrics", q ->
                Json.obj("metrics", Json.arr(bodyMetrics(s, q.patientId, Json.objAt(q.json(), "units")).values())));

        // Mood: the schema, and the triggers a note suggests (those it names, or words of)
        r.auth("GET", "cm-bff/v1/mood/schema", q -> {
            JsonObject schema = Json.objAt(s.data, "mood_schema").deepCopy();
            Json.arrAt(schema, "triggers").forEach(t -> t.getAsJsonObject().remove("words"));
            return schema;
        });
        r.auth("POST", "cm-bff/v1/mood-trigger-suggestion", q -> {
            String note = Json.str(q.json(), "note");
            if (note == null || note.isBlank()) {
                throw Router.invalid("note", "can't be blank");
            }
            Set<String> said = new HashSet<>(List.of(note.toLowerCase(Locale.ROOT).split("[^\\p{L}]+")));
            JsonArray suggestions = new JsonArray();
            JsonArray triggers = new JsonArray();
            for (JsonElement e : Json.arrAt(Json.objAt(s.data, "mood_schema"), "triggers")) {
                JsonObject t = Json.without(e.getAsJsonObject(), "words");
                triggers.add(t);
                for (JsonElement word : Json.arrAt(e.getAsJsonObject(), "words")) {
                    if (said.contains(word.getAsString())) {
                        suggestions.add(t.deepCopy());
                        break;
                    }
                }
            }
            return Json.obj("suggestions", suggestions, "triggers", triggers);
        });

        // The dashboard of the patient's (latest) plan: its metrics, reminders and articles, grouped;
        // 404 while the patient has joined no plan
        r.auth("POST", "cm-bff/v1/dashboard", q -> {
            JsonObject plan = null;
            for (JsonObject p : s.table("member_plans:" + q.patientId).values()) {
                plan = p;
            }
            if (plan == null) {
                throw Router.notFound("member plan");
            }
            JsonObject condition = condition(s, Json.str(plan, "condition_id"));
            Map<String, JsonObject> metrics = bodyMetrics(s, q.patientId, Json.objAt(q.json(), "units"));
            JsonObject reminders = new JsonObject();
            s.table("reminders:" + q.patientId).values().forEach(m -> reminders.add(Json.str(m, "id"), m.deepCopy()));
            JsonObject articles = new JsonObject();
            for (JsonElement e : s.ref("hm_articles")) {
                if (Json.str(condition, "id").equals(Json.str(e.getAsJsonObject(), "condition_id"))) {
                    articles.add(Json.str(e.getAsJsonObject(), "id"), preview(e.getAsJsonObject()));
                }
            }
            JsonObject metricMap = new JsonObject();
            metrics.forEach(metricMap::add);
            JsonArray groups = Json.arr(group("clinical_measures", "metric", metricMap), group("medication_adherence", "reminder",
                    reminders), group("learning", "article", articles));
            return Json.obj("plan", Json.obj("id", Json.str(plan, "id"), "description", Json.str(condition, "name"),
                    "condition_id", Json.str(condition, "id"), "reminders", reminders, "metrics", metricMap, "articles", articles,
                    "groups", groups), "start_time", Json.str(plan, "created_at"));
        });
    }

    private static JsonObject condition(Store s, String id) {
        JsonObject c = s.ref("health_conditions", "id", id);
        if (c == null || !Json.bool(c, "available")) {
            throw Router.notFound("condition " + id);
        }
        return c;
    }

    private static JsonObject programme(Store s, String id) {
        JsonObject p = s.ref("programmes", "programme_id", id);
        if (p == null) {
            throw Router.notFound("programme " + id);
        }
        return p;
    }

    /** An onboarding page as OnboardingPagesDeserializer reads it (its type under meta). */
    private static JsonObject page(String type, JsonObject fields) {
        return Json.obj("meta", Json.obj("type", type), "fields", fields);
    }

    /** A rich text document: an optional heading, then one paragraph per text. */
    private static JsonObject document(JsonArray paragraphs, String heading) {
        JsonArray content = new JsonArray();
        if (heading != null) {
            content.add(node("heading-2", heading));
        }
        paragraphs.forEach(p -> content.add(node("paragraph", p.getAsString())));
        return Json.obj("nodeType", "document", "data", new JsonObject(), "marks", null, "value", null, "content", content);
    }

    private static JsonObject node(String type, String text) {
        return Json.obj("nodeType", type, "data", new JsonObject(), "marks", null, "value", null, "content",
                Json.arr(Json.obj("nodeType", "text", "data", new JsonObject(), "marks", new JsonArray(), "value", text,
                        "content", null)));
    }

    private static JsonObject preview(JsonObject article) {
        return Json.obj("id", Json.str(article, "id"), "title", Json.str(article, "title"), "preview_text",
                Json.str(article, "preview_text"), "preview_image", Json.objAt(article, "image"));
    }

    private static JsonObject group(String name, String type, JsonObject items) {
        JsonArray refs = new JsonArray();
        items.keySet().forEach(id -> refs.add(Json.obj("type", type, "id", id)));
        return Json.obj("name", name, "types", Json.arr(type), "items", refs);
    }

    /** The conditions of the plans the patient has joined. */
    private static Set<String> planConditions(Store s, String patientId) {
        Set<String> ids = new HashSet<>();
        s.table("member_plans:" + patientId).values().forEach(p -> ids.add(Json.str(p, "condition_id")));
        return ids;
    }

    /** The patient's data point of a metric that ended last, or null. */
    private static JsonObject latestPoint(Store s, String patientId, String metricId) {
        JsonObject latest = null;
        for (JsonObject p : s.table("datapoints:" + patientId).values()) {
            if (Json.str(p, "metric_id").equals(metricId) && (latest == null
                    || Times.parse(Json.str(p, "end_time")).isAfter(Times.parse(Json.str(latest, "end_time"))))) {
                latest = p;
            }
        }
        return latest;
    }

    private static String number(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    /**
     * The data file's body metrics by id, each in the unit asked for (else its first) with the patient's
     * latest value converted to it and rounded to the metric's precision.
     */
    private static Map<String, JsonObject> bodyMetrics(Store s, String patientId, JsonObject units) {
        Map<String, JsonObject> out = new java.util.LinkedHashMap<>();
        for (JsonElement e : s.ref("body_metrics")) {
            JsonObject def = e.getAsJsonObject();
            String id = Json.str(def, "metric_reference_id");
            JsonObject factors = Json.objAt(def, "units");
            String unit = Json.str(units, id, factors.keySet().iterator().next());
            if (!factors.has(unit)) {
                throw Router.invalid("units", unit + " is not a unit of " + id);
            }
            JsonObject m = Json.without(def, "units");
            m.addProperty("unit", unit);
            JsonObject latest = latestPoint(s, patientId, id);
            if (latest == null || !factors.has(Json.str(latest, "unit"))) {
                m.add("aggregate", null);
            } else {
                double value = Json.num(latest, "value", 0) * Json.num(factors, Json.str(latest, "unit"), 1)
                        / Json.num(factors, unit, 1);
                double scale = Math.pow(10, Json.num(Json.objAt(def, "aggregation_descriptor"), "precision", 0));
                m.addProperty("aggregate", Math.round(value * scale) / scale);
            }
            out.put(id, m);
        }
        return out;
    }

    /** A checked reminder as the SDK's ReminderModel reads it. */
    private static JsonObject reminder(JsonObject body, String id) {
        Set<String> types = new HashSet<>(List.of("appointment", "medication"));
        String title = Json.str(body, "title");
        String schedule = Json.str(body, "schedule");
        if (title == null || title.isBlank()) {
            throw Router.invalid("title", "can't be blank");
        }
        // a cron schedule: minute hour day-of-month month day-of-week
        if (schedule == null || !schedule.trim().matches("[0-9*/,-]+( [0-9*/,-]+){4}")) {
            throw Router.error(400, "invalid_schedule", "Invalid reminder schedule");
        }
        if (!types.contains(Json.str(body, "type"))) {
            throw Router.invalid("type", "must be appointment or medication");
        }
        return Json.obj("id", id, "title", title, "schedule", schedule, "enabled", Json.bool(body, "enabled"),
                "schedule_offset", (int) Json.num(body, "schedule_offset", 0), "type", Json.str(body, "type"));
    }
}
