/*
 * Boots the mod through Knot and checks what it registers: both filter items found by id, each
 * giving 1 from method_7882, and the advanced filter handler type under its own id, the same
 * object as CreateRandomizer.ADVANCED_FILTER_HANDLER. It also runs the tools tab listener and
 * checks both filters are added in order. The client boot is checked by opening a handler of that
 * type and finding an AdvancedFilterScreen in client.field_1755.
 */
package net.jaltetro.createrandomizer;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.Knot;
import net.jaltetro.createrandomizer.client.AdvancedFilterScreen;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3929;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class BootTest {

	@Test
	void commonBootRegistersItemsHandlerTypeAndToolsTabEntries() throws Exception {
		// The common boot (false); the client test boots with true.
		Knot.boot(false);
		class_1792 filter = class_7923.field_41178.method_10223(new class_2960("create-randomizer:randomize_filter"));
		class_1792 advanced = class_7923.field_41178.method_10223(
			new class_2960("create-randomizer:advanced_randomize_filter"));
		assertInstanceOf(RandomizeFilterItem.class, filter);
		assertInstanceOf(AdvancedRandomizeFilterItem.class, advanced);
		assertEquals(1, filter.method_7882());
		assertEquals(1, advanced.method_7882());
		assertNotNull(CreateRandomizer.ADVANCED_FILTER_HANDLER);
		assertSame(CreateRandomizer.ADVANCED_FILTER_HANDLER,
			class_7923.field_41187.method_10223(new class_2960("create-randomizer:advanced_filter")));

		FabricItemGroupEntries tools = new FabricItemGroupEntries();
		// Runs the listeners registered at boot on an empty collector; List.of equality also fixes
		// their order: randomize filter, then advanced.
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).invoker().modifyEntries(tools);
		assertEquals(List.of(filter, advanced), tools.stacks.stream().map(class_1799::method_7909).toList());
	}

	@Test
	void clientBootRegistersTheScreenForTheHandlerType() throws Exception {
		Knot.boot(true);
		class_310 client = new class_310();
		client.field_1724 = new class_1657();
		// Opens the handler type with sync id 1; the client boot must have bound
		// AdvancedFilterScreen to it for the assert to pass.
		class_3929.method_17541(CreateRandomizer.ADVANCED_FILTER_HANDLER, client, 1, class_2561.method_43470("Filter"));
		assertInstanceOf(AdvancedFilterScreen.class, client.field_1755);
	}
}
