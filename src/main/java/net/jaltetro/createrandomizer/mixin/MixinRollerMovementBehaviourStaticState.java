/*
 * Handles the static getStateToPaveWith when the stack passed in is a RandomizeFilterItem. A
 * choice is picked with a random source from class_5819.method_43047, stored in
 * RollerShuffleState, and resolved by calling the same method again with that choice. Other stacks
 * go to the original method untouched.
 */
package net.jaltetro.createrandomizer.mixin;

import com.simibubi.create.content.contraptions.actors.roller.RollerMovementBehaviour;

import net.jaltetro.createrandomizer.RandomizeFilterItem;
import net.jaltetro.createrandomizer.RollerShuffleState;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = RollerMovementBehaviour.class, remap = false)
public class MixinRollerMovementBehaviourStaticState {

    @Inject(method = "getStateToPaveWith(Lnet/minecraft/class_1799;)Lnet/minecraft/class_2680;",
            at = @At("HEAD"), cancellable = true, remap = false)
    private static void createrandomizer$pickAndResolve(class_1799 stack,
            CallbackInfoReturnable<class_2680> cir) {

        if (!(stack.method_7909() instanceof RandomizeFilterItem fi)) {
            return;
        }

        class_1799 chosen = RollerShuffleState.pick(class_5819.method_43047(), fi, stack);

        if (chosen.method_7960()) {
            // An empty pick returns field_10124's method_9564 state instead and stores nothing.
            cir.setReturnValue(class_2246.field_10124.method_9564());
            return;
        }

        RollerShuffleState.set(chosen);
        // The nested call re-enters this hook, which exits at once unless the choice is itself a
        // RandomizeFilterItem.
        cir.setReturnValue(RollerMovementBehaviour.getStateToPaveWith(chosen));
    }
}
