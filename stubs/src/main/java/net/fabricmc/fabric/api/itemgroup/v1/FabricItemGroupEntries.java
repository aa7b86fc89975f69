// Stand-in: Fabric API's FabricItemGroupEntries: the stacks a tab shows.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;

public class FabricItemGroupEntries {

	public final List<class_1799> stacks = new ArrayList<>();

	public void method_45420(class_1799 stack) { stacks.add(stack); }
}
