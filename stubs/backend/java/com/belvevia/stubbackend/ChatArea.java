// Stand-in of the SDK's backend (which can't be had here): the chat bot (AI chatscript v3). A
// conversation runs one of the data file's scripts (chat_scripts, whose steps are chat_questions): each
// answer the user says is checked against the question asked, recorded, and picks the next question
// (a choice may jump), until the outcome, which is worked out from the answers (likely conditions from
// chat_symptoms; health-check answers are kept as given, for HealthCheckArea; a question for a clinician
// keeps its text and its files' types and sizes). Every conversation carries a
// version sent as its ETag; the calls the SDK marks send=true must bring it back in If-Match (412 if
// stale). Conversations, answers, ratings and reports live in memory.
package com.belvevia.stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ChatArea {
    private static final String BASE = "chatscript/v3/conversations";
    /** The keys of a question's choices that only this stub reads. */
    private static final String[] STUB_KEYS = {"next", "points", "risk", "conditions", "hours"};

    private ChatArea() {
    }

    static void register(Router r, Store s) {
        r.auth("POST", BASE, q -> start(s, q));
        r.auth("GET", BASE, q -> {
            List<JsonObject> all = conversations(s, q.patientId);
            all.sort(Comparator.comparing((JsonObject c) -> Json.str(c, "updated_at")).reversed());
            int offset = Math.max(0, q.intQuery("offset", 0));
            int limit = Math.max(1, q.intQuery("limit", 50));
            JsonArray page = new JsonArray();
            for (int i = offset; i < Math.min(all.size(), offset + limit); i++) {
                page.add(model(all.get(i)));
            }
            return Json.obj("conversations", page, "limit", limit, "offset", offset, "more", offset + limit < all.size());
        });
        r.auth("GET", BASE + "/{id}", q -> {
            JsonObject c = conversation(s, q);
            return tagged(c, model(c));
        });
        r.auth("DELETE", BASE + "/{id}", q -> {
            JsonObject c = conversation(s, q);
            c.addProperty("archived", true);
            return new Router.Answer(204, null);
        });
        r.auth("GET", BASE + "/{id}/messages", q -> {
            JsonObject c = conversation(s, q);
            List<JsonObject> messages = new ArrayList<>();
            Json.arrAt(c, "messages").forEach(e -> messages.add(0, e.getAsJsonObject()));
            int offset = Math.max(0, q.intQuery("offset", 0));
            int limit = Math.max(1, q.intQuery("limit", 50));
            JsonArray page = new JsonArray();
            for (int i = offset; i < Math.min(messages.size(), offset + limit); i++) {
                page.add(wire(messages.get(i)));
            }
            return tagged(c, Json.obj("offset", offset, "more", offset + limit < messages.size(), "messages", page));
        });
        r.auth("POST", BASE + "/{id}/say", q -> say(s, q));
        r.auth("POST", BASE + "/{id}/undo", q -> undo(s, q));
        r.auth("POST", BASE + "/{id}/messages/{message_id}/rate", q -> {
            JsonObject c = current(s, q);
            JsonObject m = message(c, q.param("message_id"));
            JsonObject body = q.json();
            double value = Json.num(body, "value", -1);
            if (!Json.bool(m, "rateable")) {
                throw Router.invalid("message_id", "this message can't be rated");
            }
            if (value < 1 || value > 5 || value != Math.floor(value)) {
                throw Router.invalid("value", "must be a whole number from 1 to 5");
            }
            m.add("rating", Json.obj("value", (int) value, "comment", Json.str(body, "comment", "")));
            changed(c);
            return tagged(c, Json.obj("message", wire(m)));
        });
        r.auth("POST", BASE + "/{id}/messages/{message_id}/report", q -> {
            JsonObject c = conversation(s, q);
            JsonObject m = message(c, q.param("message_id"));
            JsonObject body = q.json();
            if (!Json.bool(m, "reportable")) {
                throw Router.invalid("message_id", "this message can't be reported");
            }
            if (Json.str(body, "issue") == null || Json.str(body, "issue").isBlank()) {
                throw Router.invalid("issue", "can't be blank");
            }
            s.put("chat_reports:" + q.patientId, Json.obj("conversation_id", Json.str(c, "id"), "message_id",
                    Json.str(m, "id"), "issue", Json.str(body, "issue"), "comments", Json.str(body, "comments", "")));
            return new Router.Answer(204, null).header("ETag", etag(c));
        });
        r.auth("GET", BASE + "/{id}/card/conditions", q -> {
            JsonObject c = current(s, q);
            if (!Json.bool(c, "finished")) {
                throw Router.error(409, "no_outcome", "the conversation has no outcome yet");
            }
            JsonArray conditions = new JsonArray();
            JsonObject pages = Json.objAt(s.data, "chat_condition_pages");
            for (String name : likelyConditions(s, c)) {
                conditions.add(Json.obj("condition_name", name, "url",
                        "https://library.primaryvendor.example/conditions/" + Json.str(pages, name, "index")));
            }
            return tagged(c, Json.obj("conditions", conditions));
        });
        r.auth("POST", BASE + "/{id}/suggest", q -> {
            JsonObject c = conversation(s, q);
            String query = Json.str(q.json(), "query", "").trim().toLowerCase(Locale.ROOT);
            JsonArray suggestions = new JsonArray();
            for (JsonElement e : query.isEmpty() ? new JsonArray() : s.ref("chat_symptoms")) {
                JsonObject symptom = e.getAsJsonObject();
                List<String> phrases = new ArrayList<>(List.of(Json.str(symptom, "name")));
                Json.arrAt(symptom, "synonyms").forEach(p -> phrases.add(p.getAsString()));
                for (String phrase : phrases) {
                    int at = phrase.toLowerCase(Locale.ROOT).indexOf(query);
                    if (at >= 0) {
                        suggestions.add(Json.obj("type", "symptom", "value", Json.obj("id", Json.str(symptom, "id"),
                                "name", Json.str(symptom, "name"), "text", phrase, "description",
                                Json.str(symptom, "description"), "tokens", Json.arr(Json.obj("start", at, "end", at + query.length())))));
                        break;
                    }
                }
            }
            return tagged(c, suggestions);
        });
        // The visual feedback a finished conversation's status points at (an absolute URL, fetched
        // without a Service header)
        r.auth("GET", "chatscript/v3/visual_feedback/{id}", q -> {
            JsonObject c = s.table("chat:" + q.patientId).get(q.param("id"));
            if (c == null || !Json.bool(c, "finished")) {
                throw Router.notFound("visual feedback " + q.param("id"));
            }
            int answered = Json.arrAt(c, "path").size() + Json.arrAt(c, "skipped").size();
            boolean healthcheck = "healthcheck".equals(Json.str(c, "type"));
            return Json.obj("id", "vf-" + Json.str(c, "id"), "title", healthcheck ? Json.str(c, "name") + " complete"
                    : "Your results are ready", "description", "You answered " + answered + " questions",
                    "dismiss_text", "Continue", "progress", Json.obj("total", answered, "completed", answered),
                    "animation", Json.obj("v", "5.5.2", "fr", 30, "ip", 0, "op", 60, "w", 200, "h", 200, "layers", new JsonArray()));
        });
    }

    /** The patient's conversations that are not archived. */
    static List<JsonObject> conversations(Store s, String patientId) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : s.table("chat:" + patientId).values()) {
            if (!Json.bool(c, "archived")) {
                all.add(c);
            }
        }
        return all;
    }

    /** A question of the data file by key. */
    static JsonObject question(Store s, String key) {
        return Json.objAt(Json.objAt(s.data, "chat_questions"), key);
    }

    /** The choice of a question with the given id, or null. */
    static JsonObject choice(Store s, String questionKey, String choiceId) {
        return Json.find(Json.arrAt(Json.objAt(Json.objAt(question(s, questionKey), "input"), "params"), "choices"),
                "id", choiceId);
    }

    // ---- starting and answering ---------------------------------------------------------------------

    private static Object start(Store s, Router.Req q) {
        JsonObject body = q.json();
        String type = Json.str(body, "type", "symptom_checker");
        JsonObject data = Json.objAt(body, "data");
        String flowId = Json.str(data, "flow_id");
        JsonObject script = null;
        for (JsonElement e : s.ref("chat_scripts")) {
            JsonObject candidate = e.getAsJsonObject();
            if (type.equals(Json.str(candidate, "type")) && (flowId == null || flowId.equals(Json.str(candidate, "flow_id")))) {
                script = candidate;
                break;
            }
        }
        if (script == null) {
            throw Router.invalid("flow_id", "there is no " + type + " flow " + flowId);
        }
        String now = Times.micros(Instant.now());
        JsonObject c = s.put("chat:" + q.patientId, Json.obj("id", Store.uuid(), "type", type,
                "flow_id", Json.str(script, "flow_id"), "name", Json.str(script, "name"), "steps", Json.arrAt(script, "steps"),
                "skip_answered", Json.bool(Json.objAt(data, "flags"), "skip_previously_answered"),
                "started_at", now, "updated_at", now, "version", 1, "answers", new JsonObject(), "path", new JsonArray(),
                "skipped", new JsonArray(), "replaced", new JsonObject(), "messages", new JsonArray(), "finished", false, "archived", false));
        List<JsonObject> added = new ArrayList<>();
        advance(s, q, c, null, null, added);
        return tagged(c, withMessages(q, c, added));
    }

    private static Object say(Store s, Router.Req q) {
        JsonObject c = current(s, q);
        String key = Json.str(c, "step");
        if (key == null) {
            throw Router.error(409, "finished", "the conversation has finished");
        }
        JsonObject input = Json.objAt(question(s, key), "input");
        JsonObject body = q.json();
        String type = Json.str(body, "type");
        JsonObject value = Json.objAt(body, "value");
        String asked = Json.str(input, "type");
        boolean accepted = type != null && (type.equals(asked) || "text".equals(type) && "symptom".equals(asked));
        if (!accepted || value == null) {
            throw Router.invalid("type", "a " + asked + " answer is expected, not " + type);
        }
        JsonObject answer = new JsonObject();
        List<JsonObject> said = new ArrayList<>();
        String next = null;
        switch (type) {
            case "text" -> {
                String text = Json.str(value, "text");
                if (text == null || text.isBlank()) {
                    throw Router.invalid("text", "can't be blank");
                }
                answer.addProperty("text", text.trim());
                said.add(text(text.trim()));
            }
            case "text_and_files" -> {
                String text = Json.str(value, "text");
                JsonArray files = Json.arrAt(value, "files");
                JsonObject params = Json.objAt(input, "params");
                if (text == null || text.isBlank()) {
                    throw Router.invalid("text", "can't be blank");
                }
                if (files.size() < Json.num(params, "min_files", 0) || files.size() > Json.num(params, "max_files", 0)) {
                    throw Router.invalid("files", "send " + Json.str(params, "min_files") + " to " + Json.str(params, "max_files") + " files");
                }
                JsonArray kept = new JsonArray();
                for (JsonElement e : files) {
                    byte[] bytes;
                    try {
                        bytes = Base64.getDecoder().decode(Json.str(e.getAsJsonObject(), "base64", ""));
                    } catch (IllegalArgumentException notBase64) {
                        throw Router.invalid("files", "a file is not base64");
                    }
                    if (bytes.length == 0 || bytes.length > Json.num(params, "max_file_size", 0)) {
                        throw Router.invalid("files", "a file must hold 1 to " + Json.str(params, "max_file_size") + " bytes");
                    }
                    kept.add(Json.obj("media_type", Json.str(e.getAsJsonObject(), "media_type"), "bytes", bytes.length));
                }
                answer.addProperty("text", text.trim());
                answer.add("files", kept);
                said.add(text(text.trim()));
            }
            case "symptom" -> {
                JsonObject symptom = s.ref("chat_symptoms", "id", Json.str(value, "id"));
                if (symptom == null) {
                    throw Router.invalid("id", "unknown symptom " + Json.str(value, "id"));
                }
                answer.addProperty("symptom", Json.str(symptom, "id"));
                answer.addProperty("text", Json.str(value, "text", Json.str(symptom, "name")));
                said.add(text(Json.str(answer, "text")));
            }
            case "date" -> {
                LocalDate date = date(Json.str(value, "date"));
                LocalDate min = date(Json.str(Json.objAt(input, "params"), "min_date"));
                if (date.isBefore(min) || date.isAfter(LocalDate.now(ZoneOffset.UTC).plusDays(1))) {
                    throw Router.invalid("date", "must be between " + min + " and today");
                }
                answer.addProperty("date", date.toString());
                said.add(text(date.toString()));
            }
            case "choices" -> {
                JsonArray picked = Json.arrAt(value, "choices");
                boolean multi = false;
                for (JsonElement e : Json.arrAt(Json.objAt(input, "params"), "choices")) {
                    multi |= Json.bool(e.getAsJsonObject(), "multiselect");
                }
                if (picked.size() == 0 || !multi && picked.size() > 1) {
                    throw Router.invalid("choices", multi ? "pick at least one" : "pick exactly one");
                }
                JsonArray ids = new JsonArray();
                for (JsonElement e : picked) {
                    JsonObject pick = e.getAsJsonObject();
                    JsonObject option = choice(s, key, Json.str(pick, "id"));
                    if (option == null) {
                        throw Router.invalid("choices", Json.str(pick, "id") + " is not a choice of this question");
                    }
                    JsonObject place = Json.objAt(pick, "data");
                    if ("location".equals(Json.str(option, "type")) != (place != null)) {
                        throw Router.invalid("choices", Json.str(pick, "id") + (place == null ? " needs a place" : " takes no place"));
                    }
                    ids.add(Json.str(option, "id"));
                    if (place != null) {
                        answer.add("place", place);
                        said.add(message("user", "location", Json.obj("latitude", Json.str(place, "latitude"),
                                "longitude", Json.str(place, "longitude"), "text", Json.str(place, "text", "")), null));
                    } else {
                        said.add(text(Json.str(option, "label")));
                    }
                    next = picked.size() == 1 ? Json.str(option, "next") : null;
                }
                answer.add("choices", ids);
            }
            default -> throw Router.invalid("type", type + " answers are not taken here");
        }
        Json.objAt(c, "answers").add(key, answer);
        Json.arrAt(c, "path").add(key);
        if ("healthcheck".equals(Json.str(c, "type"))) {
            // kept as given, for the health check's results and later flows; undo puts back the one replaced
            Map<String, JsonObject> kept = s.table("healthcheck_answers:" + q.patientId);
            Json.objAt(c, "replaced").add(key, Json.of(kept.get(key)));
            kept.put(key, Json.obj("id", key, "choice", Json.arrAt(answer, "choices").get(0).getAsString(),
                    "conversation_id", Json.str(c, "id"), "answered_at", Times.format(Instant.now())));
        }
        for (JsonObject m : said) {
            m.addProperty("_step", key);
            Json.arrAt(c, "messages").add(m);
        }
        List<JsonObject> added = new ArrayList<>(said);
        advance(s, q, c, key, next, added);
        return tagged(c, withMessages(q, c, added));
    }

    private static Object undo(Store s, Router.Req q) {
        JsonObject c = current(s, q);
        JsonArray path = Json.arrAt(c, "path");
        if (Json.bool(c, "finished") || path.size() == 0) {
            throw Router.invalid("conversation", Json.bool(c, "finished") ? "a finished conversation can't be undone"
                    : "there is no answer to undo");
        }
        String key = path.remove(path.size() - 1).getAsString();
        Json.objAt(c, "answers").remove(key);
        JsonElement replaced = Json.objAt(c, "replaced").remove(key);
        if (replaced != null) {
            if (replaced.isJsonObject()) {
                s.table("healthcheck_answers:" + q.patientId).put(key, replaced.getAsJsonObject());
            } else {
                s.table("healthcheck_answers:" + q.patientId).remove(key);
            }
        }
        JsonArray messages = Json.arrAt(c, "messages");
        int from = messages.size();
        while (from > 0 && !(key.equals(Json.str(messages.get(from - 1).getAsJsonObject(), "_step"))
                && "babylon".equals(Json.str(messages.get(from - 1).getAsJsonObject(), "sender")))) {
            from--;
        }
        JsonArray deleted = new JsonArray();
        while (messages.size() > from) {
            deleted.add(Json.str(messages.remove(from).getAsJsonObject(), "id"));
        }
        c.addProperty("step", key);
        measure(s, c);
        changed(c);
        return tagged(c, Json.obj("deleted_message_ids", deleted, "status", null, "conversation", model(c)));
    }

    /**
     * Asks the question after {@code fromKey} ({@code jump} when the answer chose one), answering from
     * earlier health checks the ones the conversation may skip, or finishes with the outcome.
     */
    private static void advance(Store s, Router.Req q, JsonObject c, String fromKey, String jump, List<JsonObject> added) {
        JsonArray steps = Json.arrAt(c, "steps");
        String key = fromKey == null ? steps.get(0).getAsString() : jump != null ? jump
                : Json.str(question(s, fromKey), "next", following(steps, fromKey));
        Map<String, JsonObject> earlier = s.table("healthcheck_answers:" + q.patientId);
        while (key != null && !"outcome".equals(key) && Json.bool(c, "skip_answered") && earlier.containsKey(key)) {
            Json.objAt(c, "answers").add(key, Json.obj("choices", Json.arr(Json.str(earlier.get(key), "choice"))));
            Json.arrAt(c, "skipped").add(key);
            key = Json.str(question(s, key), "next", following(steps, key));
        }
        if (key == null || "outcome".equals(key)) {
            finish(s, q, c, added);
            return;
        }
        JsonObject question = question(s, key);
        JsonObject input = Json.objAt(question, "input").deepCopy();
        JsonObject params = Json.objAt(input, "params");
        if ("date".equals(Json.str(input, "type")) && !params.has("max_date")) {
            params.addProperty("max_date", LocalDate.now(ZoneOffset.UTC).toString());
        }
        for (JsonElement e : Json.arrAt(params, "choices")) {
            for (String k : STUB_KEYS) {
                e.getAsJsonObject().remove(k);
            }
        }
        JsonObject m = message("babylon", "text", Json.obj("text", Json.str(question, "text"), "help_text", null), input);
        m.addProperty("_step", key);
        Json.arrAt(c, "messages").add(m);
        added.add(m);
        c.addProperty("step", key);
        measure(s, c);
        changed(c);
    }

    private static String following(JsonArray steps, String key) {
        for (int i = 0; i < steps.size() - 1; i++) {
            if (steps.get(i).getAsString().equals(key)) {
                return steps.get(i + 1).getAsString();
            }
        }
        return null;
    }

    /** Ends the conversation with its outcome. */
    private static void finish(Store s, Router.Req q, JsonObject c, List<JsonObject> added) {
        JsonObject answers = Json.objAt(c, "answers");
        String text;
        if ("healthcheck".equals(Json.str(c, "type"))) {
            text = "Thanks, your " + Json.str(c, "name").toLowerCase(Locale.ROOT) + " is complete: " + answers.size()
                    + " answers recorded. Your results are ready.";
        } else if (answers.has("ask_clinician")) {
            JsonObject asked = Json.objAt(answers, "ask_clinician");
            int files = Json.arrAt(asked, "files").size();
            text = "A clinician will read \"" + Json.str(asked, "text") + "\"" + (files == 0 ? "" : " and look at your "
                    + files + (files == 1 ? " photo" : " photos")) + ", and reply today.";
        } else if (answers.has("urgent")) {
            text = "Your symptoms need to be seen today. If they get worse, call 999.";
        } else {
            List<String> said = new ArrayList<>();
            said.add(Json.str(Json.objAt(answers, "symptom"), "text").toLowerCase(Locale.ROOT));
            said.add("since " + Json.str(Json.objAt(answers, "since"), "date"));
            said.add(Json.str(choice(s, "severity", choiceIds(answers, "severity").get(0)), "label").toLowerCase(Locale.ROOT));
            for (String id : choiceIds(answers, "also")) {
                said.add("with " + Json.str(choice(s, "also", id), "label").toLowerCase(Locale.ROOT));
            }
            List<String> likely = likelyConditions(s, c);
            text = "From what you told me (" + String.join(", ", said) + "), " + (likely.isEmpty()
                    ? "I can't name a likely cause." : "the likeliest causes are " + String.join(" and ", likely) + ".");
        }
        JsonObject m = message("babylon", "text", Json.obj("text", text, "help_text", null), null);
        m.addProperty("rateable", true);
        m.addProperty("_step", "outcome");
        for (JsonElement e : Json.arrAt(c, "messages")) {
            e.getAsJsonObject().addProperty("undoable", false);
        }
        Json.arrAt(c, "messages").add(m);
        added.add(m);
        c.add("step", null);
        c.addProperty("finished", true);
        c.addProperty("progress", 100);
        changed(c);
    }

    /** The conditions the answers point at, likeliest first (symptom and extra findings add weights). */
    private static List<String> likelyConditions(Store s, JsonObject c) {
        JsonObject answers = Json.objAt(c, "answers");
        Map<String, Double> score = new LinkedHashMap<>();
        List<JsonObject> sources = new ArrayList<>();
        JsonObject symptom = s.ref("chat_symptoms", "id", Json.str(Json.objAt(answers, "symptom"), "symptom"));
        if (symptom == null && Json.str(Json.objAt(answers, "symptom"), "text") != null) {
            // free text: the symptom whose name or synonym it mentions
            String said = Json.str(Json.objAt(answers, "symptom"), "text").toLowerCase(Locale.ROOT);
            for (JsonElement e : s.ref("chat_symptoms")) {
                List<String> phrases = new ArrayList<>(List.of(Json.str(e.getAsJsonObject(), "name")));
                Json.arrAt(e.getAsJsonObject(), "synonyms").forEach(p -> phrases.add(p.getAsString()));
                if (symptom == null && phrases.stream().anyMatch(p -> said.contains(p.toLowerCase(Locale.ROOT)))) {
                    symptom = e.getAsJsonObject();
                }
            }
        }
        if (symptom != null) {
            sources.add(Json.objAt(symptom, "conditions"));
        }
        for (String id : choiceIds(answers, "also")) {
            sources.add(Json.objAt(choice(s, "also", id), "conditions"));
        }
        for (JsonObject weights : sources) {
            for (Map.Entry<String, JsonElement> e : weights.entrySet()) {
                score.merge(e.getKey(), e.getValue().getAsDouble(), Double::sum);
            }
        }
        List<String> names = new ArrayList<>(score.keySet());
        names.sort(Comparator.comparing((String n) -> -score.get(n)));
        return names.subList(0, Math.min(2, names.size()));
    }

    private static List<String> choiceIds(JsonObject answers, String key) {
        List<String> ids = new ArrayList<>();
        Json.arrAt(Json.objAt(answers, key), "choices").forEach(e -> ids.add(e.getAsString()));
        return ids;
    }

    // ---- helpers -----------------------------------------------------------------------------------

    private static LocalDate date(String s) {
        try {
            return LocalDate.parse(s);
        } catch (DateTimeParseException | NullPointerException e) {
            throw Router.invalid("date", "is not a yyyy-MM-dd date");
        }
    }

    private static JsonObject text(String text) {
        return message("user", "text", Json.obj("text", text, "help_text", null), null);
    }

    /** A message as the SDK's MessageModel reads it (plus the stub's own "_step"). */
    private static JsonObject message(String sender, String type, JsonObject value, JsonObject input) {
        boolean user = "user".equals(sender);
        return Json.obj("id", Store.uuid(), "sent_at", Times.micros(Instant.now()), "sender", sender, "undoable", user,
                "reportable", !user, "rateable", false, "rating", null, "type", type, "value", value, "input", input,
                "style", null);
    }

    private static JsonObject wire(JsonObject m) {
        return Json.without(m, "_step");
    }

    private static JsonObject message(JsonObject c, String id) {
        JsonObject m = Json.find(Json.arrAt(c, "messages"), "id", id);
        if (m == null) {
            throw Router.notFound("message " + id);
        }
        return m;
    }

    /** The conversation in the path, of the caller, not archived (404 otherwise). */
    private static JsonObject conversation(Store s, Router.Req q) {
        JsonObject c = s.get("chat:" + q.patientId, q.param("id"));
        if (Json.bool(c, "archived")) {
            throw Router.notFound("conversation " + q.param("id"));
        }
        return c;
    }

    /** The conversation, which the request's If-Match must name in its current version (412 otherwise). */
    private static JsonObject current(Store s, Router.Req q) {
        JsonObject c = conversation(s, q);
        if (!etag(c).equals(q.header("If-Match"))) {
            throw Router.error(412, "precondition_failed", "the conversation has changed since it was read");
        }
        return c;
    }

    private static void changed(JsonObject c) {
        c.addProperty("version", (int) Json.num(c, "version", 0) + 1);
        c.addProperty("updated_at", Times.micros(Instant.now()));
    }

    private static String etag(JsonObject c) {
        return "\"" + Json.str(c, "id") + "-" + Json.str(c, "version") + "\"";
    }

    private static Router.Answer tagged(JsonObject c, Object body) {
        return new Router.Answer(200, body).header("ETag", etag(c));
    }

    /** The conversation as the SDK's ConversationModel reads it. */
    private static JsonObject model(JsonObject c) {
        JsonArray messages = Json.arrAt(c, "messages");
        JsonObject first = null;
        for (JsonElement e : messages) {
            if (first == null && "user".equals(Json.str(e.getAsJsonObject(), "sender"))) {
                first = e.getAsJsonObject();
            }
        }
        if (first == null && messages.size() > 0) {
            first = messages.get(0).getAsJsonObject();
        }
        String preview = first == null ? "" : Json.str(Json.objAt(first, "value"), "text", "");
        return Json.obj("id", Json.str(c, "id"), "preview", preview, "started_at", Json.str(c, "started_at"),
                "updated_at", Json.str(c, "updated_at"), "progress", (int) Json.num(c, "progress", 0));
    }

    /** Sets the progress: answers given out of those plus the questions ahead on the script's way from here. */
    private static void measure(Store s, JsonObject c) {
        JsonArray steps = Json.arrAt(c, "steps");
        int done = Json.arrAt(c, "path").size() + Json.arrAt(c, "skipped").size();
        int ahead = 0;
        for (String k = Json.str(c, "step"); k != null && !"outcome".equals(k); k = Json.str(question(s, k), "next", following(steps, k))) {
            ahead++;
        }
        c.addProperty("progress", done * 100 / Math.max(1, done + ahead));
    }

    /** A start or say answer: the conversation, its new messages and, once finished, its feedback URL. */
    private static JsonObject withMessages(Router.Req q, JsonObject c, List<JsonObject> added) {
        JsonArray messages = new JsonArray();
        added.forEach(m -> messages.add(wire(m)));
        JsonObject status = Json.bool(c, "finished")
                ? Json.obj("feedback_url", q.origin() + "/chatscript/v3/visual_feedback/" + Json.str(c, "id")) : null;
        return Json.obj("conversation", model(c), "status", status, "messages", messages);
    }
}
