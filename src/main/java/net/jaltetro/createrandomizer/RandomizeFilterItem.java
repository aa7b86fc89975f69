/*
 * Base randomize filter built on Create's ListFilterItem: it reads the stack's Items compound into
 * an 18-slot ItemStackHandler and turns each non-empty slot into a WeightedEntry of weight 1.
 * Whether selection is weighted comes from the RespectNBT flag on the same tag, which the tooltip
 * reports as the mode. AdvancedRandomizeFilterItem overrides getWeightedCandidates to use stored
 * weights instead.
 */
package net.jaltetro.createrandomizer;

import com.simibubi.create.content.logistics.filter.ListFilterItem;

import io.github.fabricators_of_create.porting_lib.transfer.item.ItemStackHandler;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;

public class RandomizeFilterItem extends ListFilterItem {

	/**
	 * A single-item copy paired with its relative chance; RollerShuffleState.pickFrom skips
	 * entries whose weight is 0 or less.
	 */
	public record WeightedEntry(class_1799 stack, int weight) {}

	public RandomizeFilterItem(class_1792.class_1793 settings) {
		super(settings);
	}

	public ItemStackHandler getFilterItemHandler(class_1799 stack) {
		// A handler is always returned; a stack with no tag or an empty Items compound gives 18
		// empty slots.
		ItemStackHandler handler = new ItemStackHandler(18);
		if (stack.method_7985()) {
			class_2487 invNBT = stack.method_7911("Items");
			if (!invNBT.method_33133())
				handler.deserializeNBT(invNBT);
		}
		return handler;
	}

	@Override
	public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip,
							 class_1836 tooltipFlag) {
		tooltip.add(class_2561.method_43471("item.create-randomizer.randomize_filter.tooltip.1")
			.method_27692(class_124.field_1080));

		boolean weighted = isWeightedMode(stack);
		tooltip.add(class_2561.method_43471("item.create-randomizer.randomize_filter.mode")
			.method_27692(class_124.field_1065)
			.method_10852(weighted
				? class_2561.method_43471("item.create-randomizer.randomize_filter.mode.weighted")
					.method_27692(class_124.field_1060)
				: class_2561.method_43471("item.create-randomizer.randomize_filter.mode.equal")
					.method_27692(class_124.field_1078)));
	}

	/**
	 * Weighted mode is the RespectNBT boolean; a missing tag or key means equal mode.
	 */
	public static boolean isWeightedMode(class_1799 filterStack) {
		if (!filterStack.method_7985())
			return false;
		class_2487 tag = filterStack.method_7969();
		return tag != null && tag.method_10545("RespectNBT") && tag.method_10577("RespectNBT");
	}

	public List<WeightedEntry> getWeightedCandidates(class_1799 filterStack) {
		ItemStackHandler handler = getFilterItemHandler(filterStack);
		List<WeightedEntry> out = new ArrayList<>();
		// Each non-empty slot counts once, so an item placed in two slots gets two entries and
		// twice the chance in pickFrom.
		for (int i = 0; i < handler.getSlotCount(); i++) {
			class_1799 s = handler.getStackInSlot(i);
			if (s.method_7960()) continue;
			class_1799 c = s.method_7972();
			c.method_7939(1);
			out.add(new WeightedEntry(c, 1));
		}
		return out;
	}
}
