// Stand-in for the game's texture loaded from a resource pack; the stand-in has no packs.
package net.minecraft.client.renderer.texture;

import java.io.FileNotFoundException;
import java.io.IOException;

import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

public class SimpleTexture extends AbstractTexture {
	protected final ResourceLocation field_110568_b;

	public SimpleTexture(ResourceLocation location) {
		this.field_110568_b = location;
	}

	@Override
	public void func_110551_a(IResourceManager resourceManager) throws IOException {
		throw new FileNotFoundException(field_110568_b.toString());
	}
}
