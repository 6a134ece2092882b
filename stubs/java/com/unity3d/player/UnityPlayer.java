// Stand-in for Unity's UnityPlayer: a FrameLayout with the lifecycle calls the host makes and
// UnitySendMessage, which records each message in a static list so callers can see what was sent
// to the engine. The Unity engine itself (native code and game data) is not rebuilt here, so
// nothing renders and no message is answered.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.widget.FrameLayout;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    private static final List<SentMessage> sentMessages = new CopyOnWriteArrayList<>();

    private boolean paused = true;
    private boolean quit;

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        sentMessages.add(new SentMessage(gameObject, methodName, message));
    }

    // Every message sent to the engine, in order, across all players.
    public static List<SentMessage> getSentMessages() {
        return Collections.unmodifiableList(sentMessages);
    }

    public static void clearSentMessages() {
        sentMessages.clear();
    }

    public Activity getActivity() {
        return currentActivity;
    }

    public void resume() {
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public boolean isPaused() {
        return paused;
    }

    // The engine ends its host process through kill() when it quits; here kill() does nothing.
    public void quit() {
        quit = true;
        paused = true;
        kill();
    }

    public boolean hasQuit() {
        return quit;
    }

    protected void kill() {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public void configurationChanged(Configuration configuration) {
    }

    public void lowMemory() {
    }

    public static final class SentMessage {
        private final String gameObject;
        private final String methodName;
        private final String message;

        public SentMessage(String gameObject, String methodName, String message) {
            this.gameObject = gameObject;
            this.methodName = methodName;
            this.message = message;
        }

        public String getGameObject() {
            return gameObject;
        }

        public String getMethodName() {
            return methodName;
        }

        public String getMessage() {
            return message;
        }

        @Override
        public String toString() {
            return gameObject + "." + methodName + "(" + message + ")";
        }
    }
}
