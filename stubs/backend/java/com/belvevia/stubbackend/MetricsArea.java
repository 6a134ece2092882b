// Stand-in of the SDK's backend (which can't be had here): patient metrics (the data file's metrics,
// the data points a patient posts, read back by time window, aggregated by period, deleted, drawn as a
// metric's detail view), the unit choices and the wearable-device registrations.
package com.belvevia.stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class MetricsArea {
    /** The form the SDK reads data point times in ("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"). */
    private static final DateTimeFormatter ZULU_MILLIS =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).withZone(ZoneOffset.UTC);

    private MetricsArea() {
    }

    static void register(Router r, Store s) {
        r.auth("GET", "patient-metrics/v1/metrics", q -> Json.obj("metrics", s.ref("metrics")));
        r.auth("GET", "patient-metrics/v1/metrics/{metric_id}", q -> metric(s, q.param("metric_id")));
        r.auth("POST", "patient-metrics/v1/metrics/data", q -> {
            JsonArray points = Json.arrAt(q.json(), "datapoints");
            if (points.size() == 0) {
                throw Router.invalid("datapoints", "can't be empty");
            }
            List<JsonObject> checked = new ArrayList<>();
            for (JsonElement e : points) {
                JsonObject point = e.getAsJsonObject();
                JsonObject metric = metric(s, Json.str(point, "metric_id"));
                if (!Json.str(metric, "unit").equals(Json.str(point, "unit"))) {
                    throw invalidData(Json.str(point, "unit") + " is not the unit of " + Json.str(metric, "id"));
                }
                if (Json.str(point, "event_id") == null || !point.has("value")) {
                    throw invalidData("event_id and value are required");
                }
                JsonObject stored = Json.merge(new JsonObject(), point);
                Instant end = Times.parse(Json.str(point, "end_time", Json.str(point, "start_time")));
                stored.addProperty("end_time", zulu(end == null ? Instant.now() : end));
                stored.addProperty("start_time", zulu(Times.parse(Json.str(point, "start_time",
                        Json.str(stored, "end_time")))));
                stored.addProperty("created_at", zulu(Instant.now()));
                if (!stored.has("triggers") || stored.get("triggers").isJsonNull()) {
                    stored.add("triggers", new JsonArray());
                }
                stored.addProperty("id", Json.str(point, "metric_id") + "/" + Json.str(point, "event_id"));
                checked.add(stored);
            }
            checked.forEach(p -> s.put("datapoints:" + q.patientId, p));
            return null;
        });
        r.auth("GET", "patient-metrics/v1/metrics/{metric_id}/data", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : points(s, q, metric(s, q.param("metric_id")), q.query("end_time_min"), q.query("end_time_max"))) {
                out.add(Json.without(p, "id"));
            }
            return Json.obj("datapoints", out);
        });
        r.auth("GET", "patient-metrics/v1/metrics/{metric_id}/aggregations", q -> {
            JsonObject metric = metric(s, q.param("metric_id"));
            String aggregation = q.query("aggregation_type") == null ? "" : q.query("aggregation_type").toLowerCase(Locale.ROOT);
            if (!List.of("sum", "latest", "average").contains(aggregation)) {
                throw Router.invalid("aggregation_type", "must be sum, latest or average");
            }
            String unit = q.query("unit");
            if (unit != null && !unit.equals(Json.str(metric, "unit"))) {
                throw Router.invalid("unit", unit + " is not the unit of " + Json.str(metric, "id"));
            }
            String group = q.query("group_type") == null ? null : q.query("group_type").toLowerCase(Locale.ROOT);
            Map<Instant, List<JsonObject>> groups = new LinkedHashMap<>();
            for (JsonObject p : points(s, q, metric, q.query("start"), q.query("end"))) {
                groups.computeIfAbsent(periodStart(Times.parse(Json.str(p, "end_time")), group), k -> new ArrayList<>()).add(p);
            }
            JsonArray out = new JsonArray();
            groups.forEach((start, list) -> {
                double value = switch (aggregation) {
                    case "sum" -> list.stream().mapToDouble(p -> Json.num(p, "value", 0)).sum();
                    case "average" -> list.stream().mapToDouble(p -> Json.num(p, "value", 0)).average().orElse(0);
                    default -> Json.num(list.get(list.size() - 1), "value", 0);
                };
                Instant last = Times.parse(Json.str(list.get(list.size() - 1), "end_time"));
                out.add(Json.obj("metric_id", Json.str(metric, "id"), "value", value, "unit", Json.str(metric, "unit"),
                        "created_at", zulu(Instant.now()), "start_time", zulu(start == null ? Times.parse(Json.str(list.get(0),
                                "end_time")) : start), "end_time", zulu(start == null ? last : periodEnd(start, group))));
            });
            return Json.obj("datapoints", out);
        });
        r.auth("POST", "patient-metrics/v1/metrics/data/delete", q -> {
            JsonObject body = q.json();
            String key = Json.str(body, "metric_id") + "/" + Json.str(body, "event_id");
            s.get("datapoints:" + q.patientId, key);
            s.table("datapoints:" + q.patientId).remove(key);
            return null;
        });
        // A metric's points in a window and its graph: one line of the points' average per period
        r.auth("GET", "cm-bff/v1/{metric_id}/detail_view", q -> {
            JsonObject metric = metric(s, q.param("metric_id"));
            String group = q.query("group_type") == null ? "daily" : q.query("group_type").toLowerCase(Locale.ROOT);
            List<JsonObject> points = points(s, q, metric, q.query("end_time_min"), q.query("end_time_max"));
            Map<Instant, List<Double>> periods = new LinkedHashMap<>();
            JsonArray out = new JsonArray();
            for (JsonObject p : points) {
                out.add(Json.without(p, "id"));
                periods.computeIfAbsent(periodStart(Times.parse(Json.str(p, "end_time")), group.equals("last_seven_days")
                        ? "daily" : group), k -> new ArrayList<>()).add(Json.num(p, "value", 0));
            }
            JsonArray graphPoints = new JsonArray();
            double min = Double.MAX_VALUE;
            double max = -Double.MAX_VALUE;
            for (Map.Entry<Instant, List<Double>> e : periods.entrySet()) {
                double average = e.getValue().stream().mapToDouble(Double::doubleValue).average().orElse(0);
                graphPoints.add(Json.obj("instant", zulu(e.getKey()), "value", average));
                min = Math.min(min, average);
                max = Math.max(max, average);
            }
            double low = periods.isEmpty() ? 0 : Math.floor(min);
            double high = periods.isEmpty() ? 1 : Math.max(Math.ceil(max), low + 1);
            return Json.obj("datapoints", out, "graph", Json.obj("lines", Json.arr(Json.obj("label", Json.str(metric, "name"),
                    "points", graphPoints)), "y_labels", Json.arr(Json.obj("label", label(low), "value", low),
                    Json.obj("label", label(high), "value", high)), "y_range", Json.obj("min", low, "max", high)));
        });
        // The unit choices, each option the default where the patient's region is one of its regions
        r.auth("GET", "cm-bff/v1/metric_units", q -> {
            String region = Json.str(s.findPatient(q.patientId), "region_code");
            JsonArray sections = new JsonArray();
            for (JsonElement e : s.ref("metric_units")) {
                JsonObject section = e.getAsJsonObject().deepCopy();
                for (JsonElement item : Json.arrAt(section, "items")) {
                    for (JsonElement option : Json.arrAt(item.getAsJsonObject(), "options")) {
                        JsonObject o = option.getAsJsonObject();
                        o.addProperty("is_locale_default", Json.has(Json.arrAt(o, "regions"), region));
                        o.remove("regions");
                    }
                }
                sections.add(section);
            }
            return Json.obj("sections", sections);
        });
        r.auth("GET", "pm-collector-validic/v2/registration", q -> Json.obj("devices", s.ref("device_registrations"),
                "token_ttl_seconds", (int) s.setting("device_token_ttl_seconds", 3600)));
    }

    private static JsonObject metric(Store s, String id) {
        JsonObject m = s.ref("metrics", "id", id);
        if (m == null) {
            throw Router.notFound("metric " + id);
        }
        return m;
    }

    /** The caller's points of a metric whose end time is in [min, max], oldest first. */
    private static List<JsonObject> points(Store s, Router.Req q, JsonObject metric, String min, String max) {
        Instant from = Times.parse(min);
        Instant to = Times.parse(max);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : s.table("datapoints:" + q.patientId).values()) {
            Instant end = Times.parse(Json.str(p, "end_time"));
            if (Json.str(metric, "id").equals(Json.str(p, "metric_id")) && (from == null || !end.isBefore(from))
                    && (to == null || !end.isAfter(to))) {
                out.add(p);
            }
        }
        out.sort(Comparator.comparing(p -> Times.parse(Json.str(p, "end_time"))));
        return out;
    }

    private static Instant periodStart(Instant t, String group) {
        if (group == null) {
            return null;
        }
        ZonedDateTime z = t.atZone(ZoneOffset.UTC);
        LocalDate d = z.toLocalDate();
        return switch (group) {
            case "hourly" -> t.truncatedTo(ChronoUnit.HOURS);
            case "minutely" -> t.truncatedTo(ChronoUnit.HOURS).plus(z.getMinute() / 5 * 5, ChronoUnit.MINUTES);
            case "daily" -> d.atStartOfDay(ZoneOffset.UTC).toInstant();
            case "weekly" -> d.minusDays(d.getDayOfWeek().getValue() - 1).atStartOfDay(ZoneOffset.UTC).toInstant();
            case "monthly" -> d.withDayOfMonth(1).atStartOfDay(ZoneOffset.UTC).toInstant();
            case "quarterly" -> d.withDayOfMonth(1).withMonth((d.getMonthValue() - 1) / 3 * 3 + 1)
                    .atStartOfDay(ZoneOffset.UTC).toInstant();
            default -> throw Router.invalid("group_type", "must be minutely, hourly, daily, weekly, monthly or quarterly");
        };
    }

    private static Instant periodEnd(Instant start, String group) {
        ZonedDateTime z = start.atZone(ZoneOffset.UTC);
        ZonedDateTime next = switch (group) {
            case "minutely" -> z.plusMinutes(5);
            case "hourly" -> z.plusHours(1);
            case "daily" -> z.plusDays(1);
            case "weekly" -> z.plusWeeks(1);
            case "monthly" -> z.plusMonths(1);
            default -> z.plusMonths(3);
        };
        return next.toInstant().minusMillis(1);
    }

    /** A 400 the SDK reads as invalid client data (AddPatientMetricDataPointsErrorMapper). */
    private static Router.HttpError invalidData(String message) {
        Router.HttpError e = Router.error(400, "invalid_client_data", message);
        e.body.getAsJsonObject().addProperty("name", "invalid_client_data");
        return e;
    }

    private static String label(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private static String zulu(Instant t) {
        return t == null ? null : ZULU_MILLIS.format(t);
    }
}
