// Stand-in: Minecraft's BlockPos.
package net.minecraft;

public class class_2338 {

	public final int x, y, z;

	public class_2338(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public long method_10063() {
		return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF);
	}
}
