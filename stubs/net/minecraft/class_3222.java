// Minecraft stand-in: a server player.
package net.minecraft;

public class class_3222 extends class_1297 {
}
