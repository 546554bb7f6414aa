package com.quaratia.tempo;

import net.minecraft.class_1297;
import net.minecraft.class_3222;

/** Shared flag read by {@link com.quaratia.tempo.mixin.ServerWorldMixin}. */
public final class TempoState {
	/** True while running a player-effectless simulation-only extra pass. */
	public static boolean extraPass = false;

	private TempoState() {
	}

	/** True if this entity is a player or carries one among its passengers. */
	public static boolean touchesPlayer(class_1297 entity) {
		if (entity instanceof class_3222) {
			return true;
		}
		// Recursive, so a player nested several riders deep still marks every vehicle beneath
		// them.
		for (class_1297 passenger : entity.method_5685()) {
			if (touchesPlayer(passenger)) {
				return true;
			}
		}
		return false;
	}
}
