// Stand-in for Minecraft (not served here): a position vector.
package net.minecraft;

public class class_243 {
	private final double x;
	private final double y;
	private final double z;

	public class_243(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double method_1022(class_243 other) {
		return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
	}
}
