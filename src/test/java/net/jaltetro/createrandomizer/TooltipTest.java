/*
 * Checks the lines each filter adds through method_7851, called with null as its second and fourth
 * arguments. The randomize filter shows a fixed line and its mode, Equal or, with RespectNBT set,
 * Weighted. The advanced filter shows a header, then the shares of positively weighted entries as
 * rounded percents, heaviest first, six at most and then "...".
 */
package net.jaltetro.createrandomizer;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

import org.junit.jupiter.api.Test;

class TooltipTest extends Game {

	static final String WEIGHTED = "Picks by the weight of each slot";

	static List<class_2561> lines(class_1799 stack) {
		List<class_2561> lines = new ArrayList<>();
		stack.method_7909().method_7851(stack, null, lines, null);
		return lines;
	}

	static List<String> tooltip(class_1799 stack) {
		return lines(stack).stream().map(class_2561::getString).toList();
	}

	@Test
	void randomizeFilterShowsItsModeFromTheRespectNbtFlag() {
		class_1799 filter = filter(CreateRandomizer.RANDOMIZE_FILTER);
		assertEquals(List.of("Deployers and rollers take a random entry", "Mode: Equal"), tooltip(filter));

		filter.method_7948().method_10556("RespectNBT", true);
		assertEquals("Mode: Weighted", tooltip(filter).get(1));
		// The mode value is a sibling of the second line with its own formatting,
		// class_124.field_1060.
		assertEquals(class_124.field_1060, ((class_5250) ((class_5250) lines(filter).get(1)).siblings.get(0)).formatting);
	}

	@Test
	void advancedFilterListsSharesHeaviestFirst() {
		class_1799 filter = advanced(new int[] {1, 3}, STONE, DIRT);
		// Weights 1 and 3 make stone 1/4 = 25% and dirt 3/4 = 75%; dirt lists first as the
		// heavier.
		assertEquals(List.of(WEIGHTED, "75% block.minecraft.dirt", "25% block.minecraft.stone"), tooltip(filter));
	}

	@Test
	void advancedFilterCountsOnlyWeightedSlotsAndListsSixAtMost() {
		assertEquals(List.of(WEIGHTED, "No weighted entries"),
			tooltip(new class_1799(CreateRandomizer.ADVANCED_RANDOMIZE_FILTER)));
		// Stone's weight is 0 and dirt has none.
		assertEquals(List.of(WEIGHTED, "No weighted entries"), tooltip(advanced(new int[] {0}, STONE, DIRT)));

		// Seven weighted entries, total weight 1 * 6 + 2 = 8.
		List<String> seven = tooltip(advanced(new int[] {1, 1, 1, 1, 1, 1, 2}, STONE, STONE,
			STONE, STONE, STONE, STONE, DIRT));
		// The header, six entries and "..."; the seventh entry is cut.
		assertEquals(8, seven.size());
		assertEquals("25% block.minecraft.dirt", seven.get(1));
		// Each stone is 1/8 = 12.5%, shown as 13, so a half rounds up.
		assertEquals("13% block.minecraft.stone", seven.get(6));
		assertEquals("...", seven.get(7));
	}
}
