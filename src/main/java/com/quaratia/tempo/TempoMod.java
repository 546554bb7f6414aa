package com.quaratia.tempo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8915;
import net.minecraft.server.MinecraftServer;

/**
 * Tempo — re-times the whole server to player motion.
 *
 * <p>Each tick the fastest player's per-tick displacement is measured and
 * smoothed. Standing still freezes the server (players included); otherwise
 * the desired tick rate grows by {@value #SPEED_TO_RATE} server ticks per
 * second for every block of smoothed per-tick movement.
 *
 * <p>The normal tick loop runs at {@value #LOOP_RATE} tps; the surplus is
 * caught up with at most {@value #MAX_EXTRA_PER_LOOP} extra world passes per
 * real tick. The extra passes are given a should-keep-ticking check that
 * always returns false, and the world mixin skips players and anything
 * carrying them, so only the rest of the world moves during them.
 */
public class TempoMod implements ModInitializer {
	/** Server ticks/sec of desired rate per block of smoothed per-tick movement. */
	private static final double SPEED_TO_RATE = 71.0;
	/** Below this smoothed movement the server and players freeze. */
	private static final double FREEZE_BELOW = 0.01;
	/** Max extra simulation-only passes per real tick. */
	private static final int MAX_EXTRA_PER_LOOP = 9;
	/** Ticks per second of the normal server tick loop. */
	private static final double LOOP_RATE = 20.0;
	/** EWMA factor for smoothedSpeed (higher = snappier, jitterier). */
	private static final double SMOOTHING = 0.3;
	/** Per-tick position delta treated as teleport/respawn, not speed. */
	private static final double TELEPORT_GUARD = 100.0;

	/**
	 * Last position per player; with no entry there is no delta, so joining never counts as
	 * movement.
	 */
	private final Map<UUID, class_243> lastPos = new HashMap<>();
	private double smoothedSpeed = 0.0;
	private double owed = 0.0;

	@Override
	public void onInitialize() {
		ServerTickEvents.END_SERVER_TICK.register(this::onEndTick);
	}

	private void onEndTick(MinecraftServer server) {
		List<class_3222> players = server.method_3760().method_14571();
		class_8915 tickManager = server.method_54833();

		if (players.isEmpty()) {
			// No one to unfreeze for: never leave the server frozen.
			if (tickManager.method_54754()) {
				tickManager.method_54675(false);
			}
			// Full reset, so the next player to join starts from zero speed and no debt.
			owed = 0.0;
			smoothedSpeed = 0.0;
			lastPos.clear();
			return;
		}

		// Measure per-tick displacement; the fastest player drives the server.
		double maxSpeed = 0.0;
		Set<UUID> present = new HashSet<>();
		for (class_3222 player : players) {
			UUID id = player.method_5667();
			present.add(id);
			class_243 now = new class_243(player.method_23317(), player.method_23318(), player.method_23321());
			class_243 prev = lastPos.put(id, now);
			if (prev != null) {
				double delta = now.method_1022(prev);
				if (delta <= TELEPORT_GUARD && delta > maxSpeed) {
					maxSpeed = delta;
				}
			}
		}
		// Pruned after the loop, so a player who rejoins gets no baseline and no jump from where
		// they left.
		lastPos.keySet().retainAll(present); // drop disconnected players

		// EWMA: a steady 0.1 blocks/tick from rest gives 0.03, then 0.051, 0.066, approaching 0.1.
		smoothedSpeed = smoothedSpeed * (1.0 - SMOOTHING) + maxSpeed * SMOOTHING;

		if (smoothedSpeed < FREEZE_BELOW) {
			// Standing still == everything stops.
			if (!tickManager.method_54754()) {
				tickManager.method_54675(true);
			}
			owed = 0.0;
			return;
		}

		// Desired tick rate grows with measured movement.
		double desiredRate = smoothedSpeed * SPEED_TO_RATE;

		// Spend accumulated server-tick "budget". lastPos is already updated, so
		// extra passes can't feed back into the measured speed.
		owed += desiredRate / LOOP_RATE;
		// owed keeps fractions across ticks: smoothedSpeed 0.5 gives desiredRate 35.5, adding
		// 1.775 per tick.
		if (owed >= 1.0) {
			owed -= 1.0;
			if (tickManager.method_54754()) {
				tickManager.method_54675(false);
			}
			// Example: owed 2.55 pays 1 for this tick, runs 1 extra pass and carries 0.55.
			int extra = (int) Math.min(Math.floor(owed), MAX_EXTRA_PER_LOOP);
			if (extra > 0) {
				owed -= extra;
				TempoState.extraPass = true;
				try {
					for (int i = 0; i < extra; i++) {
						for (class_3218 world : server.method_3738()) {
							world.method_18765(() -> false);
						}
					}
				} finally {
					// In finally, so a throwing pass never leaves the mixin skipping players on
					// normal ticks.
					TempoState.extraPass = false;
				}
			}
			// Don't accumulate unbounded debt the loop can't ever pay back.
			owed = Math.min(owed, MAX_EXTRA_PER_LOOP);
		} else if (!tickManager.method_54754()) {
			// Under one tick owed: stop this tick and let the fraction carry over.
			tickManager.method_54675(true);
		}
	}
}
