// Stand-in for the game's NBT read size limit.
package net.minecraft.nbt;

public class NBTSizeTracker {
}
