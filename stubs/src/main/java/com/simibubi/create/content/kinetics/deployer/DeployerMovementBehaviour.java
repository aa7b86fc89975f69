// Stand-in: Create's deployer on a moving contraption: grabs an item from storage when its hand is empty.
package com.simibubi.create.content.kinetics.deployer;

import com.simibubi.create.content.contraptions.behaviour.MovementContext;
import com.simibubi.create.content.logistics.filter.FilterItemStack;
import com.simibubi.create.foundation.item.ItemHelper;

import net.minecraft.class_1799;

public class DeployerMovementBehaviour {

	public class_1799 held = class_1799.field_8037;

	public void tick(MovementContext context) {
		tryGrabbingItem(context);
	}

	private void tryGrabbingItem(MovementContext context) {
		if (!held.method_7960()) return;
		FilterItemStack filter = context.getFilterFromBE();
		held = ItemHelper.extract(context.storage, stack -> filter.test(context.world, stack), 1, false);
	}
}
