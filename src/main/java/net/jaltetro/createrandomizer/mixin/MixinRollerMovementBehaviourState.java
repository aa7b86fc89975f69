/*
 * Picks a random paving block for a roller whose filter is a randomize filter. At the head of
 * getStateToPaveWith, the Filter compound in the context data is rebuilt as a stack. If that stack
 * is not a RandomizeFilterItem, or the pick is empty, the shared choice is cleared and the
 * original method runs. Otherwise the choice is stored in RollerShuffleState for the fill hooks,
 * and its block state comes from the static getStateToPaveWith.
 */
package net.jaltetro.createrandomizer.mixin;

import com.simibubi.create.content.contraptions.actors.roller.RollerMovementBehaviour;
import com.simibubi.create.content.contraptions.behaviour.MovementContext;

import net.jaltetro.createrandomizer.RandomizeFilterItem;
import net.jaltetro.createrandomizer.RollerShuffleState;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = RollerMovementBehaviour.class, remap = false)
public class MixinRollerMovementBehaviourState {

    @Inject(method = "getStateToPaveWith(Lcom/simibubi/create/content/contraptions/behaviour/MovementContext;)Lnet/minecraft/class_2680;",
            at = @At("HEAD"), cancellable = true, remap = false)
    private void createrandomizer$pickRandomState(MovementContext context,
                                                CallbackInfoReturnable<class_2680> cir) {
        class_2487 filterNbt = context.data.method_10562("Filter");
        class_1799 filterStack = class_1799.method_7915(filterNbt);

        if (!(filterStack.method_7909() instanceof RandomizeFilterItem fi)) {
            RollerShuffleState.clear();
            return;
        }

        class_1799 chosen = RollerShuffleState.pick(context.world.method_8409(), fi, filterStack);

        if (chosen.method_7960()) {
            RollerShuffleState.clear();
            return;
        }

        RollerShuffleState.set(chosen);
        // The static overload is also hooked, but that hook returns at once unless the stack is
        // itself a RandomizeFilterItem.
        cir.setReturnValue(RollerMovementBehaviour.getStateToPaveWith(chosen));
    }
}
