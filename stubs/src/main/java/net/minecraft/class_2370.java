// Stand-in: Minecraft's SimpleRegistry, a map of id to entry.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2370<T> implements class_7922<T> {

	private final Map<class_2960, T> byId = new HashMap<>();
	private final Map<T, class_2960> ids = new HashMap<>();

	/**
	 * Duplicate ids overwrite here, while Minecraft throws.
	 */
	public void add(class_2960 id, T entry) {
		byId.put(id, entry);
		ids.put(entry, id);
	}

	public class_2960 method_10221(T entry) { return ids.get(entry); }

	public T method_10223(class_2960 id) { return byId.get(id); }
}
