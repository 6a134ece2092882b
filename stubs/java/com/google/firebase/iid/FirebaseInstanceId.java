// Stand-in for Firebase's instance ID (its token comes from Google Play services, which no machine
// here has): it needs no configured Firebase app and hands out an ID and token made on this machine,
// as a completed task; deleteInstanceId drops them, so the next getInstanceId makes new ones. It
// takes the place of firebase-iid's own class; the rest of firebase-iid stays for firebase-messaging.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private InstanceIdResult result;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized Task<InstanceIdResult> getInstanceId() {
        if (result == null) {
            String id = UUID.randomUUID().toString();
            String token = id + ":" + UUID.randomUUID();
            result = new InstanceIdResult() {
                @Override
                public String getId() {
                    return id;
                }

                @Override
                public String getToken() {
                    return token;
                }
            };
        }
        return Tasks.forResult(result);
    }

    public synchronized void deleteInstanceId() {
        result = null;
    }
}
