// Stand-in: Minecraft's NbtCompound, as a map.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class class_2487 implements class_2520 {

	private final Map<String, Object> map = new LinkedHashMap<>();

	public void method_10566(String key, class_2520 value) { map.put(key, value); }

	public void method_10556(String key, boolean value) { map.put(key, value); }

	public void method_10569(String key, int value) { map.put(key, value); }

	public void method_10582(String key, String value) { map.put(key, value); }

	public void method_10539(String key, int[] value) { map.put(key, value); }

	public boolean method_10545(String key) { return map.containsKey(key); }

	public void method_10551(String key) { map.remove(key); }

	public boolean method_33133() { return map.isEmpty(); }

	public class_2487 method_10562(String key) { return map.get(key) instanceof class_2487 c ? c : new class_2487(); }

	/**
	 * The type is ignored, while Minecraft gives an empty list when the element type differs.
	 */
	public class_2499 method_10554(String key, int type) { return map.get(key) instanceof class_2499 l ? l : new class_2499(); }

	public int[] method_10561(String key) { return map.get(key) instanceof int[] a ? a : new int[0]; }

	/**
	 * Only stored ints count, while Minecraft reads any number, booleans included.
	 */
	public int method_10550(String key) { return map.get(key) instanceof Integer i ? i : 0; }

	public boolean method_10577(String key) { return map.get(key) instanceof Boolean b && b; }

	public String method_10558(String key) { return map.get(key) instanceof String s ? s : ""; }

	public class_2487 method_10707() {
		class_2487 copy = new class_2487();
		map.forEach((k, v) -> copy.map.put(k, v instanceof class_2520 e ? e.method_10707() : v instanceof int[] a ? a.clone() : v));
		return copy;
	}

	public boolean equals(Object o) {
		return o instanceof class_2487 c && map.keySet().equals(c.map.keySet())
			&& map.keySet().stream().allMatch(k -> Objects.deepEquals(map.get(k), c.map.get(k)));
	}

	public int hashCode() { return map.keySet().hashCode(); }
}
