// Stand-in: Create's ListFilterItem; its own list menu is Create's and not rebuilt here.
package com.simibubi.create.content.logistics.filter;

import net.minecraft.class_1792;

public class ListFilterItem extends class_1792 {

	protected ListFilterItem(class_1792.class_1793 settings) {
		super(settings);
	}
}
