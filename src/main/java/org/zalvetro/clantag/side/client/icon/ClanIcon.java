/*
 * Tracks one clan icon by id and hash through a ThreadDownloadClanIcon. The constructor and every
 * hash change cancel the previous download, pass the resource to func_147645_c on TEXTURE_MANAGER,
 * and start a fresh one under the same resource location, so isLoaded and getTextureId always see
 * the current object.
 */
package org.zalvetro.clantag.side.client.icon;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.util.ResourceLocation;

public class ClanIcon {
	private static final TextureManager TEXTURE_MANAGER = Minecraft.func_71410_x().func_110434_K();
	
	private final int id;
	private String hash;
	private final ResourceLocation resource;
	private ThreadDownloadClanIcon threadTextureDownload;
	
	public ClanIcon(int id, String hash) {
		this.id = id;
		this.hash = hash;
		
		this.resource = new ResourceLocation("clantag:textures/clan-icons/" + id + ".png");
		
		this.download();
	}

	public void setHash(String hash) {
		// A null hash throws here, and an unchanged hash keeps the current download.
		if (!hash.equals(this.hash)) {
			this.hash = hash;
			
			this.download();
		}
	}
	
	public boolean isLoaded() {
		return this.threadTextureDownload.isTextureUploaded();
	}
	
	public int getTextureId() {
		return this.threadTextureDownload.func_110552_b();
	}
	
	public void release() {
		if (this.threadTextureDownload != null) {
			this.threadTextureDownload.cancel();
			
			TEXTURE_MANAGER.func_147645_c(this.resource);
		}
	}
	
	private void download() {
		this.release();
		
		this.threadTextureDownload = new ThreadDownloadClanIcon(this.resource, this.id, this.hash);
		
		TEXTURE_MANAGER.func_110579_a(this.resource, this.threadTextureDownload);
	}
}
