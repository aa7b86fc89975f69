// Stand-in: Minecraft's MinecraftClient: its player, current screen and interaction manager.
package net.minecraft;

public class class_310 {

	public class_636 field_1761;
	public class_437 field_1755;
	public class_1657 field_1724;
	public final class_327 field_1772 = new class_327();

	public void method_1507(class_437 screen) {
		field_1755 = screen;
		// Screen size is fixed here. Minecraft uses the scaled window size.
		screen.method_25423(this, 427, 240);
	}
}
