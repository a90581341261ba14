package ru.pelraro.libverify.extensions;

import java.util.function.Supplier;

/** Creates its object at the first getInstance and hands out that one from then on. */
public final class LazyInit<T> {
    private final Supplier<? extends T> supplier;
    private T instance;

    public LazyInit(Supplier<? extends T> supplier) {
        this.supplier = supplier;
    }

    public synchronized T getInstance() {
        if (instance == null) {
            instance = supplier.get();
        }
        return instance;
    }
}
