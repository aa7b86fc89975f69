// Stand-in: Minecraft's ScreenHandler: slots, properties, a cursor stack and a plain pickup/swap.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {

	private final class_3917<?> type;
	public final int field_7763;
	public final List<class_1735> slots = new ArrayList<>();
	final List<class_3913> properties = new ArrayList<>();
	private class_1799 cursor = class_1799.field_8037;

	protected class_1703(class_3917<?> type, int syncId) {
		this.type = type;
		this.field_7763 = syncId;
	}

	protected class_1735 method_7621(class_1735 slot) {
		slots.add(slot);
		return slot;
	}

	protected void method_17360(class_3913 properties) { this.properties.add(properties); }

	public class_3917<?> method_17358() { return type; }

	public class_1735 method_7611(int index) { return slots.get(index); }

	public class_1799 method_34255() { return cursor; }

	public void method_34254(class_1799 stack) { cursor = stack; }

	/**
	 * The button is ignored; quick move runs once and every other action swaps cursor and slot
	 * whole, where Minecraft merges, splits and repeats quick moves.
	 */
	public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
		if (actionType == class_1713.field_7794) {
			method_7601(player, slotIndex);
			return;
		}
		class_1735 slot = slots.get(slotIndex);
		class_1799 taken = slot.method_7677();
		slot.method_7673(cursor);
		cursor = taken;
	}

	public boolean method_7604(class_1657 player, int id) { return false; }

	public abstract class_1799 method_7601(class_1657 player, int slot);

	public abstract boolean method_7597(class_1657 player);
}
