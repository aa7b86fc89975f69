// Stand-in: Fabric API's Storage.
package net.fabricmc.fabric.api.transfer.v1.storage;

import java.util.stream.StreamSupport;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

public interface Storage<T> extends Iterable<StorageView<T>> {

	long extract(T resource, long maxAmount, TransactionContext transaction);

	default Iterable<StorageView<T>> nonEmptyViews() {
		// This checks the amount only, while Fabric also drops views whose resource is blank.
		return () -> StreamSupport.stream(spliterator(), false).filter(v -> v.getAmount() > 0).iterator();
	}
}
