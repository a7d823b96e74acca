// Stand-in for Forge's living entity render events.
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Event;
import net.minecraft.entity.EntityLivingBase;

public abstract class RenderLivingEvent extends Event {
	public final EntityLivingBase entity;
	public final double x, y, z;

	/**
	 * Forge's constructor also takes the entity's renderer, which this stub has no field for.
	 */
	public RenderLivingEvent(EntityLivingBase entity, double x, double y, double z) {
		this.entity = entity;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public abstract static class Specials extends RenderLivingEvent {
		public Specials(EntityLivingBase entity, double x, double y, double z) {
			super(entity, x, y, z);
		}

		public static class Pre extends Specials {
			public Pre(EntityLivingBase entity, double x, double y, double z) {
				super(entity, x, y, z);
			}
		}
	}
}
