package com.quaratia.tempo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** One test a job, on DevServer with the mod from fabric.mod.json. */
class TempoModTest {
	private final DevServer dev = new DevServer();

	@BeforeAll
	static void loadMod() throws Exception {
		DevServer.loadMod();
	}

	/** The mod's own reset (nobody online), then a still tick. */
	@BeforeEach
	void reset() {
		dev.tick();
		dev.tick(0, 0);
	}

	/** How far the world's time goes in n real ticks. */
	private long play(int n, double... steps) {
		long start = dev.world.getTime();
		for (int i = 0; i < n; i++) {
			dev.tick(steps);
		}
		return dev.world.getTime() - start;
	}

	@Test
	void standingStillFreezesTheServer() {
		assertEquals(0, play(5, 0, 0));
	}

	@Test
	void movementRetimesTheWorld() {
		long slow = play(20, 0.1, 0);
		assertTrue(slow > 1 && slow < 10);
		play(1, 50, 0);
		assertEquals(30, play(3, 50, 0));
	}

	@Test
	void extraPassesSkipPlayersAndWhatCarriesThem() {
		play(3, 2, 0.5);
		// Walker, cart and rider age once per world tick. Only pig, which carries no player, gets
		// the extra passes.
		assertEquals(List.of(11, 4, 4, 4), List.of(dev.pig.age, dev.cart.age, dev.walker.age, dev.rider.age));
	}

	@Test
	void emptyServerIsNeverLeftFrozen() {
		assertEquals(2, play(3));
	}

	@Test
	void jumpOverHundredBlocksIsNotMovement() {
		assertEquals(0, play(3, 150, 0));
	}
}
