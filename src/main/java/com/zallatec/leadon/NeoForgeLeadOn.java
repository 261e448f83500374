/*
 * Registers a NeoForge mod that lets a sneaking player right-click a fence on the server to move
 * every mob they are leading onto a single knot at that fence. Config is loaded from the game
 * directory when the server starts, and the click handler reads its switch through LeadCore on
 * each use.
 */
package com.zallatec.leadon;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.decoration.LeashFenceKnotEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

@Mod("leadon")
public final class NeoForgeLeadOn {
    public NeoForgeLeadOn() {
        // Registering this instance is what delivers events to the annotated methods below.
        NeoForge.EVENT_BUS.register(this);
        LeadCore.LOGGER.info("Lead On | Better Leads loaded");
    }

    @SubscribeEvent
    public void onServerStarted(ServerStartedEvent event) {
        LeadCore.loadConfig(FMLPaths.GAMEDIR.get().resolve("config/leadon.json"));
    }

    @SubscribeEvent
    public void onFenceUse(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        Level level = event.getLevel();
        // Client-side clicks stop here, which makes the ServerLevel cast below valid.
        if (level.isClientSide() || !player.isShiftKeyDown() || !LeadCore.config().attachAllToFenceWhenSneaking()) return;
        BlockPos pos = event.getPos();
        if (!level.getBlockState(pos).is(BlockTags.FENCES)) return;
        ServerLevel serverLevel = (ServerLevel) level;
        // The box reaches 128 blocks past the player's bounds on every side.
        List<Mob> mobs = serverLevel.getEntitiesOfClass(
                Mob.class,
                player.getBoundingBox().inflate(128.0),
                mob -> mob.isAlive() && mob.isLeashed() && mob.getLeashHolder() == player);
        if (mobs.isEmpty()) return;

        // Reusing any knot already at this position keeps all mobs on one knot.
        LeashFenceKnotEntity knot = LeashFenceKnotEntity.getOrCreateKnot(serverLevel, pos);
        mobs.forEach(mob -> mob.setLeashedTo(knot, true));
        event.setCancellationResult(InteractionResult.SUCCESS);
        // Cancelling suppresses the fence's normal interaction, and SUCCESS is reported instead.
        event.setCanceled(true);
    }
}
