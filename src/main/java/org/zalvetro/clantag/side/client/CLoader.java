/*
 * Client mod entry point: on FML init it creates the icon cache folder, sets up the clan network
 * channel and registers the nametag renderer on the Forge event bus.
 */
package org.zalvetro.clantag.side.client;

import java.io.File;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.MinecraftForge;

import org.zalvetro.clantag.side.client.event.RenderPlayerHandler;
import org.zalvetro.clantag.side.client.network.CNetworkManager;

@Mod(modid = "clantag")
public class CLoader {
	public static File getIconCacheDir() {
		// Resolved from the game folder on each call, so the game folder must be set before the
		// mod loads, as the tests and the example do.
		return new File(Minecraft.func_71410_x().field_71412_D, "clantag/icons");
	}
	
	@Mod.EventHandler
	public void init(FMLInitializationEvent event) {
		getIconCacheDir().mkdirs();
		
		new CNetworkManager().initialize();
		
		MinecraftForge.EVENT_BUS.register(new RenderPlayerHandler());
	}
}
