// Stand-in for React Native's ReactInstanceManager: when the app is started it makes the one
// ReactApplicationContext and, with it, every package's native modules and view managers. With no JavaScript engine on the JVM,
// a caller (a test playing JavaScript) reaches the modules and view managers by name: invoke a
// @ReactMethod, create a view, set a @ReactProp, and read the events sent to JavaScript
// (React Native's runtime is native and does not load on the JVM).
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactInstanceManager {
    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);
    }

    private final Application application;
    private final List<ReactPackage> packages;
    private final List<ReactInstanceEventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<NativeModule> nativeModules = new ArrayList<>();
    private final List<ViewManager<?, ?>> viewManagers = new ArrayList<>();
    private ReactApplicationContext currentReactContext;

    public ReactInstanceManager(Application application, List<ReactPackage> packages) {
        this.application = application;
        this.packages = new ArrayList<>(packages);
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.add(listener);
    }

    public synchronized boolean hasStartedCreatingInitialContext() {
        return currentReactContext != null;
    }

    // Makes the context at once (there is no JavaScript to load), then tells the listeners.
    public void createReactContextInBackground() {
        createContextIfNeeded();
    }

    // Null until the app is started (from the activity's root view, or in the background).
    public synchronized ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    private ReactApplicationContext createContextIfNeeded() {
        ReactApplicationContext created;
        synchronized (this) {
            if (currentReactContext != null) {
                return currentReactContext;
            }
            created = new ReactApplicationContext(application);
            currentReactContext = created;
            for (ReactPackage reactPackage : packages) {
                nativeModules.addAll(reactPackage.createNativeModules(created));
                viewManagers.addAll(reactPackage.createViewManagers(created));
            }
        }
        for (ReactInstanceEventListener listener : listeners) {
            listener.onReactContextInitialized(created);
        }
        return created;
    }

    public void onHostResume(Activity activity) {
        started().onHostResume(activity);
    }

    public void onHostPause(Activity activity) {
    }

    public void onHostDestroy(Activity activity) {
        ReactApplicationContext context;
        synchronized (this) {
            context = currentReactContext;
        }
        if (context != null && context.getCurrentActivity() == activity) {
            context.onHostDestroy();
        }
    }

    // --- What JavaScript would do through the bridge ---

    // JavaScript runs only once the app is started.
    private synchronized ReactApplicationContext started() {
        if (currentReactContext == null) {
            throw new IllegalStateException("React Native has not started");
        }
        return currentReactContext;
    }

    public List<NativeModule> getNativeModules() {
        started();
        return Collections.unmodifiableList(nativeModules);
    }

    public NativeModule getNativeModule(String name) {
        for (NativeModule module : getNativeModules()) {
            if (module.getName().equals(name)) {
                return module;
            }
        }
        throw new IllegalArgumentException("No native module named " + name);
    }

    // Calls the module's @ReactMethod of that name whose parameter count matches the arguments.
    public Object invokeNativeMethod(String moduleName, String methodName, Object... args) {
        NativeModule module = getNativeModule(moduleName);
        Object[] arguments = args == null ? new Object[0] : args;
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(methodName)
                    && method.isAnnotationPresent(ReactMethod.class)
                    && method.getParameterTypes().length == arguments.length) {
                return invoke(method, module, arguments);
            }
        }
        throw new IllegalArgumentException(
                "No @ReactMethod " + methodName + " with " + arguments.length
                        + " arguments on " + moduleName);
    }

    public List<ViewManager<?, ?>> getViewManagers() {
        started();
        return Collections.unmodifiableList(viewManagers);
    }

    public ViewManager<?, ?> getViewManager(String name) {
        for (ViewManager<?, ?> viewManager : getViewManagers()) {
            if (viewManager.getName().equals(name)) {
                return viewManager;
            }
        }
        throw new IllegalArgumentException("No view manager named " + name);
    }

    // Creates a view as the UI manager would, themed on the current activity when there is one.
    public View createView(String viewManagerName) {
        ViewManager<?, ?> viewManager = getViewManager(viewManagerName);
        ReactApplicationContext context = started();
        Activity activity = context.getCurrentActivity();
        Context base = activity != null ? activity : application;
        return viewManager.createView(new ThemedReactContext(context, base));
    }

    // Calls the view manager's setter annotated @ReactProp(name = propName).
    public void setViewProp(String viewManagerName, View view, String propName, Object value) {
        ViewManager<?, ?> viewManager = getViewManager(viewManagerName);
        for (Method method : viewManager.getClass().getMethods()) {
            ReactProp prop = method.getAnnotation(ReactProp.class);
            if (prop != null && prop.name().equals(propName)
                    && method.getParameterTypes().length == 2) {
                invoke(method, viewManager, new Object[] {view, value});
                return;
            }
        }
        throw new IllegalArgumentException(
                "No @ReactProp " + propName + " on view manager " + viewManagerName);
    }

    @SuppressWarnings("unchecked")
    public void dropView(String viewManagerName, View view) {
        ((ViewManager<View, ?>) getViewManager(viewManagerName)).onDropViewInstance(view);
    }

    public List<DeviceEventManagerModule.Event> getEmittedEvents() {
        ReactContext context = getCurrentReactContext();
        return context == null ? Collections.emptyList() : context.getEmittedEvents();
    }

    private static Object invoke(Method method, Object target, Object[] arguments) {
        try {
            method.setAccessible(true);
            return method.invoke(target, arguments);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
