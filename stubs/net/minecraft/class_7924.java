// Stand-in for the game's RegistryKeys.
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_1299<?>> field_41266 = new class_5321<>(class_2960.method_12829("minecraft:entity_type"));
}
