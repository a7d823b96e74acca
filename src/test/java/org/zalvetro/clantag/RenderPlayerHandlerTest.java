/*
 * Checks what RenderPlayerHandler draws for a player's render event by reading the stub GL11's
 * list of draw calls. A tagged player gets a two-line plate with its bold clan name, its own name
 * and the clan icon, and an untagged player gets one line. Players that are hidden or too far draw
 * nothing, and so does the viewer, but every player's event is still cancelled. A living entity
 * that is not a player passes through uncancelled.
 */
package org.zalvetro.clantag;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.zalvetro.clantag.ClanTagHost.player;
import static org.zalvetro.clantag.ClanTagHost.render;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.IChatComponent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;
import org.zalvetro.clantag.common.network.PacketClanTagSet;
import org.zalvetro.clantag.side.client.ClanManager;
import org.zalvetro.clantag.side.client.icon.ClanIcon;

class RenderPlayerHandlerTest {
	@BeforeAll
	static void start() throws Exception {
		ClanTagHost.start();
	}

	@Test
	void taggedPlayerGetsTwoLineBoxNameAndIcon() throws Exception {
		ClanTagHost.icons.colours.put(70, 0xFF00FF00);
		EntityPlayer player = player("Tagged", 10);
		ClanTagHost.deliver(new PacketClanTagSet(player.field_145783_c, 70, "h", "Owls"));
		ClanIcon icon = ClanManager.getInstance().getIcon(70);
		// Waits for the icon to load, since the expected draw list includes its quad.
		ClanTagHost.await(icon::isLoaded);

		assertTrue(render(player));
		String iconQuad = "icon texture=" + icon.getTextureId() + " x=-35..-19 y=-9..7 argb=";
		// Everything is drawn twice: first with depth off and a faint alpha (20 for text, 3f for
		// the icon) so it shows through blocks, then fully opaque with depth on. The text starts
		// at x -18, the 16-wide icon takes -35..-19, the box reaches one unit past the icon at
		// -36, and the second line sits 9 below the first.
		assertEquals(Arrays.asList(
				"box x=-36..19 y=-10..8 argb=3f000000 depth=off",
				"text \"§l[Owls]\" x=-18 y=-9 argb=20ffffff depth=off",
				"text \"Tagged\" x=-18 y=0 argb=20ffffff depth=off",
				iconQuad + "3fffffff depth=off",
				"text \"§l[Owls]\" x=-18 y=-9 argb=ffffffff depth=on",
				"text \"Tagged\" x=-18 y=0 argb=ffffffff depth=on",
				iconQuad + "ffffffff depth=on"), GL11.drawn);
	}

	@Test
	void untaggedPlayerGetsOneLineBoxSizedToName() throws Exception {
		assertTrue(render(player("Plain", 10)));
		assertEquals(Arrays.asList(
				"box x=-16..15 y=-1..8 argb=3f000000 depth=off",
				"text \"Plain\" x=-15 y=0 argb=20ffffff depth=off",
				"text \"Plain\" x=-15 y=0 argb=ffffffff depth=on"), GL11.drawn);
	}

	@Test
	void hiddenOrOutOfRangePlayersDrawNothingButAreCancelled() throws Exception {
		EntityPlayer sneaker = player("Sneaker", 40), invisible = player("Invisible", 5), ridden = player("Ridden", 5);
		sneaker.sneaking = true;
		invisible.invisible = true;
		ridden.field_70153_n = player("Rider", 5);
		// Far at 100 and the sneaker at 40 are not drawn because of their distance; the viewer,
		// the invisible player and the ridden player at 5 are not drawn either, yet all of their
		// events are cancelled.
		for (EntityPlayer player : new EntityPlayer[] {player("Far", 100), sneaker, Minecraft.func_71410_x().field_71439_g, invisible, ridden}) {
			assertTrue(render(player));
			assertTrue(GL11.drawn.isEmpty(), player.func_145748_c_().func_150254_d());
		}

		// hideGUI is static, so it is reset in finally to keep it from leaking into other tests in
		// this JVM.
		Minecraft.hideGUI = true;
		try {
			assertTrue(render(player("Near", 5)));
			assertTrue(GL11.drawn.isEmpty());
		} finally {
			Minecraft.hideGUI = false;
		}
	}

	@Test
	void nonPlayerIsLeftToTheGame() throws Exception {
		// Not a player, so the handler leaves the event uncancelled and post returns false.
		assertFalse(render(new EntityLivingBase() {
			@Override
			public IChatComponent func_145748_c_() {
				return () -> "Pig";
			}
		}));
	}
}
