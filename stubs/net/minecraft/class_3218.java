// Stand-in for Minecraft (not served here): a server world; it holds the entities that ride nothing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

public class class_3218 {
	private final List<class_1297> entities = new ArrayList<>();
	private long time;

	public void spawnEntity(class_1297 entity) {
		entities.add(entity);
	}

	public long getTime() {
		return time;
	}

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
