// Stand-in for the game's chat text: its formatted form.
package net.minecraft.util;

public interface IChatComponent {
	String func_150254_d();
}
