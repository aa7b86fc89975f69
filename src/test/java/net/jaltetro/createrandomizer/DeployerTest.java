/*
 * Checks which items a contraption's deployer takes from storage under each filter. grab ticks a
 * DeployerMovementBehaviour repeatedly, emptying its hand after each tick so every tick grabs
 * again, and tallies what it held. The randomize filter draws equally among its stored entries or,
 * with RespectNBT set, by stored amount; the advanced filter draws by its weights; a list filter
 * or no filter keeps the plain first-match grab. RollerShuffleState.pickFrom is also tested
 * directly with a scripted roll.
 */
package net.jaltetro.createrandomizer;

import static org.junit.jupiter.api.Assertions.*;

import com.simibubi.create.content.contraptions.behaviour.MovementContext;
import com.simibubi.create.content.kinetics.deployer.DeployerMovementBehaviour;

import io.github.fabricators_of_create.porting_lib.transfer.item.ItemStackHandler;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_5819;

import org.junit.jupiter.api.Test;

class DeployerTest extends Game {

	/** What a contraption's deployer holds over that many grabs, its hand emptied after each. */
	static Map<class_1792, Integer> grab(MovementContext context, int times) {
		DeployerMovementBehaviour deployer = new DeployerMovementBehaviour();
		Map<class_1792, Integer> held = new HashMap<>();
		// Without the reset tryGrabbingItem returns early on a full hand, so only the first tick
		// would grab.
		for (int i = 0; i < times; i++, deployer.held = class_1799.field_8037) {
			deployer.tick(context);
			// A failed grab holds the empty stack, whose item comes back null here, so it merges a
			// count of 0 under the null key; singletonMap(null, 0) expects exactly that.
			held.merge(deployer.held.method_7909(), deployer.held.method_7947(), Integer::sum);
		}
		return held;
	}

	static void assertAbout(int expected, int actual) {
		// Strictly under 50, so an expected 500 accepts 451 to 549.
		assertTrue(Math.abs(expected - actual) < 50, actual + " is not about " + expected);
	}

	@Test
	void randomizeFilterTakesListedStoredItemsEquallyOrByStoredAmount() {
		// Gravel is stored but not listed, so it must never be taken.
		ItemStackHandler storage = storage(STONE, 3000, DIRT, 1000, GRAVEL, 1000);
		class_1799 filter = filter(CreateRandomizer.RANDOMIZE_FILTER, STONE, DIRT);
		Map<class_1792, Integer> held = grab(context(filter, storage), 1000);
		assertEquals(Set.of(STONE, DIRT), held.keySet());
		// Equal mode: stone stocks three times as much as dirt, yet each gets about 1000 / 2 =
		// 500.
		assertAbout(500, held.get(STONE));
		// Storage drops by exactly what was grabbed, one item per tick, and gravel stays at 1000.
		assertEquals(List.of(3000 - held.get(STONE), 1000 - held.get(DIRT), 1000), List.of(
			count(storage, STONE), count(storage, DIRT), count(storage, GRAVEL)));

		// Weighted: 3000 stone over two slots and 1000 dirt give three stone in four.
		filter.method_7948().method_10556("RespectNBT", true);
		// A fresh storage, since the first run already took about 1000 items.
		storage = storage(STONE, 1500, DIRT, 1000, STONE, 1500);
		assertAbout(750, grab(context(filter, storage), 1000).get(STONE));
	}

	@Test
	void otherFiltersExtractAsUsual() {
		ItemStackHandler storage = storage(STONE, 10, DIRT, 10);
		// A list filter on dirt lets only dirt pass FilterItemStack.test, so all five grabs are
		// dirt.
		assertEquals(Map.of(DIRT, 5), grab(context(filter(LIST_FILTER, DIRT), storage), 5));
		// No Filter tag gives an empty filter, which passes every stack; ItemHelper.extract then
		// takes the first stored variant, stone, each time.
		assertEquals(Map.of(STONE, 5), grab(context(null, storage), 5));
	}

