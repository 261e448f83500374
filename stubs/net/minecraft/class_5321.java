// Stand-in for the game's RegistryKey.
package net.minecraft;

public record class_5321<T>(class_2960 id) {}
