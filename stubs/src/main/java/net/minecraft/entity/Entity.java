// Stand-in for the game's entity: id, position, height, rider, flags and its own NBT data.
package net.minecraft.entity;

import net.minecraft.nbt.NBTTagCompound;

public abstract class Entity {
	private static int nextId;
	private final NBTTagCompound entityData = new NBTTagCompound();

	public final int field_145783_c = nextId++;
	public double field_70165_t, field_70163_u, field_70161_v;
	public float field_70131_O = 1.8F;
	public Entity field_70153_n;
	/**
	 * These are plain fields here, while the game keeps both flags in the entity's data watcher.
	 */
	public boolean sneaking, invisible;

	public NBTTagCompound getEntityData() {
		return entityData;
	}

	public double func_70068_e(Entity other) {
		double x = field_70165_t - other.field_70165_t, y = field_70163_u - other.field_70163_u, z = field_70161_v - other.field_70161_v;
		return x * x + y * y + z * z;
	}

	public boolean func_70093_af() {
		return sneaking;
	}

	public boolean func_98034_c(net.minecraft.entity.player.EntityPlayer player) {
		return invisible;
	}
}
