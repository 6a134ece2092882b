// Stand-in of the SDK's backend (which can't be had here): clinical records (allergies, medications,
// the patient's pharmacies, prescriptions and their delivery). Pharmacies, pharmacy suppliers and the
// prescriptions clinicians issued (with the pharmacies that refused them) come from the data file; the
// patient's changes live here.
package com.belvevia.stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Seeds the store when routes are registered, then serves routes that read and change it. Each
 * reference prescription is copied into a stored "prescriptions" record whose id is its
 * prescriptionId, and each account's allergy, medication and condition strings become rows of
 * tables named by list and account id. Handlers reach a prescription through prescription(), which
 * checks that the caller may see its patient before returning it. The two delivery requests change
 * that stored record in place, and each is accepted only while its prescriptionState is
 * PATIENT_DECISION_PENDING. Pickup is further limited to the patient's own pharmacies that are not
 * listed in refused_by.
 */
final class ClinicalArea {
    private ClinicalArea() {
    }

    static void register(Router r, Store s) {
        for (JsonElement e : s.ref("prescriptions")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.add("id", p.get("prescriptionId"));
            s.put("prescriptions", p);
        }
        for (JsonElement e : s.ref("accounts")) {
            JsonObject account = e.getAsJsonObject();
            for (String list : new String[] {"allergies", "medications", "conditions"}) {
                for (JsonElement item : Json.arrAt(account, list)) {
                    s.put(list + ":" + Json.str(account, "id"), Json.obj("info", item.getAsString()));
                }
            }
        }

        for (String list : new String[] {"allergies", "medications"}) {
            r.auth("GET", "api/v1/patients/{patient_id}/" + list, q ->
                    s.all(list + ":" + Json.str(s.clinicalPatientFor(q, q.param("patient_id")), "id")));
            // Nested attributes: no id adds, an id changes, an id with _destroy removes
            r.auth("POST", "api/v1/patients/{patient_id}/" + list, q -> {
                String table = list + ":" + Json.str(s.clinicalPatientFor(q, q.param("patient_id")), "id");
                JsonArray items = Json.arrAt(q.json("patient"), list + "_attributes");
                for (JsonElement e : items) {
                    JsonObject item = e.getAsJsonObject();
                    String id = Json.str(item, "id");
                    String info = Json.str(item, "info");
                    if (id == null) {
                        if (info == null || info.isBlank()) {
                            throw Router.invalid("info", "can't be blank");
                        }
                        s.put(table, Json.obj("info", info.trim()));
                    } else if (Json.bool(item, "_destroy")) {
                        s.get(table, id);
                        s.table(table).remove(id);
                    } else {
                        s.get(table, id).addProperty("info", info);
                    }
                }
                return null;
            });
        }

        // The patient's pharmacies, chosen from the data file's pharmacies by their reference
        r.auth("GET", "api/v2/patients/{patient_id}/pharmacies", q ->
                s.all("pharmacies:" + Json.str(s.patientFor(q, q.param("patient_id")), "id")));
        r.auth("POST", "api/v2/patients/{patient_id}/pharmacies", q -> {
            String pid = Json.str(s.patientFor(q, q.param("patient_id")), "id");
            String reference = Json.str(q.json("pharmacy"), "reference");
            JsonObject pharmacy = s.ref("pharmacies", "reference", reference);
            if (pharmacy == null) {
                throw Router.invalid("reference", "is not a known pharmacy");
            }
            for (JsonObject mine : s.table("pharmacies:" + pid).values()) {
                if (reference.equals(Json.str(mine, "reference"))) {
                    throw Router.invalid("reference", "has already been added");
                }
            }
            JsonObject saved = Json.without(pharmacy, "id");
            saved.addProperty("patient_id", pid);
            return s.put("pharmacies:" + pid, saved);
        });
        r.auth("DELETE", "api/v2/patients/{patient_id}/pharmacies/{pharmacy_id}", q -> {
            String table = "pharmacies:" + Json.str(s.patientFor(q, q.param("patient_id")), "id");
            s.get(table, q.param("pharmacy_id"));
            s.table(table).remove(q.param("pharmacy_id"));
            return null;
        });

        // Prescriptions (AI) and how they reach the patient
        r.auth("GET", "prescription-provider/v1/prescriptions/{prescription_id}", q ->
                prescriptionJson(s, prescription(s, q, q.param("prescription_id"))));
        r.auth("GET", "prescription-provider/v1/prescriptions/{prescription_id}/delivery-methods", q ->
                Json.arrAt(prescription(s, q, q.param("prescription_id")), "delivery_methods"));
        r.auth("POST", "prescription-provider/v1/prescriptions/{prescriptionId}/pharmacy-suppliers", q -> {
            prescription(s, q, q.param("prescriptionId"));
            String postcode = Json.str(q.json(), "postcode", "").replaceAll("\\s", "").toUpperCase();
            JsonArray out = new JsonArray();
            for (JsonElement e : s.ref("pharmacy_suppliers")) {
                JsonObject supplier = e.getAsJsonObject();
                for (JsonElement prefix : Json.arrAt(supplier, "postcode_prefixes")) {
                    if (postcode.startsWith(prefix.getAsString())) {
                        out.add(supplierJson(supplier));
                        break;
                    }
                }
            }
            return out;
        });
        r.auth("GET", "api/v2/pharmacy_suppliers/{deliveryTypeId}", q -> {
            JsonObject supplier = s.ref("pharmacy_suppliers", "id", q.param("deliveryTypeId"));
            if (supplier == null) {
                throw Router.notFound("pharmacy supplier " + q.param("deliveryTypeId"));
            }
            return supplierJson(supplier);
        });
        r.auth("POST", "prescription-provider/v1/prescriptions/{prescription_id}/request-home-delivery", q -> {
            JsonObject p = decisionPending(s, prescription(s, q, q.param("prescription_id")));
            JsonObject body = q.json();
            JsonObject supplier = s.ref("pharmacy_suppliers", "id", Json.str(body, "pharmacySupplierId"));
            if (supplier == null) {
                throw Router.invalid("pharmacySupplierId", "is not a pharmacy supplier");
            }
            JsonObject address = s.get("addresses:" + Json.str(p, "patient_id"), Json.str(body, "addressId"));
            p.addProperty("prescriptionState", "DELIVERY_PENDING");
            p.addProperty("deliveryMethod", "HOME_DELIVERY");
            p.addProperty("pharmacySupplierId", Json.str(supplier, "id"));
            p.add("pharmacy_supplier", supplierJson(supplier));
            p.addProperty("deliveryAddressId", Json.str(address, "id"));
            p.add("delivery_address", address.deepCopy());
            return null;
        });
        r.auth("POST", "prescription-provider/v1/prescriptions/{prescription_id}/request-pharmacy-pickup", q -> {
            JsonObject p = decisionPending(s, prescription(s, q, q.param("prescription_id")));
            JsonObject body = q.json();
            JsonObject pharmacy = s.table("pharmacies:" + Json.str(p, "patient_id")).get(Json.str(body, "pharmacyId"));
            if (pharmacy == null) {
                throw Router.invalid("pharmacyId", "is not one of the patient's pharmacies");
            }
            // A pharmacy that refused this prescription can't be chosen for it again
            if (Json.has(Json.arrAt(p, "refused_by"), Json.str(pharmacy, "reference"))) {
                throw Router.error(409, "pharmacy_rejected", "This pharmacy has refused this prescription");
            }
            p.addProperty("prescriptionState", "PHARMACY_SELECTED");
            p.addProperty("deliveryMethod", "PHARMACY_PICKUP");
            p.addProperty("pharmacyId", Json.str(pharmacy, "id"));
            p.addProperty("reference", Json.str(body, "reference", Json.str(pharmacy, "reference")));
            p.addProperty("pharmacyDetails", Json.str(pharmacy, "name") + ", " + Json.str(pharmacy, "formatted_address"));
            return null;
        });
    }

