// Stand-in for the game's player: a living entity with a name.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.IChatComponent;

public class EntityPlayer extends EntityLivingBase {
	private final String name;

	public EntityPlayer(String name) {
		this.name = name;
	}

	@Override
	public IChatComponent func_145748_c_() {
		return () -> name;
	}
}
