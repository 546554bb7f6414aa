// Minecraft stand-in: the server, and one server tick.
package net.minecraft.server;

import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_8915;

public class MinecraftServer {
	private final class_3324 playerManager = new class_3324();
	private final class_8915 tickManager = new class_8915();
	private final List<class_3218> worlds;

	public MinecraftServer(class_3218... worlds) {
		this.worlds = List.of(worlds);
	}

	public class_3324 method_3760() {
		return playerManager;
	}

	public class_8915 method_54833() {
		return tickManager;
	}

	public Iterable<class_3218> method_3738() {
		return worlds;
	}

	/**
	 * Only ticks worlds and fires END_SERVER_TICK; Minecraft's server tick does much more.
	 */
	public void tick() {
		if (!tickManager.method_54754()) {
			worlds.forEach(world -> world.method_18765(() -> true));
		}
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
	}
}
