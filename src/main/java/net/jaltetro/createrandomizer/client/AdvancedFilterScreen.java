/*
 * Draws the advanced filter screen: a centred background texture, the parent's own drawing, and an
 * orange label under each filter slot giving that slot's weight as a rounded percentage of all
 * weights from the handler. Turning the mouse wheel over a slot or its label sends a button id
 * through field_22787.field_1761 instead of scrolling normally. The label code and filterSlotAt
 * use the same seven-column grid, so a layout change must be made in both.
 */
package net.jaltetro.createrandomizer.client;

import net.jaltetro.createrandomizer.AdvancedFilterScreenHandler;
import net.jaltetro.createrandomizer.CreateRandomizer;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

public class AdvancedFilterScreen extends class_465<AdvancedFilterScreenHandler> {
    private static final class_2960 TEXTURE = new class_2960(
            CreateRandomizer.MOD_ID, "textures/gui/advanced_filter.png");

    public AdvancedFilterScreen(AdvancedFilterScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = 176;
        this.field_2779 = 194;
        this.field_25270 = 98;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Center the title horizontally over the background
        this.field_25267 = (this.field_2792 - field_22793.method_27525(this.field_22785)) / 2;
    }

    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // With field_22789 at 400, left is (400 - 176) / 2 = 112.
        int left = (this.field_22789 - this.field_2792) / 2;
        int top = (this.field_22790 - this.field_2779) / 2;
        context.method_25290(TEXTURE, left, top, 0.0F, 0.0F, this.field_2792, this.field_2779,
                this.field_2792, this.field_2779);
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        super.method_2388(context, mouseX, mouseY);
        // Calculate total weight
        int totalWeight = 0;
        for (int i = 0; i < AdvancedFilterScreenHandler.FILTER_SLOTS; i++) {
            totalWeight += field_2797.getWeight(i);
        }

        // Draw percentage labels
        for (int i = 0; i < AdvancedFilterScreenHandler.FILTER_SLOTS; i++) {
            // Index 9 lands at column 2, row 1, so its label goes at x 70, y 81.
            int col = i % 7;
            int row = i / 7;
            int weight = field_2797.getWeight(i);
            // Because of rounding the labels need not sum to 100: three slots of weight 1 each
            // show 33. If all weights are zero, every label reads 0.
            int pct = totalWeight > 0 ? Math.round(100f * weight / totalWeight) : 0;
            String percentText = String.valueOf(pct);

            int labelX = 26 + col * 18 + 8; // slot x + 8 (center of 16px slot)
            int labelY = row == 0 ? 44 : 81; // label line below each row
            context.method_25300(
                    field_22793, percentText, labelX, labelY, 0xFFAA00);
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        super.method_25394(context, mouseX, mouseY, delta);
        this.method_2380(context, mouseX, mouseY);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        // Check if mouse is over a filter slot
        int relX = (int) (mouseX - field_2776);
        int relY = (int) (mouseY - field_2800);

        int slotIndex = filterSlotAt(relX, relY);
        if (slotIndex >= 0 && field_22787 != null && field_22787.field_1761 != null) {
            boolean scrollUp = amount > 0;
            boolean shift = method_25442();
            // Codes are 0 up, 1 down, 2 shift-up and 3 shift-down. Four codes per slot keeps every
            // id distinct: slot 5 with shift and scroll down sends 5 * 4 + 3 = 23.
            int action = scrollUp ? (shift ? 2 : 0) : (shift ? 3 : 1);
            field_22787.field_1761.method_2900(
                    field_2797.field_7763, slotIndex * 4 + action);
            return true;
        }

        // With no slot hit, or with field_22787 or its field_1761 missing, the parent handles the
        // scroll.
        return super.method_25401(mouseX, mouseY, amount);
    }

    /**
     * Returns the filter slot index (0–13) at the given relative coordinates,
     * or -1 if not over a filter slot.
     */
    private int filterSlotAt(int relX, int relY) {
        for (int i = 0; i < AdvancedFilterScreenHandler.FILTER_SLOTS; i++) {
            int col = i % 7;
            int row = i / 7;
            int slotX = 26 + col * 18;
            int slotY = row == 0 ? 18 : 55;
            // Each slot plus its percentage label below
            int bandBottom = row == 0 ? 47 : 84;
            // The box starts one pixel before the slot and runs down to bandBottom, so the label
            // line below counts too. Slot 0 covers x 25 to 42 and y 17 to 46.
            if (relX >= slotX - 1 && relX < slotX + 17 &&
                    relY >= slotY - 1 && relY < bandBottom) {
                return i;
            }
        }
        return -1;
    }
}
