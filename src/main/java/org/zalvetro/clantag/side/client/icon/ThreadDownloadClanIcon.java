/*
 * Gets a clan icon image from a local cache file or by an HTTP download on a daemon thread, then
 * uploads it through TextureUtil.func_110987_a on the first isTextureUploaded or func_110552_b
 * poll after the image arrives. The cache file holds the hash as a writeUTF string followed by the
 * PNG bytes, so a cached image is reused only while its stored hash matches. The sync lock ties
 * cancel to the cache write: cancel stops the file from being written, but the downloaded image is
 * still kept.
 */
package org.zalvetro.clantag.side.client.icon;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.SimpleTexture;
import net.minecraft.client.renderer.texture.TextureUtil;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.zalvetro.clantag.side.client.CLoader;

public class ThreadDownloadClanIcon extends SimpleTexture {
	private static final Logger logger = LogManager.getLogger();
	/**
	 * The icon URL is HOST followed by the id and ".png", so id 42 gives HOST + "42.png".
	 */
	private static final String HOST = System.getProperty("clantag.iconHost", "https://icons.example/clans/mini/");

	private final int id;
	private final String url;
	private final String hash;
	private final File cache;
	private final Object sync = new Object();
	
	/**
	 * Written by the downloader thread and read by the polling thread, hence volatile. A non-null
	 * value means an image is waiting to be uploaded or has already been uploaded.
	 */
	private volatile BufferedImage bufferedImage;
	private Thread imageThread;
	/**
	 * Set once after the upload, so later polls return at once.
	 */
	private boolean textureUploaded = false;
	/**
	 * Guarded by sync. Once cancel returns, no cache write can start, and a write already under
	 * way finishes first.
	 */
	private boolean cancelled = false;
	
	public ThreadDownloadClanIcon(ResourceLocation icon, int id, String hash) {
		super(icon);
		this.id = id;
		this.url = HOST + id + ".png";
		this.hash = hash;
		
		this.cache = new File(CLoader.getIconCacheDir(), id + ".cache");
	}
	
	@Override
	public int func_110552_b() {
		isTextureUploaded();
		
		return super.func_110552_b();
	}

	public boolean isTextureUploaded() {
		// The upload happens on the polling thread once the image exists. If field_110568_b is
		// set, func_147631_c runs first.
		if (!textureUploaded && bufferedImage != null) {
			if (super.field_110568_b != null) {
				this.func_147631_c();
			}
			
			TextureUtil.func_110987_a(super.func_110552_b(), bufferedImage);
			
			textureUploaded = true;
		}

		return textureUploaded;
	}

	public void cancel() {
		synchronized (this.sync) {
			this.cancelled = true;
		}
	}

	@Override
	public void func_110551_a(IResourceManager resourceManager) throws IOException {
		// Image is already loaded or being downloaded.
		if (this.bufferedImage != null || this.imageThread != null) {
			return;
		}
		
		if (this.cache != null && this.cache.isFile()) {
			logger.debug("Loading http texture from local cache ({})", this.cache);
			
			try (DataInputStream dataInputStream = new DataInputStream(new FileInputStream(this.cache))) {
				
				// The first record is the hash written by the downloader. A mismatch leaves
				// bufferedImage null, so the finally block downloads afresh.
				String cacheHash = dataInputStream.readUTF();
				
				if (this.hash.equals(cacheHash)) {
					this.bufferedImage = ImageIO.read(dataInputStream);
				}
			} catch (Exception ex) {
				logger.error("Couldn't load icon from cache " + this.cache, ex);
			} finally {
				// Reached on a hash mismatch, a read error or an image that ImageIO.read returns
				// as null, so a bad cache always falls back to the network.
				if (this.bufferedImage == null) {
					this.startThread();
				}
			}
		} else {
			this.startThread();
		}
	}
	
	protected void startThread() {
		this.imageThread = new Thread("Clan Icon Downloader <" + this.id + ">") {
			
			@Override
			public void run() {
				HttpURLConnection connection = null;
				logger.debug("Downloading clan icon from {} and caching to {}", url, cache);
				try {
					connection = (HttpURLConnection) (new URL(url)).openConnection(Minecraft.func_71410_x().func_110437_J());
					connection.setDoInput(true);
					connection.setDoOutput(false);
					connection.connect();
					// Any status outside 200 to 299 ends the thread quietly. bufferedImage stays
					// null and imageThread stays set, so this object never retries.
					if (connection.getResponseCode() / 100 != 2) {
						return;
					}
					BufferedImage bufferedImage = ImageIO.read(connection.getInputStream());
					BufferedReader br = new BufferedReader(
							new InputStreamReader(connection.getInputStream()));
					StringBuilder sb = new StringBuilder();
					String output;
					while ((output = br.readLine()) != null) {
						sb.append(output);
					}
					if (bufferedImage != null) {
						// Holding sync means cancel waits for a cache write in progress, and a
						// cancelled object never writes its hash and image pair.
						synchronized (sync) {
							if (!cancelled) {
								DataOutputStream dataOutputStream = null;
								
								try {
									dataOutputStream = new DataOutputStream(new FileOutputStream(cache));
									dataOutputStream.writeUTF(hash);
									
									ImageIO.write(bufferedImage, "png", dataOutputStream);
								} catch (Exception ex) {
									logger.error("Couldn't cache clan icon", ex);
								} finally {
									if (dataOutputStream != null) {
										try {
											dataOutputStream.close();
										} catch (Exception ex) {
											ex.printStackTrace();
										}
									}
								}
							}
						}
						
						// Set even when cancelled or when caching failed. The next poll of
						// isTextureUploaded uploads it.
						ThreadDownloadClanIcon.this.bufferedImage = bufferedImage;
					} else {
						throw new RuntimeException("Response does not contain image");
					}
				} catch (Exception exception) {
					logger.error("Couldn't download clan icon '" + url + "'", exception);
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
			}
		};
		
		// A daemon thread, so a pending download does not keep the JVM running.
		this.imageThread.setDaemon(true);
		this.imageThread.start();
	}
}
