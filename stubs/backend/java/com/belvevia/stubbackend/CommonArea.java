// Stand-in of the SDK's backend (which can't be had here): the shared reference data (regions,
// insurance companies, postcode and address look-ups, states), all read from the data file, and
// images behind the user's token.
package com.belvevia.stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

final class CommonArea {
    private CommonArea() {
    }

    static void register(Router r, Store s) {
        r.open("GET", "api/v1/regions", q -> s.ref("regions"));
        r.open("GET", "api/v1/regions/{regionCode}", q -> {
            JsonObject region = s.ref("regions", "region_code", q.param("regionCode"));
            if (region == null) {
                region = s.ref("regions", "iso_code", q.param("regionCode"));
            }
            if (region == null) {
                throw Router.notFound("region " + q.param("regionCode"));
            }
            return Json.without(region, "communication_methods");
        });
        r.auth("GET", "api/v1/insurance_companies", q -> s.ref("insurance_companies"));
        r.open("POST", "api/v2/addresses_for_postcodes", q -> postcode(s, Json.str(q.json(), "postcode"), null));
        r.open("GET", "geolocation/v1/addresses/search", q -> postcode(s, q.query("postcode"), q.query("region_iso")));
        r.open("GET", "geolocation/v1/regions/{region_iso}/states", q -> {
            JsonObject states = Json.objAt(s.data, "states");
            String iso = q.param("region_iso");
            // A known region without states (the SDK asks for them with every address look-up) has none
            if ((states == null || !states.has(iso))
                    && (s.ref("regions", "iso_code", iso) != null || s.ref("regions", "region_code", iso) != null)) {
                return new JsonArray();
            }
            if (states == null || !states.has(q.param("region_iso"))) {
                throw Router.notFound("states of region " + q.param("region_iso"));
            }
            return states.get(q.param("region_iso"));
        });
        // Images behind the user's token (loadAuthenticatedImage, Glide): "images/{W}x{H}[...]" is a
        // W x H PNG, coloured from the path, or a photo sent with a booking (AppointmentArea), sent
        // base64-encoded as text as the SDK expects
        r.auth("GET", "images/{name}", q -> {
            JsonObject upload = s.table("uploads").get(q.param("name"));
            if (upload != null) {
                return new Router.Answer(200, null).raw(Json.str(upload, "base64").getBytes(), "text/plain");
            }
            Matcher size = Pattern.compile("(\\d{1,3})x(\\d{1,3})").matcher(q.param("name"));
            if (!size.lookingAt() || Integer.parseInt(size.group(1)) == 0 || Integer.parseInt(size.group(2)) == 0) {
                throw Router.notFound("image " + q.param("name"));
            }
            BufferedImage image = new BufferedImage(Integer.parseInt(size.group(1)), Integer.parseInt(size.group(2)),
                    BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(q.path.hashCode() & 0xffffff));
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return new Router.Answer(200, null).raw(Base64.getEncoder().encode(png.toByteArray()), "text/plain");
        });
    }

    /** The addresses of a postcode (spaces and case ignored); 422 with the SDK's message when unknown. */
    private static JsonObject postcode(Store s, String postcode, String regionIso) {
        String wanted = postcode == null ? "" : postcode.replaceAll("\\s", "").toUpperCase();
        for (JsonElement e : s.ref("postcodes")) {
            JsonObject o = e.getAsJsonObject();
            if (Json.str(o, "postcode", "").replaceAll("\\s", "").equalsIgnoreCase(wanted)
                    && (regionIso == null || regionIso.equalsIgnoreCase(Json.str(o, "region_iso", regionIso)))) {
                return Json.without(o, "region_iso");
            }
        }
        throw new Router.HttpError(422, Json.obj("errors", Json.obj("postcode",
                Json.arr("We couldn't find an address for the postcode you supplied."))));
    }
}
