/*
 * Backs the editing screen for the advanced filter: fourteen ghost slots in ghostInv plus a
 * matching weights property set, both mirrored into the tag of the filter stack the handler was
 * opened with. The constructor loads that tag first, then adds the 14 filter slots before the
 * player's 36, so handler slot indices 0–13 are always the filter. Clicks on those slots and
 * button presses each edit ghostInv or weights and then call saveToStack at once, so the stack's
 * tag is rewritten after every change rather than only at the end.
 */
package net.jaltetro.createrandomizer;

import io.github.fabricators_of_create.porting_lib.transfer.item.ItemStackHandler;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

public class AdvancedFilterScreenHandler extends class_1703 {

	public static final int FILTER_SLOTS = 14;

	private final class_1277 ghostInv = new class_1277(FILTER_SLOTS);
	private final class_3913 weights = new class_3919(FILTER_SLOTS);
	private final class_1799 filterStack;

	public AdvancedFilterScreenHandler(int syncId, class_1661 playerInventory) {
		// Two-argument form passed as AdvancedFilterScreenHandler::new to the handler type in
		// CreateRandomizer; it supplies class_1799.field_8037 as the filter stack.
		this(syncId, playerInventory, class_1799.field_8037);
	}

	public AdvancedFilterScreenHandler(int syncId, class_1661 playerInventory, class_1799 filterStack) {
		// ADVANCED_FILTER_HANDLER is assigned only in CreateRandomizer.onInitialize, so no handler
		// may be built before that runs.
		super(CreateRandomizer.ADVANCED_FILTER_HANDLER, syncId);
		this.filterStack = filterStack;

		if (!filterStack.method_7960())
			loadFromStack();

		for (int row = 0; row < 2; row++)
			for (int col = 0; col < 7; col++) {
				// Row-major index, e.g. row 1, col 3 gives slot 10; the second row is placed at y
				// 55, 37 pixels below the first.
				int idx = row * 7 + col;
				int sy = (row == 0 ? 18 : 55);
				// Both overridden checks return false for every input; clicks on filter slots are
				// handled in method_7593 before super sees them.
				this.method_7621(new class_1735(ghostInv, idx, 26 + col * 18, sy) {
					public boolean method_7680(class_1799 s) { return false; }
					public boolean method_7674(class_1657 p) { return false; }
				});
			}

		for (int r = 0; r < 3; r++)
			for (int c = 0; c < 9; c++)
				this.method_7621(new class_1735(playerInventory, c + r * 9 + 9, 8 + c * 18, 111 + r * 18));
		for (int c = 0; c < 9; c++)
			this.method_7621(new class_1735(playerInventory, c, 8 + c * 18, 169));

		this.method_17360(weights);
	}

	private void loadFromStack() {
		class_2487 tag = filterStack.method_7969();
		if (tag == null) return;

		// Items use an 18-slot ItemStackHandler layout; only the first FILTER_SLOTS are copied,
		// and saveToStack leaves slots 14–17 empty.
		class_2487 itemsTag = tag.method_10562("Items");
		if (!itemsTag.method_33133()) {
			ItemStackHandler handler = new ItemStackHandler(18);
			handler.deserializeNBT(itemsTag);
			for (int i = 0; i < FILTER_SLOTS; i++)
				ghostInv.method_5447(i, handler.getStackInSlot(i));
		}

		// Copies at most FILTER_SLOTS values; a shorter array leaves the remaining weights at
		// their current value.
		int[] w = tag.method_10561("Weights");
		for (int i = 0; i < FILTER_SLOTS && i < w.length; i++)
			weights.method_17391(i, w[i]);
	}

	private void saveToStack() {
		// Nothing is written when the handler was built with an empty stack.
		if (filterStack.method_7960()) return;

		ItemStackHandler handler = new ItemStackHandler(18);
		for (int i = 0; i < FILTER_SLOTS; i++)
			handler.setStackInSlot(i, ghostInv.method_5438(i).method_7972());
		filterStack.method_7959("Items", handler.serializeNBT());

		int[] w = new int[FILTER_SLOTS];
		for (int i = 0; i < FILTER_SLOTS; i++)
			w[i] = weights.method_17390(i);
		filterStack.method_7948().method_10539("Weights", w);
	}

	@Override
	public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
		// A click never places the real item: it stores a copy of the cursor with method_7939(1),
		// or clears the slot and zeroes its weight when the cursor is empty, leaving the cursor
		// itself untouched and skipping super.
		if (slotIndex >= 0 && slotIndex < FILTER_SLOTS) {
			class_1799 cursor = this.method_34255();
			if (cursor.method_7960()) {
				ghostInv.method_5447(slotIndex, class_1799.field_8037);
				weights.method_17391(slotIndex, 0);
			} else {
				class_1799 ghost = cursor.method_7972();
				ghost.method_7939(1);
				ghostInv.method_5447(slotIndex, ghost);
				// A new ghost starts at weight 1 so it is a candidate at once; an existing
				// non-zero weight is kept when the item is swapped.
				if (weights.method_17390(slotIndex) == 0)
					weights.method_17391(slotIndex, 1);
			}
			this.saveToStack();
			return;
		}
		super.method_7593(slotIndex, button, actionType, player);
	}

	@Override
	public boolean method_7604(class_1657 player, int id) {
		// The button id packs slot * 4 + action: id 21 gives slot 5 and action 1, which is -1. A
		// negative id gives a negative slot and is rejected.
		int slot = id >> 2;
		int action = id & 3;
		if (slot < 0 || slot >= FILTER_SLOTS) return false;

		int delta = switch (action) {
			case 0 -> 1;
			case 1 -> -1;
			case 2 -> 10;
			// Only action 3 reaches this case, since id & 3 ranges over 0–3.
			default -> -10;
		};

		// Clamped to 0–100, e.g. 95 with +10 becomes 100; an empty ghost slot is forced back to 0
		// so a weight never stands without an item.
		int val = Math.max(0, Math.min(100, weights.method_17390(slot) + delta));
		if (val > 0 && this.ghostInv.method_5438(slot).method_7960())
			val = 0;

		weights.method_17391(slot, val);
		saveToStack();
		return true;
	}

	public int getWeight(int index) { return weights.method_17390(index); }
	public class_1799 getGhostStack(int index) { return this.ghostInv.method_5438(index); }

	@Override
	public class_1799 method_7601(class_1657 player, int slot) { return class_1799.field_8037; }

	@Override
	public boolean method_7597(class_1657 player) { return true; }
}
