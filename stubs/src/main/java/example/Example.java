// Example: plays the game's part (server, client, a player and a contraption) to show the mod at work.
package example;

import com.simibubi.create.content.contraptions.actors.roller.RollerMovementBehaviour;
import com.simibubi.create.content.contraptions.behaviour.MovementContext;
import com.simibubi.create.content.kinetics.deployer.DeployerMovementBehaviour;

import io.github.fabricators_of_create.porting_lib.transfer.item.ItemStackHandler;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.Knot;
import net.minecraft.*;

public class Example {

	public static void main(String[] args) throws Exception {
		Knot.boot(true);
		List<class_1792> blocks = new ArrayList<>();
		for (String id : new String[] {"stone", "dirt", "gravel"})
			blocks.add(class_2378.method_10230(class_7923.field_41178, new class_2960(id),
				new class_1747(new class_2248(), new class_1792.class_1793())));
		ItemStackHandler stock = new ItemStackHandler(18);
		for (int i = 0; i < 3; i++)
			stock.setStackInSlot(i, new class_1799(blocks.get(i), 10));

		// The randomize filter lists all three, as Create's list filter menu saves it.
		class_1799 filter = new class_1799(item("randomize_filter"));
		filter.method_7959("Items", stock.serializeNBT());
		class_1799 advanced = new class_1799(item("advanced_randomize_filter"));
		tooltip(filter);
		tooltip(advanced);

		// A player uses the advanced filter, clicks stone and dirt into its first slots, and scrolls up the first.
		class_1657 player = new class_1657();
		class_310 client = new class_310();
		client.field_1724 = new class_1657();
		client.field_1761 = new class_636(client, player);
		player.client = client;
		player.method_31548().method_5447(0, advanced);
		player.method_31548().method_5447(9, new class_1799(blocks.get(0), 64));
		player.method_31548().method_5447(10, new class_1799(blocks.get(1), 64));
		advanced.method_7909().method_7836(new class_1937(false, 1), player, class_1268.field_5808);
		for (int slot : new int[] {14, 0, 14, 15, 1, 15})
			client.field_1761.method_2906(player.field_7512.field_7763, slot, 0, class_1713.field_7790, null);
		class_437 screen = client.field_1755;
		for (int i = 0; i < 2; i++)
			screen.method_25401((screen.field_22789 - 176) / 2 + 34, (screen.field_22790 - 194) / 2 + 26, 1);
		class_332 drawn = new class_332();
		screen.method_25394(drawn, 0, 0, 0);
		System.out.println("Screen draws: " + drawn.drawn.stream().map(class_332.Drawn::what).toList());
		tooltip(advanced);

		// A contraption's roller and deployer, filtered by the randomize filter.
		MovementContext context = new MovementContext(new class_1937(false, 3), stock);
		context.data.method_10566("Filter", filter.method_7953(new class_2487()));
		List<String> paved = new ArrayList<>(), grabbed = new ArrayList<>();
		for (int x = 0; x < 8; x++) {
			new RollerMovementBehaviour().visitNewPosition(context, new class_2338(x, 1, 0));
			class_2680 state = context.world.method_8320(new class_2338(x, 0, 0));
			blocks.stream().filter(b -> ((class_1747) b).method_7711() == state.method_26204()).forEach(b -> paved.add(name(b)));
		}
		DeployerMovementBehaviour deployer = new DeployerMovementBehaviour();
		for (int i = 0; i < 5; i++, deployer.held = class_1799.field_8037) {
			deployer.tick(context);
			grabbed.add(name(deployer.held.method_7909()));
		}
		System.out.println("Roller paved: " + paved + "\nDeployer grabbed: " + grabbed + "\nLeft in storage:");
		for (int i = 0; i < 3; i++)
			System.out.println("  " + stock.getStackInSlot(i).method_7947() + " " + name(blocks.get(i)));
	}

	static class_1792 item(String path) {
		return class_7923.field_41178.method_10223(new class_2960("create-randomizer", path));
	}

	static String name(class_1792 item) {
		return class_7923.field_41178.method_10221(item).method_12832();
	}

	static void tooltip(class_1799 stack) {
		List<class_2561> lines = new ArrayList<>();
		stack.method_7909().method_7851(stack, null, lines, null);
		System.out.println(stack.method_7964().getString() + ":");
		lines.forEach(line -> System.out.println("  " + line.getString()));
	}
}
