// Stand-in of the SDK's backend (which can't be had here): the user area (patient profile and its
// changes, family accounts, addresses, consumer networks and their codes, feature switches,
// demographics, identity checks, external ids).
package com.belvevia.stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.UUID;

final class UserArea {
    private UserArea() {
    }

    static void register(Router r, Store s) {
        r.auth("GET", "api/v1/current_user", q -> Json.obj("patient", s.patientJson(s.me(q))));
        r.auth("GET", "api/v1/patients/{patient_id}", q -> s.patientJson(s.patientFor(q, q.param("patient_id"))));
        r.auth("GET", "api/v1/patients/{patient_id}/clinical", q -> s.patientJson(s.clinicalPatientFor(q, q.param("patient_id"))));
        // One PATCH for profile, password, GP details and clinical details (body {"patient": {...}}); clinical
        // details, or a clinical token sent along (the SDK's clinical save), need the clinical unlock
        r.auth("PATCH", "api/v1/patients/{patient_id}", q -> {
            JsonObject changes = q.json("patient");
            JsonObject p = changes.has("medical_history") || changes.has("smoking_status") || q.header("ClinicalAuthorization") != null
                    ? s.clinicalPatientFor(q, q.param("patient_id")) : s.patientFor(q, q.param("patient_id"));
            validatePatient(s, p, changes);
            String password = Json.str(changes, "password");
            if (password != null) {
                if (password.equals(Json.str(p, "password"))) {
                    throw Router.invalid("password", "password must be different than the current password");
                }
                if (password.length() < 8) {
                    throw Router.invalid("password", "is too short (minimum is 8 characters)");
                }
                p.addProperty("password", password);
            }
            Json.merge(p, changes, "id", "uuid", "password", "updating_gp_details", "api_key", "clinical_api_key",
                    "is_password_present", "family_accounts", "parent_id", "jwt_subject", "login_lock");
            return s.patientJson(p);
        });
        r.auth("PATCH", "api/v1/patients/{patient_id}/healthcare_identifiers", q -> {
            JsonObject p = s.patientFor(q, q.param("patient_id"));
            JsonObject ids = q.json("healthcare_identifier_attributes");
            String publicId = Json.str(ids, "public_identifier");
            if (publicId != null && !validPublicIdentifier(publicId)) {
                throw Router.invalid("public_identifier", "is invalid");
            }
            p.add("healthcare_identifier", Json.obj("private_identifier", Json.str(ids, "private_identifier"),
                    "public_identifier", publicId));
            return null;
        });
        r.auth("DELETE", "ai-auth/v2/users/{patient_id}", q -> {
            JsonObject p = s.patientFor(q, q.param("patient_id"));
            String id = Json.str(p, "id");
            s.patients.values().removeIf(o -> id.equals(Json.str(o, "id")) || id.equals(Json.str(o, "parent_id")));
            s.tokens.values().removeIf(t -> !s.patients.containsKey(t.patientId()));
            return null;
        });

        // Family accounts: the others of the caller's family (the SDK adds the caller itself)
        r.auth("GET", "api/v1/accounts", q -> {
            JsonObject me = s.me(q);
            String owner = Json.str(me, "parent_id", q.patientId);
            JsonArray out = new JsonArray();
            for (JsonObject p : s.patients.values()) {
                if (p != me && (owner.equals(Json.str(p, "id")) || owner.equals(Json.str(p, "parent_id")))) {
                    JsonObject full = s.patientJson(p);
                    out.add(Json.obj("id", Json.str(p, "id"), "first_name", Json.str(p, "first_name", ""),
                            "last_name", Json.str(p, "last_name", ""), "minor", full.get("is_minor"),
                            "email", Json.str(p, "email", Json.str(s.patients.get(owner), "email", "")),
                            "subscription", full.get("subscription"), "promotion", full.get("promotion")));
                }
            }
            return out;
        });
        r.auth("POST", "api/v1/accounts", q -> {
            JsonObject body = q.json("patient");
            for (String f : new String[] {"first_name", "last_name", "date_of_birth", "gender"}) {
                if (Json.str(body, f) == null || Json.str(body, f).isBlank()) {
                    throw Router.invalid(f, "can't be blank");
                }
            }
            JsonObject fields = Json.without(body, "id", "uuid", "password");
            validatePatient(s, null, fields);
            JsonObject parent = s.me(q);
            fields.addProperty("parent_id", Json.str(parent, "parent_id", q.patientId));
            fields.addProperty("is_minor", isMinor(Json.str(fields, "date_of_birth")));
            fields.addProperty("region_code", Json.str(parent, "region_code"));
            fields.add("consumer_network_ids", Json.arrAt(parent, "consumer_network_ids").deepCopy());
            fields.addProperty("preferred_consumer_network_id", Json.str(parent, "preferred_consumer_network_id"));
            JsonObject member = s.newPatient(fields);
            return Json.obj("success", true, "patient", s.patientJson(member));
        });

        r.auth("GET", "id-mapper/v1/external-id/{external_service_name}", q -> {
            String key = q.patientId + ":" + q.param("external_service_name");
            JsonObject mapping = s.table("external_ids").computeIfAbsent(key,
                    k -> Json.obj("id", k, "external_id", UUID.nameUUIDFromBytes(k.getBytes()).toString()));
            return Json.obj("external_id", Json.str(mapping, "external_id"));
        });

        // Addresses
        r.auth("GET", "api/v1/patients/{patient-id}/addresses", q ->
                s.all("addresses:" + Json.str(s.patientFor(q, q.param("patient-id")), "id")));
        r.auth("POST", "api/v1/patients/{patient-id}/addresses", q -> {
            JsonObject p = s.patientFor(q, q.param("patient-id"));
            JsonObject a = Json.without(q.json("address"), "id");
            for (String f : new String[] {"first_line", "postcode"}) {
                if (Json.str(a, f) == null || Json.str(a, f).isBlank()) {
                    throw Router.invalid(f, "can't be blank");
                }
            }
            s.put("addresses:" + Json.str(p, "id"), a);
            return a;
        });

        // Consumer networks (the patient's memberships) and adding one by its code
        r.auth("GET", "api/v2/patients/{patient_id}/consumer_networks", q -> {
            JsonObject p = s.patientFor(q, q.param("patient_id"));
            JsonArray out = new JsonArray();
            for (JsonElement id : networkIds(s, p)) {
                JsonObject n = s.ref("consumer_networks", "id", id.getAsString());
                if (n != null) {
                    out.add(networkJson(n));
                }
            }
            return out;
        });
        r.auth("POST", "api/v2/redemptions", q -> redeem(s, q, q.json("redemption")));

        r.auth("GET", "api/v2/feature_switches", q -> {
            String patientId = q.query("patient_id");
            JsonObject p = patientId == null ? s.me(q) : s.patientFor(q, patientId);
            String networkId = q.query("consumer_network_id");
            if (networkId == null || networkId.isEmpty()) {
                networkId = Json.str(p, "preferred_consumer_network_id");
            }
            JsonObject switches = Json.objAt(s.data, "feature_switches").deepCopy();
            JsonObject network = s.ref("consumer_networks", "id", networkId);
            Json.merge(switches, Json.objAt(network, "feature_switches"));
            return switches;
        });

        // Demographics (the details a GP registration is matched on) and identity checks
        r.auth("GET", "user_profiles/v1/patients/{patient_id}/demographics", q -> {
            JsonObject p = s.patientFor(q, q.param("patient_id"));
            JsonArray out = new JsonArray();
            for (JsonElement e : s.all("demographics:" + Json.str(p, "id"))) {
                JsonObject d = e.getAsJsonObject();
                out.add(Json.obj("uuid", Json.str(d, "uuid"), "status", demographicStatus(s, p, d)));
            }
            return Json.obj("demographics", out);
        });
        r.auth("POST", "user_profiles/v1/patients/{patient_id}/demographics", q -> {
            JsonObject p = s.patientFor(q, q.param("patient_id"));
            JsonObject d = q.json("demographic");
            JsonArray postcodes = Json.arrAt(d, "additional_postcodes");
            JsonObject errors = new JsonObject();
            if (!validPostcode(Json.str(d, "postcode"))) {
                errors.add("postcode", Json.arr("is invalid"));
            }
            for (int i = 0; i < postcodes.size(); i++) {
                String code = postcodes.get(i).getAsString();
                if (!code.isEmpty() && !validPostcode(code)) {
                    errors.add("additional_postcodes[" + i + "]", Json.arr("is invalid"));
                }
            }
            if (errors.size() > 0) {
                throw new Router.HttpError(422, Json.obj("errors", errors, "error_codes", Json.arr("invalid_postcode")));
            }
            for (JsonObject other : s.patients.values()) {
                if (other != p && same(other, d, "first_name") && same(other, d, "last_name")
                        && same(other, d, "date_of_birth") && Json.str(other, "address_post_code") != null
                        && same(other, d, "address_post_code", "postcode")) {
                    throw new Router.HttpError(422, Json.obj("errors", Json.obj("base",
                            Json.arr("These details are already registered")), "error_codes", Json.arr("1005")));
                }
            }
            d.addProperty("uuid", Store.uuid());
            d.addProperty("id", Json.str(d, "uuid"));
            d.addProperty("submitted_at", Instant.now().toString());
            s.put("demographics:" + Json.str(p, "id"), d);
            return null;
        });
        r.auth("GET", "api/v1/identity_check", q -> {
            JsonObject check = null;
            for (JsonObject c : s.table("identity_checks:" + q.patientId).values()) {
                check = c;
            }
            if (check == null) {
                return new Router.Answer(204, null);
            }
            long settle = s.setting("identity_check_seconds", 2);
            if ("pending".equals(Json.str(check, "status"))
                    && Instant.parse(Json.str(check, "submitted_at")).plusSeconds(settle).isBefore(Instant.now())) {
                JsonObject p = s.me(q);
                boolean complete = Json.str(p, "first_name") != null && Json.str(p, "last_name") != null
                        && Json.str(p, "date_of_birth") != null;
                check.addProperty("status", complete ? "succeeded" : "failed");
            }
            return Json.without(check, "submitted_at");
        });
        r.auth("POST", "api/v1/identity_check", q -> {
            JsonObject body = q.json("identity_check");
            String service = Json.str(body, "service");
            if (service == null || service.isBlank()) {
                throw Router.invalid("service", "can't be blank");
            }
            s.put("identity_checks:" + q.patientId, Json.obj("status", "pending", "user_id",
                    Json.str(body, "user_id", q.patientId), "service", service, "submitted_at", Instant.now().toString()));
            return null;
        });
    }

