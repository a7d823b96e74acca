/*
 * Checks what loading the mod through CLoader sets up: the ClanTag channel with its four packet
 * types, a RenderPlayerHandler on the event bus and the icon cache folder. It also checks that
 * ClanManager rates clans NEUTRAL before any info packet.
 */
package org.zalvetro.clantag;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import cpw.mods.fml.common.network.NetworkRegistry;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.zalvetro.clantag.common.network.PacketClanTagIcon;
import org.zalvetro.clantag.common.network.PacketClanTagInfo;
import org.zalvetro.clantag.common.network.PacketClanTagRename;
import org.zalvetro.clantag.common.network.PacketClanTagSet;
import org.zalvetro.clantag.side.client.CLoader;
import org.zalvetro.clantag.side.client.ClanManager;
import org.zalvetro.clantag.side.client.EnumRelation;
import org.zalvetro.clantag.side.client.event.RenderPlayerHandler;

class CLoaderTest {
	@BeforeAll
	static void start() throws Exception {
		ClanTagHost.start();
	}

	@Test
	void startOpensChannelRegistersHandlerAndMakesCacheFolder() {
		// Discriminators 0 to 3 must map to Info, Set, Icon and Rename in that order; reordering
		// the registrations fails this test.
		assertEquals(Arrays.asList(PacketClanTagInfo.class, PacketClanTagSet.class, PacketClanTagIcon.class, PacketClanTagRename.class),
				Arrays.asList(0, 1, 2, 3).stream().map(NetworkRegistry.INSTANCE.channels.get("ClanTag").messages::get).collect(java.util.stream.Collectors.toList()));
		assertTrue(MinecraftForge.EVENT_BUS.listeners.stream().anyMatch(listener -> listener instanceof RenderPlayerHandler));
		assertTrue(CLoader.getIconCacheDir().isDirectory());
	}

	@Test
	void everyClanIsNeutralBeforeTheInfoPacket() {
		// This holds only while no info packet has been delivered in this JVM, because ClanManager
		// is one shared instance.
		assertEquals(EnumRelation.NEUTRAL, ClanManager.getInstance().getRelation(7));
	}
}
