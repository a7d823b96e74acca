/*
 * One shared store for the viewer's clan relations and the clan icons by id. setClan takes the
 * lists from the info packet, and getRelation rates any clan against them. registerIcon keeps one
 * ClanIcon per clan and changes its hash in place.
 */
package org.zalvetro.clantag.side.client;

import java.util.HashMap;
import java.util.Map;

import org.zalvetro.clantag.side.client.icon.ClanIcon;

public class ClanManager {
	private static final ClanManager INSTANCE = new ClanManager();
	
	private final Map<Integer, ClanIcon> icons = new HashMap<>();
	/**
	 * A clan id of -1 and empty lists make every clan NEUTRAL until setClan is called, except clan
	 * -1 itself, which matches and gives BROTHERHOOD.
	 */
	private int clanId = -1;
	private int[] allies = new int[0];
	private int[] enemies = new int[0];
	
	public static ClanManager getInstance() {
		return INSTANCE;
	}
	
	public void setClan(int clanId, int[] allies, int[] enemies) {
		this.clanId = clanId;
		this.allies = allies;
		this.enemies = enemies;
	}
	
	public EnumRelation getRelation(int clanId) {
		// The own clan is checked first, so an id also listed as ally or enemy still gives
		// BROTHERHOOD; an id in both lists gives ALLY.
		if (clanId == this.clanId) {
			return EnumRelation.BROTHERHOOD;
		}
		for (int ally : this.allies) {
			if (ally == clanId) {
				return EnumRelation.ALLY;
			}
		}
		for (int enemy : this.enemies) {
			if (enemy == clanId) {
				return EnumRelation.ENEMY;
			}
		}
		return EnumRelation.NEUTRAL;
	}
	
	public void registerIcon(int clanId, String hash) {
		ClanIcon icon = this.icons.get(clanId);
		
		if (icon != null) {
			icon.setHash(hash);
		} else {
			this.icons.put(clanId, new ClanIcon(clanId, hash));
		}
	}
	
	public ClanIcon getIcon(int clanId) {
		return this.icons.get(clanId);
	}
}
