/*
 * Mod entry point: onInitialize registers the two filter items and the advanced filter's handler
 * type under the create-randomizer namespace, then adds both items to one creative item group. The
 * item instances are built when the class loads, but ADVANCED_FILTER_HANDLER stays null until
 * onInitialize assigns it, and AdvancedFilterScreenHandler hands that field to its super
 * constructor.
 */
package net.jaltetro.createrandomizer;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7701;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CreateRandomizer implements ModInitializer {

	public static final String MOD_ID = "create-randomizer";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	public static final RandomizeFilterItem RANDOMIZE_FILTER =
			new RandomizeFilterItem(new class_1792.class_1793().method_7889(1));

	public static final AdvancedRandomizeFilterItem ADVANCED_RANDOMIZE_FILTER =
			new AdvancedRandomizeFilterItem(new class_1792.class_1793().method_7889(1));

	/**
	 * Unset until onInitialize stores the instance returned by method_10230.
	 */
	public static class_3917<AdvancedFilterScreenHandler> ADVANCED_FILTER_HANDLER;

	@Override
	public void onInitialize() {
		class_2378.method_10230(class_7923.field_41178, id("randomize_filter"), RANDOMIZE_FILTER);
		class_2378.method_10230(class_7923.field_41178, id("advanced_randomize_filter"), ADVANCED_RANDOMIZE_FILTER);

		ADVANCED_FILTER_HANDLER = class_2378.method_10230(class_7923.field_41187, id("advanced_filter"),
			new class_3917<>(AdvancedFilterScreenHandler::new, class_7701.field_40182));

		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries -> {
			entries.method_45420(new class_1799(RANDOMIZE_FILTER));
			entries.method_45420(new class_1799(ADVANCED_RANDOMIZE_FILTER));
		});

		LOGGER.info("Create Randomizer initialized");
	}

	public static class_2960 id(String path) {
		// Builds a class_2960 with namespace create-randomizer, e.g. id("advanced_filter") has
		// path advanced_filter.
		return new class_2960(MOD_ID, path);
	}
}
