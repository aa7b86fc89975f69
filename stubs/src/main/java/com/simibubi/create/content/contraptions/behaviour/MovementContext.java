// Stand-in: Create's MovementContext: the world, the actor's saved data and the contraption's storage.
package com.simibubi.create.content.contraptions.behaviour;

import com.simibubi.create.content.logistics.filter.FilterItemStack;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;

public class MovementContext {

	public final class_1937 world;
	public class_2487 data = new class_2487();
	public final Storage<ItemVariant> storage;

	public MovementContext(class_1937 world, Storage<ItemVariant> storage) {
		this.world = world;
		this.storage = storage;
	}

	public FilterItemStack getFilterFromBE() {
		// Parses and copies the filter from data on every call; Create's context caches the first
		// one it reads.
		return FilterItemStack.of(class_1799.method_7915(data.method_10562("Filter")));
	}
}
