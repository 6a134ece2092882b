// Stand-in of the SDK's backend (which can't be had here): the health check (AI healthcheck v2) and its
// rating. Flows are the data file's health-check chat scripts, run as chat conversations (ChatArea);
// everything else is worked out from the answers those conversations kept: category scores and
// statuses (healthcheck_categories, from each answer's points), disease risks (healthcheck_conditions,
// from each answer's risk), suggested actions, what-if changes, and the energy curve from the sleep
// answer. Action feedback and ratings live in memory.
package com.belvevia.stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class HealthCheckArea {
    private static final List<String> TYPES = List.of("organ", "behaviour", "mental_health");
    private static final List<String> FIELDS = List.of("actions", "health_metrics", "medical_history", "description", "whatif");
    /** Disease risk bands (percent over ten years). */
    private static final JsonArray RISK_RANGES = Json.arr(Json.obj("min", 0, "max", 10, "status", "low"),
            Json.obj("min", 10, "max", 20, "status", "medium"), Json.obj("min", 20, "max", 30, "status", "high"),
            Json.obj("min", 30, "max", 100, "status", "critical"));
    private static final double[] THRESHOLDS = {0.33, 0.66};

    private HealthCheckArea() {
    }

    static void register(Router r, Store s) {
        // Flows still worth taking: those with an unanswered question, each as long as what is left
        r.auth("GET", "healthcheck/v2/flows/initial", q -> {
            Map<String, JsonObject> answers = answers(s, q);
            JsonArray flows = new JsonArray();
            for (JsonObject flow : flows(s)) {
                String variant = Json.str(flow, "ab_variant");
                int left = 0;
                for (JsonElement step : Json.arrAt(flow, "steps")) {
                    left += answers.containsKey(step.getAsString()) ? 0 : 1;
                }
                if (left > 0 && (variant == null || variant.equals(q.query("ab_flag")))) {
                    flows.add(Json.obj("name", Json.str(flow, "name"), "flow_id", Json.str(flow, "flow_id"),
                            "duration_minutes", left * (int) Json.num(flow, "minutes_per_step", 1)));
                }
            }
            return flows;
        });
        r.auth("GET", "healthcheck/v2/flows/update", q -> {
            JsonObject latest = latest(s, q);
            if (latest == null || Json.bool(latest, "finished")) {
                throw Router.notFound("unfinished health check");
            }
            return Json.obj("flow", Json.obj("flow_id", Json.str(latest, "flow_id"), "name", Json.str(latest, "name")));
        });
        r.auth("GET", "healthcheck/v2/flows/status", q -> {
            JsonObject latest = latest(s, q);
            return Json.obj("most_recent_instance_id", latest == null ? null : Json.str(latest, "id"), "status",
                    latest == null ? "not_started" : Json.bool(latest, "finished") ? "completed" : "in_progress");
        });
        r.auth("GET", "healthcheck/v2/categories", q -> {
            List<String> types = list(q.query("types"), TYPES, "types");
            List<String> ids = list(q.query("categories"), null, "categories");
            List<String> fields = list(q.query("fields"), FIELDS, "fields");
            for (String id : ids == null ? List.<String>of() : ids) {
                if (s.ref("healthcheck_categories", "id", id) == null) {
                    throw Router.invalid("categories", id + " is not a category");
                }
            }
            JsonObject out = new JsonObject();
            for (JsonElement e : s.ref("healthcheck_categories")) {
                JsonObject category = e.getAsJsonObject();
                if (types.contains(Json.str(category, "type")) && (ids == null || ids.contains(Json.str(category, "id")))) {
                    out.add(Json.str(category, "id"), category(s, q, category, fields));
                }
            }
            return out;
        });
        r.auth("GET", "healthcheck/v2/categories/{category_id}", q ->
                category(s, q, category(s, q.param("category_id")), list(q.query("fields"), FIELDS, "fields")));
        r.auth("GET", "healthcheck/v2/conditions/{condition_id}", q -> {
            JsonObject condition = s.ref("healthcheck_conditions", "id", q.param("condition_id"));
            if (condition == null) {
                throw Router.notFound("condition " + q.param("condition_id"));
            }
            Map<String, JsonObject> answers = answers(s, q);
            Integer risk = risk(s, condition, answers);
            JsonArray influence = new JsonArray();
            for (JsonElement f : Json.arrAt(condition, "factors")) {
                JsonObject picked = picked(s, answers, f.getAsString());
                double change = Json.num(Json.objAt(picked, "risk"), Json.str(condition, "id"), 0);
                if (change != 0) {
                    influence.add(Json.obj("name", Json.str(ChatArea.question(s, f.getAsString()), "label"),
                            "type", change > 0 ? "increased" : "decreased"));
                }
            }
            JsonObject band = risk == null ? null : band(risk);
            return Json.obj("description", Json.str(condition, "description"), "overview", Json.str(condition, "overview"),
                    "risk", risk == null ? null : Json.obj("description", "Your risk is " + Json.str(band, "status"),
                            "range", Json.str(band, "min") + "-" + Json.str(band, "max") + "%", "value", risk + "%"),
                    "risk_influence", influence,
                    "actions", risk == null ? null : Json.obj("description", "Bring your risk down towards "
                            + Json.str(condition, "goal") + "%", "value", risk, "goal", Json.num(condition, "goal", 0),
                            "unit", "%", "ranges", RISK_RANGES, "items", Json.arrAt(condition, "actions")));
        });

        // The user's feedback on the actions of one category
        r.auth("POST", "healthcheck/v2/feedback/actions/status", q -> {
            JsonObject body = q.json();
            JsonObject category = category(s, Json.str(body, "actions_screen_id"));
            Map<String, JsonObject> given = s.table("action_feedback:" + q.patientId);
            JsonArray statuses = new JsonArray();
            for (JsonElement id : Json.arrAt(body, "action_ids")) {
                JsonObject action = action(category, id.getAsString());
                JsonObject feedback = given.get(Json.str(category, "id") + "/" + id.getAsString());
                statuses.add(Json.obj("action_id", id.getAsString(), "action_type", Json.str(action, "type"),
                        "rating", feedback == null ? null : (int) Json.num(feedback, "rating", 0), "is_rated", feedback != null));
            }
            return Json.obj("category_or_disease_id", Json.str(category, "id"), "actions", statuses);
        });
        r.auth("POST", "healthcheck/v2/feedback/actions", q -> {
            JsonObject body = q.json();
            JsonObject category = category(s, Json.str(body, "actions_screen_id"));
            JsonArray feedback = Json.arrAt(body, "action_feedback");
            if (feedback.size() == 0) {
                throw Router.invalid("action_feedback", "can't be empty");
            }
            List<JsonObject> checked = new ArrayList<>();
            for (JsonElement e : feedback) {
                JsonObject f = e.getAsJsonObject();
                JsonObject action = action(category, Json.str(f, "action_id"));
                double rating = Json.num(f, "rating", -1);
                if (!Json.str(action, "type").equals(Json.str(f, "action_type"))) {
                    throw Router.invalid("action_type", Json.str(f, "action_id") + " is an " + Json.str(action, "type") + " action");
                }
                if (rating < 1 || rating > 5) {
                    throw Router.invalid("rating", "must be between 1 and 5");
                }
                checked.add(Json.obj("id", Json.str(category, "id") + "/" + Json.str(f, "action_id"), "rating", (int) rating,
                        "comment", Json.str(f, "comment")));
            }
            checked.forEach(f -> s.put("action_feedback:" + q.patientId, f));
            return new Router.Answer(204, null);
        });
        r.auth("POST", "user-ratings/v1/ratings", q -> {
            JsonObject body = q.json();
            double rating = Json.num(body, "rating", -1);
            if (rating < 1 || rating > 5 || rating != Math.floor(rating)) {
                throw Router.invalid("rating", "must be a whole number from 1 to 5");
            }
            if (Json.str(body, "service") == null || Json.str(body, "service").isBlank()) {
                throw Router.invalid("service", "can't be blank");
            }
            if (!Set.of("IN_APP", "PUSH").contains(Json.str(body, "rating_prompt_type", ""))) {
                throw Router.invalid("rating_prompt_type", "must be IN_APP or PUSH");
            }
            JsonObject stored = s.put("ratings:" + q.patientId, Json.merge(new JsonObject(), body));
            stored.addProperty("created_at", Times.format(Instant.now()));
            return new Router.Answer(201, Json.obj("id", Json.str(stored, "id")));
        });

        // Energy: alertness over the day from the sleep answer, with curtains open (earlier light) or closed
        r.auth("GET", "healthcheck/v2/simulation/energy/day_cycle", q -> {
            double hours = sleepHours(s, q);
            JsonArray times = new JsonArray();
            for (int h = 0; h < 24; h++) {
                times.add(String.format("%02d:00", h));
            }
            JsonArray toggles = new JsonArray();
            for (String curtain : List.of("open", "closed")) {
                JsonArray combinations = new JsonArray();
                for (int wake = 6; wake <= 8; wake++) {
                    double[] levels = day(wake, hours, curtain);
                    double[] totals = new double[3];
                    int peak = 0;
                    for (int h = 0; h < 24; h++) {
                        totals[levels[h] < THRESHOLDS[0] ? 0 : levels[h] < THRESHOLDS[1] ? 1 : 2]++;
                        peak = levels[h] > levels[peak] ? h : peak;
                    }
                    combinations.add(Json.obj("wake_time", clock(wake), "sleep_time", clock(wake - hours),
                            "peak_alertness", clock(peak), "level_totals", Json.arr(totals[0], totals[1], totals[2]),
                            "alertness_level", Json.of(levels)));
                }
                toggles.add(Json.obj("curtain_toggle", curtain, "energy_combinations", combinations));
            }
            return Json.obj("alertness_times", times, "energy_toggles", toggles, "alertness_thresholds", Json.of(THRESHOLDS));
        });
        r.auth("GET", "healthcheck/v2/simulation/energy/forecast", q -> {
            double hours = sleepHours(s, q);
            Instant start = Instant.now().truncatedTo(ChronoUnit.HOURS).plus(1, ChronoUnit.HOURS);
            int firstHour = (int) (start.getEpochSecond() / 3600 % 24);
            JsonArray forecasts = new JsonArray();
            for (String curtain : List.of("open", "closed")) {
                double[] levels = day(7, hours, curtain);
                JsonArray forecast = new JsonArray();
                for (int i = 0; i < 24; i++) {
                    forecast.add(Json.obj("datetime", Times.format(start.plus(i, ChronoUnit.HOURS)),
                            "alertness", levels[(firstHour + i) % 24]));
                }
                forecasts.add(Json.obj("curtain_toggle", curtain, "forecast", forecast));
            }
            return Json.obj("timestep_in_seconds", 3600, "forecasts", forecasts);
        });
    }

    // ---- answers and scores --------------------------------------------------------------------------

    private static Map<String, JsonObject> answers(Store s, Router.Req q) {
        return s.table("healthcheck_answers:" + q.patientId);
    }

    private static List<JsonObject> flows(Store s) {
        List<JsonObject> flows = new ArrayList<>();
        for (JsonElement e : s.ref("chat_scripts")) {
            if ("healthcheck".equals(Json.str(e.getAsJsonObject(), "type"))) {
                flows.add(e.getAsJsonObject());
            }
        }
        return flows;
    }

    /** The patient's latest health-check conversation, or null. */
    private static JsonObject latest(Store s, Router.Req q) {
        JsonObject latest = null;
        for (JsonObject c : ChatArea.conversations(s, q.patientId)) {
            if ("healthcheck".equals(Json.str(c, "type"))
                    && (latest == null || Json.str(c, "started_at").compareTo(Json.str(latest, "started_at")) >= 0)) {
                latest = c;
            }
        }
        return latest;
    }

    /** The choice the patient picked for a question, or null when unanswered. */
    private static JsonObject picked(Store s, Map<String, JsonObject> answers, String key) {
        JsonObject answer = answers.get(key);
        return answer == null ? null : ChatArea.choice(s, key, Json.str(answer, "choice"));
    }

    /** "ALL" (everything allowed) or a comma list, each of which must be allowed (any when null). */
    private static List<String> list(String value, List<String> allowed, String name) {
        if (value == null || value.equals("ALL")) {
            return allowed;
        }
        List<String> items = value.isEmpty() ? List.of() : Arrays.asList(value.split(","));
        for (String item : items) {
            if (allowed != null && !allowed.contains(item)) {
                throw Router.invalid(name, item + " is not one of " + allowed);
            }
        }
        return items;
    }

    private static JsonObject category(Store s, String id) {
        JsonObject category = s.ref("healthcheck_categories", "id", id);
        if (category == null) {
            throw Router.notFound("category " + id);
        }
        return category;
    }

    private static JsonObject action(JsonObject category, String id) {
        JsonObject action = Json.find(Json.arrAt(category, "actions"), "key", id);
        if (action == null) {
            throw Router.invalid("action_ids", id + " is not an action of " + Json.str(category, "id"));
        }
        return action;
    }

    /** A category's score (0-10) from the points of the answers to its questions, or null if none is answered. */
    private static Integer score(Store s, JsonObject category, Map<String, JsonObject> answers) {
        Integer score = null;
        for (JsonElement f : Json.arrAt(category, "factors")) {
            JsonObject picked = picked(s, answers, f.getAsString());
            if (picked != null) {
                score = (score == null ? 0 : score) + (int) Json.num(Json.objAt(picked, "points"), Json.str(category, "id"), 0);
            }
        }
        return score == null ? null : Math.min(10, score);
    }

    private static String status(Integer score) {
        return score == null ? "unknown" : score <= 1 ? "ok" : score <= 4 ? "moderate" : score <= 7 ? "alert" : "critical";
    }

    /** A condition's risk in percent from its base and the answers, or null until all its questions are answered. */
    private static Integer risk(Store s, JsonObject condition, Map<String, JsonObject> answers) {
        double risk = Json.num(condition, "base_risk", 0);
        for (JsonElement f : Json.arrAt(condition, "factors")) {
            JsonObject picked = picked(s, answers, f.getAsString());
            if (picked == null) {
                return null;
            }
            risk += Json.num(Json.objAt(picked, "risk"), Json.str(condition, "id"), 0);
        }
        return (int) Math.max(0, Math.min(100, risk));
    }

    private static JsonObject band(int risk) {
        for (JsonElement e : RISK_RANGES) {
            if (risk <= Json.num(e.getAsJsonObject(), "max", 100)) {
                return e.getAsJsonObject();
            }
        }
        return RISK_RANGES.get(RISK_RANGES.size() - 1).getAsJsonObject();
    }

    /** A category as the SDK's HealthCategoryModel reads it, with only the optional fields asked for. */
    private static JsonObject category(Store s, Router.Req q, JsonObject category, List<String> fields) {
        Map<String, JsonObject> answers = answers(s, q);
        Integer score = score(s, category, answers);
        int unanswered = 0;
        JsonArray history = new JsonArray();
        for (JsonElement f : Json.arrAt(category, "factors")) {
            JsonObject picked = picked(s, answers, f.getAsString());
            if (picked == null) {
                unanswered++;
            } else {
                history.add(Json.str(ChatArea.question(s, f.getAsString()), "label") + ": " + Json.str(picked, "label"));
            }
        }
        JsonObject flow = Json.find(Json.arr(flows(s).toArray()), "flow_id", Json.str(category, "flow_id"));
        String status = status(score);
        JsonArray actions = new JsonArray();
        for (JsonElement e : Json.arrAt(category, "actions")) {
            JsonObject action = e.getAsJsonObject();
            boolean wanted = "ok".equals(status) ? "maintain".equals(Json.str(action, "type"))
                    : score != null && "improve".equals(Json.str(action, "type")) && applies(action, answers);
            if (wanted) {
                actions.add(Json.without(action, "when"));
            }
        }
        return Json.obj("name", Json.str(category, "name"), "type", Json.str(category, "type"),
                "description", fields.contains("description") ? Json.str(category, "description") : null,
                "value", score == null ? 0 : score, "value_description", score == null ? "Not assessed" : score + " out of 10",
                "data_availability", unanswered == 0 ? "available" : "missing", "status", status,
                "flow_id", Json.str(category, "flow_id"),
                "flow_duration_minutes", unanswered * (int) Json.num(flow, "minutes_per_step", 1),
                "overview", Json.str(category, "overview"),
                "medical_history", fields.contains("medical_history") ? history : null,
                "health_metrics", fields.contains("health_metrics") ? metrics(s, category, answers) : null,
                "actions", fields.contains("actions") ? actions : null,
                "whatif", fields.contains("whatif") ? whatIf(s, category, answers) : null);
    }

    private static boolean applies(JsonObject action, Map<String, JsonObject> answers) {
        JsonObject when = Json.objAt(action, "when");
        if (when == null) {
            return true;
        }
        for (Map.Entry<String, JsonElement> e : when.entrySet()) {
            JsonObject answer = answers.get(e.getKey());
            if (answer == null || !Json.has(e.getValue().getAsJsonArray(), Json.str(answer, "choice"))) {
                return false;
            }
        }
        return true;
    }

    /** The disease risks of the category's conditions. */
    private static JsonObject metrics(Store s, JsonObject category, Map<String, JsonObject> answers) {
        JsonObject items = new JsonObject();
        for (JsonElement e : s.ref("healthcheck_conditions")) {
            JsonObject condition = e.getAsJsonObject();
            if (Json.str(category, "id").equals(Json.str(condition, "category"))) {
                Integer risk = risk(s, condition, answers);
                items.add(Json.str(condition, "id"), Json.obj("name", Json.str(condition, "name"),
                        "condition_id", Json.str(condition, "id"), "ranges", RISK_RANGES, "value", risk,
                        "value_description", risk == null ? null : risk + "% chance in 10 years", "unit", "%",
                        "status", risk == null ? "incomplete" : "complete"));
            }
        }
        return Json.obj("self_assess", null, "disease_risk", items.size() == 0 ? null
                : Json.obj("calculation_datetime", Times.format(Instant.now()), "description", "Your risk over the next 10 years",
                        "items", items));
    }

    /**
     * What changes if the patient moved one answer to its best choice: one combination per question
     * whose answer isn't the best already, next to the one with no change.
     */
    private static JsonObject whatIf(Store s, JsonObject category, Map<String, JsonObject> answers) {
        List<String> improvable = new ArrayList<>();
        Map<String, String> best = new LinkedHashMap<>();
        for (JsonElement f : Json.arrAt(category, "factors")) {
            String key = f.getAsString();
            JsonObject picked = picked(s, answers, key);
            JsonObject lowest = null;
            for (JsonElement c : Json.arrAt(Json.objAt(Json.objAt(ChatArea.question(s, key), "input"), "params"), "choices")) {
                double points = Json.num(Json.objAt(c.getAsJsonObject(), "points"), Json.str(category, "id"), 0);
                if (lowest == null || points < Json.num(Json.objAt(lowest, "points"), Json.str(category, "id"), 0)) {
                    lowest = c.getAsJsonObject();
                }
            }
            if (picked != null && lowest != null && !Json.str(lowest, "id").equals(Json.str(picked, "id"))) {
                improvable.add(key);
                best.put(key, Json.str(lowest, "id"));
            }
        }
        JsonArray combinations = new JsonArray();
        JsonObject actions = new JsonObject();
        Integer now = score(s, category, answers);
        for (String changed : prepend(null, improvable)) {
            Map<String, JsonObject> changedAnswers = new LinkedHashMap<>(answers);
            JsonObject toggles = new JsonObject();
            for (String key : improvable) {
                toggles.addProperty(key, key.equals(changed));
            }
            if (changed != null) {
                changedAnswers.put(changed, Json.obj("choice", best.get(changed)));
                actions.add(changed, Json.obj("summary", Json.str(ChatArea.question(s, changed), "better")));
            }
            Integer then = score(s, category, changedAnswers);
            JsonObject metrics = new JsonObject();
            metrics.add(Json.str(category, "id"), Json.obj("value", then == null ? 0 : then, "value_description",
                    status(then), "improvement", changed == null || now == null || now == 0 ? null
                            : Json.obj("label", Json.str(ChatArea.question(s, changed), "better"),
                                    "rel_improvement_pct", (now - then) * 100 / now)));
            combinations.add(Json.obj("toggles", toggles, "metrics", metrics));
        }
        return Json.obj("title", "What if you made one change?", "combinations", combinations, "actions", actions);
    }

    private static List<String> prepend(String first, List<String> rest) {
        List<String> all = new ArrayList<>();
        all.add(first);
        all.addAll(rest);
        return all;
    }

    // ---- energy ----------------------------------------------------------------------------------------

    private static double sleepHours(Store s, Router.Req q) {
        JsonObject picked = picked(s, answers(s, q), "sleep");
        if (picked == null) {
            throw Router.notFound("energy insights (answer the sleep question of a health check first)");
        }
        return Json.num(picked, "hours", 7);
    }

    /**
     * Hourly alertness (0-1) for waking at {@code wake} after {@code hours} of sleep: none while asleep,
     * else a daily wave peaking six hours after waking (one hour earlier with the curtains open), lowered
     * by each hour of sleep short of eight.
     */
    private static double[] day(int wake, double hours, String curtain) {
        double peak = wake + ("open".equals(curtain) ? 5 : 6);
        double bed = wake - hours + 24;
        double[] levels = new double[24];
        for (int h = 0; h < 24; h++) {
            boolean asleep = h < wake ? h + 24 >= bed : h >= bed;
            double level = 0.55 + 0.35 * Math.cos(2 * Math.PI * (h - peak) / 24) - 0.06 * Math.max(0, 8 - hours);
            levels[h] = asleep ? 0 : Math.round(Math.max(0, Math.min(1, level)) * 100) / 100.0;
        }
        return levels;
    }

    private static String clock(double hour) {
        int minutes = (int) Math.round(((hour % 24) + 24) % 24 * 60);
        return LocalTime.of(minutes / 60 % 24, minutes % 60).toString();
    }
}
