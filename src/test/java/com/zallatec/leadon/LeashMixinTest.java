package com.zallatec.leadon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Host;

import java.util.Set;

import net.minecraft.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class LeashMixinTest {
    static String lead(boolean fabric, boolean client, double distance) {
        return fabric ? Host.fabricLead(new class_1657(client ? new class_1937(true) : new class_3218()), distance)
                : Host.lead(new Player(client ? new Level(true) : new ServerLevel()), distance);
    }

    @ParameterizedTest
    @ValueSource(booleans = {true, false})
    void leadLengthAndPullFollowTheConfigOnTheServerOnly(boolean fabric) throws Exception {
        TestConfig.use("{\"maxLeadDistance\": 20, \"pullStartDistance\": 8, \"pullStrength\": 2.0}");
        assertEquals("pulled with 0.8", lead(fabric, false, 15));
        assertEquals("kept", lead(fabric, false, 7));
        assertEquals("broken", lead(fabric, false, 21));
        assertEquals("pulled with 0.4", lead(fabric, true, 7));
        assertEquals("broken", lead(fabric, true, 15));
        TestConfig.use("{\"breakFromDistance\": false}");
        assertEquals("pulled with 0.4", lead(fabric, false, 500));
    }

    @Test
    void tagsAndAllowFlagsDecideWhoMayBeLeashed() throws Exception {
        class_3218 world = new class_3218();
        class_1657 player = new class_1657(world);
        class_1299<?> plain = new class_1299<>(Set.of());
        class_1299<?> both = new class_1299<>(Set.of(LeadTags.CANNOT_LEASH, LeadTags.ADDITIONAL_LEASHABLE));
        class_1299<?> additional = new class_1299<>(Set.of(LeadTags.ADDITIONAL_LEASHABLE));
        TestConfig.use("{\"allowVillagers\": true}");
        assertFalse(new class_1314(both, world).canBeLeashedBy(player));
        assertTrue(new class_1588(additional, world).canBeLeashedBy(player));
        assertTrue(new class_1646(plain, world).canBeLeashedBy(player));
        assertTrue(new class_3989(plain, world).canBeLeashedBy(player));
        assertFalse(new class_1588(plain, world).canBeLeashedBy(player));
        assertTrue(new class_1314(plain, world).canBeLeashedBy(player));
        TestConfig.use("{\"allowHostileMobs\": true}");
        assertTrue(new class_1588(plain, world).canBeLeashedBy(player));
        assertFalse(new class_1646(plain, world).canBeLeashedBy(player));
        class_1937 client = new class_1937(true);
        assertTrue(new class_1314(both, client).canBeLeashedBy(player));
        assertFalse(new class_1588(additional, client).canBeLeashedBy(player));
    }
}
