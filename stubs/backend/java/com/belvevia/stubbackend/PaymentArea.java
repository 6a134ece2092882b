// Stand-in of the SDK's backend (which can't be had here): the payment area (cards added with nonces,
// paying appointments, plans and subscriptions, transactions, promo codes). Plans, downgrade reasons,
// promotions and the cards the nonces stand for come from the data file; cards, payments and
// subscriptions live here.
package com.belvevia.stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDate;

final class PaymentArea {
    /**
     * A billing stand-in answers unpaid: no card charge succeeds and no subscription comes back active.
     * Only test code sets this (through StubBackend.setPaymentsSucceed) to check the paid path.
     */
    static volatile boolean paid;

    private PaymentArea() {
    }

    /** The patient's live subscription, else one on the region's default plan (pending, as nothing was paid). */
    static JsonObject subscriptionOf(Store s, JsonObject p) {
        JsonObject current = Json.objAt(p, "subscription");
        if (current != null && !"cancelled".equals(Json.str(current, "state"))) {
            return current.deepCopy();
        }
        for (JsonElement e : s.ref("plans")) {
            JsonObject plan = e.getAsJsonObject();
            if (Json.bool(plan, "is_default") && (Json.str(plan, "region_code") == null
                    || Json.str(plan, "region_code").equals(Json.str(p, "region_code")))) {
                return Json.obj("id", null, "currency", Json.str(plan, "currency"), "price", Json.num(plan, "price", 0),
                        "plan", plan.deepCopy(), "state", paid ? "active" : "pending", "title", Json.str(plan, "title"),
                        "subtitle", Json.str(plan, "subtitle"), "patient_id", Json.str(p, "id"),
                        "next_billing_date", null, "credit_card", null);
            }
        }
        return null;
    }

