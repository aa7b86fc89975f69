package net.jaltetro.createrandomizer;

import com.simibubi.create.content.contraptions.behaviour.MovementContext;
import com.simibubi.create.content.logistics.filter.ListFilterItem;

import io.github.fabricators_of_create.porting_lib.transfer.item.ItemStackHandler;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.loader.Knot;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/** The game's part for the tests: the mod booted through the loader stand-in, blocks, filters and storage. */
class Game {

	/**
	 * Static fields initialise in order before the static block, so these items are registered
	 * before Knot.boot runs.
	 */
	static final class_1747 STONE = block("stone"), DIRT = block("dirt"), GRAVEL = block("gravel");
	static final class_1792 LIST_FILTER = class_2378.method_10230(class_7923.field_41178,
		new class_2960("create", "filter"), new ListFilterItem(new class_1792.class_1793()) {});

	static {
		try {
			Knot.boot(true);
		} catch (Exception e) {
			// A static initialiser cannot throw a checked exception, so the boot failure is
			// wrapped.
			throw new ExceptionInInitializerError(e);
		}
	}

	private static class_1747 block(String id) {
		return class_2378.method_10230(class_7923.field_41178, new class_2960(id),
			new class_1747(new class_2248(), new class_1792.class_1793()));
	}

	/** A filter with its entries in "Items", as Create's list menu saves them. */
	static class_1799 filter(class_1792 filterItem, class_1792... entries) {
		class_1799 filter = new class_1799(filterItem);
		// Entries fill slots from 0 in the order given.
		filter.method_7959("Items", storage(entries).serializeNBT());
		return filter;
	}

	/** An advanced filter as its menu saves it: entries and their weights. */
	static class_1799 advanced(int[] weights, class_1792... entries) {
		class_1799 filter = filter(CreateRandomizer.ADVANCED_RANDOMIZE_FILTER, entries);
		// Weights pair with entries by slot, and entries past the array's end get none.
		filter.method_7948().method_10539("Weights", weights);
		return filter;
	}

	/** A contraption's storage, a slot per item, each item followed by its count or not. */
	static ItemStackHandler storage(Object... stacks) {
		ItemStackHandler storage = new ItemStackHandler(18);
		int slot = 0;
		// An Integer sets the count of the slot just filled, so it must follow an item. For
		// example, storage(STONE, 3000, DIRT) puts 3000 stone in slot 0 and dirt in slot 1. More
		// than 18 items overflow.
		for (Object stack : stacks)
			if (stack instanceof Integer n) storage.getStackInSlot(slot - 1).method_7939(n);
			else storage.setStackInSlot(slot++, new class_1799((class_1792) stack));
		return storage;
	}

	static MovementContext context(class_1799 filter, Storage<ItemVariant> storage) {
		MovementContext context = new MovementContext(new class_1937(false, 42), storage);
		// A null filter writes no Filter tag at all.
		if (filter != null) context.data.method_10566("Filter", filter.method_7953(new class_2487()));
		return context;
	}

	static int count(ItemStackHandler storage, class_1792 item) {
		int n = 0;
		// Sums every slot, since one item may fill several.
		for (int i = 0; i < storage.getSlotCount(); i++)
			if (storage.getStackInSlot(i).method_7909() == item) n += storage.getStackInSlot(i).method_7947();
		return n;
	}
}
