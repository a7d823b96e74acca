// Stand-in for the game's texture with an OpenGL id, allocated once and freed on demand.
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture implements ITextureObject {
	private static int nextId = 1;
	protected int field_110553_a = -1;

	@Override
	public int func_110552_b() {
		if (field_110553_a == -1) {
			field_110553_a = nextId++;
		}
		return field_110553_a;
	}

	public void func_147631_c() {
		if (field_110553_a != -1) {
			TextureUtil.uploaded.remove(field_110553_a);
			field_110553_a = -1;
		}
	}
}
