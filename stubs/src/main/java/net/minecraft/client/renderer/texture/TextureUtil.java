// Stand-in for the game's texture upload: keeps the image uploaded to each texture id.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TextureUtil {
	public static final Map<Integer, BufferedImage> uploaded = new ConcurrentHashMap<>();

	public static int func_110987_a(int id, BufferedImage image) {
		uploaded.put(id, image);
		return id;
	}
}
