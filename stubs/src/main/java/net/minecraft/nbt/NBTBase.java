// Stand-in for the game's NBT value.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NBTBase {
	abstract void func_74734_a(DataOutput output) throws IOException;

	abstract void func_152446_a(DataInput input, int count, NBTSizeTracker tracker) throws IOException;

	public abstract byte func_74732_a();

	public abstract NBTBase func_74737_b();
}
