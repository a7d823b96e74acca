// Stand-in for the game's tessellator: logs each quad drawn, a box or a textured icon.
package net.minecraft.client.renderer;

import org.lwjgl.opengl.GL11;

public class Tessellator {
	public static final Tessellator field_78398_a = new Tessellator();

	/**
	 * Only the x/y bounds of the vertices are kept; z and texture coordinates are dropped, while
	 * the game's tessellator buffers every vertex.
	 */
	private double minX, minY, maxX, maxY;

	public void func_78382_b() {
		minX = minY = Double.MAX_VALUE;
		maxX = maxY = -Double.MAX_VALUE;
	}

	public void func_78377_a(double x, double y, double z) {
		minX = Math.min(minX, x);
		minY = Math.min(minY, y);
		maxX = Math.max(maxX, x);
		maxY = Math.max(maxY, y);
	}

	public void func_78374_a(double x, double y, double z, double u, double v) {
		func_78377_a(x, y, z);
	}

	public void func_78381_a() {
		boolean textured = GL11.enabled.contains(GL11.GL_TEXTURE_2D);
		GL11.draw(String.format("%s x=%d..%d y=%d..%d", textured ? "icon texture=" + GL11.boundTexture : "box",
				(int) minX, (int) maxX, (int) minY, (int) maxY), GL11.color);
	}
}
