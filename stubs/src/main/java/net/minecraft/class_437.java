// Stand-in: Minecraft's Screen.
package net.minecraft;

public abstract class class_437 {

	/** The keyboard's shift key. */
	public static boolean shiftDown;

	public class_327 field_22793;
	protected final class_2561 field_22785;
	public int field_22789, field_22790;
	protected class_310 field_22787;

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	public void method_25423(class_310 client, int width, int height) {
		field_22787 = client;
		field_22793 = client.field_1772;
		field_22789 = width;
		field_22790 = height;
		method_25426();
	}

	protected abstract void method_25426();

	public abstract void method_25394(class_332 context, int mouseX, int mouseY, float delta);

	public void method_25420(class_332 context) {
		context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
	}

	/**
	 * Reads a settable flag rather than querying the keyboard as Minecraft does.
	 */
	public static boolean method_25442() { return shiftDown; }

	public boolean method_25401(double mouseX, double mouseY, double amount) { return false; }
}
