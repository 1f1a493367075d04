// Stand-in for Forge (a value computed on first use, or absent), written from mmcuriosplus's callers; not the host's code.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

public final class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    private final Supplier<? extends T> supplier;
    private T value;

    private LazyOptional(Supplier<? extends T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<? extends T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() {
        return (LazyOptional<T>) EMPTY;
    }

    /**
     * A supplier that returns null is asked again on each later call and leaves this empty, unlike
     * Forge, which throws IllegalStateException; Forge's invalidation is also absent here.
     */
    private T value() {
        if (value == null && supplier != null) {
            value = supplier.get();
        }
        return value;
    }

    public boolean isPresent() {
        return value() != null;
    }

    public void ifPresent(Consumer<? super T> consumer) {
        T present = value();
        if (present != null) {
            consumer.accept(present);
        }
    }

    public <U> LazyOptional<U> map(Function<? super T, ? extends U> mapper) {
        T present = value();
        if (present == null) {
            return empty();
        }
        U mapped = mapper.apply(present);
        return mapped == null ? empty() : of(() -> mapped);
    }

    public Optional<T> filter(Predicate<? super T> predicate) {
        return resolve().filter(predicate);
    }

    public T orElse(T other) {
        T present = value();
        return present != null ? present : other;
    }

    public Optional<T> resolve() {
        return Optional.ofNullable(value());
    }
}
