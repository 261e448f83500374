/*
 * Runs the LeadOn mod under Fabric, Forge and NeoForge through the host.Game harness and checks
 * four behaviours: config loading and clamping, sneaking fence clicks that tie a player's leashed
 * mobs to one knot, lead break and pull distances, and who may be leashed. All three loaders are
 * loaded once before any test. The tests therefore share the one config that LeadCore.config()
 * returns. Each test first calls load, which replaces that config from a temporary JSON file.
 * Click and lead scenes report their outcome as a string or a number that the assertions compare.
 */
package com.zallatec.leadon;

import static host.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;

import host.Game;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class LeadOnTest {
    @BeforeAll
    static void start() throws Exception {
        for (String loader : List.of("fabric", "forge", "neoforge")) Game.load(loader);
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "forge", "neoforge"})
    void configUnderTheGameDirectoryIsInForceOnceTheServerHasStarted(String loader, @TempDir Path dir) throws Exception {
        // Resets the shared config so values from an earlier test cannot leak into this one.
        load("{}");
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/leadon.json"), "{\"maxLeadDistance\": 200, \"pullStartDistance\": 150, \"pullStrength\": 5}");
        Game.start(loader, dir);
        // maxLeadDistance is clamped first, then pullStartDistance to it; the file is rewritten with every key.
        LeadConfig config = LeadCore.config();
        assertEquals(128, config.maxLeadDistance);
        assertEquals(128, config.pullStartDistance);
        assertEquals(3.0, config.pullStrength);
        // The file is parsed back and compared as JSON text, so it must hold exactly the clamped
        // values.
        assertEquals(json(config), json(new Gson().fromJson(Files.readString(dir.resolve("config/leadon.json")), LeadConfig.class)));
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "forge", "neoforge"})
    void sneakingClickOnAFenceTiesThePlayersLivingMobsToOneKnot(String loader) throws Exception {
        load("{}");
        // Forge and NeoForge search 128 blocks around the player, Fabric the whole level.
        String beyond = loader.equals("fabric") ? "knot" : "player";
        // Entries follow spawn order: the mobs at 1, 120 and 130, then the dead mob, which keeps
        // the player, then another player's mob, and last the one knot, added after the mobs.
        assertEquals("[SUCCESS, knot, knot, " + beyond + ", player, other, new knot]", click(loader, false, true, 3, 1, 120, 130));
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "forge", "neoforge"})
    void anyOtherClickPassesAndMakesNoKnot(String loader) throws Exception {
        load("{}");
        // With one mob at 1, the dead mob and another player's mob all keep their holders; Forge
        // and NeoForge leave the event uncancelled.
        String pass = "[" + (loader.equals("fabric") ? "PASS" : "not cancelled") + ", player, player, other]";
        // A client world, then no sneaking, then a click at z 4, where no fence stands.
        assertEquals(pass, click(loader, true, true, 3, 1));
        assertEquals(pass, click(loader, false, false, 3, 1));
        assertEquals(pass, click(loader, false, true, 4, 1));
        // With no living leashed mob there is nothing to tie, so only the dead mob's "player"
        // stays and the click still passes.
        assertEquals(pass.replaceFirst(" player,", ""), click(loader, false, true, 3));
        load("{\"attachAllToFenceWhenSneaking\": false}");
        assertEquals(pass, click(loader, false, true, 3, 1));
    }

    @ParameterizedTest
    @ValueSource(booleans = {true, false})
    void leadBreaksBeyondMaxDistanceAndPullsFromPullStartOnTheServerOnly(boolean fabric) throws Exception {
        load("{\"maxLeadDistance\": 20, \"pullStartDistance\": 8, \"pullStrength\": 2.0}");
        // The mob sits at -distance and its holder at 0, so the stub alone adds 0.4 toward the
        // holder past 6 and breaks past 10; on the server, 15 gives 0.8, 7 lies inside pullStart 8
        // and gets no pull, and 21 breaks.
        assertEquals(0.8f, lead(fabric, false, 15));
        assertEquals(0f, lead(fabric, false, 7));
        assertNull(lead(fabric, false, 21));
        // On a client world the stub's rules stay: 7 is past 6 and pulls 0.4, and 15 is past 10
        // and breaks.
        assertEquals(0.4f, lead(fabric, true, 7));
        assertNull(lead(fabric, true, 15));
        load("{\"breakFromDistance\": false}");
        // The lead holds even at 500 once breaking from distance is off.
        assertEquals(0.4f, lead(fabric, false, 500));
    }

    @Test
    void tagsAndAllowFlagsDecideWhoMayBeLeashed() throws Exception {
        class_3218 world = new class_3218();
        class_1657 player = new class_1657(world);
        class_1299<?> both = new class_1299<>(Set.of(LeadTags.CANNOT_LEASH, LeadTags.ADDITIONAL_LEASHABLE));
        class_1299<?> additional = new class_1299<>(Set.of(LeadTags.ADDITIONAL_LEASHABLE));
        load("{\"allowVillagers\": true}");
        // CANNOT_LEASH wins when a type carries both tags.
        assertFalse(new class_1314(both, world).canBeLeashedBy(player));
        assertTrue(new class_1588(additional, world).canBeLeashedBy(player));
        assertTrue(new class_1646(PLAIN, world).canBeLeashedBy(player));
        assertTrue(new class_3989(PLAIN, world).canBeLeashedBy(player));
        assertFalse(new class_1588(PLAIN, world).canBeLeashedBy(player));
        load("{\"allowHostileMobs\": true}");
        assertTrue(new class_1588(PLAIN, world).canBeLeashedBy(player));
        // Each load replaces the whole config, so allowVillagers is back at its default here and
        // villagers are refused.
        assertFalse(new class_1646(PLAIN, world).canBeLeashedBy(player));
        // On a client world the stub's own answer stands, so the CANNOT_LEASH tag has no effect.
        assertTrue(new class_1314(both, new class_1937(true)).canBeLeashedBy(player));
    }

    /**
     * Keys missing from the JSON take their default values, since the whole config is replaced.
     */
    static LeadConfig load(String json) throws Exception {
        Path file = Files.createTempFile("leadon", ".json");
        Files.writeString(file, json);
        LeadCore.loadConfig(file);
        return LeadCore.config();
    }

    /**
     * Configs are compared as Gson JSON text, field by field.
     */
    static String json(LeadConfig config) { return new Gson().toJson(config); }

    @Test
    void aFileThatIsNotAJsonObjectOrIsMalformedGivesDefaults() throws Exception {
        String defaults = json(LeadConfig.defaults());
        assertEquals(defaults, json(load("[{\"maxLeadDistance\": 64}]")));
        assertEquals(defaults, json(load("{\"maxLeadDistance\": 64,")));
    }
}
