// Stand-in for the game's NBT compound: named values.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound {
	private final Map<String, NBTBase> tags = new HashMap<>();

	public NBTBase func_74781_a(String key) {
		return tags.get(key);
	}

	public void func_74782_a(String key, NBTBase value) {
		tags.put(key, value);
	}

	public void func_82580_o(String key) {
		tags.remove(key);
	}
}
