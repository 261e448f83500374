// Stand-in for the game's BlockTags.
package net.minecraft;

public final class class_3481 {
    /**
     * Typed over block states here; the game's tag is over blocks.
     */
    public static final class_6862<class_2680> field_16584 = new class_6862<>(new class_5321<>(class_2960.method_12829("minecraft:block")), class_2960.method_12829("minecraft:fences"));
}