    /** The networks a patient belongs to: its own list, else the data file's default networks. */
    static JsonArray networkIds(Store s, JsonObject p) {
        JsonArray ids = Json.arrAt(p, "consumer_network_ids");
        if (ids.size() == 0) {
            for (JsonElement e : s.ref("consumer_networks")) {
                if (Json.bool(e.getAsJsonObject(), "default")) {
                    ids.add(Json.str(e.getAsJsonObject(), "id"));
                }
            }
            p.add("consumer_network_ids", ids);
            if (Json.str(p, "preferred_consumer_network_id") == null && ids.size() > 0) {
                p.addProperty("preferred_consumer_network_id", ids.get(0).getAsString());
            }
        }
        return ids;
    }

    /** A consumer network as the SDK's ConsumerNetworkModel reads it. */
    static JsonObject networkJson(JsonObject n) {
        return Json.without(n, "codes", "default", "feature_switches", "partner_network");
    }

    /** Redeems a code: a consumer network's code adds the network, a promotion's code applies it. */
    static JsonObject redeem(Store s, Router.Req q, JsonObject redemption) {
        String code = Json.str(redemption, "code", "").trim();
        String patientId = Json.str(redemption, "patient_id", q.patientId);
        JsonObject p = s.patientFor(q, patientId);
        for (JsonElement e : s.ref("consumer_networks")) {
            JsonObject n = e.getAsJsonObject();
            for (JsonElement c : Json.arrAt(n, "codes")) {
                if (c.getAsString().equalsIgnoreCase(code)) {
                    JsonArray ids = networkIds(s, p);
                    if (!Json.has(ids, Json.str(n, "id"))) {
                        ids.add(n.get("id"));
                    }
                    p.add("preferred_consumer_network_id", n.get("id"));
                    JsonObject registration = Json.obj("id", s.newId(), "code", code, "consumer_network", networkJson(n));
                    return Json.obj("registration_code", registration, "promotion", null,
                            "subscriptions", Json.arr(), "appointments", Json.arr());
                }
            }
        }
        JsonObject promotion = s.ref("promotions", "code", code);
        if (promotion != null) {
            if (Json.str(promotion, "expires_on") != null
                    && LocalDate.parse(Json.str(promotion, "expires_on")).isBefore(LocalDate.now())) {
                throw promoError("This code has expired", null);
            }
            if (Json.str(p, "date_of_birth") == null) {
                throw promoError("Your date of birth is needed for this code", "date_of_birth");
            }
            JsonArray codes = Json.arrAt(p, "redemptions_attributes");
            codes.add(Json.obj("code", code, "redemption_type", Json.str(redemption, "redemption_type", "promotion")));
            p.add("redemptions_attributes", codes);
            p.add("promotion", promotion.deepCopy());
            return Json.obj("registration_code", null, "promotion", promotion.deepCopy(),
                    "subscriptions", Json.arr(), "appointments", Json.arr());
        }
        throw promoError("Code \"" + code + "\" is not valid", null);
    }

