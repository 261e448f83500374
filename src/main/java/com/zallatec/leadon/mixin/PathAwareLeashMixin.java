/*
 * Replaces three literals inside class_1314.updateLeash with config-driven values on the server,
 * while the client keeps the literals. 10.0F and 6.0F become the break and pull-start distances,
 * and 0.4D is scaled by pullStrength.
 */
package com.zallatec.leadon.mixin;

import com.zallatec.leadon.LeadCore;
import com.zallatec.leadon.LeadPlatform;

import net.minecraft.class_1314;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(class_1314.class)
abstract class PathAwareLeashMixin {

    @ModifyConstant(method = "updateLeash", constant = @Constant(floatValue = 10.0F))
    private float leadon$maximumDistance(float vanilla) {
        if (LeadPlatform.isClient((class_1314) (Object) this)) return vanilla;
        // With breakFromDistance off, the threshold becomes Float.MAX_VALUE, which no distance
        // reaches.
        return LeadCore.config().breakFromDistance ? LeadCore.config().maxLeadDistance : Float.MAX_VALUE;
    }

    @ModifyConstant(method = "updateLeash", constant = @Constant(floatValue = 6.0F))
    private float leadon$pullStartDistance(float vanilla) {
        if (LeadPlatform.isClient((class_1314) (Object) this)) return vanilla;
        return LeadCore.config().pullStartDistance;
    }

    @ModifyConstant(method = "updateLeash", constant = @Constant(doubleValue = 0.4D))
    private double leadon$pullStrength(double vanilla) {
        if (LeadPlatform.isClient((class_1314) (Object) this)) return vanilla;
        // The value is scaled, not replaced: pullStrength 1.5 gives 0.4 × 1.5 = 0.6. load keeps
        // the factor between 0.1 and 3.0.
        return vanilla * LeadCore.config().pullStrength;
    }
}
