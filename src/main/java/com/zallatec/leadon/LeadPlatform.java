/*
 * Static helpers that put the game calls for the config location, the leash-holder comparison and
 * the client-side checks in one place.
 */
package com.zallatec.leadon;

import java.nio.file.Path;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.server.MinecraftServer;

public final class LeadPlatform {
    private LeadPlatform() {
    }

    public static Path configPath(MinecraftServer server) {
        // The file sits at config/leadon.json under the directory returned by method_3831.
        return server.method_3831().toPath().resolve("config/leadon.json");
    }

    public static boolean isLeashedTo(class_1308 mob, class_1297 entity) {
        // Compares identity with ==, not equals.
        return mob.method_5933() == entity;
    }

    public static boolean isClient(class_1937 world) {
        return world.field_9236;
    }

    public static boolean isClient(class_1297 entity) {
        return entity.method_37908().field_9236;
    }
}
