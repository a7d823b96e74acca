// Stand-in for the game's OpenGL helper.
package net.minecraft.client.renderer;

public class OpenGlHelper {
	public static void func_148821_a(int srcColor, int dstColor, int srcAlpha, int dstAlpha) {
	}
}
