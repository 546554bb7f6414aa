/*
 * Runs the mod outside a real server. It calls each main entrypoint listed in fabric.mod.json, and
 * the world's entity and passenger tick overrides first run the matching ServerWorldMixin head
 * handler, skipping the vanilla step if it cancels. Each tick resets who is online, may move
 * walker and rider along x, then runs one server tick. main drives ticks from standard input and
 * prints the results.
 */
package com.quaratia.tempo;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import com.google.gson.Gson;
import com.quaratia.tempo.mixin.ServerWorldMixin;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Example host: loads the mod as Fabric would, weaves its mixin as Mixin would. */
public final class DevServer {
	/**
	 * The instance that the reflective handler calls are made on.
	 */
	private static final ServerWorldMixin MIXIN = new ServerWorldMixin() {
	};

	final class_1297 pig = new class_1297();
	final class_1297 cart = new class_1297();
	final class_3222 walker = new class_3222();
	final class_3222 rider = new class_3222();
	final class_3218 world = new class_3218(pig, walker, cart) {
		@Override
		public void method_18762(class_1297 entity) {
			// The trailing null is the slot that cancelledAtHead fills with the CallbackInfo; the
			// vanilla tick runs only if no handler cancels.
			if (!cancelledAtHead("method_18762", entity, null)) {
				super.method_18762(entity);
			}
		}

		@Override
		public void method_18763(class_1297 vehicle, class_1297 passenger) {
			if (!cancelledAtHead("method_18763", vehicle, passenger, null)) {
				super.method_18763(vehicle, passenger);
			}
		}
	};
	final MinecraftServer server = new MinecraftServer(world);

	DevServer() {
		// The rider is not in the world's entity list, so it is ticked only as the cart's
		// passenger, through method_18763.
		cart.method_5685().add(rider);
	}

	/** Initializes each main entrypoint that fabric.mod.json names. */
	static void loadMod() throws Exception {
		Map<String, Map<String, List<String>>> mod = new Gson().fromJson(new InputStreamReader(DevServer.class.getResourceAsStream("/fabric.mod.json")), Map.class);
		// Gson parses the JSON into maps and lists, so entrypoints.main is read as a list of class
		// names, each built with its no-arg constructor.
		for (String entrypoint : mod.get("entrypoints").get("main")) {
			((ModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitialize();
		}
	}

	/** Calls target's head handler, the last arg its CallbackInfo's place; true if cancelled. */
	private static boolean cancelledAtHead(String target, Object... args) {
		for (Method handler : ServerWorldMixin.class.getDeclaredMethods()) {
			// Only the first target name of each @Inject is compared, and the first handler that
			// matches wins.
			if (handler.getAnnotation(Inject.class).method()[0].equals(target)) {
				CallbackInfo ci = new CallbackInfo(target, true);
				args[args.length - 1] = ci;
				try {
					handler.setAccessible(true);
					handler.invoke(MIXIN, args);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
				return ci.isCancelled();
			}
		}
		// With no handler for target, nothing cancels and the vanilla method runs.
		return false;
	}

	/** One real tick after walker and rider step along x; no steps: nobody online. */
	void tick(double... steps) {
		List<class_3222> online = server.method_3760().method_14571();
		// The list is cleared every tick, so players count as online only on ticks that are given
		// steps.
		online.clear();
		if (steps.length > 0) {
			// Steps need two values: steps[0] moves walker and steps[1] moves rider, so tick(2,
			// 0.5) adds 2 and 0.5 to their x.
			online.addAll(List.of(walker, rider));
			walker.setPos(walker.method_23317() + steps[0], 0, 0);
			rider.setPos(rider.method_23317() + steps[1], 0, 0);
		}
		server.tick();
	}

	public static void main(String[] args) throws Exception {
		loadMod();
		DevServer dev = new DevServer();
		Scanner in = new Scanner(System.in);
		for (int tick = 0; in.hasNextLine();) {
			// A line like "3 2 0.5 # note" drops the note and runs 3 ticks, each moving walker 2
			// and rider 0.5; a bare count runs ticks with nobody online.
			String[] words = in.nextLine().split("#")[0].trim().split("\\s+");
			double[] steps = Arrays.stream(words, 1, words.length).mapToDouble(Double::parseDouble).toArray();
			for (int i = Integer.parseInt(words[0]); i > 0; i--) {
				dev.tick(steps);
				System.out.printf("tick=%d frozen=%b time=%d pig=%d cart=%d walker=%d rider=%d%n", ++tick, dev.server.method_54833().method_54754(),
						dev.world.getTime(), dev.pig.age, dev.cart.age, dev.walker.age, dev.rider.age);
			}
		}
	}
}
