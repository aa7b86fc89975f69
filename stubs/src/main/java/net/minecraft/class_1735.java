// Stand-in: Minecraft's Slot.
package net.minecraft;

public class class_1735 {

	private final class_1263 inventory;
	private final int index;
	public final int x, y;

	public class_1735(class_1263 inventory, int index, int x, int y) {
		this.inventory = inventory;
		this.index = index;
		this.x = x;
		this.y = y;
	}

	public class_1799 method_7677() { return inventory.method_5438(index); }

	/**
	 * There is no markDirty call, which Minecraft's Slot makes after setting.
	 */
	public void method_7673(class_1799 stack) { inventory.method_5447(index, stack); }
}
