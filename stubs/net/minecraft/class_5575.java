// Stand-in for the game's TypeFilter.
package net.minecraft;

public interface class_5575<B, T extends B> {
    T method_31796(B object);

    /**
     * Only the cast is imitated; the game's filter also reports its base class.
     */
    static <B, T extends B> class_5575<B, T> method_31795(Class<T> type) { return object -> type.isInstance(object) ? type.cast(object) : null; }
}
