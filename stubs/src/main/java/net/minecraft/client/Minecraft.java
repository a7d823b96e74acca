// Stand-in for the game's client: the one instance with its world, local player, textures and folder.
package net.minecraft.client;

import java.io.File;
import java.net.Proxy;

import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.player.EntityPlayer;

public class Minecraft {
	private static final Minecraft instance = new Minecraft();
	public static boolean hideGUI;

	public final WorldClient field_71441_e = new WorldClient();
	public EntityPlayer field_71439_g;
	public File field_71412_D = new File(".");
	private final TextureManager textureManager = new TextureManager();

	public static Minecraft func_71410_x() {
		return instance;
	}

	public static boolean func_71382_s() {
		return !hideGUI;
	}

	public TextureManager func_110434_K() {
		return textureManager;
	}

	/**
	 * Always gives NO_PROXY, whereas the game returns the proxy it was launched with.
	 */
	public Proxy func_110437_J() {
		return Proxy.NO_PROXY;
	}
}
