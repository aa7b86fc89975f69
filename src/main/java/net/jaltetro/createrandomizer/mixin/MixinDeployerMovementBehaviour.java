/*
 * Replaces the item extraction inside Create's deployer tryGrabbingItem on a moving contraption.
 * When the block entity filter holds a RandomizeFilterItem, ShuffleSelector.pickAndExtract chooses
 * and takes the item from the storage, given the world and the filter. In every other case the
 * original ItemHelper.extract call runs with its own arguments.
 */
package net.jaltetro.createrandomizer.mixin;

import com.simibubi.create.content.contraptions.behaviour.MovementContext;
import com.simibubi.create.content.kinetics.deployer.DeployerMovementBehaviour;
import com.simibubi.create.content.logistics.filter.FilterItemStack;
import com.simibubi.create.foundation.item.ItemHelper;

import java.util.function.Predicate;

import net.jaltetro.createrandomizer.RandomizeFilterItem;
import net.jaltetro.createrandomizer.ShuffleSelector;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = DeployerMovementBehaviour.class, remap = false)
public class MixinDeployerMovementBehaviour {

    /**
     * The trailing MovementContext is the target method's own argument; the redirect captures it
     * so the filter can be read.
     */
    @Redirect(method = "tryGrabbingItem", at = @At(value = "INVOKE",
            target = "Lcom/simibubi/create/foundation/item/ItemHelper;extract(" +
                    "Lnet/fabricmc/fabric/api/transfer/v1/storage/Storage;" +
                    "Ljava/util/function/Predicate;IZ)" +
                    "Lnet/minecraft/class_1799;"))
    private static class_1799 createrandomizer$redirectExtract(Storage<ItemVariant> storage,
            Predicate<class_1799> predicate, int count, boolean simulate,
            MovementContext context) {

        FilterItemStack filter = context.getFilterFromBE();
        if (filter == null || filter.isEmpty() ||
                !(filter.item().method_7909() instanceof RandomizeFilterItem)) {
            return ItemHelper.extract(storage, predicate, count, simulate);
        }

        // The original predicate, count and simulate flag are not passed on here; ShuffleSelector
        // receives only the world, the filter and the storage.
        return ShuffleSelector.pickAndExtract(context.world, filter, storage);
    }
}
