package app.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * The application's object graph, in place of the generated component: each class is built once
 * through its public constructor, whose parameters are built the same way.
 */
public final class Injector {

    public static Application application;
    private static final Map<Class<?>, Object> singletons = new HashMap<>();

    private Injector() {
    }

    /** Binds the graph to app; a new Application (a new test) starts an empty graph. */
    public static synchronized void init(Application app) {
        if (application != app) {
            singletons.clear();
        }
        application = app;
    }

    /** The shared instance of type, built on first use. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(Class<T> type) {
        if (type == Context.class || type == Application.class || type.isInstance(application)) {
            return (T) application;
        }
        Object instance = singletons.get(type);
        if (instance == null) {
            instance = create(type);
            singletons.put(type, instance);
        }
        return (T) instance;
    }

    /** A new instance of type, its constructor arguments taken from the shared instances. */
    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> type) {
        Constructor<?> constructor = type.getConstructors()[0];
        Class<?>[] parameterTypes = constructor.getParameterTypes();
        Object[] arguments = new Object[parameterTypes.length];
        for (int i = 0; i < parameterTypes.length; i++) {
            arguments[i] = get(parameterTypes[i]);
        }
        try {
            return (T) constructor.newInstance(arguments);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }

    /** Type names (or package prefixes) that the component provides to activities and fragments. */
    private static final String[] BOUND = {"app.data.", "data.", "app.repository.", "app.solnevex.StreamOptionsMenu",
            "app.ui.ViewHelper", "app.iptv.dialog.MixedHandler", "app.download.DownloadController"};

    /** Fills target's injected fields: its public fields of bound types that are still null. */
    public static void injectMembers(Object target) {
        for (Field field : target.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                continue;
            }
            String typeName = field.getType().getName();
            for (String bound : BOUND) {
                if (typeName.equals(bound) || bound.endsWith(".") && typeName.startsWith(bound)) {
                    try {
                        if (field.get(target) == null) {
                            field.set(target, get(field.getType()));
                        }
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                    break;
                }
            }
        }
    }

    /** Builds the app's view models; others go to the fallback factory. */
    public static final class ViewModelFactory implements ViewModelProvider.Factory {
        private final ViewModelProvider.Factory fallback;

        public ViewModelFactory(ViewModelProvider.Factory fallback) {
            this.fallback = fallback;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
            if (modelClass.getConstructors().length == 1 && application != null) {
                return Injector.create(modelClass);
            }
            return fallback.create(modelClass, extras);
        }
    }
}
