// Stand-in for the Bukkit API: one player, with the permissions granted to it.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player implements CommandSender {
	private final Set<String> permissions;
	private final List<String> messages = new ArrayList<>();
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private double health = 20;
	private int foodLevel = 20;
	private float saturation = 5;

	public Player(String... permissions) {
		this.permissions = new HashSet<>(Arrays.asList(permissions));
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}

	// What the player got and has not read yet
	public List<String> getMessages() {
		return messages;
	}

	@Override
	public boolean hasPermission(String name) {
		// Only names passed to the constructor count, unlike Bukkit, where ops and a permission's
		// default can grant it.
		return permissions.contains(name);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
	}

	// A copy, so that effects can be removed while it is walked
	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<>(effects.values());
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		// Any value is kept, where Bukkit throws outside zero to maximum health.
		this.health = health;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public float getSaturation() {
		return saturation;
	}

	public void setSaturation(float saturation) {
		this.saturation = saturation;
	}
}
