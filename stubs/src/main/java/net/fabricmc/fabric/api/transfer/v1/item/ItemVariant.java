// Stand-in: Fabric API's ItemVariant: an item and its nbt, equal when both are.
package net.fabricmc.fabric.api.transfer.v1.item;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;

public interface ItemVariant {

	static ItemVariant of(class_1799 stack) {
		return new Of(stack.method_7909(), stack.method_7985() ? stack.method_7969().method_10707() : null);
	}

	boolean isBlank();

	class_1792 getItem();

	class_1799 toStack(int count);

	default class_1799 toStack() { return toStack(1); }

	record Of(class_1792 getItem, class_2487 nbt) implements ItemVariant {

		/**
		 * Blank here means a null item, while Fabric's ItemVariant is blank when its item is air.
		 */
		public boolean isBlank() { return getItem == null; }

		public class_1799 toStack(int count) {
			class_1799 stack = new class_1799(getItem, count);
			stack.method_7980(nbt == null ? null : nbt.method_10707());
			return stack;
		}
	}
}
