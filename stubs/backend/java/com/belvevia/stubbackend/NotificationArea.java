// Stand-in of the SDK's backend (which can't be had here): in-app notifications, raised by what the
// patient does here (booking, payment due, cancelling) and by the data file's seeded ones, and the push
// devices registered for a user.
package com.belvevia.stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

final class NotificationArea {
    /** The form the SDK reads the dates of a notification's additional context in. */
    private static final DateTimeFormatter CONTEXT_TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss Z", Locale.US).withZone(ZoneOffset.UTC);
    /** The form the SDK reads a notification's created_at in (Zulu, with millis). */
    private static final DateTimeFormatter CREATED_AT =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).withZone(ZoneOffset.UTC);

    private NotificationArea() {
    }

    static void register(Router r, Store s) {
        for (JsonElement e : s.ref("notifications")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            n.addProperty("created_at", CREATED_AT.format(Times.parse(Json.str(n, "created_at"))));
            s.put("notifications:" + Json.str(n, "user_id"), n);
        }
        r.auth("GET", "notifications/v1/users/{user_id}/notifications", q -> {
            List<JsonObject> list = new ArrayList<>(s.table(table(s, q, q.param("user_id"))).values());
            Collections.reverse(list);
            JsonArray out = new JsonArray();
            list.forEach(n -> out.add(n.deepCopy()));
            return Json.obj("notifications", out);
        });
        r.auth("DELETE", "notifications/v1/users/{user_id}/notifications/{notification_id}", q -> {
            String table = table(s, q, q.param("user_id"));
            s.get(table, q.param("notification_id"));
            s.table(table).remove(q.param("notification_id"));
            return null;
        });
        r.auth("PUT", "notifications/v1/users/{user_id}/notifications/{notification_id}", q -> {
            JsonObject n = s.get(table(s, q, q.param("user_id")), q.param("notification_id"));
            JsonObject body = q.json("notification");
            n.addProperty("isRead", !body.has("isRead") || Json.bool(body, "isRead"));
            return null;
        });

        // Push devices
        r.auth("PUT", "notifications/v1/users/{user_id}", q -> {
            String pid = Json.str(s.patientFor(q, q.param("user_id")), "id");
            for (JsonElement e : Json.arrAt(q.json("user"), "devices_attributes")) {
                JsonObject device = e.getAsJsonObject();
                String token = Json.str(device, "token");
                if (token == null || token.isBlank()) {
                    throw Router.invalid("token", "can't be blank");
                }
                s.table("push_devices:" + pid).put(token, Json.obj("id", token, "token", token,
                        "device_type", Json.str(device, "device_type")));
            }
            return null;
        });
        r.auth("DELETE", "notifications/v1/users/{user_id}/devices/{gcm_token}", q -> {
            String table = "push_devices:" + Json.str(s.patientFor(q, q.param("user_id")), "id");
            s.get(table, q.param("gcm_token"));
            s.table(table).remove(q.param("gcm_token"));
            return null;
        });
    }

    private static String table(Store s, Router.Req q, String userId) {
        return "notifications:" + Json.str(s.patientFor(q, userId), "id");
    }

    /**
     * Raises an in-app notification for a patient. Appointment ones carry the time the SDK puts into
     * the message's {{time}}.
     */
    static void notify(Store s, String patientId, String itemType, String itemId, String subtitle, String message,
            Instant contextTime) {
        JsonObject context = contextTime == null ? null : Json.obj("end_message", null,
                "date", itemType.equals("POST_PAYMENT_PENDING") ? null : CONTEXT_TIME.format(contextTime),
                "appointment_timeout_timestamp", itemType.equals("POST_PAYMENT_PENDING") ? CONTEXT_TIME.format(contextTime) : null);
        s.put("notifications:" + patientId, Json.obj("id", Store.uuid(), "created_at", CREATED_AT.format(Instant.now()),
                "user_id", patientId, "isRead", false, "item_id", itemId, "subtitle", subtitle, "message", message,
                "item_type", itemType, "notification_types", Json.arr("in_app"), "parent_item_id", null,
                "image_path", null, "additional_context", context));
    }
}
