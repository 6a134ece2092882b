// Stand-in of the SDK's backend (which can't be had here): the config endpoint of the SDK's
// ProductConfigService. A client key the data file lists gets the SDK config, with every host pointing
// at this server (but the web health report and the web app, whose hosts the data file names, as the SDK's
// SecureUrl only takes vendor hosts; nothing is fetched from them here); other keys are refused.
package com.belvevia.stubbackend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ConfigArea {
    private ConfigArea() {
    }

    static void register(Router r, Store s) {
        // GET v1/sdk/config with X-App-Key: <client key>, no token (the SDK has none before its config)
        r.open("GET", "v1/sdk/config", q -> {
            JsonObject client = Json.find(s.ref("clients"), "key", q.header("X-App-Key"));
            if (client == null) {
                // the SDK maps a 403 (as a 401) to InvalidApiKeyException
                throw Router.error(403, "invalid_api_key", "unknown client key");
            }
            String host = q.origin();
            return Json.obj("appName", Json.str(client, "app_name"), "servicesUrl", host,
                    "healthReportUrl", Json.str(client, "health_report_url", host), "ixsafenKey", Json.str(client, "ixsafen_key"), "appUrl", host,
                    "webAppUrl", Json.str(client, "web_app_url", host), "authDomain", host, "authClientId", Json.str(client, "auth_client_id"));
        });
    }

    /** The client whose OAuth client id this is, or null. */
    static JsonObject clientByAuthId(Store s, String authClientId) {
        for (JsonElement e : s.ref("clients")) {
            if (authClientId != null && authClientId.equals(Json.str(e.getAsJsonObject(), "auth_client_id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