    private static JsonObject prescription(Store s, Router.Req q, String id) {
        JsonObject p = s.get("prescriptions", id);
        s.clinicalPatientFor(q, Json.str(p, "patient_id"));
        return p;
    }

    private static JsonObject decisionPending(Store s, JsonObject p) {
        if (!"PATIENT_DECISION_PENDING".equals(Json.str(p, "prescriptionState"))) {
            throw Router.error(422, "invalid_state", "The delivery of this prescription has already been chosen");
        }
        return p;
    }

    private static JsonObject supplierJson(JsonObject supplier) {
        return Json.obj("id", Json.str(supplier, "id"), "name", Json.str(supplier, "name"),
                "displayText", Json.str(supplier, "display_text"));
    }

    /** A prescription as the SDK's PrescriptionModel reads it. */
    private static JsonObject prescriptionJson(Store s, JsonObject p) {
        JsonObject out = Json.obj("prescriptionId", null, "delivery_address", null, "send_to_address", null,
                "drugs", Json.arr(), "pharmacy_supplier", null, "pharmacySupplierId", null, "prescriptionState", null,
                "deliveryMethod", "NOT_CHOSEN", "pharmacyId", null, "deliveryAddressId", null, "reference", null,
                "pharmacyDetails", null);
        for (String key : out.keySet().toArray(new String[0])) {
            if (p.has(key)) {
                out.add(key, p.get(key).deepCopy());
            }
        }
        JsonObject address = Json.objAt(p, "delivery_address");
        if (address != null) {
            out.addProperty("send_to_address", String.join(", ", java.util.stream.Stream.of("first_line", "second_line",
                    "town", "postcode").map(k -> Json.str(address, k)).filter(v -> v != null && !v.isBlank()).toList()));
        }
        return out;
    }
}
