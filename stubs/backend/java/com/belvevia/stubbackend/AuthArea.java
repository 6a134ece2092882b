// Stand-in of the SDK's backend (which can't be had here): the sign-in service (JWT and partner sign-in
// and sign-up, email/password session, token refresh, OAuth token, sign-out, password and fingerprint
// devices). Tokens are issued for accounts the data file or a sign-up knows; other requests get errors.
package com.belvevia.stubbackend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.time.Instant;
import java.time.LocalDate;
import java.util.Base64;

final class AuthArea {
    private AuthArea() {
    }

    static void register(Router r, Store s) {
        // JWT sign-in and sign-up (AI): {jwt} -> {uuid, session}
        r.open("POST", "ai-auth/v2/login/jwt", q -> {
            JsonObject p = byJwt(s, Json.str(q.json(), "jwt"));
            if (p == null) {
                // the SDK reads the body's status (401/422 -> invalid credentials); HTTP 422 keeps its
                // token refresh out of a failed sign-in
                throw Router.error(422, "unknown_account", "no account for this token");
            }
            return jwtSession(s, p);
        });
        r.open("POST", "ai-auth/v2/register/jwt", q -> {
            JsonObject body = q.json();
            String jwt = Json.str(body, "jwt");
            if (jwt == null || jwt.isBlank()) {
                throw Router.invalid("jwt", "can't be blank");
            }
            if (byJwt(s, jwt) != null) {
                throw Router.error(422, "already_registered", "an account already exists for this token");
            }
            JsonObject profile = Json.objAt(body, "profile_data");
            JsonObject fields = profile == null ? new JsonObject() : profile.deepCopy();
            if (fields.has("region_id")) {
                fields.add("region_code", fields.remove("region_id"));
            }
            fields.addProperty("jwt_subject", jwtSubject(jwt));
            JsonObject claims = jwtClaims(jwt);
            if (claims != null && Json.str(claims, "email") != null) {
                fields.addProperty("email", Json.str(claims, "email"));
            }
            JsonObject p = s.newPatient(fields);
            UserArea.networkIds(s, p); // a new account joins the default consumer networks
            return jwtSession(s, p);
        });

        // Partner sign-in (RUBY, deprecated by the SDK): the token comes back in X-Access-Token
        r.open("POST", "api/v2/samsung/sessions", q -> {
            JsonObject body = q.json();
            String jwt = Json.str(body, "samsung_jwt");
            JsonObject p = byJwt(s, jwt);
            String status = "existing_user";
            if (p == null) {
                JsonObject profile = Json.objAt(body, "samsung_profile_data");
                JsonObject fields = profile == null ? new JsonObject() : profile.deepCopy();
                JsonObject errors = new JsonObject();
                for (String f : new String[] {"first_name", "last_name"}) {
                    if (Json.str(fields, f) == null || Json.str(fields, f).isBlank()) {
                        errors.add(f, Json.arr("can't be blank"));
                    }
                }
                if (errors.size() > 0) {
                    throw new Router.HttpError(422, Json.obj("errors", errors, "error_codes", Json.arr()));
                }
                if (isMinor(Json.str(fields, "date_of_birth"))) {
                    throw new Router.HttpError(422, Json.obj("errors", Json.obj("base",
                            Json.arr("Account holders must be adults")), "error_codes", Json.arr("1014")));
                }
                if (!Json.bool(body, "binding_consent")) {
                    throw new Router.HttpError(422, Json.obj("errors", Json.obj("base",
                            Json.arr("Consent to join the partner's network is required")), "error_codes",
                            Json.arr("1017"), "error_data", Json.obj("consumer_networks", Json.arr(partnerNetworks(s)))));
                }
                fields.addProperty("jwt_subject", jwtSubject(jwt));
                JsonObject claims = jwtClaims(jwt);
                fields.addProperty("email", claims != null && Json.str(claims, "email") != null
                        ? Json.str(claims, "email") : jwtSubject(jwt) + "@partner.localhost");
                p = s.newPatient(fields);
                UserArea.networkIds(s, p);
                status = "new_user";
            }
            String token = s.issue("RUBY", Json.str(p, "id")).value();
            return new Router.Answer(200, Json.obj("patient", s.patientJson(p), "samsung_status", status))
                    .header("X-Access-Token", token);
        });

        // Email/password session (RUBY; the SDK's clinical-records sign-in): tokens in the patient body. No
        // count of failed sign-ins: an account's login_lock in the data file ("locked", or "last_attempt" for
        // a wrong password) gives the answers that a lock would
        r.open("POST", "api/v1/sessions", q -> {
            JsonObject body = q.json("session");
            JsonObject p = s.findPatientByEmail(Json.str(body, "email"));
            if (p == null || Json.str(p, "password") == null) {
                throw loginError("invalid", "Invalid email or password");
            }
            String lock = Json.str(p, "login_lock", "");
            if (lock.equals("locked")) {
                throw loginError("locked", "Your account is locked");
            }
            if (!Json.str(p, "password").equals(Json.str(body, "password"))) {
                throw lock.equals("last_attempt") ? loginError("last_attempt", "One attempt left before the account is locked")
                        : loginError("invalid", "Invalid email or password");
            }
            String target = Json.str(body, "target_patient_id");
            JsonObject who = target == null ? p : s.findPatient(target);
            if (who == null || !(who == p || Json.str(p, "id").equals(Json.str(who, "parent_id")))) {
                throw loginError("invalid", "This account can't act for patient " + target);
            }
            JsonObject out = s.patientJson(who);
            out.addProperty("api_key", s.issue("RUBY", Json.str(p, "id")).value());
            Store.Token clinical = s.issue("CLINICAL", Json.str(p, "id"));
            out.addProperty("clinical_api_key", clinical.value());
            out.addProperty("clinical_api_key_expires", clinical.expiresAt().getEpochSecond());
            return out;
        });

        // Token refresh: legacy (refresh/ruby token + patient -> access token) and partner (-> session)
        r.open("POST", "ai-auth/v1/authenticate", q -> {
            JsonObject body = q.json();
            Store.Token t = refreshToken(s, Json.str(body, "api_key"));
            JsonObject p = t == null ? null : s.findPatient(Json.str(body, "user_id"));
            if (p == null || !Json.str(p, "id").equals(t.patientId())) {
                throw Router.error(401, "invalid_token", "refresh token not valid for this user");
            }
            Store.Token access = s.issue("ACCESS", t.patientId());
            return Json.obj("access_token", access.value(), "expires_in", seconds(access), "token_type", "Bearer");
        });
        r.open("POST", "ai-auth/v2/refresh", q -> {
            Store.Token t = refreshToken(s, Json.str(q.json(), "refresh_token"));
            if (t == null) {
                throw Router.error(401, "invalid_token", "refresh token not valid");
            }
            s.tokens.remove(t.value());
            return session(s, t.patientId());
        });

        // OAuth token endpoint at authDomain (the SDK's SessionRenewer): the refresh_token grant only
        r.open("POST", "oauth/token", q -> {
            JsonObject body = q.json();
            if (ConfigArea.clientByAuthId(s, Json.str(body, "client_id")) == null) {
                throw new Router.HttpError(401, Json.obj("error", "invalid_client",
                        "error_description", "unknown client_id"));
            }
            if (!Json.str(body, "grant_type", "").equals("refresh_token")) {
                throw new Router.HttpError(400, Json.obj("error", "unsupported_grant_type"));
            }
            Store.Token t = refreshToken(s, Json.str(body, "refresh_token"));
            if (t == null) {
                throw new Router.HttpError(400, Json.obj("error", "invalid_grant",
                        "error_description", "refresh token not valid"));
            }
            JsonObject out = session(s, t.patientId());
            out.addProperty("refresh_token", Json.str(body, "refresh_token"));
            out.addProperty("patient_id", t.patientId());
            return out;
        });

        // Sign-out
        r.auth("POST", "ai-auth/v2/logout", q -> {
            s.revokeAll(q.patientId);
            return null;
        });
        r.auth("DELETE", "api/v1/sessions", q -> {
            s.revokeAll(q.patientId);
            return null;
        });

        r.open("POST", "api/v1/passwords", q -> {
            String email = Json.str(q.json("patient"), "email");
            if (email == null || !email.contains("@")) {
                throw Router.invalid("email", "is invalid");
            }
            JsonObject p = s.findPatientByEmail(email);
            if (p != null) {
                s.put("password_resets", Json.obj("patient_id", Json.str(p, "id"), "email", email,
                        "requested_at", Instant.now().toString()));
            }
            return Json.obj("message", "If the address is known, an email with reset instructions has been sent");
        });

        // Fingerprint devices (registered with the clinical unlock): the public key is kept, and a nonce
        // signed with its private key (SHA256withECDSA) signs the patient in again
        r.auth("POST", "api/v1/patients/{patientId}/authenticated_devices", q -> {
            JsonObject p = s.clinicalPatientFor(q, q.param("patientId"));
            JsonObject body = q.json("authenticated_device");
            String device = Json.str(body, "device_uuid");
            if (device == null || Json.str(body, "public_key") == null) {
                throw Router.invalid("public_key", "device_uuid and public_key are required");
            }
            publicKey(Json.str(body, "public_key"));
            s.table("devices:" + Json.str(p, "id")).put(device, Json.obj("id", device, "device_uuid", device,
                    "public_key", Json.str(body, "public_key"), "os", Json.str(body, "os")));
            return null;
        });
        r.auth("DELETE", "api/v1/patients/{patientId}/authenticated_devices/{deviceId}", q -> {
            JsonObject p = s.patientFor(q, q.param("patientId"));
            if (s.table("devices:" + Json.str(p, "id")).remove(q.param("deviceId")) == null) {
                throw Router.notFound("device " + q.param("deviceId"));
            }
            return null;
        });
        r.auth("POST", "api/v1/patients/{patientId}/authenticated_devices/{deviceId}/nonce", q -> {
            JsonObject p = s.patientFor(q, q.param("patientId"));
            JsonObject device = s.get("devices:" + Json.str(p, "id"), q.param("deviceId"));
            String nonce = Store.uuid();
            device.addProperty("nonce", nonce);
            return Json.obj("nonce", nonce);
        });
        r.auth("POST", "api/v1/patients/{patientId}/authenticated_devices/authenticate", q -> {
            JsonObject p = s.patientFor(q, q.param("patientId"));
            JsonObject body = q.json();
            JsonObject device = s.get("devices:" + Json.str(p, "id"), Json.str(body, "device_uuid"));
            String nonce = Json.str(device, "nonce");
            device.remove("nonce");
            if (nonce == null || !verifies(Json.str(device, "public_key"), nonce, Json.str(body, "nonce_signature"))) {
                throw Router.error(401, "invalid_signature", "the nonce signature does not verify");
            }
            Store.Token clinical = s.issue("CLINICAL", Json.str(p, "id"));
            return Json.obj("api_key", s.issue("RUBY", Json.str(p, "id")).value(),
                    "clinical_api_key", clinical.value(),
                    "clinical_api_key_expires", clinical.expiresAt().getEpochSecond());
        });
    }

