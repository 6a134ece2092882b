// Stand-in of the SDK's backend (which can't be had here): the location service (places of a type near
// a point, places by reference, a partner's place types), over the data file's places. A partner
// (an id, or a consumer network's name) limits a search to its place types.
package com.belvevia.stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class MapsArea {
    private MapsArea() {
    }

    static void register(Router r, Store s) {
        r.auth("GET", "location_service/location", q -> {
            String type = q.query("type");
            double lat = Double.parseDouble(require(q, "lat"));
            double lng = Double.parseDouble(require(q, "long"));
            String partner = partnerKey(q.query("partner_id"));
            JsonObject partnerTypes = Json.objAt(s.data, "partner_place_types");
            if (partner != null && (partnerTypes == null || !partnerTypes.has(partner)
                    || !Json.has(partnerTypes.getAsJsonArray(partner), type))) {
                return Json.obj("results", new JsonArray());
            }
            double radius = s.setting("places_radius_km", 10);
            List<JsonObject> near = new ArrayList<>();
            for (JsonElement e : s.ref("places")) {
                JsonObject p = e.getAsJsonObject();
                if ((type == null || Json.has(Json.arrAt(p, "types"), type))
                        && km(lat, lng, Json.num(p, "lat", 0), Json.num(p, "long", 0)) <= radius) {
                    near.add(p);
                }
            }
            near.sort(Comparator.comparingDouble(p -> km(lat, lng, Json.num(p, "lat", 0), Json.num(p, "long", 0))));
            JsonArray results = new JsonArray();
            near.forEach(p -> results.add(p.deepCopy()));
            return Json.obj("results", results);
        });
        r.auth("POST", "location_service/api/v1/places", q -> {
            JsonArray results = new JsonArray();
            for (JsonElement reference : Json.arrAt(q.json(), "references")) {
                JsonObject p = Json.find(s.ref("places"), "reference", reference.getAsString());
                if (p != null) {
                    results.add(p.deepCopy());
                }
            }
            return Json.obj("results", results);
        });
        r.auth("GET", "location_service/api/v1/places/types/partners/{partner_id}", q -> partnerTypes(s, partnerKey(q.param("partner_id"))));
    }

    private static JsonArray partnerTypes(Store s, String partnerId) {
        JsonObject types = Json.objAt(s.data, "partner_place_types");
        if (types == null || !types.has(partnerId)) {
            throw Router.notFound("partner " + partnerId);
        }
        return types.getAsJsonArray(partnerId);
    }

    /** A partner as the service knows it: its id, or its name written as one ("Partner Care": partner-care). */
    private static String partnerKey(String partner) {
        return partner == null ? null : partner.trim().toLowerCase(java.util.Locale.ROOT).replaceAll("[^a-z0-9]+", "-");
    }

    private static String require(Router.Req q, String name) {
        String v = q.query(name);
        if (v == null) {
            throw Router.invalid(name, "is required");
        }
        return v;
    }

    /** Great-circle distance in km. */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
