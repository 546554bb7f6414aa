package com.quaratia.tempo.mixin;

import com.quaratia.tempo.TempoState;

import net.minecraft.class_1297;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Keeps players out of the extra world passes run by the tempo catch-up.
 */
@Mixin(class_3218.class)
public abstract class ServerWorldMixin {

	/** Simulation-only passes: never tick a player, nor anything carrying one. */
	@Inject(method = "method_18762", at = @At("HEAD"), cancellable = true)
	private void tempo$skipPlayersDuringExtraPass(class_1297 entity, CallbackInfo ci) {
		// The flag is tested first, so the passenger walk costs nothing on normal ticks.
		if (TempoState.extraPass && TempoState.touchesPlayer(entity)) {
			ci.cancel();
		}
	}

	/** Same for passengers that are or carry a player. */
	@Inject(method = "method_18763", at = @At("HEAD"), cancellable = true)
	private void tempo$skipRidingPlayersDuringExtraPass(class_1297 vehicle, class_1297 passenger, CallbackInfo ci) {
		// Only the passenger is tested; the vehicle passed alongside it is not checked by this
		// hook.
		if (TempoState.extraPass && TempoState.touchesPlayer(passenger)) {
			ci.cancel();
		}
	}
}