	@Test
	void advancedFilterDrawsConfiguredStoredEntriesByWeight() {
		// Weights 3, 1, 0 and 5: gravel at 0 is never drawn and the randomize filter item,
		// weighted 5, is not stored, so stone and dirt share the draw, stone getting 3 / (3 + 1)
		// of 1000 = 750.
		class_1799 filter = advanced(new int[] {3, 1, 0, 5}, STONE, DIRT, GRAVEL,
			CreateRandomizer.RANDOMIZE_FILTER);
		// Gravel is stored first, so a fallback to the first stored variant would show up as
		// gravel.
		ItemStackHandler storage = storage(GRAVEL, 1000, STONE, 1000, DIRT, 1000);
		Map<class_1792, Integer> held = grab(context(filter, storage), 1000);
		assertEquals(Set.of(STONE, DIRT), held.keySet());
		assertAbout(750, held.get(STONE));
		// With only zero-weight gravel stored there is nothing to draw and the hand stays empty.
		assertEquals(Collections.singletonMap(null, 0), grab(context(filter, storage(GRAVEL)), 1));
	}

	@Test
	void aRefusedExtractionLeavesStorageAsItWas() {
		ItemStackHandler stock = storage(STONE, 10);
		// Takes the item but reports none taken, so the draw must not commit.
		Storage<ItemVariant> refusing = new Storage<>() {
			public long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) {
				// The removal happens inside the transaction, so its undo is recorded even though
				// 0 is reported.
				stock.extract(resource, maxAmount, transaction);
				return 0;
			}

			public Iterator<StorageView<ItemVariant>> iterator() { return stock.iterator(); }
		};
		for (class_1799 filter : List.of(filter(CreateRandomizer.RANDOMIZE_FILTER, STONE),
				advanced(new int[] {1}, STONE)))
			assertEquals(Collections.singletonMap(null, 0), grab(context(filter, refusing), 1));
		// Both filters leave the count at 10: nothing was committed, so closing the transaction
		// ran the recorded undo.
		assertEquals(10, count(stock, STONE));
	}

	@Test
	void weightedRollCoversEachEntrysRangeAndSkipsNonPositiveWeights() {
		// Positive weights 2 and 3 give a bound of 5; the 0 and -4 entries take no share.
		List<RandomizeFilterItem.WeightedEntry> pool = List.of(entry(GRAVEL, 0), entry(STONE, 2),
			entry(GRAVEL, -4), entry(DIRT, 3));
		// Rolls 0 and 1 fall in stone's range of 2, rolls 2 to 4 in dirt's range of 3, in list
		// order.
		class_1792[] expected = {STONE, STONE, DIRT, DIRT, DIRT};
		for (int roll = 0; roll < 5; roll++)
			assertEquals(expected[roll], RollerShuffleState.pickFrom(rolling(roll, 5), pool).method_7909());
		// An empty pool, or one with only zero weight, gives an empty stack; rolling's bound check
		// only runs if a roll is asked for.
		assertTrue(RollerShuffleState.pickFrom(rolling(0, 1), List.of()).method_7960());
		assertTrue(RollerShuffleState.pickFrom(rolling(0, 1), List.of(entry(STONE, 0))).method_7960());
	}

	static RandomizeFilterItem.WeightedEntry entry(class_1792 item, int weight) {
		return new RandomizeFilterItem.WeightedEntry(new class_1799(item), weight);
	}

	/** Rolls the given number, asserting the bound it is asked for. */
	static class_5819 rolling(int roll, int bound) {
		return new class_5819() {
			public int method_43048(int b) {
				// Fails the test if any bound other than the expected total is asked for.
				assertEquals(bound, b);
				return roll;
			}

			// The same roll as a fraction of bound, e.g. 3 of 5 gives 0.6.
			public double method_43058() { return (double) roll / bound; }
		};
	}
}
