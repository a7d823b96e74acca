// Stand-in for the game's living entity renderer: Forge's name tag ranges.
package net.minecraft.client.renderer.entity;

public abstract class RendererLivingEntity {
	public static float NAME_TAG_RANGE = 64.0F;
	public static float NAME_TAG_RANGE_SNEAK = 32.0F;
}
