// Stand-in of the SDK's backend (which can't be had here): condition management (AI cm-bff):
// conditions and their onboarding questions, joining a condition's plan, plan feedback, reminders and
// programmes. Conditions, questions and programmes come from the data file; the patient's plans,
// reminders and programme choices live here.
package com.belvevia.stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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

    /** A checked reminder as the SDK's ReminderModel reads it. */
    private static JsonObject reminder(JsonObject body, String id) {
        Set<String> types = new HashSet<>(List.of("appointment", "medication"));
        String title = Json.str(body, "title");
        String schedule = Json.str(body, "schedule");
        if (title == null || title.isBlank()) {
            throw Router.invalid("title", "can't be blank");
        }
        if (schedule == null || schedule.isBlank()) {
            throw Router.invalid("schedule", "can't be blank");
        }
        if (!types.contains(Json.str(body, "type"))) {
            throw Router.invalid("type", "must be appointment or medication");
        }
        return Json.obj("id", id, "title", title, "schedule", schedule, "enabled", Json.bool(body, "enabled"),
                "schedule_offset", (int) Json.num(body, "schedule_offset", 0), "type", Json.str(body, "type"));
    }
}
