// Stand-in for the Bukkit API: an amount of one item type, with its enchantments.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemStack {
	private final int typeId;
	private int amount;
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

	public ItemStack(int typeId) {
		this(typeId, 1);
	}

	public ItemStack(int typeId, int amount) {
		this.typeId = typeId;
		this.amount = amount;
	}

	public ItemStack(ItemStack stack) {
		this(stack.typeId, stack.amount);
		enchantments.putAll(stack.enchantments);
	}

	public void addUnsafeEnchantment(Enchantment enchantment, int level) {
		enchantments.put(enchantment, level);
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	// Same type and enchantments, so the two stack
	public boolean isSimilar(ItemStack stack) {
		return typeId == stack.typeId && enchantments.equals(stack.enchantments);
	}

	@Override
	public String toString() {
		// Bukkit prints ItemStack{TYPE x n}; the tests' expected strings follow this format
		// instead.
		return typeId + " x" + amount + (enchantments.isEmpty() ? "" : " " + enchantments);
	}
}
