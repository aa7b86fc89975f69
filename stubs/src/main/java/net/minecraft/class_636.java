// Stand-in: Minecraft's ClientPlayerInteractionManager: runs a click on the server's handler, then syncs the
// server handler's slots, cursor and properties to the client's handler.
package net.minecraft;

import java.util.function.Consumer;

public class class_636 {

	private final class_310 client;
	private final class_1657 serverPlayer;

	public class_636(class_310 client, class_1657 serverPlayer) {
		this.client = client;
		this.serverPlayer = serverPlayer;
	}

	public void method_2900(int syncId, int buttonId) {
		onServer(syncId, h -> h.method_7604(serverPlayer, buttonId));
	}

	public void method_2906(int syncId, int slot, int button, class_1713 actionType, class_1657 player) {
		// Ignores the player argument and clicks the server's handler; Minecraft clicks the
		// client's handler and sends a packet.
		onServer(syncId, h -> h.method_7593(slot, button, actionType, serverPlayer));
	}

	private void onServer(int syncId, Consumer<class_1703> click) {
		class_1703 server = serverPlayer.field_7512;
		if (server == null || server.field_7763 != syncId) return;
		click.accept(server);
		sync(server, client.field_1724.field_7512);
	}

	static void sync(class_1703 server, class_1703 local) {
		for (int i = 0; i < server.slots.size(); i++)
			local.method_7611(i).method_7673(server.method_7611(i).method_7677().method_7972());
		local.method_34254(server.method_34255().method_7972());
		for (int p = 0; p < server.properties.size(); p++)
			for (int i = 0; i < server.properties.get(p).method_17389(); i++)
				local.properties.get(p).method_17391(i, server.properties.get(p).method_17390(i));
	}
}
