/*
 * Registers an instance on the Forge event bus, loads leadon.json once the server has started, and
 * handles block right-clicks using the config that load produces. The right-click handler only
 * acts when level.f_46443_ is false, the player passes m_6144_, the attachAllToFenceWhenSneaking
 * option is on and the clicked block carries the checked tag. It then gathers the player's
 * matching mobs, passes one knot entity at the clicked position to each, and cancels the event
 * only if at least one mob matched.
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
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;

@Mod("leadon")
public final class ForgeLeadOn {
    public ForgeLeadOn() {
        // Registering the instance is what lets both @SubscribeEvent methods receive events;
        // without it neither handler runs.
        MinecraftForge.EVENT_BUS.register(this);
        LeadCore.LOGGER.info("Lead On | Better Leads loaded");
    }

    @SubscribeEvent
    public void onServerStarted(final ServerStartedEvent event) {
        // The path is resolved under the game directory, not the process working directory.
        LeadCore.loadConfig(FMLPaths.GAMEDIR.get().resolve("config/leadon.json"));
    }

    @SubscribeEvent
    public void onFenceUse(final PlayerInteractEvent.RightClickBlock event) {
        final Player player = event.getEntity();
        final Level level = event.getLevel();
        // Failing any of these checks returns before anything is changed, so the click keeps its
        // default handling.
        if (level.f_46443_ || !player.m_6144_() || !LeadCore.config().attachAllToFenceWhenSneaking()) {
            return;
        }

        final BlockPos pos = event.getPos();
        if (!level.m_8055_(pos).m_204336_(BlockTags.f_13039_)) {
            return;
        }

        final ServerLevel serverLevel = (ServerLevel) level;
        // A mob passes only if m_21524_() is this exact player instance and both other checks
        // hold; the box comes from the player's box grown with 128.0.
        final List<Mob> mobs = serverLevel.m_6443_(
                Mob.class,
                player.m_20191_().m_82400_(128.0),
                mob -> mob.m_6084_() && mob.m_21523_() && mob.m_21524_() == player
        );
        // With no matching mob, no knot is requested and the event is not cancelled.
        if (mobs.isEmpty()) {
            return;
        }

        final LeashFenceKnotEntity knot = LeashFenceKnotEntity.m_31844_(serverLevel, pos);
        mobs.forEach(mob -> mob.m_21463_(knot, true));
        // The result and the cancellation are both set, so the click reports SUCCESS while its
        // default handling is stopped.
        event.setCancellationResult(InteractionResult.SUCCESS);
        event.setCanceled(true);
    }
}
