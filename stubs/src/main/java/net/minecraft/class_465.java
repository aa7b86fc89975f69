// Stand-in: Minecraft's HandledScreen.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {

	protected int field_2792 = 176, field_2779 = 166, field_25267 = 8, field_25268 = 6, field_25270, field_2776,
		field_2800;
	protected final T field_2797;

	public class_465(T handler, class_1661 inventory, class_2561 title) {
		super(title);
		this.field_2797 = handler;
		this.field_25270 = field_2779 - 94;
	}

	protected void method_25426() {
		field_2776 = (field_22789 - field_2792) / 2;
		field_2800 = (field_22790 - field_2779) / 2;
	}

	protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

	protected void method_2388(class_332 context, int mouseX, int mouseY) {
		context.method_51439(field_22793, field_22785, field_25267, field_25268, 0x404040, false);
		context.method_51439(field_22793, class_2561.method_43471("container.inventory"), 8, field_25270, 0x404040,
			false);
	}

	protected void method_2380(class_332 context, int mouseX, int mouseY) {
		for (class_1735 slot : field_2797.slots) {
			int x = mouseX - field_2776 - slot.x, y = mouseY - field_2800 - slot.y;
			// Draws only the stack's name as plain text and skips the cursor-stack check;
			// Minecraft shows a full tooltip.
			if (x >= 0 && x < 16 && y >= 0 && y < 16 && !slot.method_7677().method_7960())
				context.method_51439(field_22793, slot.method_7677().method_7964(), mouseX, mouseY, 0xFFFFFF, true);
		}
	}

	/**
	 * Draws no slots or items, unlike Minecraft's render.
	 */
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		method_2389(context, delta, mouseX, mouseY);
		context.translate(field_2776, field_2800);
		method_2388(context, mouseX, mouseY);
		context.translate(-field_2776, -field_2800);
	}
}
