// Stand-in for FML's loader: the loaded mod ids, and loading a @Mod class as FML does.
package cpw.mods.fml.common;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

public class Loader {
	public static final Set<String> loadedMods = new HashSet<>();

	public static boolean isModLoaded(String modid) {
		return loadedMods.contains(modid);
	}

	/** Creates the mod's class and calls each @Mod.EventHandler method with a new event of its type. */
	public static Object loadMod(Class<?> modClass) throws Exception {
		loadedMods.add(modClass.getAnnotation(Mod.class).modid());
		Object mod = modClass.newInstance();
		for (Method method : modClass.getMethods()) {
			if (method.isAnnotationPresent(Mod.EventHandler.class)) {
				method.invoke(mod, method.getParameterTypes()[0].newInstance());
			}
		}
		return mod;
	}
}
