// Stand-in: Create's ItemHelper.
package com.simibubi.create.foundation.item;

import java.util.function.Predicate;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_1799;

public class ItemHelper {

	/** Takes exactly that many of the first stored variant that passes, or nothing. */
	public static class_1799 extract(Storage<ItemVariant> inv, Predicate<class_1799> test, int exactAmount,
			boolean simulate) {
		for (StorageView<ItemVariant> view : inv.nonEmptyViews()) {
			ItemVariant variant = view.getResource();
			if (!test.test(variant.toStack((int) view.getAmount()))) continue;
			try (Transaction transaction = Transaction.openOuter()) {
				if (inv.extract(variant, exactAmount, transaction) < exactAmount) continue;
				if (!simulate) transaction.commit();
				return variant.toStack(exactAmount);
			}
		}
		return class_1799.field_8037;
	}
}
