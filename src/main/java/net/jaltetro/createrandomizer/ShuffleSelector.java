/*
 * Picks one item from a storage according to a randomize filter and extracts a single unit of it.
 * pickAndExtract sends advanced filters down the per-slot weight path and all others down the base
 * path; both end by extracting one unit in an outer transaction and return class_1799.field_8037
 * when no candidate exists or extraction yields nothing. The advanced path weights configured
 * items present in storage by their set values, while the base path weights by stored amount or
 * picks uniformly, as isWeightedMode decides.
 */
package net.jaltetro.createrandomizer;

import com.simibubi.create.content.logistics.filter.FilterItemStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_5819;

public final class ShuffleSelector {

	private ShuffleSelector() {}

	public static class_1799 pickAndExtract(class_1937 world, FilterItemStack filter,
			Storage<ItemVariant> storage) {
		if (filter.item().method_7909() instanceof AdvancedRandomizeFilterItem advanced)
			return pickAndExtractAdvanced(world, advanced, filter.item(), storage);
		return pickAndExtractBase(world, filter, storage);
	}

	private static class_1799 pickAndExtractAdvanced(class_1937 world,
			AdvancedRandomizeFilterItem advanced, class_1799 filterStack,
			Storage<ItemVariant> storage) {
		// Only configured items actually present in storage can be chosen; the weights of absent
		// ones drop out of the total.
		List<RandomizeFilterItem.WeightedEntry> configured = advanced.getWeightedCandidates(filterStack);
		if (configured.isEmpty()) return class_1799.field_8037;

		List<RandomizeFilterItem.WeightedEntry> available = new ArrayList<>();
		List<ItemVariant> variantFor = new ArrayList<>();
		// available and variantFor stay index-aligned so the chosen entry can be mapped back to
		// the storage variant that matched it.
		for (RandomizeFilterItem.WeightedEntry entry : configured) {
			ItemVariant match = null;
			for (StorageView<ItemVariant> view : storage.nonEmptyViews()) {
				ItemVariant variant = view.getResource();
				if (variant.isBlank()) continue;
				// Compare single-item copies so the stored amount doesn't affect matching.
				class_1799 normalized = variant.toStack();
				normalized.method_7939(1);
				// The first matching view wins, so each configured entry maps to exactly one
				// variant.
				if (class_1799.method_7973(normalized, entry.stack())) {
					match = variant;
					break;
				}
			}
			if (match != null) {
				available.add(entry);
				variantFor.add(match);
			}
		}
		if (available.isEmpty()) return class_1799.field_8037;

		class_1799 chosen = RollerShuffleState.pickFrom(world.method_8409(), available);
		if (chosen.method_7960()) return class_1799.field_8037;

		ItemVariant chosenVariant = null;
		for (int i = 0; i < available.size(); i++) {
			// The chosen stack is found again by method_7973; with duplicate configured stacks the
			// first one matches, and it maps to the same variant as its duplicates.
			if (class_1799.method_7973(available.get(i).stack(), chosen)) {
				chosenVariant = variantFor.get(i);
				break;
			}
		}
		if (chosenVariant == null) return class_1799.field_8037;

		// When extract returns 0 the method returns before commit, and closing the uncommitted
		// transaction aborts it, leaving storage unchanged.
		try (Transaction tx = Transaction.openOuter()) {
			long extracted = storage.extract(chosenVariant, 1, tx);
			if (extracted <= 0) return class_1799.field_8037;
			tx.commit();
			return chosenVariant.toStack(1);
		}
	}

	private static class_1799 pickAndExtractBase(class_1937 world, FilterItemStack filter,
			Storage<ItemVariant> storage) {
		List<ItemVariant> candidates = new ArrayList<>();
		Map<ItemVariant, Long> amounts = new HashMap<>();

		// A variant listed by several views is added to candidates once per view while amounts
		// sums its counts; the size check below counts those entries, not distinct variants.
		for (StorageView<ItemVariant> view : storage.nonEmptyViews()) {
			ItemVariant variant = view.getResource();
			if (variant.isBlank()) continue;
			class_1799 asStack = variant.toStack();
			if (filter.test(world, asStack)) {
				candidates.add(variant);
				amounts.merge(variant, view.getAmount(), Long::sum);
			}
		}

		if (candidates.isEmpty()) return class_1799.field_8037;

		ItemVariant chosen;
		if (candidates.size() == 1) {
			chosen = candidates.get(0);
		} else {
			class_5819 random = world.method_8409();
			boolean weighted = RandomizeFilterItem.isWeightedMode(filter.item());

			if (weighted) {
				// Each variant counts once here, with the amount summed over its views.
				List<ItemVariant> distinct = candidates.stream().distinct().toList();
				long total = 0;
				for (ItemVariant v : distinct) total += amounts.get(v);
				// Roll in proportion to stored count: amounts 10 and 30 give a total of 40; a roll
				// of 25 passes the first (running 10) and stops at the second (running 40). pick
				// starts as the last variant in case no running sum exceeds the roll.
				long roll = (long) (random.method_43058() * total);
				ItemVariant pick = distinct.get(distinct.size() - 1);
				long running = 0;
				for (ItemVariant v : distinct) {
					running += amounts.get(v);
					if (roll < running) {
						pick = v;
						break;
					}
				}
				chosen = pick;
			} else {
				// Uniform over candidates entries, so a variant spread over two views is twice as
				// likely as one held in a single view.
				chosen = candidates.get(random.method_43048(candidates.size()));
			}
		}

		try (Transaction tx = Transaction.openOuter()) {
			long extracted = storage.extract(chosen, 1, tx);
			if (extracted <= 0) return class_1799.field_8037;
			tx.commit();
			return chosen.toStack(1);
		}
	}
}
