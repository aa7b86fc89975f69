/*
 * Exercises the advanced filter's menu and screen through a player and client wired together in
 * the constructor. use puts the shared filter stack in inventory slot 0 and uses it, leaving the
 * opened handler on player.field_7512. click, button, render and wheel then all act on that
 * handler or on the screen in client.field_1755, so each test calls use first. Every use reopens
 * the same filter object, so a second use shows what the first menu wrote into that stack.
 */
package net.jaltetro.createrandomizer;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_636;

import org.junit.jupiter.api.Test;

/** A server player with a client attached, 64 dirt in inventory slot 10 (menu slot 15) and a filter to use. */
class AdvancedFilterTest extends Game {

	final class_1657 player = new class_1657();
	final class_310 client = new class_310();
	/**
	 * Weights 3 and 1 for stone and dirt, so the screen shows shares of 3/4 = 75 and 1/4 = 25.
	 */
	class_1799 filter = advanced(new int[] {3, 1}, STONE, DIRT);

	AdvancedFilterTest() {
		// The client holds a player object of its own, so its handler is a different object from
		// the server one, as the first test asserts with assertNotSame.
		client.field_1724 = new class_1657();
		client.field_1761 = new class_636(client, player);
		player.client = client;
		player.method_31548().method_5447(10, new class_1799(DIRT, 64));
	}

	AdvancedFilterScreenHandler use(boolean clientWorld) {
		player.method_31548().method_5447(0, filter);
		// A client-side world (true) opens nothing and leaves the cast result null, which the
		// first test relies on.
		filter.method_7909().method_7836(new class_1937(clientWorld, 1), player, class_1268.field_5808);
		return (AdvancedFilterScreenHandler) player.field_7512;
	}

	void click(int slot, class_1713 action) {
		// Uses field_7763 of the handler currently on player, so it only reaches a menu that use
		// has opened.
		client.field_1761.method_2906(player.field_7512.field_7763, slot, 0, action, client.field_1724);
	}

	void button(int id) {
		// Button ids pack a slot and an action as slot * 4 + action; 2 * 4 + 2 = 10 asks slot 2
		// for action 2.
		client.field_1761.method_2900(player.field_7512.field_7763, id);
	}

	List<class_332.Drawn> render() {
		class_332 context = new class_332();
		// Renders once into a fresh context and returns every recorded draw in order; tests index
		// into that list, so draw order matters.
		client.field_1755.method_25394(context, 0, 0, 0);
		return context.drawn;
	}

	/** The screen's left and top are at 125, 23. */
	boolean wheel(int x, int y, double amount) {
		// Returns whether the screen took the scroll; a position outside every slot and label
		// gives false.
		return client.field_1755.method_25401(125 + x, 23 + y, amount);
	}

	static class_332.Drawn label(String text, int slot) {
		// Centres the text on the slot: slots start 26 right of the left edge and lie 18 apart, 8
		// reaches a slot's middle, and each character counts as 6 wide. For "75" on slot 0: 125 +
		// 26 + 0 + 8 - 6 = 153, and y is 23 + 44 = 67.
		return new class_332.Drawn(text, 125 + 26 + slot * 18 + 8 - text.length() * 3, 23 + 44, 0xFFAA00);
	}

	@Test
	void usingOpensTheMenuOnTheHeldStackOnTheServerOnly() {
		// A client world opens nothing on either side: no handler and no screen.
		assertNull(use(true));
		assertNull(client.field_1755);
		AdvancedFilterScreenHandler server = use(false);
		// The server handler loaded the stack's entries and weights: ghost slot 1 is dirt with
		// weight 1 from the field's {3, 1}.
		assertSame(DIRT, server.getGhostStack(1).method_7909());
		assertEquals(1, server.getWeight(1));
		assertNotSame(server, client.field_1724.field_7512);
		assertTrue(render().contains(new class_332.Drawn("Advanced Randomize Filter", 125 + 13, 23 + 6, 0x404040)));
	}

