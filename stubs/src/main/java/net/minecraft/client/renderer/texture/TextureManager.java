// Stand-in for the game's texture manager: textures by resource name.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

public class TextureManager {
	private final Map<ResourceLocation, ITextureObject> textures = new HashMap<>();
	private final IResourceManager resourceManager = new IResourceManager() {
	};

	/**
	 * A failed load keeps the given texture here, where the game stores its missing texture
	 * instead.
	 */
	public boolean func_110579_a(ResourceLocation location, ITextureObject texture) {
		textures.put(location, texture);
		try {
			texture.func_110551_a(resourceManager);
			return true;
		} catch (IOException ex) {
			return false;
		}
	}

	public void func_147645_c(ResourceLocation location) {
		ITextureObject texture = textures.remove(location);
		if (texture instanceof AbstractTexture) {
			((AbstractTexture) texture).func_147631_c();
		}
	}
}
