// Stand-in for LWJGL's OpenGL: keeps the state the mod sets and a log of what was drawn.
package org.lwjgl.opengl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GL11 {
	public static final int GL_ZERO = 0, GL_ONE = 1, GL_GREATER = 0x204, GL_SRC_ALPHA = 0x302, GL_ONE_MINUS_SRC_ALPHA = 0x303;
	public static final int GL_LIGHTING = 0xB50, GL_DEPTH_TEST = 0xB71, GL_BLEND = 0xBE2, GL_TEXTURE_2D = 0xDE1;

	/**
	 * Lighting, depth test and 2D textures start on here, although OpenGL itself starts with all
	 * three off.
	 */
	public static final Set<Integer> enabled = new HashSet<>(Arrays.asList(GL_LIGHTING, GL_DEPTH_TEST, GL_TEXTURE_2D));
	public static final List<String> drawn = new ArrayList<>();
	public static boolean depthMask = true;
	public static int color = -1, boundTexture;

	public static void glEnable(int cap) {
		enabled.add(cap);
	}

	public static void glDisable(int cap) {
		enabled.remove(cap);
	}

	public static void glDepthMask(boolean flag) {
		depthMask = flag;
	}

	public static void glColor4f(float red, float green, float blue, float alpha) {
		color = ((int) (alpha * 255) << 24) | ((int) (red * 255) << 16) | ((int) (green * 255) << 8) | (int) (blue * 255);
	}

	public static void glBindTexture(int target, int texture) {
		boundTexture = texture;
	}

	/** Adds what was drawn to the log with the colour and depth test it was drawn with. */
	public static void draw(String what, int argb) {
		drawn.add(String.format("%s argb=%08x depth=%s", what, argb, enabled.contains(GL_DEPTH_TEST) ? "on" : "off"));
	}

	/**
	 * The alpha test, matrix and normal calls below do nothing, so logged positions ignore any
	 * translate, rotate or scale.
	 */
	public static void glAlphaFunc(int func, float ref) {
	}

	public static void glPushMatrix() {
	}

	public static void glPopMatrix() {
	}

	public static void glTranslatef(float x, float y, float z) {
	}

	public static void glNormal3f(float x, float y, float z) {
	}

	public static void glRotatef(float angle, float x, float y, float z) {
	}

	public static void glScalef(float x, float y, float z) {
	}
}
