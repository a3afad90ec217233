package app.reflect;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/** Class -> KClass (Reflection.getOrCreateKotlinClass), under the names its callers use. */
public final class KClassFactory {

    private KClassFactory() {
    }

    public static <T> KClass<T> getOrCreateKotlinClass(Class<T> cls) {
        return Reflection.getOrCreateKotlinClass(cls);
    }

    public static <T> KClass<T> getOrCreate(Class<T> cls) {
        return Reflection.getOrCreateKotlinClass(cls);
    }

    public static <T> KClass<T> kotlinClass(Class<T> cls) {
        return Reflection.getOrCreateKotlinClass(cls);
    }

    public static <T> KClass<T> forClass(Class<T> cls) {
        return Reflection.getOrCreateKotlinClass(cls);
    }

    public static <T> KClass<T> create(Class<T> cls) {
        return Reflection.getOrCreateKotlinClass(cls);
    }

    public static <T> KClass<T> toKClass(Class<T> cls) {
        return Reflection.getOrCreateKotlinClass(cls);
    }

    public static <T> KClass<T> getKClass(Class<T> cls) {
        return Reflection.getOrCreateKotlinClass(cls);
    }

    public static <T> KClass<T> classOf(Class<T> cls) {
        return Reflection.getOrCreateKotlinClass(cls);
    }

    public static <T> KClass<T> of(Class<T> cls) {
        return Reflection.getOrCreateKotlinClass(cls);
    }
}