    static void register(Router r, Store s) {
        r.auth("GET", "api/v1/payments/client_token", q -> {
            String token = Store.uuid();
            s.table("client_tokens").put(token, Json.obj("id", token, "patient_id", q.patientId));
            return Json.obj("client_token", token);
        });
        r.auth("GET", "api/v1/credit_cards", q -> s.all("cards:" + q.patientId));
        r.auth("POST", "api/v2/credit_cards", q -> {
            JsonObject card = s.ref("card_nonces", "nonce", Json.str(q.json("credit_card"), "payment_method_nonce", ""));
            if (card == null) {
                throw new Router.HttpError(422, Json.obj("errors", Json.obj("base", Json.arr("Credit card number is invalid."))));
            }
            for (JsonElement e : s.all("cards:" + q.patientId)) {
                if (Json.str(card, "masked_number").equals(Json.str(e.getAsJsonObject(), "masked_number"))) {
                    throw new Router.HttpError(422, Json.obj("errors", Json.obj("base", Json.arr("This card has already been added"))));
                }
            }
            return s.put("cards:" + q.patientId, Json.without(card, "nonce"));
        });
        r.auth("DELETE", "api/v1/credit_cards/{payment_card_id}", q -> {
            JsonObject card = s.get("cards:" + q.patientId, q.param("payment_card_id"));
            JsonObject subscription = Json.objAt(s.me(q), "subscription");
            if (subscription != null && "active".equals(Json.str(subscription, "state"))
                    && Json.str(card, "id").equals(Json.str(Json.objAt(subscription, "credit_card"), "id"))) {
                throw new Router.HttpError(422, Json.obj("errors",
                        Json.arr("This card is being used for your subscription. Please add a new card before deleting.")));
            }
            s.table("cards:" + q.patientId).remove(Json.str(card, "id"));
            return null;
        });

        r.auth("POST", "api/v1/appointments/{appointment_id}/transaction", q -> {
            JsonObject a = AppointmentArea.own(s, q, q.param("appointment_id"));
            JsonObject body = q.json();
            if (!"pending".equals(AppointmentArea.state(s, a))) {
                throw Router.error(422, "not_payable", "This appointment is " + AppointmentArea.state(s, a));
            }
            double price = Json.num(a, "price", 0);
            JsonObject card = null;
            if (price > 0) {
                if (Json.bool(body, "no_card") || Json.str(body, "credit_card_id") == null) {
                    throw Router.invalid("credit_card_id", "a card is needed to pay for this appointment");
                }
                card = s.get("cards:" + q.patientId, Json.str(body, "credit_card_id"));
                if (!paid) {
                    // the charge does not go through: the appointment stays pending
                    return Json.obj("purchase", AppointmentArea.appointmentJson(s, a), "currency",
                            Json.str(a, "currency", "GBP"), "price", price);
                }
            }
            JsonObject transaction = s.put("transactions:" + q.patientId, Json.obj("price", price,
                    "currency", Json.str(a, "currency", "GBP"), "purchase_type", "appointment",
                    "credit_card", card == null ? Json.obj("id", null, "card_type", null, "masked_number", null) : card.deepCopy(),
                    "created_at", Times.format(Instant.now())));
            a.add("transaction", transaction.deepCopy());
            a.addProperty("state", "paid");
            AppointmentArea.booked(s, a);
            return Json.obj("purchase", AppointmentArea.appointmentJson(s, a), "currency", Json.str(a, "currency", "GBP"),
                    "price", price);
        });
        r.auth("GET", "api/v1/transactions", q -> s.all("transactions:" + q.patientId));

        // Plans and subscriptions
        r.auth("GET", "api/v1/patients/{patient_id}/plans", q -> {
            JsonObject p = s.patientFor(q, q.param("patient_id"));
            return Json.filter(s.ref("plans"), plan -> Json.str(plan, "region_code") == null
                    || Json.str(plan, "region_code").equals(Json.str(p, "region_code")));
        });
        r.auth("POST", "api/v1/subscription", q -> {
            JsonObject body = q.json();
            JsonObject p = s.patientFor(q, Json.str(body, "patient_id", q.patientId));
            JsonObject plan = s.ref("plans", "id", Json.str(body, "plan_id"));
            if (plan == null) {
                throw Router.invalid("plan_id", "is not a plan");
            }
            JsonObject current = Json.objAt(p, "subscription");
            if (current != null && "active".equals(Json.str(current, "state"))
                    && Json.str(plan, "id").equals(Json.str(Json.objAt(current, "plan"), "id"))) {
                throw Router.error(422, "already_subscribed", "Already subscribed to this plan");
            }
            double price = Json.num(plan, "price", 0);
            JsonObject subscription = Json.obj("id", s.newId(), "currency", Json.str(plan, "currency"), "price", price,
                    "plan", plan.deepCopy(), "state", price > 0 || !paid ? "pending" : "active", "title", Json.str(plan, "title"),
                    "subtitle", Json.str(plan, "subtitle"), "patient_id", Json.str(p, "id"),
                    "next_billing_date", price > 0 || !paid ? null : LocalDate.now().plusMonths(1).toString(), "credit_card", null);
            p.add("subscription", subscription);
            return subscription;
        });
        r.auth("PATCH", "api/v1/subscription", q -> {
            JsonObject body = q.json();
            JsonObject p = s.patientFor(q, Json.str(body, "patient_id", q.patientId));
            JsonObject subscription = Json.objAt(p, "subscription");
            if (subscription == null || "cancelled".equals(Json.str(subscription, "state"))) {
                throw Router.notFound("subscription");
            }
            JsonObject card = s.get("cards:" + q.patientId, Json.str(body, "credit_card_id"));
            if (!paid) {
                return subscription; // the charge does not go through: the subscription stays pending
            }
            subscription.add("credit_card", card.deepCopy());
            subscription.addProperty("state", "active");
            subscription.addProperty("next_billing_date", LocalDate.now().plusMonths(1).toString());
            s.put("transactions:" + q.patientId, Json.obj("price", Json.num(subscription, "price", 0),
                    "currency", Json.str(subscription, "currency"), "purchase_type", "subscription",
                    "credit_card", card.deepCopy(), "created_at", Times.format(Instant.now())));
            return subscription;
        });
        r.auth("GET", "api/v1/downgrade_reasons", q -> s.ref("downgrade_reasons"));
        r.auth("DELETE", "api/v1/subscription", q -> {
            JsonObject body = q.json();
            JsonObject p = s.patientFor(q, Json.str(body, "patient_id", q.patientId));
            JsonObject subscription = Json.objAt(p, "subscription");
            if (subscription == null || "cancelled".equals(Json.str(subscription, "state"))) {
                throw Router.notFound("subscription");
            }
            JsonArray reasons = Json.arrAt(body, "downgrade_reasons");
            for (JsonElement id : reasons) {
                if (s.ref("downgrade_reasons", "id", id.getAsString()) == null) {
                    throw Router.invalid("downgrade_reasons", id.getAsString() + " is not a reason");
                }
            }
            subscription.addProperty("state", "cancelled");
            subscription.add("downgrade_reasons", reasons);
            subscription.add("next_billing_date", null);
            return null;
        });

        // Promo codes: checked before sign-up (no token) and redeemed after
        r.open("POST", "api/v2/redemptions/pre_registration_validation", q -> {
            JsonObject redemption = q.json("redemption");
            String code = Json.str(redemption, "code", "").trim();
            for (JsonElement e : s.ref("consumer_networks")) {
                JsonObject n = e.getAsJsonObject();
                for (JsonElement c : Json.arrAt(n, "codes")) {
                    if (c.getAsString().equalsIgnoreCase(code)) {
                        JsonObject partner = Json.objAt(n, "partner");
                        return Json.obj("registration_code", Json.obj("logo", Json.str(n, "insurer_logo",
                                Json.str(partner, "logo_url", "")), "description", Json.str(partner, "content_title",
                                Json.str(n, "name")), "consumer_network", UserArea.networkJson(n)), "promotion", null);
                    }
                }
            }
            JsonObject promotion = s.ref("promotions", "code", code);
            if (promotion == null || (Json.str(promotion, "expires_on") != null
                    && LocalDate.parse(Json.str(promotion, "expires_on")).isBefore(LocalDate.now()))) {
                throw new Router.HttpError(422, Json.obj("errors", Json.obj("base", Json.arr("Code \"" + code
                        + "\" is not valid")), "action", null));
            }
            return Json.obj("registration_code", null, "promotion", promotion);
        });
        // Only promotions are redeemed here (a consumer network's code is redeemed through api/v2/redemptions)
        r.auth("POST", "api/v1/redemptions", q -> {
            String code = Json.str(q.json("redemption"), "code", "").trim();
            if (s.ref("promotions", "code", code) == null) {
                throw new Router.HttpError(422, Json.obj("errors", Json.obj("base", Json.arr("Code \"" + code + "\" is not valid"))));
            }
            return UserArea.redeem(s, q, q.json("redemption"));
        });
    }
}
