// Stand-in of the SDK's backend (which can't be had here): registering with the GP practice (cities and
// the postcodes each serves, postcode eligibility, pre-registration, checking and sending the
// registration, the enrolment status that follows). Cities and postcode areas come from the data file;
// registrations live here.
package com.belvevia.stubbackend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDate;

final class NhsGpArea {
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
