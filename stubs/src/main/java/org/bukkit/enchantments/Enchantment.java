// Stand-in for the Bukkit API: the enchantments that the kits name.
package org.bukkit.enchantments;

public enum Enchantment {
	DAMAGE_ALL, KNOCKBACK, ARROW_DAMAGE;

	public static Enchantment getByName(String name) {
		for (Enchantment enchantment : values()) {
			if (enchantment.name().equals(name)) {
				return enchantment;
			}
		}
		return null;
	}
}
