/*
 * Shared helpers for randomized paving: a per-thread chosen stack that callers set and later
 * clear, a weighted picker over WeightedEntry lists, a check of whether a block state matches what
 * any filter slot would pave with, and a bounded record of recently paved positions. The
 * ThreadLocal keeps one thread's choice from being seen by another, and get returns
 * class_1799.field_8037 when nothing is set.
 */
package net.jaltetro.createrandomizer;

import com.simibubi.create.content.contraptions.actors.roller.RollerMovementBehaviour;

import io.github.fabricators_of_create.porting_lib.transfer.item.ItemStackHandler;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_5819;

public final class RollerShuffleState {

	private RollerShuffleState() {}

	private static final ThreadLocal<class_1799> CHOSEN = new ThreadLocal<>();

	public static void set(class_1799 stack) { CHOSEN.set(stack); }

	public static class_1799 get() {
		class_1799 s = CHOSEN.get();
		return s == null ? class_1799.field_8037 : s;
	}

	public static void clear() { CHOSEN.remove(); }

	public static class_1799 pick(class_5819 random, RandomizeFilterItem item, class_1799 filterStack) {
		return pickFrom(random, item.getWeightedCandidates(filterStack));
	}

	/**
	 * Roulette walk over positive weights: weights 3 and 1 give a total of 4; a roll of 2 stops at
	 * the first entry (running 3), a roll of 3 reaches the second (running 4). The returned stack
	 * is a copy.
	 */
	public static class_1799 pickFrom(class_5819 random, List<RandomizeFilterItem.WeightedEntry> candidates) {
		int total = 0;
		for (RandomizeFilterItem.WeightedEntry e : candidates)
			if (e.weight() > 0) total += e.weight();
		// An empty list, or one with only non-positive weights, returns field_8037 without drawing
		// from random.
		if (total <= 0) return class_1799.field_8037;

		int roll = random.method_43048(total);
		int running = 0;
		for (RandomizeFilterItem.WeightedEntry e : candidates) {
			if (e.weight() <= 0) continue;
			running += e.weight();
			if (roll < running) return e.stack().method_7972();
		}
		return class_1799.field_8037;
	}

	public static boolean matchesAnyCandidate(class_2680 existing, ItemStackHandler handler) {
		if (existing.method_26215())
			return false;
		for (int i = 0; i < handler.getSlotCount(); i++) {
			class_1799 candidate = handler.getStackInSlot(i);
			if (candidate.method_7960())
				continue;
			// Only method_26204 is compared, so states that differ in other properties still count
			// as a match.
			class_2680 candidateState = RollerMovementBehaviour.getStateToPaveWith(candidate);
			if (!candidateState.method_26215() && candidateState.method_26204() == existing.method_26204())
				return true;
		}
		return false;
	}

	// Bounded LRU map of block positions recently paved by us.
	private static final int MAX_RECENT = 256;
	/**
	 * Access order is on (third argument true) and the eldest entry is dropped once size exceeds
	 * MAX_RECENT after a put; a put on a known position refreshes it, while containsKey leaves the
	 * order unchanged.
	 */
	private static final Map<Long, Boolean> RECENTLY_PAVED = Collections.synchronizedMap(
		new LinkedHashMap<Long, Boolean>(MAX_RECENT, 0.75f, true) {
			@Override
			protected boolean removeEldestEntry(Map.Entry<Long, Boolean> eldest) {
				return size() > MAX_RECENT;
			}
		});

	public static boolean wasRecentlyPavedByUs(class_2338 pos) {
		return RECENTLY_PAVED.containsKey(pos.method_10063());
	}

	public static void markPaved(class_2338 pos) {
		RECENTLY_PAVED.put(pos.method_10063(), Boolean.TRUE);
	}
}
