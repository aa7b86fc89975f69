/*
 * Stops a moving roller from breaking a block that already matches its randomize filter. At the
 * head of testBreakerTarget, when the filter holds a RandomizeFilterItem, the block state at pos
 * is checked against the candidates in that item's handler through
 * RollerShuffleState.matchesAnyCandidate. A match forces the result to false and cancels the
 * original method.
 */
package net.jaltetro.createrandomizer.mixin;

import com.simibubi.create.content.contraptions.actors.roller.RollerMovementBehaviour;
import com.simibubi.create.content.contraptions.behaviour.MovementContext;
import com.simibubi.create.content.logistics.filter.FilterItemStack;

import io.github.fabricators_of_create.porting_lib.transfer.item.ItemStackHandler;

import net.jaltetro.createrandomizer.RandomizeFilterItem;
import net.jaltetro.createrandomizer.RollerShuffleState;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = RollerMovementBehaviour.class, remap = false)
public class MixinRollerMovementBehaviourBreaker {

    @Inject(method = "testBreakerTarget", at = @At("HEAD"),
            cancellable = true, remap = false)
    private void createrandomizer$dontBreakValidMaterial(MovementContext context,
                                                          class_2338 pos, int depth,
                                                          CallbackInfoReturnable<Boolean> cir) {
        FilterItemStack filter = context.getFilterFromBE();
        // A missing, empty or non-randomize filter returns without touching cir, so the original
        // breaker test runs unchanged.
        if (filter == null || filter.isEmpty()) return;
        if (!(filter.item().method_7909() instanceof RandomizeFilterItem fi)) return;

        ItemStackHandler handler = fi.getFilterItemHandler(filter.item());
        class_2680 existing = context.world.method_8320(pos);

        if (RollerShuffleState.matchesAnyCandidate(existing, handler)) {
            cir.setReturnValue(false);
        }
    }
}
