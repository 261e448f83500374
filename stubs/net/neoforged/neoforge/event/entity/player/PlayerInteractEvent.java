// Stand-in for NeoForge's PlayerInteractEvent.RightClickBlock, as Forge's.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public class PlayerInteractEvent {
    /**
     * Extends Forge's stub event, unlike NeoForge's unrelated class.
     */
    public static class RightClickBlock extends net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickBlock {
        public RightClickBlock(Player player, BlockPos pos) { super(player, pos); }
    }
}
