// Stand-in for the game's resource name ("domain:path").
package net.minecraft.util;

public class ResourceLocation {
	private final String location;

	/**
	 * The string is kept whole, with no split into domain and path and no default minecraft domain
	 * as in the game.
	 */
	public ResourceLocation(String location) {
		this.location = location;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ResourceLocation && location.equals(((ResourceLocation) other).location);
	}

	@Override
	public int hashCode() {
		return location.hashCode();
	}

	@Override
	public String toString() {
		return location;
	}
}
