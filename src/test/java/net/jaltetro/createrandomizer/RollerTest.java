/*
 * Runs a RollerMovementBehaviour along rows of a world and checks what it paves and breaks under
 * each filter. roll visits x = 0 to length - 1 at height 1 and tallies the states found at height
 * 0; unpaved cells count under the air state, which state(null) also gives. The randomize filter
 * paves a random stored entry per new cell and does not repave an occupied one, the advanced
 * filter paves by weight, and blocks matching an entry are spared by the breaker. Storage counts
 * confirm one item taken per placed block.
 */
package net.jaltetro.createrandomizer;

import static org.junit.jupiter.api.Assertions.*;

import com.simibubi.create.content.contraptions.actors.roller.RollerMovementBehaviour;
import com.simibubi.create.content.contraptions.behaviour.MovementContext;

import io.github.fabricators_of_create.porting_lib.transfer.item.ItemStackHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

import org.junit.jupiter.api.Test;

/** Each test rolls its own row z, so that what one paves is not another's. */
class RollerTest extends Game {

	/** Runs a roller along row z at height 1 and counts the states it leaves below. */
	static Map<class_2680, Integer> roll(MovementContext context, int z, int length) {
		RollerMovementBehaviour roller = new RollerMovementBehaviour();
		Map<class_2680, Integer> paved = new HashMap<>();
		for (int x = 0; x < length; x++) {
			// visitNewPosition first breaks a block at the cell, then paves the cell below it.
			roller.visitNewPosition(context, new class_2338(x, 1, z));
			paved.merge(context.world.method_8320(new class_2338(x, 0, z)), 1, Integer::sum);
		}
		return paved;
	}

	static class_2680 state(class_1792 item) {
		// A null item is not a block item, so state(null) is the air state.
		return RollerMovementBehaviour.getStateToPaveWith(new class_1799(item));
	}

	static int stock(ItemStackHandler storage) {
		return count(storage, STONE) + count(storage, DIRT);
	}

	@Test
	void randomizeFilterPavesEachNewPositionWithAnEntryTakenFromStorage() {
		ItemStackHandler storage = storage(STONE, 50, DIRT, 50, GRAVEL, 50);
		MovementContext context = context(filter(CreateRandomizer.RANDOMIZE_FILTER, STONE, DIRT),
			storage);
		// Twenty cells, each paved with stone or dirt taken from storage.
		Map<class_2680, Integer> paved = roll(context, 1, 20);
		// Each paved block took one item: stone and dirt drop by their paved counts, and unlisted
		// gravel stays at 50.
		assertEquals(List.of(50 - paved.get(state(STONE)), 50 - paved.get(state(DIRT)), 50), List.of(
			count(storage, STONE), count(storage, DIRT), count(storage, GRAVEL)));
		assertEquals(20, paved.get(state(STONE)) + paved.get(state(DIRT)));

		// Paved and occupied: not filled again; once air, filled again.
		assertEquals(paved, roll(context, 1, 20));
		// 100 - 20 = 80: the second pass over the same row took nothing.
		assertEquals(80, stock(storage));
		// Clearing one paved cell makes it the only one the next pass fills, taking 80 to 79.
		context.world.method_8501(new class_2338(3, 0, 1), class_2246.field_10124.method_9564());
		roll(context, 1, 20);
		assertEquals(79, stock(storage));
	}

	@Test
	void advancedFilterPavesByWeightAndPlainFiltersAsUsual() {
		ItemStackHandler storage = storage(STONE, 100, DIRT, 100, GRAVEL, 100);
		// Weights 3, 1, 0: about 3/4 of 100 cells are stone, none gravel.
		Map<class_2680, Integer> paved = roll(context(advanced(new int[] {3, 1, 0}, STONE, DIRT,
			GRAVEL), storage), 2, 100);
		assertEquals(100, paved.get(state(STONE)) + paved.get(state(DIRT)));
		// Accepts 61 to 89 stone; the message prints the tallies on failure.
		assertTrue(Math.abs(paved.get(state(STONE)) - 75) < 15, paved.toString());

		// A choice left over from a randomize filter does not narrow a plain one's fill.
		RollerShuffleState.set(new class_1799(DIRT));
		assertEquals(Map.of(state(GRAVEL), 3), roll(context(new class_1799(GRAVEL), storage), 3, 3));
		// Gravel was not touched in the first half (weight 0), so three placements take it from
		// 100 to 97.
		assertEquals(97, count(storage, GRAVEL));
	}

	@Test
	void nothingToChoosePavesNothing() {
		ItemStackHandler storage = storage(STONE, 5);
		class_1799 empty = filter(CreateRandomizer.RANDOMIZE_FILTER);
		// No entries, nothing chosen: the pave state is air, so tryFill is skipped and all five
		// cells stay air.
		assertEquals(Map.of(state(null), 5), roll(context(empty, storage), 4, 5));
		// Stone is stored but unlisted, so none is taken.
		assertEquals(5, count(storage, STONE));
		assertTrue(RollerMovementBehaviour.getStateToPaveWith(empty).method_26215());
		// With a single entry, the static getStateToPaveWith gives that entry's state, stone, for
		// the filter stack itself.
		assertSame(state(STONE),
			RollerMovementBehaviour.getStateToPaveWith(filter(CreateRandomizer.RANDOMIZE_FILTER, STONE)));
	}

	@Test
	void breakerLeavesBlocksMatchingAnEntryStanding() {
		class_1799 filter = filter(CreateRandomizer.RANDOMIZE_FILTER, STONE, DIRT);
		// Empty storage, so nothing is paved and only breaking shows.
		MovementContext context = context(filter, storage());
		context.world.method_8501(new class_2338(0, 1, 5), state(DIRT));
		context.world.method_8501(new class_2338(1, 1, 5), state(GRAVEL));
		roll(context, 5, 2);
		// Dirt is an entry, so the breaker leaves it; unlisted gravel is broken to air.
		assertSame(state(DIRT), context.world.method_8320(new class_2338(0, 1, 5)));
		assertTrue(context.world.method_8320(new class_2338(1, 1, 5)).method_26215());
		// Air never matches, not even an entry that paves air.
		assertFalse(RollerShuffleState.matchesAnyCandidate(state(null), CreateRandomizer.RANDOMIZE_FILTER
			.getFilterItemHandler(filter(CreateRandomizer.RANDOMIZE_FILTER, LIST_FILTER))));
	}
}
