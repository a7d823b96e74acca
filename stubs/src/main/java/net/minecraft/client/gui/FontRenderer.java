// Stand-in for the game's font: 6 pixels a character, formatting codes not counted; logs each string drawn.
package net.minecraft.client.gui;

import org.lwjgl.opengl.GL11;

public class FontRenderer {
	public int field_78288_b = 9;

	public int func_78256_a(String text) {
		return text.replaceAll("\u00a7.", "").length() * 6;
	}

	public int func_78276_b(String text, int x, int y, int color) {
		GL11.draw(String.format("text \"%s\" x=%d y=%d", text, x, y), color);
		return x + func_78256_a(text);
	}
}
