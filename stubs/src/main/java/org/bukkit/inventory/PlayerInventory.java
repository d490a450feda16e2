// Stand-in for the Bukkit API: a player's 36 slots and four armour slots.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {
	private final ItemStack[] contents = new ItemStack[36];
	// Boots, leggings, chestplate, helmet
	private final ItemStack[] armor = new ItemStack[4];
	private int maxStackSize = 64;

	public void clear() {
		Arrays.fill(contents, null);
		Arrays.fill(armor, null);
	}

	public void setHelmet(ItemStack helmet) {
		armor[3] = helmet;
	}

	public void setChestplate(ItemStack chestplate) {
		armor[2] = chestplate;
	}

	public void setLeggings(ItemStack leggings) {
		armor[1] = leggings;
	}

	public void setBoots(ItemStack boots) {
		armor[0] = boots;
	}

	public void setMaxStackSize(int size) {
		maxStackSize = size;
	}

	// Fills the first slots that take the items, at most maxStackSize in one slot; what finds no room is lost
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			int left = item.getAmount();
			// Slots are taken strictly in order; Bukkit first tops up a partial stack anywhere,
			// then uses an empty slot.
			for (int i = 0; i < contents.length && left > 0; i++) {
				if (contents[i] == null) {
					contents[i] = new ItemStack(item);
					contents[i].setAmount(0);
				}
				if (contents[i].isSimilar(item) && contents[i].getAmount() < maxStackSize) {
					int moved = Math.min(left, maxStackSize - contents[i].getAmount());
					contents[i].setAmount(contents[i].getAmount() + moved);
					left -= moved;
				}
			}
		}
	}

	public ItemStack[] getContents() {
		return contents;
	}

	public ItemStack[] getArmorContents() {
		return armor;
	}
}
