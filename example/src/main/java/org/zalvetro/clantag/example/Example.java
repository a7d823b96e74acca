// Plays the host for the mod on the stand-ins: a world of players, the icon host, the game server's packets and the render events.
package org.zalvetro.clantag.example;

import java.nio.file.Files;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import iconhost.IconServer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;
import org.lwjgl.opengl.GL11;
import org.zalvetro.clantag.common.network.PacketClanTagIcon;
import org.zalvetro.clantag.common.network.PacketClanTagInfo;
import org.zalvetro.clantag.common.network.PacketClanTagRename;
import org.zalvetro.clantag.common.network.PacketClanTagSet;
import org.zalvetro.clantag.side.client.CLoader;
import org.zalvetro.clantag.side.client.ClanManager;

/**
 * Runs the mod end to end outside the game: it loads the mod, feeds it the packets a server would
 * send, waits for the icons, then posts one render event per player and prints whether the event
 * was cancelled and what was drawn.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		// Added before Loader.loadMod below, the same order StalkerModeTest uses, so the mod loads
		// with stalker_core already listed.
		if (args.length > 0 && args[0].equals("stalker")) {
			Loader.loadedMods.add("stalker_core");
		}
		Minecraft mc = Minecraft.func_71410_x();
		// A fresh temporary game folder on each run; CLoader.getIconCacheDir resolves under it, so
		// no icon cached by an earlier run is reused.
		mc.field_71412_D = Files.createTempDirectory("clantag").toFile();
		IconServer icons = new IconServer();
		// Colours only for clans 1 to 3, so the local server answers 404 for any other clan id,
		// such as clan 4.
		icons.colours.put(1, 0xFF00AA00);
		icons.colours.put(2, 0xFF0055FF);
		icons.colours.put(3, 0xFFCC0000);
		// Set before the mod loads so icon downloads go to this local server and its random port.
		System.setProperty("clantag.iconHost", icons.url());

		try {
			// The viewer stands at distance 0 and is also the view entity; as
			// RenderPlayerHandlerTest shows, the viewer's own render event draws nothing.
			mc.field_71439_g = player("Viewer", 0, false);
			RenderManager.field_78727_a.field_78734_h = mc.field_71439_g;
			EntityPlayer[] others = {player("Brother", 5, false), player("Ally", 20, false), player("Enemy", 6, false),
					player("Sneaker", 40, true), player("Stranger", 10, false), player("Faraway", 100, false)};

			// Runs CLoader.init, which creates the ClanTag channel, so the channel lookup below
			// has to come after this call.
			Loader.loadMod(CLoader.class);

			SimpleNetworkWrapper channel = NetworkRegistry.INSTANCE.channels.get("ClanTag");
			// Own clan 1, ally 2 and enemy 3, so Brother rates BROTHERHOOD, Ally rates ALLY, and
			// Enemy and Sneaker rate ENEMY.
			channel.deliver(new PacketClanTagInfo(1, new int[] {2}, new int[] {3}));
			channel.deliver(new PacketClanTagSet(others[0].field_145783_c, 1, "a1", "Wolves"));
			channel.deliver(new PacketClanTagSet(others[1].field_145783_c, 2, "b1", "Bears"));
			channel.deliver(new PacketClanTagSet(others[2].field_145783_c, 3, "c1", "Crows"));
			channel.deliver(new PacketClanTagSet(others[3].field_145783_c, 3, "c1", "Crows"));
			channel.deliver(new PacketClanTagSet(others[4].field_145783_c, 4, "d1", "Foxes"));
			// Clan -1 removes the tag just given to Stranger, so Stranger renders as an untagged
			// player.
			channel.deliver(new PacketClanTagSet(others[4].field_145783_c, -1, "", ""));
			// Clan 2 now has hash b2 instead of b1, so its icon is downloaded again.
			channel.deliver(new PacketClanTagIcon(2, "b2"));
			channel.deliver(new PacketClanTagRename(1, "Grey Wolves"));

			for (int id = 1; id <= 3; id++) {
				// Waits up to 100 × 50 ms, about 5 s, for each icon; getIcon is not null here
				// because the set packets above registered clans 1 to 3.
				for (int wait = 0; wait < 100 && !ClanManager.getInstance().getIcon(id).isLoaded(); wait++) {
					Thread.sleep(50);
				}
			}
			for (EntityPlayer player : others) {
				// The stub GL11 keeps adding to drawn, so it is cleared to show only this player's
				// calls.
				GL11.drawn.clear();
				boolean cancelled = MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Specials.Pre(player,
						player.field_70165_t, player.field_70163_u, player.field_70161_v));
				System.out.println(player.func_145748_c_().func_150254_d() + " at " + (int) player.field_70165_t
						+ " blocks" + (player.sneaking ? ", sneaking" : "") + ": cancelled=" + cancelled);
				for (String line : GL11.drawn) {
					System.out.println("    " + line);
				}
			}
		} finally {
			icons.stop();
		}
	}

	/**
	 * Stores the distance in field_70165_t and adds the player to the client world, where the set
	 * packet handler finds it by the field_145783_c value passed as targetId.
	 */
	private static EntityPlayer player(String name, double distance, boolean sneaking) {
		EntityPlayer player = new EntityPlayer(name);
		player.field_70165_t = distance;
		player.sneaking = sneaking;
		Minecraft.func_71410_x().field_71441_e.func_72838_d(player);
		return player;
	}
}
