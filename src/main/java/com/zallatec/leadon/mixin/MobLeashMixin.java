/*
 * Rewrites the value class_1308.canBeLeashedBy returns, after its own logic has run, on the server
 * only. CANNOT_LEASH forces false. Otherwise, ADDITIONAL_LEASHABLE or an enabled config switch
 * with a matching class forces true; in every other case the original answer stands.
 */
package com.zallatec.leadon.mixin;

import com.zallatec.leadon.LeadCore;
import com.zallatec.leadon.LeadPlatform;
import com.zallatec.leadon.LeadTags;

import net.minecraft.class_1308;
import net.minecraft.class_1588;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_3989;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1308.class)
abstract class MobLeashMixin {

    @Inject(method = "canBeLeashedBy", at = @At("RETURN"), cancellable = true)
    private void leadon$allowConfiguredEntities(class_1657 player, CallbackInfoReturnable<Boolean> cir) {
        class_1308 self = (class_1308) (Object) this;
        if (LeadPlatform.isClient(self)) return;
        // This is checked first, so a blocked type stays unleashable even when it is also tagged
        // additional or covered by a config switch.
        if (self.method_5864().method_20210(LeadTags.CANNOT_LEASH)) {
            cir.setReturnValue(false);
            return;
        }
        // && binds tighter than ||, so each config flag pairs only with its own instanceof checks.
        if (self.method_5864().method_20210(LeadTags.ADDITIONAL_LEASHABLE)
                || LeadCore.config().allowVillagers && (self instanceof class_1646 || self instanceof class_3989)
                || LeadCore.config().allowHostileMobs && self instanceof class_1588) {
            cir.setReturnValue(true);
        }
    }

}
