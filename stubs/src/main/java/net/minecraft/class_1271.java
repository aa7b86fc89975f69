// Stand-in: Minecraft's TypedActionResult.
package net.minecraft;

public class class_1271<T> {

	private final T value;
	/**
	 * It holds only a success flag, not Minecraft's ActionResult.
	 */
	public final boolean success;

	private class_1271(T value, boolean success) {
		this.value = value;
		this.success = success;
	}

	public static <T> class_1271<T> method_22427(T value) { return new class_1271<>(value, true); }

	public static <T> class_1271<T> method_22430(T value) { return new class_1271<>(value, false); }

	public T method_5466() { return value; }
}
