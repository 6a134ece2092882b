// Stand-in of the SDK's backend (which can't be had here): face-to-face appointments booked from an
// invite (AI clinical-services-gateway). Invites and clinics come from the data file; the slots follow
// the clinic's hours and the invite's duration, and the appointments booked here live in memory.
package com.belvevia.stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

final class InviteArea {
    private static final String APPOINTMENTS = "invite_appointments";

    private InviteArea() {
    }

    static void register(Router r, Store s) {
        r.auth("GET", "clinical-services-gateway/v1/appointment_invites/{appointmentInviteId}", q -> {
            JsonObject invite = invite(s, q, q.param("appointmentInviteId"));
            return Json.obj("id", Json.str(invite, "id"), "service_type_name", Json.str(invite, "service_type_name"),
                    "appointment_reason", Json.str(invite, "appointment_reason"),
                    "appointment_reminder", Json.str(invite, "appointment_reminder"),
                    "duration_minutes", (int) Json.num(invite, "duration_minutes", 15),
                    "appointment_id", Json.str(invite, "appointment_id"), "intimate", Json.bool(invite, "intimate"));
        });
        r.auth("GET", "clinical-services-gateway/v1/appointment_invites/{appointmentInviteId}/clinics", q -> {
            JsonObject invite = invite(s, q, q.param("appointmentInviteId"));
            JsonArray clinics = new JsonArray();
            for (JsonElement id : Json.arrAt(invite, "clinic_ids")) {
                JsonObject clinic = s.ref("clinics", "id", id.getAsString());
                List<Instant> free = freeTimes(s, invite, clinic, Instant.now(), Instant.now().plus(Duration.ofDays(28)));
                JsonObject out = clinicJson(clinic);
                out.addProperty("first_available_time", free.isEmpty() ? null : Times.zulu(free.get(0)));
                out.addProperty("last_slot_time", free.isEmpty() ? null : Times.zulu(free.get(free.size() - 1)));
                out.add("opening_hours", null);
                out.addProperty("chaperone_booking_required", Json.bool(clinic, "chaperone_booking_required"));
                clinics.add(out);
            }
            return Json.obj("clinics", clinics);
        });
        r.auth("GET", "clinical-services-gateway/v1/appointment_invites/{appointmentInviteId}/appointment_slots", q -> {
            JsonObject invite = invite(s, q, q.param("appointmentInviteId"));
            JsonObject clinic = clinic(invite, s, q.query("clinic_id"));
            Instant from = Times.parse(q.query("start_time"));
            Instant to = Times.parse(q.query("end_time"));
            if (from == null || to == null || !to.isAfter(from)) {
                throw Router.invalid("start_time", "start_time and end_time must give a time window");
            }
            boolean availableOnly = "true".equals(q.query("available_only"));
            JsonArray slots = new JsonArray();
            for (Instant t : grid(invite, clinic, from, to)) {
                JsonArray consultants = freeConsultants(s, clinic, t);
                boolean available = consultants.size() > 0 && t.isAfter(Instant.now());
                if (available || !availableOnly) {
                    slots.add(Json.obj("time", Times.format(t), "consultants", consultants, "available", available));
                }
            }
            return Json.obj("appointment_slots", slots);
        });
        r.auth("POST", "clinical-services-gateway/v1/appointments", q -> {
            JsonObject body = q.json();
            JsonObject invite = invite(s, q, Json.str(body, "appointment_invite_id"));
            if (Json.str(invite, "appointment_id") != null
                    && !Json.bool(s.table(APPOINTMENTS).get(Json.str(invite, "appointment_id")), "cancelled")) {
                throw new Router.HttpError(409, Json.obj("name", "InviteAlreadyUsed", "errors",
                        Json.obj("base", Json.arr("This invite has already been booked"))));
            }
            JsonObject clinic = clinic(invite, s, Json.str(body, "clinic_id"));
            Instant time = Times.parse(Json.str(body, "time"));
            String consultantId = Json.str(body, "consultant_id");
            if (time == null || !grid(invite, clinic, time, time.plusSeconds(1)).contains(time) || !time.isAfter(Instant.now())
                    || Json.find(freeConsultants(s, clinic, time), "id", consultantId) == null) {
                throw new Router.HttpError(422, Json.obj("name", "slot_unavailable", "errors",
                        Json.obj("base", Json.arr("This time is not available"))));
            }
            JsonObject a = s.put(APPOINTMENTS, Json.obj("invite_id", Json.str(invite, "id"), "patient_id", q.patientId,
                    "clinic_id", Json.str(clinic, "id"), "consultant_id", consultantId, "time", Times.format(time),
                    "additional_notes", Json.str(body, "additional_notes"), "cancelled", false));
            invite.addProperty("appointment_id", Json.str(a, "id"));
            return appointmentJson(s, a);
        });
        r.auth("GET", "clinical-services-gateway/v1/appointments/{appointmentId}", q -> {
            JsonObject a = s.get(APPOINTMENTS, q.param("appointmentId"));
            s.patientFor(q, Json.str(a, "patient_id"));
            return appointmentJson(s, a);
        });
    }

