// Stand-in for the game's client world: the loaded entities by id and the loaded players.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public class WorldClient {
	public final List<EntityPlayer> field_73010_i = new ArrayList<>();
	private final Map<Integer, Entity> entities = new HashMap<>();

	public void func_72838_d(Entity entity) {
		entities.put(entity.field_145783_c, entity);
		if (entity instanceof EntityPlayer) {
			field_73010_i.add((EntityPlayer) entity);
		}
	}

	public Entity func_73045_a(int id) {
		return entities.get(id);
	}
}
