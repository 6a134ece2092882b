// Stand-in of the SDK's backend (which can't be had here): the diagnostic engine's outcome summaries (the
// triage report). Outcomes come from the data file, each owned by one patient; the case (age at the
// outcome, sex) is worked out from the patient's record, and the possible conditions are ordered by
// probability, each labelled by its level.
package com.belvevia.stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class HealthRecordsArea {
    /** The form the engine writes times in (millis, "+00:00"). */
    private static final DateTimeFormatter MILLIS_OFFSET =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx", Locale.US).withZone(ZoneOffset.UTC);
    private static final List<String> LIKELIHOOD = List.of("Unlikely", "Possible", "Likely", "Very likely");

    private HealthRecordsArea() {
    }

    static void register(Router r, Store s) {
        r.auth("GET", "diagnostic-engine/v2/outcomes/{outcomeId}/summary", q -> {
            JsonObject outcome = s.ref("triage_outcomes", "id", q.param("outcomeId"));
            if (outcome == null || !q.patientId.equals(Json.str(outcome, "patient_id"))) {
                throw Router.notFound("outcome " + q.param("outcomeId"));
            }
            JsonObject patient = s.findPatient(q.patientId);
            Instant created = Times.parse(Json.str(outcome, "created_at"));
            LocalDate born = LocalDate.parse(Json.str(patient, "date_of_birth"));
            int age = Period.between(born, created.atZone(ZoneOffset.UTC).toLocalDate()).getYears();
            JsonObject diagnosis = Json.objAt(outcome, "diagnosis");
            if (diagnosis != null) {
                List<JsonObject> conditions = new ArrayList<>();
                for (JsonElement e : Json.arrAt(diagnosis, "conditions")) {
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    int level = (int) Json.num(c, "probability_level", 0);
                    c.addProperty("probability_layman_label", LIKELIHOOD.get(Math.max(0, Math.min(level, LIKELIHOOD.size() - 1))));
                    c.add("positive_related_symptoms", symptoms(Json.arrAt(c, "positive_related_symptoms")));
                    conditions.add(c);
                }
                conditions.sort(Comparator.comparingDouble(c -> -Json.num(c, "probability_level", 0)));
                diagnosis = Json.obj("might_cause_distress_text", Json.str(diagnosis, "might_cause_distress_text"),
                        "conditions", Json.arr(conditions));
            }
            return Json.obj("case", Json.obj("age", String.valueOf(age), "sex", Json.str(patient, "gender")),
                    "created_at", MILLIS_OFFSET.format(created), "diagnosis", diagnosis, "triage", Json.objAt(outcome, "triage"),
                    "positive_symptoms", symptoms(Json.arrAt(outcome, "positive_symptoms")),
                    "nonpositive_symptoms", symptoms(Json.arrAt(outcome, "nonpositive_symptoms")));
        });
    }

    private static JsonArray symptoms(JsonArray names) {
        JsonArray out = new JsonArray();
        names.forEach(n -> out.add(Json.obj("layman_name", n.getAsString())));
        return out;
    }
}
