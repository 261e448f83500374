package com.zallatec.leadon;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;

import host.Loader;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.decoration.LeashFenceKnotEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickBlock;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class LeadOnTest {
    @BeforeAll
    static void start() throws Exception {
        Loader.fabric();
        Loader.mod("META-INF/mods.toml", net.minecraftforge.fml.common.Mod.class);
        Loader.mod("META-INF/neoforge.mods.toml", net.neoforged.fml.common.Mod.class);
    }

    // Fence at z 3; the player holds mobs at x and a dead one, another player one; gives the click's result and the holders.
    static String click(String loader, boolean client, boolean sneaking, int z, double... distances) throws Exception {
        List<Object> answer = new ArrayList<>();
        if (loader.equals("fabric")) {
            class_1937 world = client ? new class_1937(true) : new class_3218();
            world.blocks.put(new class_2338(0, 0, 3), new class_2680(Set.of(class_3481.field_16584)));
            class_1657 player = new class_1657(world);
            player.sneaking = sneaking;
            for (double x : distances) new class_1308(null, world).method_5954(player, true);
            class_1308 dead = new class_1308(null, world);
            dead.method_5954(player, true);
            dead.alive = false;
            new class_1308(null, world).method_5954(new class_1657(world), true);
            class_1269 result = UseBlockCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, new class_3965(new class_2338(0, 0, z)));
            answer.add(result == class_1269.field_5812 ? "SUCCESS" : "PASS");
            for (class_1297 entity : world.entities) {
                if (entity instanceof class_1308 mob) answer.add(mob.method_5933() == player ? "player" : mob.method_5933() instanceof class_1532 ? "knot" : "other");
                if (entity instanceof class_1532) answer.add("new knot");
            }
            return answer.toString();
        }
        Level level = client ? new Level(true) : new ServerLevel();
        level.blocks.put(new BlockPos(0, 0, 3), new BlockState(Set.of(BlockTags.FENCES)));
        Player player = new Player(level);
        player.shiftKeyDown = sneaking;
        for (double x : distances) {
            Mob mob = new Mob(level);
            mob.x = x;
            mob.setLeashedTo(player, true);
        }
        Mob dead = new Mob(level);
        dead.setLeashedTo(player, true);
        dead.alive = false;
        new Mob(level).setLeashedTo(new Player(level), true);
        BlockPos pos = new BlockPos(0, 0, z);
        RightClickBlock event = loader.equals("forge") ? new RightClickBlock(player, pos) : new PlayerInteractEvent.RightClickBlock(player, pos);
        if (loader.equals("forge")) MinecraftForge.EVENT_BUS.post(event);
        else NeoForge.EVENT_BUS.post(event);
        answer.add(event.isCanceled() ? event.getCancellationResult() : "not cancelled");
        for (Entity entity : level.entities) {
            if (entity instanceof Mob mob) answer.add(mob.getLeashHolder() == player ? "player" : mob.getLeashHolder() instanceof LeashFenceKnotEntity ? "knot" : "other");
            if (entity instanceof LeashFenceKnotEntity) answer.add("new knot");
        }
        return answer.toString();
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "forge", "neoforge"})
    void configUnderTheGameDirectoryIsInForceOnceTheServerHasStarted(String loader, @TempDir Path dir) throws Exception {
        load("{}");
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/leadon.json"), "{\"maxLeadDistance\": 200, \"pullStartDistance\": 150, \"pullStrength\": 5}");
        if (loader.equals("fabric")) new MinecraftServer(dir.toFile()).start();
        else if (loader.equals("forge")) {
            net.minecraftforge.fml.loading.FMLPaths.loadAbsolutePaths(dir);
            MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.server.ServerStartedEvent());
        } else {
            net.neoforged.fml.loading.FMLPaths.loadAbsolutePaths(dir);
            NeoForge.EVENT_BUS.post(new ServerStartedEvent());
        }
        // maxLeadDistance is clamped first, then pullStartDistance to it; the file is rewritten with every key.
        LeadConfig config = LeadCore.config();
        assertEquals(128, config.maxLeadDistance);
        assertEquals(128, config.pullStartDistance);
        assertEquals(3.0, config.pullStrength);
        assertEquals(json(config), json(new Gson().fromJson(Files.readString(dir.resolve("config/leadon.json")), LeadConfig.class)));
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "forge", "neoforge"})
    void sneakingClickOnAFenceTiesThePlayersLivingMobsToOneKnot(String loader) throws Exception {
        load("{}");
        // Forge and NeoForge search 128 blocks around the player, Fabric the whole level.
        String beyond = loader.equals("fabric") ? "knot" : "player";
        assertEquals("[SUCCESS, knot, knot, " + beyond + ", player, other, new knot]", click(loader, false, true, 3, 1, 120, 130));
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "forge", "neoforge"})
    void anyOtherClickPassesAndMakesNoKnot(String loader) throws Exception {
        load("{}");
        String pass = "[" + (loader.equals("fabric") ? "PASS" : "not cancelled") + ", player, player, other]";
        assertEquals(pass, click(loader, true, true, 3, 1));
        assertEquals(pass, click(loader, false, false, 3, 1));
        assertEquals(pass, click(loader, false, true, 4, 1));
        assertEquals(pass.replaceFirst(" player,", ""), click(loader, false, true, 3));
        load("{\"attachAllToFenceWhenSneaking\": false}");
        assertEquals(pass, click(loader, false, true, 3, 1));
    }

    static final class_1299<?> PLAIN = new class_1299<>(Set.of());

    // The pull that one tick gives a mob on a lead held the given distance away, or null once the lead broke.
    static Float lead(boolean fabric, boolean client, double distance) {
        if (fabric) {
            class_1937 world = client ? new class_1937(true) : new class_3218();
            class_1314 mob = new class_1314(PLAIN, world);
            mob.x = -distance;
            mob.method_5954(new class_1657(world), true);
            mob.updateLeash();
            return mob.method_5934() ? (float) mob.velocityX : null;
        }
        Level level = client ? new Level(true) : new ServerLevel();
        PathfinderMob mob = new PathfinderMob(level);
        mob.x = -distance;
        mob.setLeashedTo(new Player(level), true);
        mob.tickLeash();
        return mob.isLeashed() ? (float) mob.velocityX : null;
    }

    @ParameterizedTest
    @ValueSource(booleans = {true, false})
    void leadBreaksBeyondMaxDistanceAndPullsFromPullStartOnTheServerOnly(boolean fabric) throws Exception {
        load("{\"maxLeadDistance\": 20, \"pullStartDistance\": 8, \"pullStrength\": 2.0}");
        assertEquals(0.8f, lead(fabric, false, 15));
        assertEquals(0f, lead(fabric, false, 7));
        assertNull(lead(fabric, false, 21));
        assertEquals(0.4f, lead(fabric, true, 7));
        assertNull(lead(fabric, true, 15));
        load("{\"breakFromDistance\": false}");
        assertEquals(0.4f, lead(fabric, false, 500));
    }

    @Test
    void tagsAndAllowFlagsDecideWhoMayBeLeashed() throws Exception {
        class_3218 world = new class_3218();
        class_1657 player = new class_1657(world);
        class_1299<?> both = new class_1299<>(Set.of(LeadTags.CANNOT_LEASH, LeadTags.ADDITIONAL_LEASHABLE));
        class_1299<?> additional = new class_1299<>(Set.of(LeadTags.ADDITIONAL_LEASHABLE));
        load("{\"allowVillagers\": true}");
        assertFalse(new class_1314(both, world).canBeLeashedBy(player));
        assertTrue(new class_1588(additional, world).canBeLeashedBy(player));
        assertTrue(new class_1646(PLAIN, world).canBeLeashedBy(player));
        assertTrue(new class_3989(PLAIN, world).canBeLeashedBy(player));
        assertFalse(new class_1588(PLAIN, world).canBeLeashedBy(player));
        load("{\"allowHostileMobs\": true}");
        assertTrue(new class_1588(PLAIN, world).canBeLeashedBy(player));
        assertFalse(new class_1646(PLAIN, world).canBeLeashedBy(player));
        assertTrue(new class_1314(both, new class_1937(true)).canBeLeashedBy(player));
    }

    static LeadConfig load(String json) throws IOException {
        Path file = Files.createTempFile("leadon", ".json");
        Files.writeString(file, json);
        LeadCore.loadConfig(file);
        assertEquals(json(LeadCore.config()), json(new Gson().fromJson(Files.readString(file), LeadConfig.class)));
        return LeadCore.config();
    }

    static String json(LeadConfig config) {
        return new Gson().toJson(config);
    }

    @Test
    void valuesAreClampedFromBelowAndMissingKeysKeepTheirDefaults() throws Exception {
        LeadConfig config = load("{\"maxLeadDistance\": 1, \"pullStartDistance\": 0, \"pullStrength\": 0}");
        assertEquals(5, config.maxLeadDistance);
        assertEquals(1, config.pullStartDistance);
        assertEquals(0.1, config.pullStrength);
        assertEquals(json(LeadConfig.defaults()), json(load("{}")));
    }

    @Test
    void aFileThatIsNotAJsonObjectOrIsMalformedGivesDefaults() throws Exception {
        String defaults = json(LeadConfig.defaults());
        assertEquals(defaults, json(load("[{\"maxLeadDistance\": 64}]")));
        Path malformed = Files.createTempFile("leadon", ".json");
        Files.writeString(malformed, "{\"maxLeadDistance\": 64,");
        assertEquals(defaults, json(LeadConfig.load(malformed)));
    }
}
