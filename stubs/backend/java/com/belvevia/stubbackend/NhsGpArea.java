// Stand-in of the SDK's backend (which can't be had here): registering with the GP practice (cities and
// the postcodes each serves, postcode eligibility, pre-registration, checking and sending the
// registration, the enrolment status that follows), and repeat prescriptions (the patient's medication
// templates, re-ordering, collection) with the pharmacies they go to. Cities, postcode areas, templates and
// delivery pharmacies come from the data file; registrations, re-orders and collections live here.
package com.belvevia.stubbackend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

final class NhsGpArea {
    /** The identifier system the SDK reads a pharmacy's id under. */
    private static final String PHARMACY_ID_SYSTEM = "http://hl7.org/fhir/identifier/babylonIdentifier";
    /** Days before a repeat runs out from which it may be re-ordered. */
    private static final int REORDER_WINDOW_DAYS = 7;

    private NhsGpArea() {
    }

    static void register(Router r, Store s) {
        r.open("GET", "api/v2/gp_at_hand_cities.json", q -> {
            var out = new com.google.gson.JsonArray();
            for (JsonElement e : s.ref("gp_cities")) {
                JsonObject c = e.getAsJsonObject();
                out.add(Json.obj("id", Json.str(c, "id"), "name", Json.str(c, "name"), "description",
                        Json.str(c, "description", ""), "live", Json.bool(c, "live"),
                        "registration_suspended", Json.bool(c, "registration_suspended")));
            }
            return out;
        });
        r.open("GET", "cities/v1/cities/{id}", q -> locationJson(city(s, q.param("id"))));
        r.open("GET", "cities/v1/patients/{patientId}", q -> {
            JsonObject p = s.findPatient(q.param("patientId"));
            if (p == null) {
                throw Router.notFound("patient " + q.param("patientId"));
            }
            JsonObject registration = s.table("gp_registrations").get(Json.str(p, "id"));
            JsonObject city = registration != null ? city(s, Json.str(registration, "city_id"))
                    : cityFor(s, Json.str(p, "address_post_code"));
            if (city == null) {
                throw Router.notFound("city of patient " + q.param("patientId"));
            }
            return locationJson(city);
        });
        r.open("POST", "enrolment/v1/eligibility/postcode", q -> {
            String postcode = Json.str(q.json(), "address_post_code");
            if (!UserArea.validPostcode(postcode)) {
                throw new Router.HttpError(422, Json.obj("error_code", "1004", "errors",
                        Json.obj("base", Json.arr("The postcode is not in a valid format"))));
            }
            String compact = postcode.replaceAll("\\s", "").toUpperCase();
            for (JsonElement prefix : s.ref("ineligible_country_postcode_prefixes")) {
                if (compact.matches(prefix.getAsString() + "\\d.*")) {
                    throw new Router.HttpError(422, Json.obj("error_code", "1005", "errors",
                            Json.obj("base", Json.arr("The postcode is in a country the practice does not serve"))));
                }
            }
            JsonObject city = cityFor(s, postcode);
            if (city == null || !Json.bool(city, "live")) {
                throw new Router.HttpError(422, Json.obj("error_code", "1002", "errors",
                        Json.obj("base", Json.arr("The postcode is outside the practice's area"))));
            }
            return Json.obj("city", Json.obj("id", Json.str(city, "id"), "name", Json.str(city, "name"),
                    "description", Json.str(city, "description", ""), "live", true,
                    "registration_suspended", Json.bool(city, "registration_suspended")));
        });
        r.auth("POST", "api/v2/nhs_gp/pre_registrations.json", q -> {
            JsonObject body = q.json();
            if (Json.str(body, "email") == null || !Json.str(body, "email").contains("@")) {
                throw Router.invalid("email", "is invalid");
            }
            if (!UserArea.validPostcode(Json.str(body, "postcode"))) {
                throw Router.invalid("postcode", "is invalid");
            }
            s.put("gp_pre_registrations", Json.merge(Json.obj("patient_id", q.patientId), body, "patient_id"));
            return null;
        });
        r.open("POST", "api/v2/nhs_gp/validate/registrations", q -> {
            JsonObject p = q.json("patient");
            JsonObject errors = new JsonObject();
            if (!UserArea.validPostcode(Json.str(p, "address_post_code"))) {
                errors.add("post_code", Json.arr("is invalid"));
            }
            if (Json.str(p, "phone_number") == null || !Json.str(p, "phone_number").replaceAll("[\\s-]", "").matches("\\+?\\d{6,15}")) {
                errors.add("phone_number", Json.arr("is invalid"));
            }
            String email = Json.str(p, "email");
            if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                errors.add("email", Json.arr("is invalid"));
            }
            if (!pastDate(Json.str(p, "date_of_birth"))) {
                errors.add("date_of_birth", Json.arr("is invalid"));
            }
            if (errors.size() > 0) {
                throw new Router.HttpError(422, errors);
            }
            return null;
        });
        r.auth("POST", "api/v2/nhs_gp/patients/{patientId}/transfers", q -> {
            JsonObject patient = s.patientFor(q, q.param("patientId"));
            JsonObject details = q.json("patient");
            JsonObject errors = new JsonObject();
            if (!pastDate(Json.str(details, "date_of_birth"))) {
                errors.add("date_of_birth", Json.arr("is invalid"));
            }
            JsonObject publicDetails = Json.objAt(details, "public_healthcare_details");
            String arrival = Json.str(publicDetails, "arrival_date");
            if (arrival != null && !pastDate(arrival)) {
                errors.add("public_healthcare_details.arrival_date", Json.arr("is invalid"));
            }
            for (JsonElement e : Json.arrAt(details, "emergency_contact_details")) {
                String phone = Json.str(e.getAsJsonObject(), "phone_number");
                if (phone != null && !phone.replaceAll("[\\s-]", "").matches("\\+?\\d{6,15}")) {
                    errors.add("emergency_contact_details.phone_number", Json.arr("is invalid"));
                }
            }
            var previous = Json.arrAt(details, "previous_addresses");
            if (previous.size() > 0 && Json.str(previous.get(0).getAsJsonObject(), "first_line") == null) {
                errors.add("previous_addresses[0].first_line", Json.arr("can't be blank"));
            }
            JsonObject city = city(s, Json.str(details, "city_id"));
            if (Json.bool(city, "registration_suspended")) {
                errors.add("base", Json.arr("Registration in " + Json.str(city, "name") + " is suspended"));
            }
            if (errors.size() > 0) {
                throw new Router.HttpError(422, Json.obj("errors", errors));
            }
            Json.merge(patient, details, "id", "uuid", "birth_details", "public_healthcare_details",
                    "emergency_contact_details", "previous_addresses", "city", "city_id", "town", "county",
                    "previous_names", "previous_practice_name");
            patient.addProperty("queued_for_activation", true);
            s.table("gp_registrations").put(Json.str(patient, "id"), Json.obj("id", Json.str(patient, "id"),
                    "city_id", Json.str(city, "id"), "details", details, "submitted_at", Instant.now().toString(),
                    "patient_indicated_new", publicDetails != null && Json.bool(publicDetails, "new_to_nhs")));
            return s.patientJson(patient);
        });
        r.auth("GET", "enrolment/v2/patients/{patient_id}/status", q -> {
            JsonObject patient = s.patientFor(q, q.param("patient_id"));
            String pid = Json.str(patient, "id");
            JsonObject registration = s.table("gp_registrations").get(pid);
            String status = "action_required";
            if (registration != null) {
                status = "processing";
                if (Instant.parse(Json.str(registration, "submitted_at"))
                        .plusSeconds(s.setting("gp_registration_seconds", 5)).isBefore(Instant.now())) {
                    status = "unqueued";
                    patient.addProperty("queued_for_activation", false);
                }
            }
            JsonObject identity = null;
            for (JsonObject c : s.table("identity_checks:" + pid).values()) {
                identity = c;
            }
            String demographic = "unknown";
            for (JsonObject d : s.table("demographics:" + pid).values()) {
                demographic = UserArea.demographicStatus(s, patient, d);
            }
            JsonObject city = registration != null ? city(s, Json.str(registration, "city_id"))
                    : cityFor(s, Json.str(patient, "address_post_code"));
            return Json.obj("status", status,
                    "identity_check", Json.obj("status", identity == null ? "new" : Json.str(identity, "status")),
                    "public_healthcare", Json.obj("status", demographic, "warning", null, "patient_indicated_new",
                            registration != null && Json.bool(registration, "patient_indicated_new")),
                    "city", city == null ? null : locationJson(city));
        });

