// Minecraft stand-in: a server world of entities that ride nothing.
package net.minecraft;

import java.util.List;
import java.util.function.BooleanSupplier;

public class class_3218 {
	private final List<class_1297> entities;
	private long time;

	public class_3218(class_1297... entities) {
		this.entities = List.of(entities);
	}

	public long getTime() {
		return time;
	}

	/**
	 * Only advances time and ticks entities; Minecraft's world tick does much more.
	 */
	public void method_18765(BooleanSupplier shouldKeepTicking) {
		time++;
		entities.forEach(this::method_18762);
	}

	public void method_18762(class_1297 entity) {
		entity.tick();
		entity.method_5685().forEach(passenger -> method_18763(entity, passenger));
	}

	public void method_18763(class_1297 vehicle, class_1297 passenger) {
		passenger.tick();
		passenger.method_5685().forEach(next -> method_18763(passenger, next));
	}
}
