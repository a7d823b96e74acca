// Plays the host for the tests: the game folder, the icon host, the mod loaded through CLoader, players and render events.
package org.zalvetro.clantag;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import iconhost.IconServer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTClanTag;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;
import org.lwjgl.opengl.GL11;
import org.zalvetro.clantag.side.client.CLoader;

public class ClanTagHost {
	public static IconServer icons;

	/** Called once per test class, each in its own JVM. */
	public static void start() throws Exception {
		Minecraft mc = Minecraft.func_71410_x();
		// A new temporary folder per JVM, so no icon cached by an earlier run can satisfy a
		// download.
		mc.field_71412_D = Files.createTempDirectory("clantag").toFile();
		icons = new IconServer();
		// Set before loadMod so the mod reaches the local server on its random port.
		System.setProperty("clantag.iconHost", icons.url());
		// The viewer at distance 0 is also the view entity; RenderPlayerHandlerTest checks that
		// the viewer's own event draws nothing.
		mc.field_71439_g = player("Viewer", 0);
		RenderManager.field_78727_a.field_78734_h = mc.field_71439_g;
		// Last, because init creates the ClanTag channel; calling deliver before start would find
		// no channel. StalkerModeTest adds stalker_core before calling this.
		Loader.loadMod(CLoader.class);
	}

	public static EntityPlayer player(String name, double distance) {
		EntityPlayer player = new EntityPlayer(name);
		player.field_70165_t = distance;
		Minecraft.func_71410_x().field_71441_e.func_72838_d(player);
		return player;
	}

	public static void deliver(IMessage packet) throws Exception {
		// Sends the packet through toBytes and fromBytes on the stub channel, so every test also
		// covers serialisation.
		NetworkRegistry.INSTANCE.channels.get("ClanTag").deliver(packet);
	}

	public static NBTClanTag tag(EntityPlayer player) {
		// Null when the player has no clanTag entry, as after a set packet with clan -1.
		return (NBTClanTag) player.getEntityData().func_74781_a("clanTag");
	}

	/** Posts the render event for the entity; GL11.drawn then holds what was drawn. */
	public static boolean render(EntityLivingBase entity) throws Exception {
		GL11.drawn.clear();
		// Only field_70165_t is passed on as the position; the other two coordinates are 0.
		return MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Specials.Pre(entity, entity.field_70165_t, 0, 0));
	}

	public static String cachedHash(int id) {
		// Reads the string written at the start of <id>.cache; any failure, such as a missing
		// file, gives null, which the tests treat as nothing cached.
		try (DataInputStream in = new DataInputStream(new FileInputStream(new File(CLoader.getIconCacheDir(), id + ".cache")))) {
			return in.readUTF();
		} catch (Exception ex) {
			return null;
		}
	}

	public static void await(BooleanSupplier condition) throws InterruptedException {
		// Polls up to 100 times, 50 ms apart, about 5 s in all.
		for (int wait = 0; wait < 100 && !condition.getAsBoolean(); wait++) {
			Thread.sleep(50);
		}
		// A final check so that a timeout fails the test instead of passing silently.
		assertTrue(condition.getAsBoolean());
	}
}
