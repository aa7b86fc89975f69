// Stand-in: Minecraft's Item.
package net.minecraft;

import java.util.List;

public class class_1792 implements class_1935 {

	private final int maxCount;

	public class_1792(class_1793 settings) {
		this.maxCount = settings.maxCount;
	}

	public class_1792 method_8389() { return this; }

	public int method_7882() { return maxCount; }

	public String method_7876() {
		class_2960 id = class_7923.field_41178.method_10221(this);
		// Block items use their own id here, while Minecraft takes the block's key and turns '/'
		// in the path into '.'.
		return (this instanceof class_1747 ? "block." : "item.") + id.method_12836() + "." + id.method_12832();
	}

	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		return class_1271.method_22430(user.method_5998(hand));
	}

	public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
		// A plain item adds no tooltip lines.
	}

	public static class class_1793 {
		private int maxCount = 64;

		public class_1793 method_7889(int maxCount) {
			this.maxCount = maxCount;
			return this;
		}
	}
}