        // Repeat prescriptions: a seeded re-order (reordered_days_ago) is placed when the server starts
        for (JsonElement e : s.ref("repeat_templates")) {
            JsonObject t = e.getAsJsonObject();
            if (t.has("reordered_days_ago")) {
                s.table("repeat_reorders").put(Json.str(t, "template_id"), Json.obj("requested_at",
                        Instant.now().minus(Duration.ofDays((long) Json.num(t, "reordered_days_ago", 0))).toString(),
                        "pharmacy_id", Json.str(t, "pharmacy_id"), "collected_at", null));
            }
        }
        r.auth("POST", "patient-medications/v1/templates/search", q -> {
            JsonObject body = q.json();
            String pid = Json.str(s.clinicalPatientFor(q, Json.str(body, "patient_id")), "id");
            String templateId = Json.str(body, "template_id");
            List<String> include = q.queries("include");
            int size = q.intQuery("size", Integer.MAX_VALUE);
            var content = new com.google.gson.JsonArray();
            for (JsonElement e : s.ref("repeat_templates")) {
                JsonObject t = e.getAsJsonObject();
                if (pid.equals(Json.str(t, "patient_id")) && (templateId == null || templateId.equals(Json.str(t, "template_id")))
                        && content.size() < size) {
                    content.add(templateJson(s, t, include));
                }
            }
            return Json.obj("content", content, "total_elements", content.size());
        });
        r.auth("POST", "patient-medications/v1/templates/{template_id}/reorders", q -> {
            JsonObject t = template(s, q);
            s.clinicalPatientFor(q, Json.str(t, "patient_id"));
            String state = state(s, t);
            if (!state.equals("ORDER_NOW") && !state.equals("REORDER_NOW")) {
                throw Router.error(422, "not_due", "template " + Json.str(t, "template_id") + " is " + state + ", not due for re-order");
            }
            JsonObject body = q.json();
            if (Json.num(body, "repeats_requested", 1) < 1) {
                throw Router.invalid("repeats_requested", "must be at least 1");
            }
            String pharmacyId = Json.str(body, "pharmacy_id");
            JsonObject previous = s.table("repeat_reorders").get(Json.str(t, "template_id"));
            if (pharmacyId == null && previous != null) {
                pharmacyId = Json.str(previous, "pharmacy_id");
            } else if (pharmacyId != null && !selectedPharmacies(s, Json.str(t, "patient_id")).contains(pharmacyId)
                    && deliveryPharmacy(s, pharmacyId) == null) {
                throw Router.invalid("pharmacy_id", "is not one of the patient's pharmacies");
            }
            JsonObject reorder = Json.obj("template_id", Json.str(t, "template_id"), "requested_at", Instant.now().toString(),
                    "pharmacy_id", pharmacyId, "repeats_requested", (int) Json.num(body, "repeats_requested", 1), "collected_at", null);
            s.table("repeat_reorders").put(Json.str(t, "template_id"), reorder);
            return reorder;
        });
        r.auth("POST", "patient-medications/v1/templates/{prescription_id}/collected", q -> {
            JsonObject t = template(s, q);
            String state = state(s, t);
            if (!state.equals("READY_TO_COLLECT")) {
                throw Router.error(422, "not_ready", "template " + Json.str(t, "template_id") + " is " + state + ", not ready to collect");
            }
            s.table("repeat_reorders").get(Json.str(t, "template_id")).addProperty("collected_at", Instant.now().toString());
            return null;
        });

