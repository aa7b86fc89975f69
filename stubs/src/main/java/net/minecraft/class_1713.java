// Stand-in: Minecraft's SlotActionType (PICKUP, QUICK_MOVE).
package net.minecraft;

public enum class_1713 {
	field_7790, field_7794
}
