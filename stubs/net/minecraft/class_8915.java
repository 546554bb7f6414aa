// Minecraft stand-in: the server tick manager.
package net.minecraft;

public class class_8915 {
	private boolean frozen;

	public boolean method_54754() {
		return frozen;
	}

	public void method_54675(boolean frozen) {
		this.frozen = frozen;
	}
}
