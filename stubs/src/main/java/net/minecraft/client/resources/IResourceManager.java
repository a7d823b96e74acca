// Stand-in for the game's resource packs.
package net.minecraft.client.resources;

public interface IResourceManager {
}
