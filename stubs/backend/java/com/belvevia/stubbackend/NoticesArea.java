// Stand-in of the SDK's backend (which can't be had here): privacy notices and legal documents. The
// notices and documents come from the data file; each patient's decisions and acceptances live here.
package com.belvevia.stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;

final class NoticesArea {
    private NoticesArea() {
    }

    static void register(Router r, Store s) {
        // Privacy notices (AI)
        r.open("GET", "privacy-service/v1/noticeVersions/{noticeVersionId}", q -> noticeJson(notice(s, q.param("noticeVersionId"))));
        r.open("GET", "privacy-service/v1/noticeVersions/named/{noticeName}", q -> {
            JsonObject n = Json.find(s.ref("privacy_notices"), "name", q.param("noticeName"));
            if (n == null) {
                throw Router.notFound("notice " + q.param("noticeName"));
            }
            return noticeJson(n);
        });
        // One path for both calls: by action, and by action and consumer network
        r.auth("GET", "privacy-service/v1/noticeVersions", q -> {
            String action = q.query("action");
            // The SDK sends the network's uuid; the data file lists network ids
            JsonObject cn = q.query("consumerNetworkId") == null ? null
                    : s.ref("consumer_networks", "uuid", q.query("consumerNetworkId"));
            String network = cn != null ? Json.str(cn, "id") : q.query("consumerNetworkId");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.ref("privacy_notices")) {
                JsonObject n = e.getAsJsonObject();
                boolean forAction = action == null || hasAction(Json.arrAt(n, "actions"), action);
                JsonArray networks = Json.arrAt(n, "consumer_network_ids");
                boolean forNetwork = network == null || networks.size() == 0 || Json.has(networks, network);
                if (forAction && forNetwork) {
                    out.add(noticeJson(n));
                }
            }
            return out;
        });
        r.auth("POST", "privacy-service/v1/noticeVersions/{noticeVersionId}/decision", q -> {
            JsonObject n = notice(s, q.param("noticeVersionId"));
            JsonObject body = q.json();
            if (!body.has("accepted")) {
                throw Router.invalid("accepted", "can't be blank");
            }
            boolean accepted = Json.bool(body, "accepted");
            String id = Json.str(n, "noticeVersionId");
            s.table("notice_decisions:" + q.patientId).put(id, Json.obj("id", id, "accepted", accepted,
                    "decided_at", Instant.now().toString()));
            JsonArray acceptedVersions = Json.arrAt(s.me(q), "accepted_notice_versions");
            JsonArray updated = new JsonArray();
            for (JsonElement v : acceptedVersions) {
                if (!v.getAsString().equals(id)) {
                    updated.add(v);
                }
            }
            if (accepted) {
                updated.add(id);
            }
            s.me(q).add("accepted_notice_versions", updated);
            return null;
        });
        r.auth("GET", "privacy-service/v1/me/mandatoryNotices", q -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.ref("privacy_notices")) {
                JsonObject n = e.getAsJsonObject();
                if (Json.bool(n, "mandatory") && !accepted(s, q.patientId, Json.str(n, "noticeVersionId"))) {
                    out.add(noticeJson(n));
                }
            }
            return out;
        });
        r.auth("GET", "privacy-service/v1/me/settings", q -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.ref("privacy_notices")) {
                JsonObject n = e.getAsJsonObject();
                if (!Json.bool(n, "mandatory")) {
                    out.add(Json.obj("accepted", accepted(s, q.patientId, Json.str(n, "noticeVersionId")),
                            "noticeVersion", noticeJson(n)));
                }
            }
            return out;
        });

        // Legal documents (RUBY)
        r.open("GET", "api/v2/legal_documents/active", q -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.ref("legal_documents")) {
                if (Json.bool(e.getAsJsonObject(), "active")) {
                    out.add(Json.without(e.getAsJsonObject(), "contents", "active"));
                }
            }
            return out;
        });
        r.open("GET", "api/v2/legal_documents/{docId}", q -> {
            JsonObject doc = s.ref("legal_documents", "id", q.param("docId"));
            if (doc == null) {
                throw Router.notFound("legal document " + q.param("docId"));
            }
            return Json.without(doc, "active");
        });
        r.auth("GET", "api/v2/users/{patient_id}/legal_documents", q ->
                userDocuments(s, Json.str(s.patientFor(q, q.param("patient_id")), "id")));
        r.auth("POST", "api/v2/users/{patient_id}/legal_documents/accept", q -> {
            String pid = Json.str(s.patientFor(q, q.param("patient_id")), "id");
            JsonArray ids = Json.arrAt(q.json("legal_document"), "ids");
            if (ids.size() == 0) {
                throw Router.invalid("ids", "can't be blank");
            }
            for (JsonElement id : ids) {
                JsonObject doc = s.ref("legal_documents", "id", id.getAsString());
                if (doc == null || !Json.bool(doc, "active")) {
                    throw Router.invalid("ids", id.getAsString() + " is not an active legal document");
                }
                s.table("legal_acceptances:" + pid).put(id.getAsString(), Json.obj("id", id.getAsString(),
                        "accepted_at", Instant.now().toString()));
            }
            return userDocuments(s, pid);
        });
    }

    private static JsonObject notice(Store s, String id) {
        JsonObject n = s.ref("privacy_notices", "noticeVersionId", id);
        if (n == null) {
            throw Router.notFound("notice version " + id);
        }
        return n;
    }

    /** A notice as the SDK's PrivacyNoticeModel reads it. */
    private static JsonObject noticeJson(JsonObject n) {
        return Json.without(n, "name", "actions", "consumer_network_ids");
    }

    /** The SDK sends actions as "signup", "just_in_time"; the data file writes SIGN_UP, JUST_IN_TIME. */
    private static boolean hasAction(JsonArray actions, String action) {
        for (JsonElement a : actions) {
            if (a.getAsString().replace("_", "").equalsIgnoreCase(action.replace("_", ""))) {
                return true;
            }
        }
        return false;
    }

    private static boolean accepted(Store s, String patientId, String versionId) {
        JsonObject decision = s.table("notice_decisions:" + patientId).get(versionId);
        return decision != null && Json.bool(decision, "accepted");
    }

    /** The active documents, each saying whether the patient still has to accept it. */
    private static JsonArray userDocuments(Store s, String patientId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.ref("legal_documents")) {
            JsonObject doc = e.getAsJsonObject();
            if (Json.bool(doc, "active")) {
                JsonObject o = Json.without(doc, "contents", "active");
                o.addProperty("action_required", !s.table("legal_acceptances:" + patientId).containsKey(Json.str(doc, "id")));
                out.add(o);
            }
        }
        return out;
    }
}
