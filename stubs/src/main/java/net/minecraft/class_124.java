// Stand-in: Minecraft's Formatting (GOLD, GRAY, GREEN, BLUE, DARK_GRAY, WHITE).
package net.minecraft;

public enum class_124 {
	field_1065, field_1080, field_1060, field_1078, field_1063, field_1068
}
