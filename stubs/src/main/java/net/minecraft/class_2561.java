// Stand-in: Minecraft's Text.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public interface class_2561 extends class_5348 {

	/** The language in use, key to English text: the loader fills it from each mod's en_us.json. */
	Map<String, String> LANGUAGE = new HashMap<>();

	static class_5250 method_43471(String key) { return new class_5250(key, true); }

	static class_5250 method_43470(String text) { return new class_5250(text, false); }

	class_5250 method_27661();
}
