package com.zallatec.leadon;

import static org.junit.jupiter.api.Assertions.*;

import host.Host;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FabricTest {
    static final class_2338 FENCE = new class_2338(0, 0, 3);

    @BeforeAll
    static void start() throws Exception {
        Host.fabric();
    }

    static class_1657 player(class_1937 world, boolean sneaking) {
        world.blocks.put(FENCE, new class_2680(class_3481.field_16584));
        class_1657 player = new class_1657(world);
        player.sneaking = sneaking;
        return player;
    }

    static class_1308 mob(class_1297 holder) {
        class_1308 mob = new class_1308(new class_1299<>(Set.of()), holder.world);
        mob.method_5954(holder, true);
        return mob;
    }

    @Test
    void configInTheRunDirectoryIsInForceOnceTheServerHasStartedAndIsRewritten(@TempDir Path dir) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/leadon.json"), "{\"maxLeadDistance\": 64}");
        new MinecraftServer(dir.toFile()).start();
        assertEquals(64, LeadCore.config().maxLeadDistance);
        assertTrue(Files.readString(dir.resolve("config/leadon.json")).contains("\"pullStrength\": 1.0"));
    }

    @Test
    void sneakingClickOnAFenceTiesThePlayersLivingMobsToOneKnot() throws Exception {
        TestConfig.use("{}");
        class_1657 player = player(new class_3218(), true);
        class_1308 first = mob(player), second = mob(player), dead = mob(player);
        dead.alive = false;
        class_1657 other = new class_1657(player.world);
        class_1308 others = mob(other);
        assertEquals(class_1269.field_5812, Host.fabricUse(player, FENCE));
        assertInstanceOf(class_1532.class, first.method_5933());
        assertSame(first.method_5933(), second.method_5933());
        assertSame(player, dead.method_5933());
        assertSame(other, others.method_5933());
    }

    @Test
    void anyOtherClickPassesAndMakesNoKnot() throws Exception {
        TestConfig.use("{}");
        assertPasses(player(new class_1937(true), true), FENCE, true);
        assertPasses(player(new class_3218(), false), FENCE, true);
        assertPasses(player(new class_3218(), true), new class_2338(0, 0, 4), true);
        assertPasses(player(new class_3218(), true), FENCE, false);
        TestConfig.use("{\"attachAllToFenceWhenSneaking\": false}");
        assertPasses(player(new class_3218(), true), FENCE, true);
    }

    static void assertPasses(class_1657 player, class_2338 pos, boolean leashed) {
        if (leashed) mob(player);
        assertEquals(class_1269.field_5811, Host.fabricUse(player, pos));
        assertTrue(player.world.entities.stream().noneMatch(class_1532.class::isInstance));
    }
}
