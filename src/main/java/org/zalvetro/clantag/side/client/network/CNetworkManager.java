/*
 * Applies clan packets from the server to the client world: relations, per-player NBTClanTag
 * entries under NBTClanTag.KEY_NAME in each player's entity data, icon hashes and renames. The
 * info and rename handlers walk the loaded player list field_73010_i of field_71441_e and change
 * tags in place. The set handler touches only its target entity, and the icon handler walks the
 * list only when no icon is registered yet.
 */
package org.zalvetro.clantag.side.client.network;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Iterator;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTClanTag;

import org.zalvetro.clantag.common.network.NetworkManager;
import org.zalvetro.clantag.common.network.PacketClanTagIcon;
import org.zalvetro.clantag.common.network.PacketClanTagInfo;
import org.zalvetro.clantag.common.network.PacketClanTagRename;
import org.zalvetro.clantag.common.network.PacketClanTagSet;
import org.zalvetro.clantag.side.client.ClanManager;

@SideOnly(Side.CLIENT)
public class CNetworkManager extends NetworkManager {
	private final Minecraft mc = Minecraft.func_71410_x();

	@Override
	protected void handleClanTagInfo(PacketClanTagInfo packet) {
		// After setClan replaces the relation data, every tag already on a loaded player has its
		// relation recomputed, since each tag holds its own copy.
		ClanManager clanManager = ClanManager.getInstance();
		
		clanManager.setClan(packet.getTargetId(), packet.getAllies(), packet.getEnemies());
		
		for (Object object : this.mc.field_71441_e.field_73010_i) {
			EntityPlayer player = (EntityPlayer) object;
			NBTClanTag clanTag = (NBTClanTag) player.getEntityData().func_74781_a(NBTClanTag.KEY_NAME);
			
			if (clanTag != null) {
				clanTag.setRelation(clanManager.getRelation(clanTag.getIndex()));
			}
		}
	}

	@Override
	protected void handleClanTagSet(PacketClanTagSet packet) {
		Entity e = this.mc.field_71441_e.func_73045_a(packet.getTargetId());

		if (e instanceof EntityPlayer) {
			ClanManager clanManager = ClanManager.getInstance();

			// A clan id of -1 removes the tag. Otherwise the icon is registered first, and the tag
			// is built with the relation current at that moment.
			if (packet.getClanId() == -1) {
				e.getEntityData().func_82580_o(NBTClanTag.KEY_NAME);
			} else {
				clanManager.registerIcon(packet.getClanId(), packet.getClanIcon());

				e.getEntityData().func_74782_a(NBTClanTag.KEY_NAME, new NBTClanTag(packet.getClanId(), packet.getClanName(), clanManager.getRelation(packet.getClanId())));
			}
		}
	}
	
	@Override
	protected void handleClanTagIcon(PacketClanTagIcon packet) {
		ClanManager manager = ClanManager.getInstance();
		int id = packet.getTargetId();
		
		// init starts true when this clan already has an icon, so its hash is updated whichever
		// players are loaded.
		boolean init = manager.getIcon(id) != null;
		
		// Иконки ещё нет: регистрируем её, только если тег этого клана есть у какого-либо игрока.
		if (!init) {
			for (Iterator<EntityPlayer> iterator = this.mc.field_71441_e.field_73010_i.iterator(); iterator.hasNext();) {
				EntityPlayer player = iterator.next();
				
				NBTClanTag clanTag = (NBTClanTag) player.getEntityData().func_74781_a(NBTClanTag.KEY_NAME);
				
				if (clanTag != null && clanTag.getIndex() == id) {
					init = true;
					break;
				}
			}
		}
		
		// With no icon and no loaded carrier, the packet is dropped. A later set packet for that
		// clan registers the icon with its own hash.
		if (init) {
			manager.registerIcon(id, packet.getHash());
		}
	}
	
	@Override
	protected void handleClanTagRename(PacketClanTagRename packet) {
		for (Object object : this.mc.field_71441_e.field_73010_i) {
			EntityPlayer player = (EntityPlayer) object;
			NBTClanTag clanTag = (NBTClanTag) player.getEntityData().func_74781_a(NBTClanTag.KEY_NAME);
			
			// Only tags on loaded players whose index matches the clan are renamed. No ClanManager
			// state changes here.
			if (clanTag != null && clanTag.getIndex() == packet.getTargetId()) {
				clanTag.setName(packet.getName());
			}
		}
	}
}
