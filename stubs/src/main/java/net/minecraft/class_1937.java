// Stand-in: Minecraft's World: a map of block states, a side and a seedable random.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 {

	public final boolean field_9236;
	private final class_5819 random;
	private final Map<Long, class_2680> blocks = new HashMap<>();

	public class_1937(boolean isClient, long seed) {
		this.field_9236 = isClient;
		this.random = class_5819.method_43049(seed);
	}

	public class_2680 method_8320(class_2338 pos) {
		return blocks.getOrDefault(pos.method_10063(), class_2246.field_10124.method_9564());
	}

	public boolean method_8501(class_2338 pos, class_2680 state) {
		blocks.put(pos.method_10063(), state);
		return true;
	}

	public class_5819 method_8409() { return random; }
}
