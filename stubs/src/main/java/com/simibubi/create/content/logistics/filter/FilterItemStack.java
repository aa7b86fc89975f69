// Stand-in: Create's FilterItemStack: a list filter passes the items of its entries, another item itself.
package com.simibubi.create.content.logistics.filter;

import io.github.fabricators_of_create.porting_lib.transfer.item.ItemStackHandler;

import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class FilterItemStack {

	private final class_1799 filter;

	private FilterItemStack(class_1799 filter) {
		this.filter = filter;
	}

	public static FilterItemStack of(class_1799 filter) { return new FilterItemStack(filter.method_7972()); }

	public class_1799 item() { return filter; }

	public boolean isEmpty() { return filter.method_7960(); }

	public boolean test(class_1937 world, class_1799 stack) {
		if (isEmpty()) return true;
		if (!(filter.method_7909() instanceof ListFilterItem)) return filter.method_7909() == stack.method_7909();
		if (stack.method_7960()) return false;
		ItemStackHandler entries = new ItemStackHandler(18);
		// Matches entries by item alone and ignores the RespectNBT and Blacklist flags that
		// Create's list filter honours.
		if (filter.method_7985()) entries.deserializeNBT(filter.method_7969().method_10562("Items"));
		for (int i = 0; i < entries.getSlotCount(); i++)
			if (entries.getStackInSlot(i).method_7909() == stack.method_7909()) return true;
		return false;
	}
}
