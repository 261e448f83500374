/*
 * Overrides four methods of the class_9817 interface with values from LeadCore.config() and
 * LeadTags. Each handler first checks LeadPlatform.isClient on the same object cast to class_1297,
 * and on the client it leaves the original behavior as it is. Two handlers replace return values
 * at HEAD, one scales a call argument, and one adjusts a boolean result at RETURN.
 */
package com.zallatec.leadon.mixin;

import com.zallatec.leadon.LeadCore;
import com.zallatec.leadon.LeadPlatform;
import com.zallatec.leadon.LeadTags;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1588;
import net.minecraft.class_1646;
import net.minecraft.class_243;
import net.minecraft.class_3989;
import net.minecraft.class_9817;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_9817.class)
interface LeashableMixin {

	/**
	 * Setting a return value at HEAD cancels the original body. With breakFromDistance off,
	 * Double.MAX_VALUE is returned, which is larger than any finite double.
	 */
	@Inject(method = "method_70989", at = @At("HEAD"), cancellable = true)
	private void leadon$maximumDistance(CallbackInfoReturnable<Double> cir) {
		if (LeadPlatform.isClient((class_1297) this)) {
			return;
		}
		cir.setReturnValue(LeadCore.config().breakFromDistance ? LeadCore.config().maxLeadDistance : Double.MAX_VALUE);
	}

	@Inject(method = "method_70990", at = @At("HEAD"), cancellable = true)
	private void leadon$pullStartDistance(CallbackInfoReturnable<Double> cir) {
		if (LeadPlatform.isClient((class_1297) this)) {
			return;
		}
		cir.setReturnValue((double) LeadCore.config().pullStartDistance);
	}

	/**
	 * index = 0 selects the only class_243 parameter of method_18806, going by its descriptor.
	 */
	@ModifyArg(method = "method_70995", at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/class_243;method_18806(Lnet/minecraft/class_243;)Lnet/minecraft/class_243;"
	), index = 0)
	private class_243 leadon$pullStrength(class_243 multiplier) {
		// Off the client, argument 0 of the method_18806 call is replaced by method_1021 with pullStrength.
		return LeadPlatform.isClient((class_1297) this) ? multiplier : multiplier.method_1021(LeadCore.config().pullStrength);
	}

	/**
	 * Runs at RETURN, so the original result stands unless a branch below overrides it.
	 */
	@Inject(method = "method_5931", at = @At("RETURN"), cancellable = true)
	private void leadon$allowConfiguredEntities(CallbackInfoReturnable<Boolean> cir) {
		class_1297 entity = (class_1297) this;
		if (LeadPlatform.isClient(entity)) {
			return;
		}
		// The class_1308 check gates both config branches, but not the ADDITIONAL_LEASHABLE tag.
		boolean mob = entity instanceof class_1308;

		// CANNOT_LEASH is checked first, so it beats the additional tag and both config flags.
		if (entity.method_5864().method_20210(LeadTags.CANNOT_LEASH)) {
			cir.setReturnValue(false);
		} else if (entity.method_5864().method_20210(LeadTags.ADDITIONAL_LEASHABLE)
				|| (mob && LeadCore.config().allowVillagers && (entity instanceof class_1646 || entity instanceof class_3989))
				|| (mob && LeadCore.config().allowHostileMobs && entity instanceof class_1588)) {
			// When nothing matches, the original result is kept.
			cir.setReturnValue(true);
		}
	}

}
