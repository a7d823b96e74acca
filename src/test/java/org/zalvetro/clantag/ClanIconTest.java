/*
 * Checks ClanIcon and ThreadDownloadClanIcon against the local icon server. A download is cached
 * with its hash in <id>.cache, and a changed hash frees the texture and downloads again. An icon
 * whose hash matches the cache loads without a request, and failed or cancelled downloads leave no
 * cache.
 */
package org.zalvetro.clantag;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.zalvetro.clantag.ClanTagHost.await;
import static org.zalvetro.clantag.ClanTagHost.cachedHash;
import static org.zalvetro.clantag.ClanTagHost.icons;

import net.minecraft.client.renderer.texture.TextureUtil;
import net.minecraft.util.ResourceLocation;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.zalvetro.clantag.side.client.icon.ClanIcon;
import org.zalvetro.clantag.side.client.icon.ThreadDownloadClanIcon;

class ClanIconTest {
	@BeforeAll
	static void start() throws Exception {
		ClanTagHost.start();
	}

	@Test
	void downloadIsCachedWithHashAndNewHashLoadsAgain() throws Exception {
		icons.colours.put(90, 0xFF0000FF);
		ClanIcon icon = new ClanIcon(90, "h1");
		await(icon::isLoaded);
		assertEquals("h1", cachedHash(90));
		// Saved so the test can check that this texture is removed once the hash changes.
		int texture = icon.getTextureId();
		assertTrue(TextureUtil.uploaded.containsKey(texture));

		// The cache holds h1, so h2 is stale there and comes from the server.
		icon.setHash("h2");
		// setHash removes the old texture at once, before the new download finishes.
		assertFalse(TextureUtil.uploaded.containsKey(texture));
		await(icon::isLoaded);
		assertEquals("h2", cachedHash(90));

		int requests = icons.requests.get();
		// The hash matches the cache, so the icon is loaded as soon as the constructor returns,
		// and the request count shows that no download took place.
		assertTrue(new ClanIcon(90, "h2").isLoaded());
		assertEquals(requests, icons.requests.get());
	}

	@Test
	void missingIconIsNotLoadedNorCached() throws Exception {
		int requests = icons.requests.get();
		ClanIcon icon = new ClanIcon(91, "h");
		// Waits until the server has seen the request, then 200 ms more so that a late load or
		// cache write would have time to show.
		await(() -> icons.requests.get() > requests);
		Thread.sleep(200);
		assertFalse(icon.isLoaded());
		assertNull(cachedHash(91));
	}

	@Test
	void cancelledDownloadWritesNoCache() throws Exception {
		icons.colours.put(92, 0xFFFF0000);
		ThreadDownloadClanIcon download = new ThreadDownloadClanIcon(new ResourceLocation("clantag:textures/clan-icons/92.png"), 92, "h");
		download.cancel();
		// Started by hand with a null argument after cancel; the test waits for isTextureUploaded
		// before checking that no cache was written.
		download.func_110551_a(null);
		await(download::isTextureUploaded);
		assertNull(cachedHash(92));
	}
}
