/*
 * Registers two hooks: loading the config once the server has started, and a block-use callback.
 * When its checks pass, the callback reattaches each mob leashed to the player to one class_1532
 * made at the clicked block.
 */
package com.zallatec.leadon;

import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1308;
import net.minecraft.class_1532;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_5575;

public final class LeadOn implements ModInitializer {
    @Override
    public void onInitialize() {
        // Until this fires, LeadCore.config() returns the defaults.
        ServerLifecycleEvents.SERVER_STARTED.register(server -> LeadCore.loadConfig(LeadPlatform.configPath(server)));
        UseBlockCallback.EVENT.register((player, world, hand, hit) -> {
            // Every early exit returns class_1269.field_5811, as does finding no mob. Only a
            // completed reattachment returns field_5812.
            if (LeadPlatform.isClient(world) || !player.method_5715()
                    || !LeadCore.config().attachAllToFenceWhenSneaking()) return class_1269.field_5811;
            if (!world.method_8320(hit.method_17777()).method_26164(class_3481.field_16584)) return class_1269.field_5811;
            // The cast is reached only after isClient returned false. The filter keeps mobs for
            // which method_5805 and method_5934 are true and whose holder is this player.
            List<? extends class_1308> mobs = ((class_3218) world).method_18198(
                    class_5575.method_31795(class_1308.class),
                    mob -> mob.method_5805() && mob.method_5934() && LeadPlatform.isLeashedTo(mob, player));
            if (mobs.isEmpty()) return class_1269.field_5811;
            class_1532 knot = class_1532.method_6932(world, hit.method_17777());
            // All matching mobs share the single object created above.
            for (class_1308 mob : mobs) mob.method_5954(knot, true);
            return class_1269.field_5812;
        });
        LeadCore.LOGGER.info("Lead On initialized");
    }
}
