// Stand-in: Minecraft's PlayerEntity: hands, an inventory and the open screen handler.
package net.minecraft;

import java.util.OptionalInt;

public class class_1657 {

	private final class_1661 inventory = new class_1661();
	public class_1799 offHand = class_1799.field_8037;
	public class_1703 field_7512;
	/** The client on the other end of this player's connection, or null. */
	public class_310 client;
	private int syncId;

	public class_1661 method_31548() { return inventory; }

	public class_1799 method_5998(class_1268 hand) {
		// Main hand is always slot 0, not the selected slot.
		return hand == class_1268.field_5808 ? inventory.method_5438(0) : offHand;
	}

	public OptionalInt method_17355(class_3908 factory) {
		field_7512 = factory.createMenu(++syncId, inventory, this);
		if (client != null) {
			class_3929.method_17541(field_7512.method_17358(), client, syncId, factory.method_5476());
			class_636.sync(field_7512, client.field_1724.field_7512);
		}
		return OptionalInt.of(syncId);
	}
}
