// Stand-in of the SDK's backend (which can't be had here): the stub server's state. Reference data the
// SDK only reads comes from the data file (stubs/backend/data.json); everything the requests create or
// change (patients, tokens, appointments, ...) lives here in memory.
package com.belvevia.stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Store {

    /** An issued token: ACCESS (bearer), REFRESH, RUBY (the legacy api_key) or CLINICAL. */
    record Token(String value, String kind, String patientId, Instant expiresAt) {
        boolean live() {
            return expiresAt == null || Instant.now().isBefore(expiresAt);
        }
    }

    final JsonObject data;
    final Map<String, JsonObject> patients = new LinkedHashMap<>();
    final Map<String, Token> tokens = new LinkedHashMap<>();
    private final Map<String, Map<String, JsonObject>> tables = new LinkedHashMap<>();
    private long nextId = 5000;

    Store(Path dataFile) throws IOException {
        try (Reader in = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        for (JsonElement e : Json.arrAt(data, "accounts")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            patients.put(Json.str(p, "id"), p);
        }
    }

    // ---- reference data -------------------------------------------------------------------------

    JsonArray ref(String key) {
        return Json.arrAt(data, key);
    }

    JsonObject ref(String key, String idKey, String id) {
        return Json.find(ref(key), idKey, id);
    }

    long setting(String key, long fallback) {
        return (long) Json.num(Json.objAt(data, "settings"), key, fallback);
    }

    // ---- ids and tables ---------------------------------------------------------------------------

    synchronized String newId() {
        return String.valueOf(nextId++);
    }

    static String uuid() {
        return UUID.randomUUID().toString();
    }

    /** A named table of objects by id, created on first use (e.g. "appointments", "addresses:1001"). */
    Map<String, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** The objects of a table, copied, in insertion order. */
    JsonArray all(String table) {
        JsonArray a = new JsonArray();
        for (JsonObject o : table(table).values()) {
            a.add(o.deepCopy());
        }
        return a;
    }

    /** Adds {@code o} under its "id" (given a new one when it has none) and returns it. */
    JsonObject put(String table, JsonObject o) {
        if (Json.str(o, "id") == null) {
            o.addProperty("id", newId());
        }
        table(table).put(Json.str(o, "id"), o);
        return o;
    }

    JsonObject get(String table, String id) {
        JsonObject o = id == null ? null : table(table).get(id);
        if (o == null) {
            throw Router.notFound(table.replaceAll(":.*", "") + " " + id);
        }
        return o;
    }

    // ---- patients -----------------------------------------------------------------------------------

    /** A patient by id or uuid, or null. */
    JsonObject findPatient(String idOrUuid) {
        JsonObject p = patients.get(idOrUuid);
        if (p == null) {
            for (JsonObject candidate : patients.values()) {
                if (idOrUuid != null && idOrUuid.equals(Json.str(candidate, "uuid"))) {
                    return candidate;
                }
            }
        }
        return p;
    }

    JsonObject findPatientByEmail(String email) {
        for (JsonObject p : patients.values()) {
            if (email != null && email.equalsIgnoreCase(Json.str(p, "email"))) {
                return p;
            }
        }
        return null;
    }

    /**
     * The patient named in a path, which must be the caller or one of the caller's family members
     * (403 otherwise, 404 when unknown).
     */
    JsonObject patientFor(Router.Req q, String idOrUuid) {
        JsonObject p = findPatient(idOrUuid);
        if (p == null) {
            throw Router.notFound("patient " + idOrUuid);
        }
        String id = Json.str(p, "id");
        if (!id.equals(q.patientId) && !q.patientId.equals(Json.str(p, "parent_id"))) {
            throw Router.error(403, "forbidden", "patient " + idOrUuid + " is not accessible with this token");
        }
        return p;
    }

    /**
     * {@link #patientFor} for the clinical records (the routes the SDK sends with the clinical scope): the
     * request must also carry, in ClinicalAuthorization, a live clinical token of that patient or its parent
     * (403 otherwise, which the SDK reads as an expired clinical unlock).
     */
    JsonObject clinicalPatientFor(Router.Req q, String idOrUuid) {
        JsonObject p = patientFor(q, idOrUuid);
        Token t = token(q.header("ClinicalAuthorization"), "CLINICAL");
        if (t == null || !(t.patientId().equals(Json.str(p, "id")) || t.patientId().equals(Json.str(p, "parent_id")))) {
            throw Router.error(403, "clinical_token_expired", "the clinical records of patient " + idOrUuid + " need a live clinical token");
        }
        return p;
    }

    /** The caller's own patient record. */
    JsonObject me(Router.Req q) {
        return patients.get(q.patientId);
    }

    /** A new patient from sign-up data (wire keys of the SDK's PatientModel). */
    JsonObject newPatient(JsonObject fields) {
        JsonObject p = Json.merge(new JsonObject(), fields);
        p.addProperty("id", newId());
        p.addProperty("uuid", uuid());
        if (Json.str(p, "region_code") == null) {
            p.addProperty("region_code", Json.str(Json.objAt(data, "settings"), "default_region", "GBR"));
        }
        patients.put(Json.str(p, "id"), p);
        return p;
    }

    /** The patient as the SDK's PatientModel reads it (no password or sign-in data). */
    JsonObject patientJson(JsonObject p) {
        JsonObject out = Json.without(p, "password", "jwt_subject", "login_lock", "parent_id", "consumer_network_ids", "allergies", "medications", "conditions");
        if (Json.str(out, "email") == null && p.has("parent_id")) {
            // a family member without an address of its own goes by its parent's (as on /accounts)
            out.addProperty("email", Json.str(patients.get(Json.str(p, "parent_id")), "email"));
        }
        out.addProperty("is_password_present", Json.str(p, "password") != null);
        out.addProperty("is_minor", Json.bool(p, "is_minor"));
        out.addProperty("queued_for_activation", Json.bool(p, "queued_for_activation"));
        JsonArray family = new JsonArray();
        for (JsonObject member : patients.values()) {
            if (Json.str(p, "id").equals(Json.str(member, "parent_id"))) {
                family.add(Json.obj("id", Json.str(member, "id"), "uuid", Json.str(member, "uuid")));
            }
        }
        out.add("family_accounts", family);
        out.add("accepted_notice_versions", Json.arrAt(p, "accepted_notice_versions"));
        out.add("subscription", PaymentArea.subscriptionOf(this, p));
        return out;
    }

    // ---- tokens -------------------------------------------------------------------------------------

    Token issue(String kind, String patientId) {
        long seconds = switch (kind) {
            case "ACCESS" -> setting("access_token_seconds", 3600);
            case "CLINICAL" -> setting("clinical_token_seconds", 1800);
            default -> -1;
        };
        Token t = new Token(kind.toLowerCase() + "-" + UUID.randomUUID(), kind, patientId,
                seconds < 0 ? null : Instant.now().plusSeconds(seconds));
        tokens.put(t.value(), t);
        return t;
    }

    /** A live token of the given kind, or null. */
    Token token(String value, String kind) {
        Token t = value == null ? null : tokens.get(value);
        return t != null && t.kind().equals(kind) && t.live() && patients.containsKey(t.patientId()) ? t : null;
    }

    /**
     * The token that authorises a request: an access token in Authorization or x-wsse ("Bearer x" or
     * bare), or a clinical token in ClinicalAuthorization.
     */
    Token tokenOf(Router.Req q) {
        for (String header : new String[] {"Authorization", "x-wsse"}) {
            List<String> values = q.exchange.getRequestHeaders().getOrDefault(header, List.of());
            for (String v : values) {
                Token t = token(v.startsWith("Bearer ") ? v.substring(7).trim() : v.trim(), "ACCESS");
                if (t != null) {
                    return t;
                }
            }
        }
        return token(q.header("ClinicalAuthorization"), "CLINICAL");
    }

    /** Ends every token of a patient (sign-out). */
    void revokeAll(String patientId) {
        tokens.values().removeIf(t -> t.patientId().equals(patientId));
    }

    /** Makes every access and clinical token expire now, so the SDK's next call gets 401 and refreshes. */
    void expireAccessTokens() {
        for (Map.Entry<String, Token> e : new ArrayList<>(tokens.entrySet())) {
            Token t = e.getValue();
            if (t.expiresAt() != null) {
                e.setValue(new Token(t.value(), t.kind(), t.patientId(), Instant.now().minusSeconds(1)));
            }
        }
    }
}
