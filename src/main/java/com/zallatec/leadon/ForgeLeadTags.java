/*
 * Declares two entity-type tag keys in the leadon namespace, additional_leashable and
 * cannot_leash, for matching entity types against tags of those names; the private constructor
 * blocks instances.
 */
package com.zallatec.leadon;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;

public final class ForgeLeadTags {
    public static final TagKey<EntityType<?>> ADDITIONAL_LEASHABLE = TagKey.m_203882_(
            Registries.f_256939_,
            new ResourceLocation("leadon", "additional_leashable")
    );

    public static final TagKey<EntityType<?>> CANNOT_LEASH = TagKey.m_203882_(
            Registries.f_256939_,
            new ResourceLocation("leadon", "cannot_leash")
    );

    private ForgeLeadTags() {
    }
}
