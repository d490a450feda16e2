// Stand-in for the Bukkit API: a kind of potion effect.
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED, REGENERATION
}