    private static Router.HttpError promoError(String message, String missingField) {
        return new Router.HttpError(422, Json.obj("errors", Json.obj("base", Json.arr(message)),
                "error_codes", Json.arr("invalid_code"), "action", missingField == null ? null
                        : Json.obj("additional_information_required", Json.obj("fields", Json.arr(missingField)))));
    }

    /** Field checks of a patient change (422 with the field's message, as the SDK's error mappers read it). */
    static void validatePatient(Store s, JsonObject p, JsonObject changes) {
        String email = Json.str(changes, "email");
        if (email != null) {
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw fieldError("email", "is invalid");
            }
            JsonObject owner = s.findPatientByEmail(email);
            // a family member may keep its parent's address, which its record carries when it has none of its own
            if (owner != null && owner != p && !Json.str(owner, "id").equals(Json.str(p, "parent_id"))) {
                // a new family member (no record yet) gets the words the SDK's family-member error parser reads
                throw fieldError("email", p == null ? "is already in use" : "has already been taken");
            }
        }
        String phone = Json.str(changes, "phone_number");
        if (phone != null && !phone.isEmpty() && !phone.replaceAll("[\\s-]", "").matches("\\+?\\d{6,15}")) {
            throw fieldError("phone_number", "is invalid");
        }
        String code = Json.str(changes, "phone_country_code");
        if (code != null && !code.isEmpty() && !code.matches("\\+?\\d{1,4}")) {
            throw fieldError("phone_country_code", "is invalid");
        }
        String dob = Json.str(changes, "date_of_birth");
        if (dob != null) {
            try {
                if (LocalDate.parse(dob.substring(0, Math.min(10, dob.length()))).isAfter(LocalDate.now())) {
                    throw fieldError("date_of_birth", "can't be in the future");
                }
            } catch (DateTimeParseException e) {
                throw fieldError("date_of_birth", "is invalid");
            }
        }
        String network = Json.str(changes, "preferred_consumer_network_id");
        if (p != null && network != null && !Json.has(networkIds(s, p), network)) {
            throw fieldError("preferred_consumer_network_id", "is not one of the patient's networks");
        }
    }

    /** A 422 naming the field at the top level (the SDK's patient error models) and under "errors". */
    private static Router.HttpError fieldError(String field, String message) {
        Router.HttpError e = Router.invalid(field, message);
        e.body.getAsJsonObject().add(field, Json.arr(message));
        return e;
    }

    static boolean isMinor(String dateOfBirth) {
        try {
            return dateOfBirth != null && LocalDate.parse(dateOfBirth.substring(0, 10)).plusYears(18).isAfter(LocalDate.now());
        } catch (RuntimeException notADate) {
            return false;
        }
    }

    /** A public healthcare identifier: ten digits whose last is the modulus-11 check digit. */
    static boolean validPublicIdentifier(String id) {
        String digits = id.replaceAll("\\s", "");
        if (!digits.matches("\\d{10}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 9; i++) {
            sum += (digits.charAt(i) - '0') * (10 - i);
        }
        int check = 11 - sum % 11;
        return check != 10 && (check == 11 ? 0 : check) == digits.charAt(9) - '0';
    }

    /** A UK-style postcode (e.g. "SW1A 1AA"). */
    static boolean validPostcode(String postcode) {
        return postcode != null && postcode.trim().toUpperCase().matches("[A-Z]{1,2}\\d[A-Z\\d]?\\s*\\d[A-Z]{2}");
    }

    private static boolean same(JsonObject a, JsonObject b, String key) {
        return same(a, b, key, key);
    }

    private static boolean same(JsonObject a, JsonObject b, String keyA, String keyB) {
        String x = Json.str(a, keyA);
        String y = Json.str(b, keyB);
        return x != null && y != null && x.replaceAll("\\s", "").equalsIgnoreCase(y.replaceAll("\\s", ""));
    }

    /** A demographic record is matched against the patient's own details once it has been looked up. */
    static String demographicStatus(Store s, JsonObject p, JsonObject d) {
        long settle = s.setting("demographics_seconds", 2);
        if (Instant.parse(Json.str(d, "submitted_at")).plusSeconds(settle).isAfter(Instant.now())) {
            return "pending";
        }
        return same(p, d, "first_name") && same(p, d, "last_name") && same(p, d, "date_of_birth")
                ? "retrieved" : "failed";
    }
}