    /** A new access/refresh pair as the SDK's SessionModel reads it. */
    static JsonObject session(Store s, String patientId) {
        Store.Token access = s.issue("ACCESS", patientId);
        return Json.obj("access_token", access.value(), "refresh_token", s.issue("REFRESH", patientId).value(),
                "expires_in", seconds(access), "token_type", "Bearer");
    }

    /** The SDK keeps the account under "uuid" and finds it again by the patient's id: both are the id. */
    private static JsonObject jwtSession(Store s, JsonObject p) {
        return Json.obj("uuid", Json.str(p, "id"), "session", session(s, Json.str(p, "id")));
    }

    private static long seconds(Store.Token t) {
        return Math.max(0, t.expiresAt().getEpochSecond() - Instant.now().getEpochSecond());
    }

    /** A live token that may be swapped for an access token (REFRESH, or the legacy RUBY api_key). */
    private static Store.Token refreshToken(Store s, String value) {
        Store.Token t = s.token(value, "REFRESH");
        return t != null ? t : s.token(value, "RUBY");
    }

    private static Router.HttpError loginError(String code, String message) {
        // 422, not 401: a 401 would send the SDK's token refresh (its authenticator) after a wrong password
        return new Router.HttpError(422, Json.obj("error_codes", Json.arr(code), "errors", Json.obj("base", Json.arr(message))));
    }

