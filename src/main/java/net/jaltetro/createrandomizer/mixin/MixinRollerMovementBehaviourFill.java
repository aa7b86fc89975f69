/*
 * Changes the roller's tryFill through three hooks that share RollerShuffleState. At the head, a
 * position recorded by markPaved whose current block reports false from method_26215 gets a pass
 * result, and the fill is cancelled. The extraction inside is narrowed to stacks equal to the
 * choice held in RollerShuffleState. When the fill returns success, the context's RandomizerChoice
 * entry is removed and the position is marked paved. The choice comes from set calls in the roller
 * state mixins, so the narrowing applies only after one of them has stored it.
 */
package net.jaltetro.createrandomizer.mixin;

import com.simibubi.create.content.contraptions.actors.roller.RollerMovementBehaviour;
import com.simibubi.create.content.contraptions.behaviour.MovementContext;
import com.simibubi.create.foundation.item.ItemHelper;

import java.util.function.Predicate;

import net.jaltetro.createrandomizer.PaveResultAccess;
import net.jaltetro.createrandomizer.RollerShuffleState;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = RollerMovementBehaviour.class, remap = false)
public class MixinRollerMovementBehaviourFill {

    @Inject(method = "tryFill", at = @At("HEAD"), cancellable = true, remap = false)
    private void createrandomizer$skipIfWeAlreadyPlacedHere(
            MovementContext context, class_2338 pos, class_2680 state, CallbackInfoReturnable cir) {
        if (RollerShuffleState.wasRecentlyPavedByUs(pos) &&
                !context.world.method_8320(pos).method_26215()) {
            cir.setReturnValue(PaveResultAccess.pass());
        }
    }

    @Redirect(method = "tryFill", at = @At(value = "INVOKE",
            target = "Lcom/simibubi/create/foundation/item/ItemHelper;extract(" +
                    "Lnet/fabricmc/fabric/api/transfer/v1/storage/Storage;" +
                    "Ljava/util/function/Predicate;IZ)" +
                    "Lnet/minecraft/class_1799;"))
    private static class_1799 createrandomizer$redirectFillExtract(Storage<ItemVariant> storage,
            Predicate<class_1799> predicate, int count, boolean simulate,
            MovementContext context, class_2338 pos, class_2680 state) {

        class_1799 chosen = RollerShuffleState.get();
        // An empty choice falls back to the untouched original call.
        if (chosen.method_7960()) {
            return ItemHelper.extract(storage, predicate, count, simulate);
        }

        Predicate<class_1799> matchesChosen = stack -> {
            // The test works on a copy set to count 1, so the stack still in storage is not
            // changed. The stack passes only if it meets the original predicate and also equals
            // chosen.
            class_1799 single = stack.method_7972();
            single.method_7939(1);
            return predicate.test(stack) &&
                    class_1799.method_7973(single, chosen);
        };
        return ItemHelper.extract(storage, matchesChosen, count, simulate);
    }

    @Inject(method = "tryFill", at = @At("RETURN"), remap = false)
    private void createrandomizer$onResult(MovementContext context, class_2338 pos,
                                           class_2680 state, CallbackInfoReturnable cir) {
        // Only a success result changes state, so a failed or passed fill leaves the position
        // unmarked.
        if (PaveResultAccess.isSuccess(cir.getReturnValue())) {
            context.data.method_10551("RandomizerChoice");
            RollerShuffleState.markPaved(pos);
        }
    }
}
