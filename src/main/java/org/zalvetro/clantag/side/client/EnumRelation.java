/*
 * How a clan stands to the viewer, with an RGB colour in 0 to 1 that StalkerModeTest scales by
 * 255.
 */
package org.zalvetro.clantag.side.client;

public enum EnumRelation {
	BROTHERHOOD(0.0F, 1.0F, 0.0F),
	ALLY(0.0F, 0.5F, 1.0F),
	NEUTRAL(1.0F, 1.0F, 1.0F),
	ENEMY(1.0F, 0.0F, 0.0F);

	public final float red;
	public final float green;
	public final float blue;

	EnumRelation(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
