/*
 * With stalker_core listed as loaded before the mod starts, checks that an allied player's plate
 * shows through walls with label text in the ALLY colour, while an enemy at the same 20 blocks
 * draws nothing.
 */
package org.zalvetro.clantag;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.zalvetro.clantag.ClanTagHost.deliver;
import static org.zalvetro.clantag.ClanTagHost.player;
import static org.zalvetro.clantag.ClanTagHost.render;

import cpw.mods.fml.common.Loader;
import net.minecraft.entity.player.EntityPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;
import org.zalvetro.clantag.common.network.PacketClanTagInfo;
import org.zalvetro.clantag.common.network.PacketClanTagSet;
import org.zalvetro.clantag.side.client.EnumRelation;

class StalkerModeTest {
	@BeforeAll
	static void start() throws Exception {
		// Must come before start, because start loads the mod; loadedMods is static, so the entry
		// stays for the whole JVM.
		Loader.loadedMods.add("stalker_core");
		ClanTagHost.start();
	}

	@Test
	void allyShowsThroughWallsAndEnemyOnlyNearby() throws Exception {
		EntityPlayer ally = player("Ally", 20), enemy = player("Enemy", 20);
		deliver(new PacketClanTagInfo(80, new int[] {81}, new int[] {82}));
		deliver(new PacketClanTagSet(ally.field_145783_c, 81, "h", "Bears"));
		deliver(new PacketClanTagSet(enemy.field_145783_c, 82, "h", "Crows"));

		assertTrue(render(ally));
		EnumRelation relation = EnumRelation.ALLY;
		// The ALLY colour 0, 0.5, 1 times 255, truncated to int, gives 00, 7f, ff, so the expected
		// see-through pass is argb=20007fff.
		assertTrue(GL11.drawn.contains(String.format("text \"§l[Союзник]\" x=-27 y=-9 argb=20%02x%02x%02x depth=off",
				(int) (relation.red * 255), (int) (relation.green * 255), (int) (relation.blue * 255))), GL11.drawn.toString());

		assertTrue(render(enemy));
		// The enemy, at the same 20 blocks as the ally, draws nothing in this mode.
		assertTrue(GL11.drawn.isEmpty());
	}
}
