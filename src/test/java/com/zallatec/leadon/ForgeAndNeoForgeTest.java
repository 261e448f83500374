package com.zallatec.leadon;

import static org.junit.jupiter.api.Assertions.*;

import host.Host;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.decoration.LeashFenceKnotEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** Each test runs once through Forge's entry and bus, once through NeoForge's. */
class ForgeAndNeoForgeTest {
    static final BlockPos FENCE = new BlockPos(0, 0, 3);

    @BeforeAll
    static void start() throws Exception {
        Host.mod("META-INF/mods.toml", net.minecraftforge.fml.common.Mod.class);
        Host.mod("META-INF/neoforge.mods.toml", net.neoforged.fml.common.Mod.class);
    }

    static Player player(Level level, boolean sneaking) {
        level.blocks.put(FENCE, new BlockState(BlockTags.FENCES));
        Player player = new Player(level);
        player.shiftKeyDown = sneaking;
        return player;
    }

    static Mob mob(Entity holder, double x) {
        Mob mob = new Mob(holder.level);
        mob.x = x;
        mob.setLeashedTo(holder, true);
        return mob;
    }

    static InteractionResult use(boolean forge, Player player, BlockPos pos) throws Exception {
        return forge ? Host.forgeUse(player, pos) : Host.neoForgeUse(player, pos);
    }

    @ParameterizedTest
    @ValueSource(booleans = {true, false})
    void configUnderTheGameDirectoryIsInForceOnceTheServerHasStarted(boolean forge, @org.junit.jupiter.api.io.TempDir Path dir) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/leadon.json"), "{\"pullStartDistance\": 3}");
        if (forge) Host.forgeServerStarted(dir); else Host.neoForgeServerStarted(dir);
        assertEquals(3, LeadCore.config().pullStartDistance);
    }

    @ParameterizedTest
    @ValueSource(booleans = {true, false})
    void sneakingClickOnAFenceTiesThePlayersLivingMobsInRangeToOneKnot(boolean forge) throws Exception {
        TestConfig.use("{}");
        Player player = player(new ServerLevel(), true);
        Mob near = mob(player, 1), far = mob(player, 120), beyond = mob(player, 130), dead = mob(player, 1);
        dead.alive = false;
        Player other = new Player(player.level);
        Mob others = mob(other, 1);
        assertEquals(InteractionResult.SUCCESS, use(forge, player, FENCE));
        assertInstanceOf(LeashFenceKnotEntity.class, near.getLeashHolder());
        assertSame(near.getLeashHolder(), far.getLeashHolder());
        assertSame(player, beyond.getLeashHolder());
        assertSame(player, dead.getLeashHolder());
        assertSame(other, others.getLeashHolder());
    }

    @ParameterizedTest
    @ValueSource(booleans = {true, false})
    void anyOtherClickIsNotCancelledAndMakesNoKnot(boolean forge) throws Exception {
        TestConfig.use("{}");
        assertNotCancelled(forge, player(new Level(true), true), FENCE, true);
        assertNotCancelled(forge, player(new ServerLevel(), false), FENCE, true);
        assertNotCancelled(forge, player(new ServerLevel(), true), new BlockPos(0, 0, 4), true);
        assertNotCancelled(forge, player(new ServerLevel(), true), FENCE, false);
        TestConfig.use("{\"attachAllToFenceWhenSneaking\": false}");
        assertNotCancelled(forge, player(new ServerLevel(), true), FENCE, true);
    }

    static void assertNotCancelled(boolean forge, Player player, BlockPos pos, boolean leashed) throws Exception {
        if (leashed) mob(player, 1);
        assertNull(use(forge, player, pos));
        assertTrue(player.level.entities.stream().noneMatch(LeashFenceKnotEntity.class::isInstance));
    }
}
