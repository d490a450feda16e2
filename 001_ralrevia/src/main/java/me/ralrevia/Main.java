/*
 * Gives a player one of three preset kits in response to the pvp, pro and archer commands, reading
 * every item id, enchantment, amount and chat message from the plugin config. Each command with no
 * arguments checks its own permission node, then wipes the player's inventory and potion effects
 * before equipping armour, an enchanted sword and extra items. On enable the bundled defaults are
 * merged into the config file so the kit keys exist to be read.
 */
package me.ralrevia;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;

public class Main extends JavaPlugin {
	
	/**
	 * Enable and disable messages go to the logger named "Minecraft", with the plugin name from
	 * the description file put in front.
	 */
	public final Logger logger = Logger.getLogger("Minecraft");
	
	public static Main plugin;
	
	public void onDisable(){
		PluginDescriptionFile pdfFile = this.getDescription();
		logger.info(pdfFile.getName() + "Kits, Has Been Disabled!" );
	}
	
	public void onEnable(){
		PluginDescriptionFile pdfFile = this.getDescription();
		logger.info(pdfFile.getName() + " Version " + pdfFile.getVersion() + "Kits, Has Been Enabled!" );
		
		// copyDefaults(true) fills any keys missing from config.yml with the jar's bundled values,
		// and saveConfig writes the merged result to disk; the kit lookups in onCommand read those
		// keys.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	/**
	 * One handler serves all three labels; each block runs only when the label matches
	 * case-insensitively and no arguments were given, so at most one kit is applied per call.
	 */
	public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args){
		Player player = (Player) sender;
		PlayerInventory inventory = player.getInventory();
		//PvP Kit
		if(commandLabel.equalsIgnoreCase("pvp") && args.length == 0){
			if(player.hasPermission("L.pvp")){
				player.sendMessage(getConfig().getString("Kits.PvP.Message"));
				// Clearing first, then removing every active potion effect, makes the kit replace
				// whatever the player carried instead of merging with it.
				inventory.clear();
				for (PotionEffect effect : player.getActivePotionEffects()){
				player.removePotionEffect(effect.getType());
				}
				// Armour pieces are built from numeric item ids stored under the kit's config
				// section, each as a stack of one.
				inventory.setHelmet(new ItemStack(getConfig().getInt("Kits.PvP.Helmet")));
				inventory.setChestplate(new ItemStack(getConfig().getInt("Kits.PvP.ChestPlate")));
				inventory.setLeggings(new ItemStack(getConfig().getInt("Kits.PvP.Leggings")));
				inventory.setBoots(new ItemStack(getConfig().getInt("Kits.PvP.Boots")));
				ItemStack Sword = new ItemStack(getConfig().getInt("Kits.PvP.Sword"));
				// getByName resolves the enchantment from its configured name, and the unsafe
				// variant applies the configured level even above the normal maximum or on items
				// that could not usually take it.
				Sword.addUnsafeEnchantment(Enchantment.getByName(getConfig().getString("Kits.PvP.Enchantment")), getConfig().getInt("Kits.PvP.Level"));
				player.getInventory().addItem(Sword);
				// The extra items are added while the inventory's stack limit is 1, and the limit
				// goes back to 64 once the player's stats are reset.
				inventory.setMaxStackSize(1);
				@SuppressWarnings("deprecation")
				ItemStack item = new ItemStack(getConfig().getInt("Kits.PvP.Items"), getConfig().getInt("Kits.PvP.ItemsAmount"));
				inventory.addItem(item);
				// Health, saturation and food are all set to 20, the full values for a default
				// player.
				player.setHealth(20);
				player.setSaturation(20);
				player.setFoodLevel(20);
				inventory.setMaxStackSize(64);
			}else{
				player.sendMessage(ChatColor.RED + "No Permission!");
			}
		}
		//Pro Kit
		if(commandLabel.equalsIgnoreCase("pro") && args.length == 0){
			if(player.hasPermission("L.pro")){
				player.sendMessage(getConfig().getString("Kits.Pro.Message"));
				inventory.clear();
				for (PotionEffect effect : player.getActivePotionEffects()){
				player.removePotionEffect(effect.getType());
				}
				inventory.setHelmet(new ItemStack(getConfig().getInt("Kits.Pro.Helmet")));
				inventory.setChestplate(new ItemStack(getConfig().getInt("Kits.Pro.ChestPlate")));
				inventory.setLeggings(new ItemStack(getConfig().getInt("Kits.Pro.Leggings")));
				inventory.setBoots(new ItemStack(getConfig().getInt("Kits.Pro.Boots")));
				ItemStack Sword = new ItemStack(getConfig().getInt("Kits.Pro.Sword"));
				Sword.addUnsafeEnchantment(Enchantment.getByName(getConfig().getString("Kits.Pro.Enchantment")), getConfig().getInt("Kits.Pro.Level"));
				player.getInventory().addItem(Sword);
				inventory.setMaxStackSize(1);
				@SuppressWarnings("deprecation")
				ItemStack item = new ItemStack(getConfig().getInt("Kits.Pro.Items"), getConfig().getInt("Kits.Pro.ItemsAmount"));
				inventory.addItem(item);
				player.setHealth(20);
				player.setSaturation(20);
				player.setFoodLevel(20);
				inventory.setMaxStackSize(64);
			}else{
				player.sendMessage(ChatColor.RED + "No Permission!");
			}
		}
		//Archer Kit
		if(commandLabel.equalsIgnoreCase("archer") && args.length == 0){
			// This kit checks L.Archer, while the other two kits use lowercase nodes.
			if(player.hasPermission("L.Archer")){
				player.sendMessage(getConfig().getString("Kits.Archer.Message"));
				inventory.clear();
				for (PotionEffect effect : player.getActivePotionEffects()){
				player.removePotionEffect(effect.getType());
				}
				inventory.setHelmet(new ItemStack(getConfig().getInt("Kits.Archer.Helmet")));
				inventory.setChestplate(new ItemStack(getConfig().getInt("Kits.Archer.ChestPlate")));
				inventory.setLeggings(new ItemStack(getConfig().getInt("Kits.Archer.Leggings")));
				inventory.setBoots(new ItemStack(getConfig().getInt("Kits.Archer.Boots")));
				ItemStack Sword = new ItemStack(getConfig().getInt("Kits.Archer.Sword"));
				Sword.addUnsafeEnchantment(Enchantment.getByName(getConfig().getString("Kits.Archer.Enchantment")), getConfig().getInt("Kits.Archer.Level"));
				player.getInventory().addItem(Sword);
				// Archer also gets a bow, enchanted the same way from its own BowEnchantment and
				// BowLevel keys.
				ItemStack Bow = new ItemStack(getConfig().getInt("Kits.Archer.Bow"));
				Bow.addUnsafeEnchantment(Enchantment.getByName(getConfig().getString("Kits.Archer.BowEnchantment")), getConfig().getInt("Kits.Archer.BowLevel"));
				player.getInventory().addItem(Bow);
				inventory.setMaxStackSize(1);
				@SuppressWarnings("deprecation")
				ItemStack item = new ItemStack(getConfig().getInt("Kits.Archer.Items"), getConfig().getInt("Kits.Archer.ItemsAmount"));
				inventory.addItem(item);
				// Unlike the other kits, health is left unchanged here; only saturation and food
				// are refilled.
				player.setSaturation(20);
				player.setFoodLevel(20);
				inventory.setMaxStackSize(64);
				// The second item stack is added after the limit is back at 64, so the limit of 1
				// applied to the first stack does not apply to it.
				@SuppressWarnings("deprecation")
				ItemStack item2 = new ItemStack(getConfig().getInt("Kits.Archer.Items2"), getConfig().getInt("Kits.Archer.ItemsAmount2"));
				inventory.addItem(item2);
			}else{
				player.sendMessage(ChatColor.RED + "No Permission!");
			}
		}
		return false;
	}
}