	@Test
	void clicksAndButtonsEditTheHeldStack() {
		use(false);
		// The sequence moves the dirt from menu slot 15 over filter slot 2 and back; the asserts
		// show slot 2 ends with a ghost dirt of count 1 while the inventory keeps all 64.
		click(15, class_1713.field_7790);
		click(2, class_1713.field_7790);
		click(15, class_1713.field_7790);
		// Clicking filter slot 0 with nothing carried empties it and drops its weight 3 to 0.
		click(0, class_1713.field_7790);
		click(15, class_1713.field_7794);
		button(2 * 4 + 2);
		assertEquals(64, player.method_31548().method_5438(10).method_7947());
		AdvancedFilterScreenHandler reopened = use(false);
		assertTrue(reopened.getGhostStack(0).method_7960());
		assertSame(DIRT, reopened.getGhostStack(2).method_7909());
		assertEquals(1, reopened.getGhostStack(2).method_7947());
		// Weights saved into the filter stack: slot 0 cleared to 0, slot 1 kept at 1, slot 2 at 11
		// after its button; copyOf pads or trims the array to three.
		assertArrayEquals(new int[] {0, 1, 11}, Arrays.copyOf(AdvancedRandomizeFilterItem.readWeights(filter), 3));
	}

	@Test
	void weightButtonsDecodeSlotAndActionClampAndKeepEmptySlotsAtZero() {
		AdvancedFilterScreenHandler server = use(false);
		// Eleven presses of action 2 start from weight 3; the assert shows the result clamps at
		// 100.
		for (int i = 0; i < 11; i++)
			button(0 * 4 + 2);
		// Action 3 takes slot 1's weight of 1 to 0 and no lower; slot 5 has no entry, so action 0
		// leaves it at 0.
		button(1 * 4 + 3);
		button(5 * 4 + 0);
		assertEquals(List.of(100, 0, 0), List.of(server.getWeight(0), server.getWeight(1), server.getWeight(5)));
		// Id 14 * 4 = 56 decodes to slot 14, action 0, which the handler reports as not handled.
		assertFalse(server.method_7604(player, 14 * 4));
	}

	@Test
	void loadingKeepsMissingWeightsAtZeroAndNoBackingStackSavesNothing() {
		// One weight for two entries: dirt, with no saved weight, loads as 0.
		filter = advanced(new int[] {4}, STONE, DIRT);
		AdvancedFilterScreenHandler server = use(false);
		assertEquals(List.of(4, 0), List.of(server.getWeight(0), server.getWeight(1)));

		// A handler built on a bare inventory has no filter stack behind it.
		AdvancedFilterScreenHandler detached = new AdvancedFilterScreenHandler(1, new class_1661());
		detached.method_34254(new class_1799(STONE));
		detached.method_7593(0, 0, class_1713.field_7790, player);
		// The click must have saved nothing: class_1799.field_8037 still gives null from
		// method_7969.
		assertNull(class_1799.field_8037.method_7969());
	}

	@Test
	void screenDrawsSharesAndTheWheelChangesTheSlotUnderIt() {
		use(false);
		List<class_332.Drawn> drawn = render();
		// The second draw is the background texture at the screen's left and top, 125, 23.
		assertEquals(new class_332.Drawn("create-randomizer:textures/gui/advanced_filter.png", 125, 23, 0), drawn.get(1));
		assertTrue(drawn.containsAll(List.of(label("75", 0), label("25", 1))));

		// On slot 1's label, then with shift on slot 0's top left corner; past that corner and between rows, nothing.
		assertTrue(wheel(50, 45, 1));
		// shiftDown is static, so it is cleared right after to keep it out of the later wheel
		// calls.
		class_437.shiftDown = true;
		// A shifted step of -1 takes slot 0 from 3 straight to 0.
		assertTrue(wheel(25, 17, -1));
		class_437.shiftDown = false;
		// (24, 20) is one pixel left of slot 0's corner and (30, 50) lies between rows; || stops
		// at the first true, so both must be false.
		assertFalse(wheel(24, 20, 1) || wheel(30, 50, 1));
		// Slot 0 at weight 0 leaves slot 1 the whole share, 100, whatever its raised weight.
		assertTrue(render().containsAll(List.of(label("0", 0), label("100", 1))));
	}
}
