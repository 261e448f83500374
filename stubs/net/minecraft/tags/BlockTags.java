// Stand-in for the game's BlockTags.
package net.minecraft.tags;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockTags {
    /**
     * Typed over block states here; the game's tag is over blocks.
     */
    public static final TagKey<BlockState> f_13039_ = new TagKey<>(new ResourceKey<>(new ResourceLocation("minecraft", "block")), new ResourceLocation("minecraft", "fences"));
    public static final TagKey<BlockState> FENCES = f_13039_;
}
