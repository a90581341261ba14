package ru.pelraro.utils;

/** Casts with a message naming the type the object was expected to be. */
public final class CastUtils {

    private CastUtils() {
    }

    public static <T> T cast(Object object, Class<T> type) {
        if (!type.isInstance(object)) {
            throw new ClassCastException(object + " must implement " + type.getName());
        }
        return type.cast(object);
    }
}
