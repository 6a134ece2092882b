// Stand-in of the SDK's backend (which can't be had here): the appointment area. Clinicians, their
// working hours, prices, reasons, past consultations (notes, referrals, recordings), clinics and
// invites come from the data file; slots are computed from the working hours and the appointments
// booked here, which live in memory (pending until paid, then paid, cancelled, ...).
package com.belvevia.stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class AppointmentArea {
    private static final String TABLE = "appointments";

    private AppointmentArea() {
    }

    /** A bookable time of a clinician. */
    record Slot(JsonObject clinician, Instant time) {
    }

    static void register(Router r, Store s) {
        for (JsonElement e : s.ref("appointments")) {
            s.put(TABLE, e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : s.ref("appointment_invites")) {
            s.put("invites", e.getAsJsonObject().deepCopy());
        }

        // Clinicians
        r.auth("GET", "api/v1/therapists", q -> doctors(s, "Therapist"));
        r.auth("GET", "api/v1/specialists", q -> doctors(s, "Specialist"));
        r.auth("GET", "api/v1/dietitians", q -> doctors(s, "Dietitian"));
        r.auth("GET", "api/v1/consultants/{doctorId}", q -> {
            JsonObject c = clinician(s, q.param("doctorId"));
            return Json.obj("id", Json.str(c, "id"), "name", Json.str(c, "name"), "role", Json.str(c, "role"),
                    "created_at", Json.str(c, "created_at"), "language", Json.str(c, "language"),
                    "avatar_full_url", Json.str(c, "avatar_full_url"), "bio", Json.str(c, "bio"),
                    "medical_identifier", Json.str(c, "medical_identifier"),
                    "medical_identifier_label", Json.str(c, "medical_identifier_label"),
                    "gmc_number", Json.str(c, "gmc_number", Json.str(c, "medical_identifier", "")), "profession_name", Json.str(c, "profession_name"));
        });

        // Booking
        r.auth("GET", "api/v2/patients/{patientId}/appointments/new", q -> {
            JsonObject p = s.patientFor(q, q.param("patientId"));
            JsonArray options = new JsonArray();
            for (JsonElement e : s.ref("booking_options")) {
                JsonObject o = e.getAsJsonObject();
                List<Slot> free = slots(s, Json.str(o, "profession"), null, Instant.now(),
                        Instant.now().plus(Duration.ofDays(14)), true, 1);
                options.add(Json.obj("profession", Json.str(o, "profession"), "label", Json.str(o, "label"),
                        "next_availability_slot", free.isEmpty() ? null : Json.obj("time", Times.format(free.get(0).time())),
                        "text", Json.str(o, "text")));
            }
            JsonObject region = s.ref("regions", "region_code", Json.str(p, "region_code"));
            JsonArray methods = new JsonArray(); // the region's "video"/"voice" as the SDK reads them
            for (JsonElement m : Json.arrAt(region, "communication_methods")) {
                methods.add(m.getAsString().equals("in_person") ? "in_person" : m.getAsString() + "_calls");
            }
            return Json.obj("communication_methods", methods.size() > 0 ? methods : Json.arr("video_calls", "voice_calls"),
                    "booking_options", options);
        });
        r.auth("GET", "api/v1/availability", q -> {
            Instant from = Times.local(q.query("preferred_date"), q.query("preferred_time"), q.query("timezone_offset"),
                    usDates(s.me(q)));
            ZoneOffset zone = offset(q.query("timezone_offset"));
            Instant endOfDay = from.atOffset(zone).toLocalDate().plusDays(1).atStartOfDay().toInstant(zone);
            JsonArray out = new JsonArray();
            for (Slot slot : slots(s, q.query("profession"), q.query("specialist_id"), from, endOfDay, false, 40)) {
                JsonObject booked = bookedAt(s, Json.str(slot.clinician(), "id"), slot.time());
                out.add(Json.obj("id", slotId(slot), "consultant_id", Json.str(slot.clinician(), "id"),
                        "time", Times.format(slot.time()), "appointment_id", booked == null ? null : Json.str(booked, "id"),
                        "available_for_booking", booked == null));
            }
            return out;
        });
        r.auth("POST", "api/v1/appointments", q -> book(s, q, q.json("appointment")));
        r.auth("GET", "api/v1/appointments/{appointment_id}", q -> appointmentJson(s, own(s, q, q.param("appointment_id"))));
        r.auth("GET", "api/v2/patients/{patient_id}/appointments", q -> {
            JsonObject p = s.clinicalPatientFor(q, q.param("patient_id"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : s.table(TABLE).values()) {
                if (Json.str(p, "id").equals(Json.str(a, "patient_id"))) {
                    list.add(a);
                }
            }
            list.sort(Comparator.comparing((JsonObject a) -> Times.parse(Json.str(a, "time"))).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject a : list) {
                JsonObject c = s.ref("clinicians", "id", Json.str(a, "consultant_id"));
                out.add(Json.obj("id", Json.str(a, "id"), "time", Json.str(a, "time"), "medium", Json.str(a, "medium"),
                        "state", state(s, a), "consultant", Json.obj("id", Json.str(c, "id"), "name", Json.str(c, "name"),
                                "avatar", Json.str(c, "avatar"), "profession_name", Json.str(c, "profession_name"))));
            }
            return out;
        });
        r.auth("PUT", "api/v1/appointments/{appointment_id}", q -> {
            JsonObject a = own(s, q, q.param("appointment_id"));
            JsonObject body = q.json("appointment");
            if (!body.has("gp_consent")) {
                throw Router.invalid("gp_consent", "can't be blank");
            }
            a.addProperty("gp_consent", Json.bool(body, "gp_consent"));
            return null;
        });
        r.auth("PATCH", "api/v1/appointments/{appointment_id}", q -> {
            JsonObject a = own(s, q, q.param("appointment_id"));
            JsonObject body = q.json("appointment");
            if (body.has("recording_consent")) {
                a.addProperty("recording_consent", Json.bool(body, "recording_consent"));
            }
            if (body.has("language_requested")) {
                String language = Json.str(body, "language_requested");
                if (language != null && !Json.has(s.ref("translation_languages"), language)) {
                    throw Router.invalid("language_requested", "is not a language a translator is offered for");
                }
                a.addProperty("language_requested", language);
            }
            if (body.has("gp_consent")) {
                a.addProperty("gp_consent", Json.bool(body, "gp_consent"));
            }
            return null;
        });
        r.auth("GET", "api/v2/reasons/appointment_reasons", q -> s.ref("cancellation_reasons"));
        r.auth("POST", "api/v1/appointments/{appointment_id}/cancel", q -> {
            JsonObject a = own(s, q, q.param("appointment_id"));
            JsonObject body = q.json();
            String state = state(s, a);
            if (!state.equals("pending") && !state.equals("paid")) {
                throw new Router.HttpError(422, Json.obj("errors", Json.obj("base", Json.arr("Cannot cancel a " + state
                        + " appointment")), "error_details", Json.obj("state", Json.arr(Json.obj("error",
                        "invalid_transition", "event", "cancel", "state", state)))));
            }
            String reasonId = Json.str(body, "cancel_reason_id");
            if (reasonId != null && s.ref("cancellation_reasons", "id", reasonId) == null) {
                throw Router.invalid("cancel_reason_id", "is not a known reason");
            }
            if (reasonId == null && Json.str(body, "new_cancel_reason") == null) {
                throw Router.invalid("cancel_reason_id", "a reason is required");
            }
            a.addProperty("state", "cancelled");
            a.addProperty("cancel_reason_id", reasonId);
            a.addProperty("cancel_reason", Json.str(body, "new_cancel_reason"));
            Instant time = Times.parse(Json.str(a, "time"));
            NotificationArea.notify(s, Json.str(a, "patient_id"), "APPOINTMENT_CANCELLED", Json.str(a, "id"), "Appointment cancelled",
                    "Your appointment on {{time}} has been cancelled", time);
            return null;
        });
        r.auth("GET", "appointments/v1/appointment_translation_languages", q ->
                Json.obj("languages", s.ref("translation_languages")));

        // After the consultation: reviews, low-rating reasons, recordings, referrals
        r.auth("POST", "api/v1/appointments/{appointment_id}/reviews", q -> {
            JsonObject a = own(s, q, q.param("appointment_id"));
            JsonObject body = q.json("review");
            if (!"completed".equals(state(s, a))) {
                throw Router.error(422, "not_completed", "Only a completed consultation can be reviewed");
            }
            if (Json.str(a, "review_id") != null) {
                throw Router.error(422, "already_reviewed", "This consultation has already been reviewed");
            }
            double rating = Json.num(body, "rating", -1);
            if (rating < 1 || rating > 5) {
                throw Router.invalid("rating", "must be between 1 and 5");
            }
            JsonObject review = s.put("reviews", Json.obj("appointment_id", Json.str(a, "id"), "rating", (int) rating,
                    "reason_id", Json.str(body, "reason_id"), "comment", Json.str(body, "comment")));
            a.addProperty("review_id", Json.str(review, "id"));
            return null;
        });
        r.auth("POST", "api/v2/reasons/low_rating_consultation", q -> {
            JsonObject a = own(s, q, Json.str(q.json(), "appointment_id"));
            String profession = Json.str(clinician(s, Json.str(a, "consultant_id")), "profession");
            return Json.filter(s.ref("low_rating_reasons"), o -> profession.equalsIgnoreCase(Json.str(o, "consultant_type")));
        });
        r.auth("GET", "api/v1/video_sessions/{video_session_id}", q -> {
            String id = q.param("video_session_id");
            for (JsonObject a : s.table(TABLE).values()) {
                if (id.equals(Json.str(a, "video_session_id"))) {
                    mine(s, q, a);
                    JsonObject session = s.ref("video_sessions", "id", id);
                    return session != null ? session : Json.obj("id", id, "archives", Json.arr());
                }
            }
            throw Router.notFound("video session " + id);
        });
        r.auth("GET", "api/v1/recordings/video/{video_archive_id}", q -> recording(s, q, "video", q.param("video_archive_id")));
        r.auth("GET", "api/v1/recordings/voice/{voice_recording_id}", q -> recording(s, q, "voice", q.param("voice_recording_id")));
        r.auth("GET", "api/v1/appointments/{appointment_id}/referrals", q -> {
            JsonObject a = own(s, q, q.param("appointment_id"));
            JsonArray out = new JsonArray();
            for (JsonElement e : Json.arrAt(a, "referrals")) {
                out.add(referralJson(s, a, e.getAsJsonObject()));
            }
            return out;
        });
        Router.Handler letter = q -> {
            JsonObject a = own(s, q, q.param("appointment_id"));
            JsonObject referral = Json.find(Json.arrAt(a, "referrals"), "id", q.param("referral_id"));
            if (referral == null) {
                throw Router.notFound("referral " + q.param("referral_id"));
            }
            return referralJson(s, a, referral);
        };
        Router.Handler tests = q -> {
            JsonObject a = own(s, q, q.param("appointment_id"));
            if (Json.arrAt(a, "pathology_tests").size() == 0 && Json.arrAt(a, "diagnostic_tests").size() == 0) {
                throw Router.notFound("diagnostic referral of appointment " + Json.str(a, "id"));
            }
            return Json.obj("id", Json.str(a, "id"), "pathology_tests", Json.arrAt(a, "pathology_tests"),
                    "diagnostic_tests", Json.arrAt(a, "diagnostic_tests"));
        };
        r.auth("GET", "api/v1/appointments/{appointment_id}/referrals/{referral_id}", letter);
        r.auth("GET", "api/v1/appointments/{appointment_id}/pathology_tests", tests);
        // the letters as the download manager fetches them: PDFs of the same data
        r.auth("GET", "api/v1/appointments/{appointment_id}/referrals/{referral_id}/download",
                q -> pdf((JsonObject) letter.handle(q)));
        r.auth("GET", "api/v1/appointments/{appointment_id}/pathology_tests/download",
                q -> pdf((JsonObject) tests.handle(q)));

        // Post-consultation questionnaire (AI): the next unanswered question of the data file's list
        r.auth("GET", "multimedia-metrics/v1/next_feedback_question", q -> {
            JsonObject a = own(s, q, q.query("consultation_id"));
            JsonObject next = nextQuestion(s, a);
            String status = next != null ? "IN_PROGRESS" : "COMPLETED";
            Instant time = Times.parse(Json.str(a, "time"));
            if (next != null && time.plus(Duration.ofDays(s.setting("feedback_days", 7))).isBefore(Instant.now())) {
                status = "EXPIRED";
                next = null;
            }
            return Json.obj("question", next, "feedback_progress_status", status);
        });
        r.auth("POST", "multimedia-metrics/v1/feedback", q -> {
            JsonObject body = q.json();
            JsonObject a = own(s, q, Json.str(body, "consultation_id"));
            JsonObject question = Json.find(s.ref("feedback_questions"), "id", Json.str(body, "question_id"));
            if (question == null) {
                throw Router.invalid("question_id", "is not a question");
            }
            String type = Json.str(question, "question_type");
            if ("star_rating".equals(type)) {
                double rating = Json.num(body, "rating", -1);
                if (rating < 1 || rating > 5) {
                    throw Router.invalid("rating", "must be between 1 and 5");
                }
            }
            for (JsonElement id : Json.arrAt(body, "answer_ids")) {
                if (Json.find(Json.arrAt(question, "suggested_answers"), "id", id.getAsString()) == null) {
                    throw Router.invalid("answer_ids", id.getAsString() + " is not an answer of this question");
                }
            }
            JsonObject answers = Json.objAt(a, "feedback_answers");
            if (answers == null) {
                answers = new JsonObject();
                a.add("feedback_answers", answers);
            }
            answers.add(Json.str(question, "id"), Json.without(body, "consultation_id", "question_id"));
            return Json.obj("next_question", nextQuestion(s, a));
        });

        InviteArea.register(r, s);
    }

    // ---- booking ----------------------------------------------------------------------------------

    private static JsonObject book(Store s, Router.Req q, JsonObject body) {
        JsonObject p = s.patientFor(q, Json.str(body, "patient_id", q.patientId));
        String profession = Json.str(body, "profession");
        String medium = Json.str(body, "medium", "video");
        if (profession == null) {
            throw Router.invalid("profession", "can't be blank");
        }
        if (!List.of("video", "voice", "physical").contains(medium)) {
            throw Router.invalid("medium", "is not a consultation medium");
        }
        if (Json.str(body, "patient_note") == null || Json.str(body, "patient_note").isBlank()) {
            throw Router.invalid("patient_note", "can't be blank");
        }
        Instant time = Times.local(Json.str(body, "preferred_date"), Json.str(body, "preferred_time"),
                Json.str(body, "timezone_offset"), usDates(p));
        for (JsonObject a : s.table(TABLE).values()) {
            if (Json.str(p, "id").equals(Json.str(a, "patient_id")) && live(s, a)
                    && time.equals(Times.parse(Json.str(a, "time")))) {
                throw new Router.HttpError(422, Json.obj("errors", Json.obj("base", Json.arr("Slot unavailable")),
                        "availability_slot", Json.arr("unavailable. You already have an appointment booked at this time.")));
            }
        }
        Slot chosen = null;
        for (Slot slot : slots(s, profession, Json.str(body, "specialist_id"), time, time.plusSeconds(1), true, 1)) {
            chosen = slot;
        }
        if (chosen == null || !time.isAfter(Instant.now())) {
            JsonArray others = new JsonArray();
            for (Slot slot : slots(s, profession, Json.str(body, "specialist_id"), Instant.now().plusSeconds(60),
                    Instant.now().plus(Duration.ofDays(7)), true, 5)) {
                others.add(Json.obj("id", slotId(slot), "consultant_id", Json.str(slot.clinician(), "id"),
                        "time", Times.format(slot.time()), "appointment_id", null, "available_for_booking", true));
            }
            throw new Router.HttpError(422, Json.obj("error", "NoAvailabilityError", "available_slots", others,
                    "errors", Json.obj("base", Json.arr("The chosen time is no longer available"))));
        }
        JsonObject c = chosen.clinician();
        double price = price(s, p, Json.str(c, "profession"));
        JsonObject a = Json.obj("patient_id", Json.str(p, "id"), "consultant_id", Json.str(c, "id"),
                "time", Times.format(time), "slot_size", (long) Json.num(c, "slot_minutes", 10), "medium", medium,
                "price", price, "currency", Json.str(Json.objAt(s.data, "settings"), "currency", "GBP"),
                "state", price > 0 ? "pending" : "paid", "gp_consent", Json.bool(body, "gp_consent"),
                "patient_note", Json.str(body, "patient_note"), "language_requested", Json.str(body, "language_requested"),
                "recording_consent", false, "created_at", Times.format(Instant.now()));
        if (Json.str(body, "image") != null) { // a data URI, kept and served back (CommonArea) on the images vendor host
            String name = "upload-" + s.newId() + ".jpg";
            String image = Json.str(body, "image");
            s.put("uploads", Json.obj("id", name, "base64", image.substring(image.indexOf(',') + 1).replaceAll("\\s", "")));
            a.addProperty("image_full_url", "https://images.primaryvendor.example/images/" + name);
        }
        s.put(TABLE, a);
        if (price > 0) {
            NotificationArea.notify(s, Json.str(p, "id"), "POST_PAYMENT_PENDING", Json.str(a, "id"), "Payment pending",
                    "Please pay for your appointment with " + Json.str(c, "name") + " by {{time}}",
                    Instant.now().plus(Duration.ofMinutes(s.setting("payment_timeout_minutes", 15))));
        } else {
            booked(s, a);
        }
        return appointmentJson(s, a);
    }

    /** Raises the "booked" notification of a (paid) appointment. */
    static void booked(Store s, JsonObject a) {
        NotificationArea.notify(s, Json.str(a, "patient_id"), "BOOKED_APPOINTMENT", Json.str(a, "id"),
                "Appointment booked", "Your appointment with "
                        + Json.str(s.ref("clinicians", "id", Json.str(a, "consultant_id")), "name") + " is booked", null);
    }

    /** The clinicians of a profession (or the one asked for) and their slots in [from, to), free ones only if asked. */
    static List<Slot> slots(Store s, String profession, String clinicianId, Instant from, Instant to, boolean freeOnly, int max) {
        List<Slot> out = new ArrayList<>();
        for (JsonElement e : s.ref("clinicians")) {
            JsonObject c = e.getAsJsonObject();
            if ((clinicianId != null && !clinicianId.isEmpty() && !clinicianId.equals(Json.str(c, "id")))
                    || (profession != null && !profession.equalsIgnoreCase(Json.str(c, "profession")))) {
                continue;
            }
            JsonArray hours = Json.arrAt(c, "hours_utc");
            LocalTime open = LocalTime.parse(hours.size() > 0 ? hours.get(0).getAsString() : "08:00");
            LocalTime close = LocalTime.parse(hours.size() > 1 ? hours.get(1).getAsString() : "20:00");
            long minutes = (long) Json.num(c, "slot_minutes", 10);
            for (LocalDate day = from.atOffset(ZoneOffset.UTC).toLocalDate().minusDays(1);
                    !day.atStartOfDay().toInstant(ZoneOffset.UTC).isAfter(to); day = day.plusDays(1)) {
                for (Instant t = day.atTime(open).toInstant(ZoneOffset.UTC);
                        t.isBefore(day.atTime(close).toInstant(ZoneOffset.UTC)); t = t.plus(minutes, ChronoUnit.MINUTES)) {
                    if (!t.isBefore(from) && t.isBefore(to) && (!freeOnly || (t.isAfter(Instant.now())
                            && bookedAt(s, Json.str(c, "id"), t) == null))) {
                        out.add(new Slot(c, t));
                    }
                }
            }
        }
        out.sort(Comparator.comparing(Slot::time));
        return out.size() > max ? out.subList(0, max) : out;
    }

    /** The live appointment of a clinician at a time (booked here or by an invite), or null. */
    static JsonObject bookedAt(Store s, String clinicianId, Instant t) {
        for (String table : new String[] {TABLE, "invite_appointments"}) {
            for (JsonObject a : s.table(table).values()) {
                if (clinicianId.equals(Json.str(a, "consultant_id")) && live(s, a) && t.equals(Times.parse(Json.str(a, "time")))) {
                    return a;
                }
            }
        }
        return null;
    }

    private static boolean live(Store s, JsonObject a) {
        String state = state(s, a);
        return !state.equals("cancelled") && !state.equals("timed_out") && !Json.bool(a, "cancelled");
    }

    /** The state, after a pending (unpaid) appointment has timed out. */
    static String state(Store s, JsonObject a) {
        String state = Json.str(a, "state", "pending");
        if (state.equals("pending") && Json.str(a, "created_at") != null && Times.parse(Json.str(a, "created_at"))
                .plus(Duration.ofMinutes(s.setting("payment_timeout_minutes", 15))).isBefore(Instant.now())) {
            a.addProperty("state", "timed_out");
            return "timed_out";
        }
        return state;
    }

    /** The price of a consultation of a profession for the patient's consumer network. */
    static double price(Store s, JsonObject p, String profession) {
        JsonObject network = s.ref("consumer_networks", "id", Json.str(p, "preferred_consumer_network_id"));
        JsonObject prices = Json.objAt(network, "appointment_prices");
        if (prices == null || !prices.has(profession)) {
            prices = Json.objAt(s.data, "appointment_prices");
        }
        return Json.num(prices, profession, 0);
    }

    /** An appointment of the caller (or the caller's family), 404/403 otherwise. */
    static JsonObject own(Store s, Router.Req q, String id) {
        return mine(s, q, s.get(TABLE, id));
    }

    private static JsonObject mine(Store s, Router.Req q, JsonObject a) {
        s.patientFor(q, Json.str(a, "patient_id"));
        return a;
    }

    /** An appointment as the SDK's AppointmentModel reads it. */
    static JsonObject appointmentJson(Store s, JsonObject a) {
        JsonObject c = s.ref("clinicians", "id", Json.str(a, "consultant_id"));
        JsonObject out = Json.obj("id", null, "currency", "GBP", "price", 0.0, "review_id", null, "consultant_id", null,
                "video_session_id", null, "call_ids", Json.arr(), "time", null, "slot_size", 10, "consultant_name",
                Json.str(c, "name"), "consultant_specialism", Json.str(c, "specialism"), "patient_id", null,
                "gp_consent", false, "show_gp_consent_option", true, "state", null, "consultant_role", Json.str(c, "role"),
                "is_using_promotion", false, "patient_note", null, "image_full_url", null,
                "skip_plans_screen_go_to_payment", false, "ask_for_gp_details", false, "completed", false,
                "history_notes", null, "examination_notes", null, "diagnosis_notes", null, "management_notes", null,
                "further_action_notes", null, "prescription_id", null, "referrals", Json.arr(), "medium", "video",
                "recording_consent", false, "further_information_urls", Json.arr(), "receipt", null,
                "language_requested", null);
        for (String key : out.keySet().toArray(new String[0])) {
            if (a.has(key) && !key.equals("referrals")) {
                out.add(key, a.get(key).deepCopy());
            }
        }
        String state = state(s, a);
        out.addProperty("state", state);
        out.addProperty("completed", state.equals("completed"));
        JsonArray referrals = new JsonArray();
        for (JsonElement e : Json.arrAt(a, "referrals")) {
            referrals.add(Json.obj("id", Json.str(e.getAsJsonObject(), "id")));
        }
        out.add("referrals", referrals);
        JsonObject p = s.findPatient(Json.str(a, "patient_id"));
        out.addProperty("ask_for_gp_details", p != null && Json.str(p, "gp_name") == null);
        JsonObject transaction = Json.objAt(a, "transaction");
        if (transaction != null && c != null && p != null) {
            out.add("receipt", Json.obj(
                    "patient", Json.obj("name", Json.str(p, "first_name", "") + " " + Json.str(p, "last_name", ""),
                            "address_first_line", Json.str(p, "address_first_line"),
                            "address_second_line", Json.str(p, "address_second_line"),
                            "address_third_line", Json.str(p, "address_third_line"),
                            "address_post_code", Json.str(p, "address_post_code")),
                    "appointment", Json.obj("time", Json.str(a, "time"), "type", Json.str(a, "medium"),
                            "length_in_minutes", (int) Json.num(a, "slot_size", 10)),
                    "consultant", Json.obj("name", Json.str(c, "name"), "license_number", Json.str(c, "gmc_number"),
                            "specialism", Json.str(c, "specialism", "")),
                    "provider", Json.objAt(s.data, "provider"),
                    "payment", Json.obj("total", Json.num(transaction, "price", 0), "currency", Json.str(transaction, "currency"),
                            "type", Json.str(transaction, "purchase_type"), "payer", Json.obj("name",
                                    Json.str(p, "first_name", "") + " " + Json.str(p, "last_name", "")),
                            "time", Json.str(transaction, "created_at")),
                    "pdf_path", "/api/v1/appointments/" + Json.str(a, "id") + "/receipt.pdf"));
        }
        return out;
    }

    private static JsonArray doctors(Store s, String profession) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.ref("clinicians")) {
            JsonObject c = e.getAsJsonObject();
            if (profession.equalsIgnoreCase(Json.str(c, "profession"))) {
                out.add(Json.obj("id", Json.str(c, "id"), "name", Json.str(c, "name"),
                        "specialism", Json.str(c, "specialism", ""),
                        "avatar", Json.str(c, "avatar", "").replaceFirst("^/", ""))); // a path under the app URL
            }
        }
        return out;
    }

    static JsonObject clinician(Store s, String id) {
        JsonObject c = s.ref("clinicians", "id", id);
        if (c == null) {
            throw Router.notFound("consultant " + id);
        }
        return c;
    }

    private static JsonObject recording(Store s, Router.Req q, String kind, String id) {
        JsonObject rec = s.ref("recordings", "id", id);
        if (rec == null || !kind.equals(Json.str(rec, "kind"))) {
            throw Router.notFound(kind + " recording " + id);
        }
        own(s, q, Json.str(rec, "appointment_id"));
        return Json.obj("url", Json.str(rec, "url"));
    }

    /** A referral letter: the referral's own data with the consultation, the patient's records and the consultant. */
    private static JsonObject referralJson(Store s, JsonObject a, JsonObject referral) {
        JsonObject p = s.findPatient(Json.str(a, "patient_id"));
        JsonObject c = s.ref("clinicians", "id", Json.str(a, "consultant_id"));
        String pid = Json.str(p, "id");
        return Json.obj("id", Json.str(referral, "id"),
                "appointment", Json.obj("history_notes", Json.str(a, "history_notes"),
                        "examination_notes", Json.str(a, "examination_notes")),
                "specialism", Json.objAt(referral, "specialism"),
                "patient", Json.obj("name", Json.str(p, "first_name", "") + " " + Json.str(p, "last_name", ""),
                        "date_of_birth", Json.str(p, "date_of_birth", ""),
                        "medical_history", Json.obj("id", pid, "text", Json.str(p, "medical_history")),
                        "conditions", entries(s.all("conditions:" + pid), "name"),
                        "medications", entries(s.all("medications:" + pid), "name"),
                        "allergies", entries(s.all("allergies:" + pid), "name")),
                "consultant", Json.obj("name", Json.str(c, "name"), "role_title", Json.str(c, "role", ""),
                        "base64_signature", Json.str(c, "base64_signature", ""),
                        "medical_identifier", Json.str(c, "medical_identifier", "")),
                "plan", Json.objAt(referral, "plan"),
                "has_pathology_tests", Json.arrAt(a, "pathology_tests").size() > 0);
    }

    /** A one-page PDF (Helvetica, one "field: value" line per value of the data) with its cross-reference table. */
    private static Router.Answer pdf(JsonObject data) {
        List<String> lines = new ArrayList<>();
        lines(data, "", lines);
        StringBuilder text = new StringBuilder("BT /F1 10 Tf 40 810 Td 13 TL");
        for (String line : lines) {
            text.append(" (").append(line.replaceAll("[^ -~]", "?").replaceAll("[()\\\\]", "\\\\$0")).append(") '");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return new Router.Answer(200, null).raw(pdf.toString().getBytes(StandardCharsets.ISO_8859_1), "application/pdf");
    }

    private static void lines(JsonElement e, String field, List<String> out) {
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(f -> lines(f.getValue(), (field + " " + f.getKey()).trim(), out));
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(item -> lines(item, field, out));
        } else if (!e.isJsonNull() && !e.getAsString().isEmpty()) {
            out.add(field + ": " + e.getAsString());
        }
    }

    private static JsonArray entries(JsonArray items, String textKey) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            out.add(Json.obj("id", Json.str(o, "id"), "info", Json.str(o, textKey, Json.str(o, "info", ""))));
        }
        return out;
    }

    private static JsonObject nextQuestion(Store s, JsonObject a) {
        JsonArray questions = s.ref("feedback_questions");
        JsonObject answers = Json.objAt(a, "feedback_answers");
        for (int i = 0; i < questions.size(); i++) {
            JsonObject question = questions.get(i).getAsJsonObject();
            if (answers == null || !answers.has(Json.str(question, "id"))) {
                JsonObject out = question.deepCopy();
                out.addProperty("position", i + 1);
                out.addProperty("total", questions.size());
                return out;
            }
        }
        return null;
    }

    private static String slotId(Slot slot) {
        return Json.str(slot.clinician(), "id") + "-" + slot.time().getEpochSecond();
    }

    private static boolean usDates(JsonObject p) {
        return "USA".equals(Json.str(p, "region_code"));
    }

    private static ZoneOffset offset(String offset) {
        try {
            return offset == null || offset.isBlank() ? ZoneOffset.UTC : ZoneOffset.of(offset.trim());
        } catch (RuntimeException e) {
            return ZoneOffset.UTC;
        }
    }
}
