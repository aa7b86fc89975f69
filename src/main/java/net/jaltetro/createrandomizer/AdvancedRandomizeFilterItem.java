/*
 * Adds per-slot weights to the randomize filter: the first 14 slots of the stack's item list are
 * paired with the int array stored under Weights, and only slots holding an item with a positive
 * weight become candidates. Using the item opens AdvancedFilterScreenHandler on the held stack, so
 * edits made there land in this stack's tag. The tooltip reads the same candidates to show each
 * one's share of the total.
 */
package net.jaltetro.createrandomizer;

import io.github.fabricators_of_create.porting_lib.transfer.item.ItemStackHandler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_747;

public class AdvancedRandomizeFilterItem extends RandomizeFilterItem {

	public static final int SLOTS = 14;

	public AdvancedRandomizeFilterItem(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		class_1799 stack = user.method_5998(hand);
		// The handler is created only when world.field_9236 is false, and it receives the held
		// stack object itself, so saveToStack changes that stack in place.
		if (!world.field_9236)
			user.method_17355(new class_747(
				(syncId, inv, player) -> new AdvancedFilterScreenHandler(syncId, inv, stack),
				stack.method_7964()));
		return class_1271.method_22427(stack);
	}

	@Override
	public List<WeightedEntry> getWeightedCandidates(class_1799 filterStack) {
		ItemStackHandler handler = getFilterItemHandler(filterStack);
		int[] weights = readWeights(filterStack);
		List<WeightedEntry> out = new ArrayList<>();
		// Slots 14–17 of the 18-slot handler are ignored; a slot with no matching weight entry
		// counts as 0 and is skipped, so a filter with items but no Weights array yields no
		// candidates.
		for (int i = 0; i < SLOTS && i < handler.getSlotCount(); i++) {
			class_1799 s = handler.getStackInSlot(i);
			if (s.method_7960()) continue;
			int w = i < weights.length ? weights[i] : 0;
			if (w <= 0) continue;
			// Entries carry copies set with method_7939(1), so the stored count never affects
			// comparisons made on them.
			class_1799 one = s.method_7972();
			one.method_7939(1);
			out.add(new WeightedEntry(one, w));
		}
		return out;
	}

	public static int[] readWeights(class_1799 filterStack) {
		class_2487 tag = filterStack.method_7969();
		// A missing tag or key gives an empty array, never null, which getWeightedCandidates
		// treats as every weight being 0.
		if (tag == null || !tag.method_10545("Weights"))
			return new int[0];
		return tag.method_10561("Weights");
	}

	@Override
	public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip,
			class_1836 tooltipFlag) {
		tooltip.add(class_2561.method_43471("item.create-randomizer.advanced_randomize_filter.tooltip.weighted")
			.method_27692(class_124.field_1065));

		List<WeightedEntry> cands = getWeightedCandidates(stack);
		if (cands.isEmpty()) {
			tooltip.add(class_2561.method_43471("item.create-randomizer.advanced_randomize_filter.tooltip.empty")
				.method_27692(class_124.field_1080));
			return;
		}

		int total = 0;
		for (WeightedEntry e : cands)
			total += e.weight();

		List<WeightedEntry> sorted = new ArrayList<>(cands);
		// Highest weight first; List.sort is stable, so equal weights keep slot order.
		sorted.sort(Comparator.<WeightedEntry>comparingInt(WeightedEntry::weight).reversed());

		int shown = 0;
		for (WeightedEntry e : sorted) {
			// At most six entries are listed; a seventh adds one "..." line and ends the list.
			if (shown >= 6) {
				tooltip.add(class_2561.method_43470("...").method_27692(class_124.field_1063));
				break;
			}
			// Rounded share of the total: weights 3 and 1 show 75% and 25%, while three weights of
			// 1 each show 33%, so the figures need not add up to 100.
			int pct = Math.round(100f * e.weight() / total);
			tooltip.add(class_2561.method_43470(pct + "% ").method_27692(class_124.field_1080)
				.method_10852(e.stack().method_7964().method_27661()
					.method_27692(class_124.field_1068)));
			shown++;
		}
	}
}