    private static JsonObject invite(Store s, Router.Req q, String id) {
        JsonObject invite = s.get("invites", id);
        s.patientFor(q, Json.str(invite, "patient_id"));
        return invite;
    }

    private static JsonObject clinic(JsonObject invite, Store s, String clinicId) {
        if (!Json.has(Json.arrAt(invite, "clinic_ids"), clinicId)) {
            throw Router.notFound("clinic " + clinicId + " of this invite");
        }
        return s.ref("clinics", "id", clinicId);
    }

    /** The start times of the clinic's hours in [from, to), one invite's duration apart. */
    private static List<Instant> grid(JsonObject invite, JsonObject clinic, Instant from, Instant to) {
        JsonArray hours = Json.arrAt(clinic, "hours_utc");
        LocalTime open = LocalTime.parse(hours.size() > 0 ? hours.get(0).getAsString() : "09:00");
        LocalTime close = LocalTime.parse(hours.size() > 1 ? hours.get(1).getAsString() : "17:00");
        Duration step = Duration.ofMinutes((long) Json.num(invite, "duration_minutes", 15));
        List<Instant> out = new ArrayList<>();
        for (LocalDate day = from.atOffset(ZoneOffset.UTC).toLocalDate();
                day.atStartOfDay().toInstant(ZoneOffset.UTC).isBefore(to); day = day.plusDays(1)) {
            for (Instant t = day.atTime(open).toInstant(ZoneOffset.UTC);
                    !t.plus(step).isAfter(day.atTime(close).toInstant(ZoneOffset.UTC)); t = t.plus(step)) {
                if (!t.isBefore(from) && t.isBefore(to)) {
                    out.add(t);
                }
            }
        }
        return out;
    }

    private static List<Instant> freeTimes(Store s, JsonObject invite, JsonObject clinic, Instant from, Instant to) {
        List<Instant> out = new ArrayList<>();
        for (Instant t : grid(invite, clinic, from, to)) {
            if (t.isAfter(Instant.now()) && freeConsultants(s, clinic, t).size() > 0) {
                out.add(t);
            }
        }
        return out;
    }

    private static JsonArray freeConsultants(Store s, JsonObject clinic, Instant t) {
        JsonArray out = new JsonArray();
        for (JsonElement id : Json.arrAt(clinic, "consultant_ids")) {
            if (AppointmentArea.bookedAt(s, id.getAsString(), t) == null) {
                out.add(consultantJson(AppointmentArea.clinician(s, id.getAsString())));
            }
        }
        return out;
    }

    private static JsonObject consultantJson(JsonObject c) {
        return Json.obj("id", Json.str(c, "id"), "name", Json.str(c, "name"), "gender", Json.str(c, "gender"),
                "avatar_full_url", Json.str(c, "avatar_full_url"), "profession", Json.str(c, "profession_name"),
                "bio", Json.str(c, "bio"), "medical_identifier", Json.str(c, "medical_identifier"),
                "medical_identifier_label", Json.str(c, "medical_identifier_label"),
                "chaperone_booking_required", Json.bool(c, "chaperone_booking_required"));
    }

    private static JsonObject clinicJson(JsonObject clinic) {
        return Json.obj("id", Json.str(clinic, "id"), "name", Json.str(clinic, "name"),
                "latitude", clinic.get("latitude"), "longitude", clinic.get("longitude"),
                "address", Json.objAt(clinic, "address"), "timezone", Json.str(clinic, "timezone"),
                "phone_number", Json.str(clinic, "phone_number"),
                "arrival_instructions", Json.str(clinic, "arrival_instructions", ""));
    }

    private static JsonObject appointmentJson(Store s, JsonObject a) {
        JsonObject invite = s.get("invites", Json.str(a, "invite_id"));
        return Json.obj("clinic", clinicJson(s.ref("clinics", "id", Json.str(a, "clinic_id"))), "id", Json.str(a, "id"),
                "time", Json.str(a, "time"), "consultation_type", "face_to_face",
                "service_type_name", Json.str(invite, "service_type_name"),
                "appointment_reason", Json.str(invite, "appointment_reason"),
                "appointment_reminder", Json.str(invite, "appointment_reminder"),
                "duration_minutes", (int) Json.num(invite, "duration_minutes", 15),
                "consultant", consultantJson(AppointmentArea.clinician(s, Json.str(a, "consultant_id"))),
                "cancelled", Json.bool(a, "cancelled"), "clinical_notes", Json.objAt(a, "clinical_notes"),
                "further_information_urls", Json.arrAt(invite, "further_information_urls"));
    }
}
