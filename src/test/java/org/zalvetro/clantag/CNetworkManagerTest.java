/*
 * Drives the ClanTag packet handlers through ClanTagHost.deliver and checks the results in player
 * tags and in ClanManager. All tests share one ClanManager, one world and one icon server, so each
 * test mostly uses its own clan ids to keep leftover state from crossing over. Icon checks read
 * the cache file and wait on it, because downloads run on their own threads.
 */
package org.zalvetro.clantag;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.zalvetro.clantag.ClanTagHost.deliver;
import static org.zalvetro.clantag.ClanTagHost.player;
import static org.zalvetro.clantag.ClanTagHost.tag;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.zalvetro.clantag.common.network.PacketClanTagIcon;
import org.zalvetro.clantag.common.network.PacketClanTagInfo;
import org.zalvetro.clantag.common.network.PacketClanTagRename;
import org.zalvetro.clantag.common.network.PacketClanTagSet;
import org.zalvetro.clantag.side.client.ClanManager;
import org.zalvetro.clantag.side.client.EnumRelation;

class CNetworkManagerTest {
	private static final ClanManager manager = ClanManager.getInstance();

	@BeforeAll
	static void start() throws Exception {
		ClanTagHost.start();
	}

	@Test
	void infoRatesClansAndReratesLoadedTags() throws Exception {
		EntityPlayer player = player("Bear", 5);
		deliver(new PacketClanTagSet(player.field_145783_c, 20, "h", "Bears"));
		assertEquals(EnumRelation.NEUTRAL, tag(player).getRelation());

		deliver(new PacketClanTagInfo(10, new int[] {20}, new int[] {30}));
		// The tag was set before the info packet yet now reads ALLY, so the info handler must rate
		// tags that players already have, not only tags set later.
		assertEquals(EnumRelation.ALLY, tag(player).getRelation());
		assertEquals(EnumRelation.BROTHERHOOD, manager.getRelation(10));
		assertEquals(EnumRelation.ENEMY, manager.getRelation(30));
		assertEquals(EnumRelation.NEUTRAL, manager.getRelation(40));
	}

	@Test
	void setGivesTagAndMinusOneRemovesIt() throws Exception {
		EntityPlayer player = player("Owl", 5);
		deliver(new PacketClanTagSet(player.field_145783_c, 40, "h40", "Owls"));
		assertEquals("Owls", tag(player).getName());
		assertEquals(40, tag(player).getIndex());
		// Clan 40 is in neither list of any info packet these tests send, so it stays NEUTRAL
		// whatever the test order.
		assertEquals(EnumRelation.NEUTRAL, tag(player).getRelation());
		// The set packet also registers the clan's icon with the given hash.
		assertNotNull(manager.getIcon(40));

		deliver(new PacketClanTagSet(player.field_145783_c, -1, "", ""));
		// Clan -1 removes the clanTag entry completely; it does not leave an empty tag behind.
		assertNull(tag(player));
	}

	@Test
	void setForUnknownIdOrNonPlayerChangesNothing() throws Exception {
		// A non-player entity in the world, so its field_145783_c matches but the target is not a
		// player.
		Entity item = new Entity() {
		};
		Minecraft.func_71410_x().field_71441_e.func_72838_d(item);
		deliver(new PacketClanTagSet(item.field_145783_c, 41, "h", "Items"));
		deliver(new PacketClanTagSet(99999, 41, "h", "Ghosts"));
		assertNull(item.getEntityData().func_74781_a("clanTag"));
		// Neither rejected packet registers an icon for clan 41, so both are dropped before
		// registerIcon runs.
		assertNull(manager.getIcon(41));
	}

	@Test
	void iconChangesHashOfClanInUseAndDownloadsAgain() throws Exception {
		// Without a colour the server answers 404 and, as ClanIconTest shows, no cache file would
		// be written to wait for.
		ClanTagHost.icons.colours.put(50, 0xFF123456);
		deliver(new PacketClanTagSet(player("Fox", 5).field_145783_c, 50, "a", "Foxes"));
		// cachedHash reads the hash stored in 50.cache, so this waits until the first download has
		// been saved.
		ClanTagHost.await(() -> "a".equals(ClanTagHost.cachedHash(50)));

		// The cache still holds a, which is now out of date, so the icon is downloaded again and
		// the cache is rewritten with b.
		deliver(new PacketClanTagIcon(50, "b"));
		ClanTagHost.await(() -> "b".equals(ClanTagHost.cachedHash(50)));
	}

	@Test
	void iconForClanNeitherKnownNorInUseIsIgnored() throws Exception {
		deliver(new PacketClanTagIcon(51, "x"));
		// Clan 51 has never been named by a set packet, and the icon packet registers no icon for
		// it.
		assertNull(manager.getIcon(51));
	}

	@Test
	void renameChangesEveryTagOfThatClanOnly() throws Exception {
		EntityPlayer first = player("First", 5), second = player("Second", 5), other = player("Other", 5);
		deliver(new PacketClanTagSet(first.field_145783_c, 60, "h", "Old"));
		deliver(new PacketClanTagSet(second.field_145783_c, 60, "h", "Old"));
		deliver(new PacketClanTagSet(other.field_145783_c, 61, "h", "Old"));

		deliver(new PacketClanTagRename(60, "New"));
		assertEquals("New", tag(first).getName());
		assertEquals("New", tag(second).getName());
		// Clan 61 had the same old name but is left alone, which shows that rename matches on clan
		// id, not on name.
		assertEquals("Old", tag(other).getName());
	}
}
