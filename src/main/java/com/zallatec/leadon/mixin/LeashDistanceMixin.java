/*
 * Replaces three literal constants inside PathfinderMob.tickLeash with values from
 * LeadCore.config(), but returns each constant unchanged when the mob's level has f_46443_ set.
 */
package com.zallatec.leadon.mixin;

import com.zallatec.leadon.LeadCore;

import net.minecraft.world.entity.PathfinderMob;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(PathfinderMob.class)
abstract class LeashDistanceMixin {
    @ModifyConstant(method = "tickLeash", constant = @Constant(floatValue = 10.0F))
    private float leadon$maximumDistance(final float vanilla) {
        // All three hooks share this guard, so in such a level tickLeash behaves as if unmodified.
        if (((PathfinderMob) (Object) this).m_9236_().f_46443_) {
            return vanilla;
        }
        // With breakFromDistance off, Float.MAX_VALUE stands in for 10.0, so no finite distance
        // can exceed the threshold.
        return LeadCore.config().breakFromDistance ? LeadCore.config().maxLeadDistance : Float.MAX_VALUE;
    }

    @ModifyConstant(method = "tickLeash", constant = @Constant(floatValue = 6.0F))
    private float leadon$pullStartDistance(final float vanilla) {
        if (((PathfinderMob) (Object) this).m_9236_().f_46443_) {
            return vanilla;
        }
        return LeadCore.config().pullStartDistance;
    }

    @ModifyConstant(method = "tickLeash", constant = @Constant(doubleValue = 0.4D))
    private double leadon$pullStrength(final double vanilla) {
        if (((PathfinderMob) (Object) this).m_9236_().f_46443_) {
            return vanilla;
        }
        // The constant is scaled rather than replaced: a pullStrength of 1.5 gives 0.4 * 1.5 =
        // 0.6, and 0 gives 0.
        return vanilla * LeadCore.config().pullStrength;
    }
}
