// Minecraft stand-in: an entity.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_1297 {
	private final UUID uuid = UUID.randomUUID();
	private final List<class_1297> passengers = new ArrayList<>();
	private class_243 pos = new class_243(0, 0, 0);
	public int age;

	public UUID method_5667() {
		return uuid;
	}

	public double method_23317() {
		return pos.x();
	}

	public double method_23318() {
		return pos.y();
	}

	public double method_23321() {
		return pos.z();
	}

	/**
	 * Mutable here; Minecraft returns an immutable passenger list.
	 */
	public List<class_1297> method_5685() {
		return passengers;
	}

	public void setPos(double x, double y, double z) {
		pos = new class_243(x, y, z);
	}

	public void tick() {
		age++;
	}
}