    /** The JWT's claims when it is a JWT (header.payload.signature), else null. */
    private static JsonObject jwtClaims(String jwt) {
        String[] parts = jwt == null ? new String[0] : jwt.split("\\.");
        if (parts.length < 2) {
            return null;
        }
        try {
            String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
            return JsonParser.parseString(payload).getAsJsonObject();
        } catch (RuntimeException notJson) {
            return null;
        }
    }

    /** Who a partner token names: its "sub" (or "email") claim, or the whole opaque token. */
    static String jwtSubject(String jwt) {
        JsonObject claims = jwtClaims(jwt);
        String sub = claims == null ? null : Json.str(claims, "sub", Json.str(claims, "email"));
        return sub != null ? sub : jwt;
    }

    private static JsonObject byJwt(Store s, String jwt) {
        if (jwt == null || jwt.isBlank()) {
            return null;
        }
        String subject = jwtSubject(jwt);
        for (JsonObject p : s.patients.values()) {
            if (subject.equals(Json.str(p, "jwt_subject"))) {
                return p;
            }
        }
        return null;
    }

    private static boolean isMinor(String dateOfBirth) {
        try {
            return dateOfBirth != null && LocalDate.parse(dateOfBirth.substring(0, 10)).plusYears(18).isAfter(LocalDate.now());
        } catch (RuntimeException notADate) {
            return false;
        }
    }

    private static java.util.List<String> partnerNetworks(Store s) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (var e : s.ref("consumer_networks")) {
            if (Json.bool(e.getAsJsonObject(), "partner_network")) {
                names.add(Json.str(e.getAsJsonObject(), "name"));
            }
        }
        return names;
    }

    private static PublicKey publicKey(String base64) {
        try {
            return KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(base64)));
        } catch (Exception e) {
            throw Router.invalid("public_key", "is not an X.509 EC public key");
        }
    }

    private static boolean verifies(String publicKey, String nonce, String signature) {
        try {
            Signature verifier = Signature.getInstance("SHA256withECDSA");
            verifier.initVerify(publicKey(publicKey));
            verifier.update(nonce.getBytes(StandardCharsets.UTF_8));
            return signature != null && verifier.verify(Base64.getMimeDecoder().decode(signature));
        } catch (Exception e) {
            return false;
        }
    }
}
