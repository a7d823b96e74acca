// Stand-in for the game's living entity.
package net.minecraft.entity;

import net.minecraft.util.IChatComponent;

public abstract class EntityLivingBase extends Entity {
	public boolean sleeping;

	public boolean func_70608_bn() {
		return sleeping;
	}

	public abstract IChatComponent func_145748_c_();
}
