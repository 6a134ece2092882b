/*
 * Wraps a Firebase push message and reads the fields that the call flow needs from its data map.
 * The constructor uses Gson to parse the additional_context JSON string into a nested class that
 * holds the consultant name. The getters then read item_id, item_type and that name. toJson writes
 * back only the data map and the message id.
 */
package com.belvevia.cyrus.videoconsultationmodule;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class ParsedRemoteMessage {
    public RemoteMessage remoteMessage;
    public Map<String, String> notificationData;
    public AdditionalContext additionalContext;
    private Gson gson = new Gson();
    ParsedRemoteMessage(RemoteMessage remoteMessage) {
        this.remoteMessage = remoteMessage;
        this.notificationData = remoteMessage.getData();
        // When additional_context is absent, Gson returns null for the null string, so
        // getConsultantName checks for null.
        this.additionalContext = gson.fromJson(notificationData.get("additional_context"), ParsedRemoteMessage.AdditionalContext.class);
    }

    public String getConsultantName() {
        return additionalContext != null ? additionalContext.consultantName : null;
    }

    public String getItemId() {
        return notificationData.get("item_id");
    }

    public int getItemIdInt() {
        final String itemIdString = getItemId();
        // A missing item_id gives -1, for example; a value such as "42" gives 42, and a
        // non-numeric value makes parseInt throw NumberFormatException.
        return itemIdString != null ? Integer.parseInt(itemIdString) : -1;
    }

    public String getItemType() {
        return notificationData.get("item_type");
    }

    public String toJson() {
        // Only the data and the id: Gson cannot walk the RemoteMessage itself and its Bundle.
        if (remoteMessage == null) return "null";
        final Map<String, Object> json = new HashMap<>();
        json.put("data", notificationData);
        json.put("messageId", remoteMessage.getMessageId());
        return gson.toJson(json);
    }

    private static class AdditionalContext {
        @SerializedName("consultant_name")
        public String consultantName;
    }
}
