// Stand-in: Minecraft's ItemStack: an item, a count and nbt.
package net.minecraft;

import java.util.Objects;

public final class class_1799 {

	public static final class_1799 field_8037 = new class_1799(null, 0);

	private final class_1792 item;
	private int count;
	private class_2487 nbt;

	public class_1799(class_1935 item) {
		this(item, 1);
	}

	public class_1799(class_1935 item, int count) {
		this.item = item == null ? null : item.method_8389();
		this.count = count;
	}

	public boolean method_7960() { return item == null || count <= 0; }

	public class_1792 method_7909() { return item; }

	public int method_7947() { return count; }

	public void method_7939(int count) { this.count = count; }

	public class_1799 method_7972() {
		if (method_7960()) return field_8037;
		class_1799 copy = new class_1799(item, count);
		copy.nbt = nbt == null ? null : nbt.method_10707();
		return copy;
	}

	/**
	 * Any custom name in the display nbt is ignored, while Minecraft would show it.
	 */
	public class_2561 method_7964() { return class_2561.method_43471(item.method_7876()); }

	public class_2487 method_7969() { return nbt; }

	public void method_7980(class_2487 nbt) { this.nbt = nbt; }

	public boolean method_7985() { return !method_7960() && nbt != null && !nbt.method_33133(); }

	public class_2487 method_7948() {
		if (nbt == null) nbt = new class_2487();
		return nbt;
	}

	/**
	 * A key holding a non-compound yields a fresh compound that is not stored, while Minecraft
	 * replaces the value.
	 */
	public class_2487 method_7911(String key) {
		if (!method_7948().method_10545(key)) nbt.method_10566(key, new class_2487());
		return nbt.method_10562(key);
	}

	public void method_7959(String key, class_2520 element) { method_7948().method_10566(key, element); }

	public class_2487 method_7953(class_2487 out) {
		out.method_10582("id", class_7923.field_41178.method_10221(item).toString());
		// Count is written as an int here, while Minecraft writes a byte.
		out.method_10569("Count", count);
		if (nbt != null) out.method_10566("tag", nbt.method_10707());
		return out;
	}

	public static class_1799 method_7915(class_2487 in) {
		class_1792 item = class_7923.field_41178.method_10223(new class_2960(in.method_10558("id")));
		if (item == null) return field_8037;
		class_1799 stack = new class_1799(item, in.method_10550("Count"));
		if (in.method_10545("tag")) stack.nbt = in.method_10562("tag").method_10707();
		return stack;
	}

	public static boolean method_7973(class_1799 a, class_1799 b) {
		if (a.method_7960() || b.method_7960()) return a.method_7960() && b.method_7960();
		return a.item == b.item && a.count == b.count && Objects.equals(a.nbt, b.nbt);
	}
}