        // The pharmacies a patient has chosen (the nominated ones, saved through the patient's pharmacies)
        r.auth("GET", "patient-medications/v1/patients/{patient_id}/selected-pharmacies", q -> {
            List<String> selected = selectedPharmacies(s, Json.str(s.clinicalPatientFor(q, q.param("patient_id")), "id"));
            int page = q.intQuery("page", 0);
            int size = q.intQuery("size", 10);
            var content = new com.google.gson.JsonArray();
            for (int i = page * size; i < Math.min(selected.size(), (page + 1) * size); i++) {
                content.add(Json.obj("payload", pharmacyPayload(s, selected.get(i))));
            }
            return Json.obj("content", content, "page", page, "size", size, "total_elements", selected.size());
        });
        // Pharmacies that deliver in a region (by its ISO code)
        r.auth("GET", "ip-api-gateway/ip/v2/geolocation/places/pharmacy_delivery", q -> {
            String region = q.query("regionIsoCode");
            if (region == null) {
                throw Router.invalid("regionIsoCode", "is required");
            }
            var entries = new com.google.gson.JsonArray();
            for (JsonElement e : s.ref("delivery_pharmacies")) {
                if (region.equalsIgnoreCase(Json.str(e.getAsJsonObject(), "region_iso_code"))) {
                    entries.add(Json.obj("resource", pharmacyPayload(s, Json.str(e.getAsJsonObject(), "reference"))));
                }
            }
            return Json.obj("resourceType", "Bundle", "total", entries.size(), "entry", entries);
        });
    }

    /** The template named in the path, which must be the caller's or a family member's. */
    private static JsonObject template(Store s, Router.Req q) {
        String id = q.param(q.params.containsKey("template_id") ? "template_id" : "prescription_id");
        JsonObject t = s.ref("repeat_templates", "template_id", id);
        if (t == null) {
            throw Router.notFound("template " + id);
        }
        s.patientFor(q, Json.str(t, "patient_id"));
        return t;
    }

    /**
     * A template's state: archived; after a re-order checking, then (once repeat_ready_seconds have
     * passed) ready to collect or, for one that needs a review, waiting on the GP, then collected;
     * without one, order now when never issued, else re-order now or soon by the days left.
     */
    private static String state(Store s, JsonObject t) {
        if (Json.bool(t, "archived")) {
            return "ARCHIVED";
        }
        JsonObject reorder = s.table("repeat_reorders").get(Json.str(t, "template_id"));
        if (reorder != null) {
            if (Json.str(reorder, "collected_at") != null) {
                return "COLLECTED";
            }
            if (Instant.now().isBefore(readyAt(s, reorder))) {
                return "CHECKING_REORDER";
            }
            return Json.bool(t, "review_needed") ? "FOLLOW_UP_NEEDED" : "READY_TO_COLLECT";
        }
        if (!t.has("issued_days_ago")) {
            return "ORDER_NOW";
        }
        return daysToReorder(t) <= 0 ? "REORDER_NOW" : "REORDER_SOON";
    }

    private static Instant readyAt(Store s, JsonObject reorder) {
        return Instant.parse(Json.str(reorder, "requested_at")).plusSeconds(s.setting("repeat_ready_seconds", 5));
    }

    private static long daysToReorder(JsonObject t) {
        return (long) (Json.num(t, "interval_days", 28) - Json.num(t, "issued_days_ago", 0)) - REORDER_WINDOW_DAYS;
    }

    /** A template as the SDK's RepeatPrescription2 reads it; latest re-order and pharmacy only when included. */
    private static JsonObject templateJson(Store s, JsonObject t, List<String> include) {
        String state = state(s, t);
        JsonObject reorder = s.table("repeat_reorders").get(Json.str(t, "template_id"));
        String pharmacyId = reorder == null ? null : Json.str(reorder, "pharmacy_id");
        return Json.obj("template_id", Json.str(t, "template_id"), "drug_name", Json.str(t, "drug_name"),
                "start_date", Json.str(t, "start_date"), "user_template_state", state,
                "state", state.equals("FOLLOW_UP_NEEDED") ? "PENDING_ON_GP" : null,
                "days_to_reorder", t.has("issued_days_ago") ? String.valueOf(Math.max(0, daysToReorder(t))) : "0",
                "last_availability_date_time", reorder == null || state.equals("CHECKING_REORDER") ? null : readyAt(s, reorder).toString(),
                "collected_at", reorder == null ? null : Json.str(reorder, "collected_at"),
                "latest_reorder", reorder == null || !include.contains("latest_reorder") ? null
                        : Json.obj("requested_at", Json.str(reorder, "requested_at")),
                "latest_pharmacy", pharmacyId == null || !include.contains("latest_pharmacy") ? null
                        : Json.obj("payload", pharmacyPayload(s, pharmacyId)));
    }

    /** The references of the patient's nominated pharmacies, in the order they were chosen. */
    private static List<String> selectedPharmacies(Store s, String patientId) {
        List<String> refs = new ArrayList<>();
        for (JsonObject p : s.table("pharmacies:" + patientId).values()) {
            refs.add(Json.str(p, "reference"));
        }
        return refs;
    }

    private static JsonObject deliveryPharmacy(Store s, String reference) {
        return s.ref("delivery_pharmacies", "reference", reference);
    }

    /**
     * A pharmacy (a place, or a delivery pharmacy, by reference) in the form the SDK's PharmacyPayload
     * reads: identifiers, name, telecoms (a delivery pharmacy has its web address), position, address
     * and opening times.
     */
    private static JsonObject pharmacyPayload(Store s, String reference) {
        JsonObject p = s.ref("places", "reference", reference);
        JsonObject delivery = deliveryPharmacy(s, reference);
        JsonObject from = p != null ? p : delivery;
        if (from == null) {
            throw Router.notFound("pharmacy " + reference);
        }
        var telecom = new com.google.gson.JsonArray();
        if (Json.str(from, "phone_number") != null) {
            telecom.add(Json.obj("system", "phone", "value", Json.str(from, "phone_number")));
        }
        if (Json.str(from, "website") != null) {
            telecom.add(Json.obj("system", "url", "value", Json.str(from, "website")));
        }
        JsonObject address = Json.objAt(from, "address");
        var available = new com.google.gson.JsonArray();
        for (JsonElement e : Json.arrAt(from, "opening_hours")) {
            JsonObject h = e.getAsJsonObject();
            available.add(Json.obj("daysOfWeek", Json.arrAt(h, "days_of_week"),
                    "availableStartTime", Json.str(h, "available_start_time"), "availableEndTime", Json.str(h, "available_end_time")));
        }
        return Json.obj("resourceType", "Location",
                "identifier", Json.arr(Json.obj("system", PHARMACY_ID_SYSTEM, "value", reference)),
                "name", Json.str(from, "name"), "telecom", telecom,
                "position", p == null ? null : Json.obj("longitude", String.valueOf(Json.num(p, "long", 0)),
                        "latitude", String.valueOf(Json.num(p, "lat", 0))),
                "address", address == null ? null : Json.obj("line", Json.arr(Json.str(address, "first_line")),
                        "city", Json.str(address, "second_line"), "postalCode", Json.str(address, "postcode")),
                "contained", available.size() == 0 ? null : Json.arr(Json.obj("availableTime", available)));
    }

    private static JsonObject city(Store s, String id) {
        JsonObject c = s.ref("gp_cities", "id", id);
        if (c == null) {
            throw Router.notFound("city " + id);
        }
        return c;
    }

    /** The city whose postcode areas hold the postcode, or null. */
    private static JsonObject cityFor(Store s, String postcode) {
        if (postcode == null) {
            return null;
        }
        String compact = postcode.replaceAll("\\s", "").toUpperCase();
        for (JsonElement e : s.ref("gp_cities")) {
            for (JsonElement prefix : Json.arrAt(e.getAsJsonObject(), "postcode_areas")) {
                if (compact.matches(prefix.getAsString() + "\\d.*")) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject locationJson(JsonObject c) {
        return Json.obj("id", Json.str(c, "id"), "name", Json.str(c, "name"), "location_link", Json.str(c, "location_link"),
                "global_locations_link", Json.str(c, "global_locations_link", ""), "practice_name", Json.str(c, "practice_name"),
                "registered_gp_address", Json.objAt(c, "registered_gp_address"),
                "practice_address", Json.objAt(c, "practice_address"), "notes", Json.str(c, "notes"));
    }

    private static boolean pastDate(String date) {
        try {
            return date != null && !LocalDate.parse(date.substring(0, Math.min(10, date.length()))).isAfter(LocalDate.now());
        } catch (RuntimeException e) {
            return false;
        }
    }
}
