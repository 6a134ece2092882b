package com.belvevia.cyrus.videoconsultationmodule;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.belvevia.cyrus.MainActivity;
import com.facebook.react.ReactApplication;
import com.google.firebase.messaging.RemoteMessage;

import java.util.concurrent.Semaphore;

import timber.log.Timber;

/**
 * This is a singleton that allows our RingerService and our MainActivity to talk to one another to coordinate accepting/declining calls. As calls
 * come in, a RingerService may exist with a notification. If another is called, the first one must be killed. If a user is on the app while a call
 * comes in, then they have to be interrupted.
 *
 * semService - a semaphore triggered by incoming notifications. We need to acquire the semaphore to start the next service, but if none
 * are left, then stop the currently running RingerService
 *
 * semActivity - a semaphore triggered by the user actions (accept/decline).
 */

public class RingerServiceResourceManager {
    public static final int SEM_SERVICE_PERMIT_COUNT = 1;
    public static final int SEM_ACTIVITY_COUNT = 1;

    public static final int SEM_SERVICE = 1;
    public static final int SEM_ACTIVITY = 1;

    /**
     * This is created eagerly and lives for the whole process, so the semaphore counts persist
     * across calls.
     */
    private static final RingerServiceResourceManager instance = new RingerServiceResourceManager();

    private Semaphore semService;
    private Semaphore semActivity;

    public static RingerServiceResourceManager getInstance() {
        return instance;
    }

    public static boolean isDeviceLocked(Context context) {
        KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // This is true while the lock screen is showing.
        return myKM.inKeyguardRestrictedInputMode();
    }

    private RingerServiceResourceManager() {
        Timber.d("RingerServiceResourceManager.constructor() - creating new!");
        this.semService = new Semaphore(SEM_SERVICE_PERMIT_COUNT);
        this.semActivity = new Semaphore(SEM_ACTIVITY_COUNT);
    }

    public Semaphore getSemActivity() {
        return semActivity;
    }

    public Semaphore getSemService() {
        return semService;
    }

    /**
     * The strings are cleared first so stale ones are never reused. The event is then re-emitted
     * every 250 ms until the React side calls registerLocalizedStrings, or 10 tries pass (2500 /
     * 250). On timeout the notification falls back to English labels.
     */
    private void requestLocalizedStrings(Service context) {
        VideoConsultationModule.setLocalizedStrings(null);
        int wait_ms = 250;
        int max_wait_ms = 2500;
        int counter = 0;
        int max_counter = max_wait_ms / wait_ms;
        while (VideoConsultationModule.localizedStrings == null && counter < max_counter) {
            try {
                EventEmitter.emit((ReactApplication) context.getApplication(), "VIDEO_CONSULTATIONS.EVENTS.LOCALIZED_STRING_REQUEST");
                Thread.sleep(250);
                counter++;
            } catch (InterruptedException e) {
                Timber.d("localizedString wait interrupted");
            }
        }

        if (counter == max_counter) {
            Timber.e("did not obtain localizedStrings from react app");
        }

    }

    /**
     * When a new call comes in, we need to decide what to do. There are several possibilities. Note that the startService method we're using is
     * asynchronous, so it's best to run this in a separate thread. We also need to keep the semaphore logic separated out
     *
     * @param context       - The application context
     * @param remoteMessage - The remote message that was sent out via a notification
     */
    public void start(PushNotificationInterceptor context, RemoteMessage remoteMessage) {
        // This runs on its own thread because the localization wait sleeps and acquire() blocks.
        new Thread(() -> {
            Timber.d("semService.availablePermits: %d", this.semService.availablePermits());
            Timber.d("Keyguard is locked: %s", isDeviceLocked(context) ? "yes" : "no");
            Timber.d("semActivity.availablePermits: %d", this.semActivity.availablePermits());

            requestLocalizedStrings(context);

            // No free permit means a RingerService is still active. STOP makes it destroy itself,
            // and onDestroy releases the permit that acquire() below waits on.
            if (this.semService.availablePermits() == 0) { // there is already a service running
                context.startService(RingerService.createStopIntent(context));
            }

            // When the device is unlocked, a permit is added so the semActivity acquire below does
            // not wait on the activity.
            if (!isDeviceLocked(context)) {
                this.semActivity.release(1); // make a semActivity permit available
            }

            if (this.semActivity.availablePermits() == 0) { // there is already an activity running
                context.startActivity(MainActivity.createStopIntent(context));
            }

            try {
                Timber.d("acquiring semService");
                // This blocks until the previous RingerService's onDestroy releases its permit.
                // semService is always taken before semActivity.
                this.semService.acquire(1);

                Timber.d("acquiring semActivity");
                this.semActivity.acquire(1);

                // The old launch type and message are cleared so the React side cannot read the
                // previous call's data before the new START sets them.
                VideoConsultationModule.setLaunchType(null);
                VideoConsultationModule.setParsedRemoteMessage(null);

                Timber.d("starting RingerService");
                startService(context, RingerService.createStartIntent(context, remoteMessage));
            } catch (InterruptedException e) {
                Timber.e(e);
            }
        }).start();
    }

    /**
     * For Android 8 and above, RingerService will be a foreground service. Android does not allow the app to run a background service unless it
     * is in the foreground.
     *
     * @param context - The application context
     * @param intent  - This can either be START or STOP
     */
    public void startService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
