// Stand-in for the game's BlockState.
package net.minecraft.world.level.block.state;

import java.util.Set;

import net.minecraft.tags.TagKey;

public record BlockState(Set<TagKey<BlockState>> tags) {
    public boolean m_204336_(TagKey<BlockState> tag) { return tags.contains(tag); }
    public boolean is(TagKey<BlockState> tag) { return m_204336_(tag); }
}
