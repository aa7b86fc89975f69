// Stand-in: Fabric API's Transaction: what is done inside is undone when it closes without a commit.
package net.fabricmc.fabric.api.transfer.v1.transaction;

import java.util.ArrayList;
import java.util.List;

public interface Transaction extends AutoCloseable, TransactionContext {

	static Transaction openOuter() {
		List<Runnable> undos = new ArrayList<>();
		return new Transaction() {
			public void addUndo(Runnable undo) { undos.add(0, undo); }
			public void commit() { undos.clear(); }
			public void close() {
				undos.forEach(Runnable::run);
				undos.clear();
			}
		};
	}

	void commit();

	void close();
}
