/*
 * At client start, passes the mod's ADVANCED_FILTER_HANDLER and the AdvancedFilterScreen
 * constructor to method_17542 as a pair.
 */
package net.jaltetro.createrandomizer.client;

import net.jaltetro.createrandomizer.CreateRandomizer;
import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_3929;

public class CreateRandomizerClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        class_3929.method_17542(CreateRandomizer.ADVANCED_FILTER_HANDLER,
                AdvancedFilterScreen::new);
    }
}
