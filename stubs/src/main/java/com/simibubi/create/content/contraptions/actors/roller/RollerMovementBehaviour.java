// Stand-in: Create's roller on a moving contraption: breaks what is in its path and paves the block below.
package com.simibubi.create.content.contraptions.actors.roller;

import com.simibubi.create.content.contraptions.behaviour.MovementContext;
import com.simibubi.create.foundation.item.ItemHelper;

import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class RollerMovementBehaviour {

	private enum PaveResult { FAIL, PASS, SUCCESS }

	public void visitNewPosition(MovementContext context, class_2338 pos) {
		if (testBreakerTarget(context, pos, 0))
			context.world.method_8501(pos, class_2246.field_10124.method_9564());
		class_2680 state = getStateToPaveWith(context);
		if (!state.method_26215())
			tryFill(context, new class_2338(pos.x, pos.y - 1, pos.z), state);
	}

	public static class_2680 getStateToPaveWith(class_1799 stack) {
		return stack.method_7909() instanceof class_1747 block ? block.method_7711().method_9564()
			: class_2246.field_10124.method_9564();
	}

	protected class_2680 getStateToPaveWith(MovementContext context) {
		return getStateToPaveWith(context.getFilterFromBE().item());
	}

	protected PaveResult tryFill(MovementContext context, class_2338 target, class_2680 toPlace) {
		if (context.world.method_8320(target) == toPlace) return PaveResult.PASS;
		class_1799 held = ItemHelper.extract(context.storage, s -> getStateToPaveWith(s) == toPlace, 1, false);
		if (held.method_7960()) return PaveResult.FAIL;
		context.world.method_8501(target, toPlace);
		return PaveResult.SUCCESS;
	}

	protected boolean testBreakerTarget(MovementContext context, class_2338 target, int depth) {
		return !context.world.method_8320(target).method_26215();
	}
}
