// Stand-in: Porting Lib's ItemStackHandler: slots of stacks, their nbt, and a Storage over them.
package io.github.fabricators_of_create.porting_lib.transfer.item;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;

public class ItemStackHandler implements Storage<ItemVariant> {

	private class_1799[] stacks;

	public ItemStackHandler(int slots) {
		stacks = new class_1799[slots];
		Arrays.fill(stacks, class_1799.field_8037);
	}

	public int getSlotCount() { return stacks.length; }

	public class_1799 getStackInSlot(int slot) { return stacks[slot]; }

	public void setStackInSlot(int slot, class_1799 stack) { stacks[slot] = stack; }

	public Iterator<StorageView<ItemVariant>> iterator() {
		List<StorageView<ItemVariant>> views = new ArrayList<>();
		for (int i = 0; i < stacks.length; i++) {
			int slot = i;
			if (!stacks[slot].method_7960()) views.add(new StorageView<>() {
				public ItemVariant getResource() { return ItemVariant.of(stacks[slot]); }
				public long getAmount() { return stacks[slot].method_7947(); }
			});
		}
		return views.iterator();
	}

	public long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) {
		long extracted = 0;
		for (int i = 0; i < stacks.length && extracted < maxAmount; i++) {
			class_1799 before = stacks[i];
			if (before.method_7960() || !ItemVariant.of(before).equals(resource)) continue;
			int slot = i, taken = (int) Math.min(maxAmount - extracted, before.method_7947());
			stacks[slot] = before.method_7972();
			stacks[slot].method_7939(before.method_7947() - taken);
			transaction.addUndo(() -> stacks[slot] = before);
			extracted += taken;
		}
		return extracted;
	}

	public class_2487 serializeNBT() {
		class_2499 items = new class_2499();
		for (int i = 0; i < stacks.length; i++)
			if (!stacks[i].method_7960()) {
				class_2487 item = new class_2487();
				item.method_10569("Slot", i);
				items.add(stacks[i].method_7953(item));
			}
		class_2487 nbt = new class_2487();
		nbt.method_10566("Items", items);
		nbt.method_10569("Size", stacks.length);
		return nbt;
	}

	public void deserializeNBT(class_2487 nbt) {
		stacks = new class_1799[nbt.method_10545("Size") ? nbt.method_10550("Size") : stacks.length];
		Arrays.fill(stacks, class_1799.field_8037);
		for (class_2520 element : nbt.method_10554("Items", 10)) {
			class_2487 item = (class_2487) element;
			int slot = item.method_10550("Slot");
			if (slot >= 0 && slot < stacks.length) stacks[slot] = class_1799.method_7915(item);
		}
	}
}
