// Stand-in for Minecraft (value holder), written from mmcuriosplus's callers; not the host's code.
package net.minecraft.core;

public interface Holder<T> {
    T m_203334_();

    static <T> Holder<T> direct(T value) {
        return () -> value;
    }
}
