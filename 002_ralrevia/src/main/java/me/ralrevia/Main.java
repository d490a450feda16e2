/*
 * Gives players one of three fixed kits (PvP, Pro, Archer) through chat commands, in a Bukkit
 * plugin. On enable it registers default kit settings under Kits.<kit>.* in config.yml and saves
 * them. onCommand reads those same keys every time a kit is handed out, so the key strings in both
 * methods must match exactly. Each kit command checks a permission, wipes the player's inventory
 * and potion effects, equips the configured armor, adds an enchanted weapon and item stacks, and
 * refills food.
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
    public final Logger logger = Logger.getLogger("Minecraft");
    public static Main plugin;
    
    public void onDisable(){
        PluginDescriptionFile pdfFile = this.getDescription();
        // The name comes from the plugin's description file (plugin.yml) and is joined straight
        // onto the text.
        this.logger.info( pdfFile.getName() + "Kits, Has Been Disabled!" );
    }
    
    @Override
    public void onEnable(){
        PluginDescriptionFile pdfFile = this.getDescription();
        this.logger.info( pdfFile.getName() + " Version " + pdfFile.getVersion() + "Kits, Has Been Enabled!" );
        // copyDefaults(true) is only a flag that is applied when the config is saved. At that
        // point, defaults added below are copied into config.yml only for keys the file lacks, and
        // values already in the file are kept.
        getConfig().options().copyDefaults(true);
 

    
    //PvP Config
    getConfig().addDefault("Kits.PvP.Message", "§cPvP Kit!");
    // Helmet through Sword are numeric item type IDs, read back with getInt and passed to the
    // ItemStack(int) constructor. Enchantment must be a name Enchantment.getByName accepts, and
    // Level is that enchantment's level.
    getConfig().addDefault("Kits.PvP.Helmet", 306);
    getConfig().addDefault("Kits.PvP.ChestPlate", 307);
    getConfig().addDefault("Kits.PvP.Leggings", 308);
    getConfig().addDefault("Kits.PvP.Boots", 309);
    getConfig().addDefault("Kits.PvP.Sword", 276);
    getConfig().addDefault("Kits.PvP.Enchantment", "DAMAGE_ALL");
    getConfig().addDefault("Kits.PvP.Level", 1);
    getConfig().addDefault("Kits.PvP.Items", 282);
    // ItemsAmount is the stack size used for the Items type, so by default the PvP kit gets 32 of
    // type 282.
    getConfig().addDefault("Kits.PvP.ItemsAmount", 32);
        
    //Pro Config
    getConfig().addDefault("Kits.Pro.Message", "§cPro Kit!");
    getConfig().addDefault("Kits.Pro.Helmet", 306);
    getConfig().addDefault("Kits.Pro.ChestPlate", 307);
    getConfig().addDefault("Kits.Pro.Leggings", 308);
    getConfig().addDefault("Kits.Pro.Boots", 309);
    getConfig().addDefault("Kits.Pro.Sword", 276);
    getConfig().addDefault("Kits.Pro.Enchantment", "KNOCKBACK");
    getConfig().addDefault("Kits.Pro.Level", 1);
    getConfig().addDefault("Kits.Pro.Items", 282);
    // Pro defaults match PvP except for the KNOCKBACK enchantment and a stack of 8 instead of 32.
    getConfig().addDefault("Kits.Pro.ItemsAmount", 8);
    
    //Archer Config
    getConfig().addDefault("Kits.Archer.Message", "§cArcher Kit!");
    getConfig().addDefault("Kits.Archer.Helmet", 298);
    getConfig().addDefault("Kits.Archer.ChestPlate", 299);
    getConfig().addDefault("Kits.Archer.Leggings", 300);
    getConfig().addDefault("Kits.Archer.Boots", 301);
    getConfig().addDefault("Kits.Archer.Sword", 272);
    getConfig().addDefault("Kits.Archer.Enchantment", "DAMAGE_ALL");
    getConfig().addDefault("Kits.Archer.Level", 1);
    getConfig().addDefault("Kits.Archer.Items", 282);
    getConfig().addDefault("Kits.Archer.ItemsAmount", 32);
    // Archer adds a second item stack (Items2/ItemsAmount2) and a bow with its own enchantment
    // name and level.
    getConfig().addDefault("Kits.Archer.Items2", 262);
    getConfig().addDefault("Kits.Archer.ItemsAmount2", 32);
    getConfig().addDefault("Kits.Archer.Bow", 261);
    getConfig().addDefault("Kits.Archer.BowEnchantment", "ARROW_DAMAGE");
    getConfig().addDefault("Kits.Archer.BowLevel", 1);


        // Writes the merged config to disk, so a fresh install ends up with a config.yml that
        // lists every kit key.
        saveConfig();
    }

    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args) {
        Player player = (Player) sender;
        // The inventory is fetched once and used by whichever kit branch runs.
        PlayerInventory inventory = player.getInventory();     
        
        // The alias is matched case-insensitively, and only with no arguments, so "/pvp x" falls
        // through all three branches and changes nothing.
        if (commandLabel.equalsIgnoreCase("pvp") && args.length == 0) {
            // Without this permission node the player only gets the red refusal, and the inventory
            // is left untouched.
            if (player.hasPermission("L.pvp")) {
                // The message is read from config on each use and may contain § colour codes.
                player.sendMessage(getConfig().getString("Kits.PvP.Message"));
                
                //Inventory Clears & Potion Effects Removed.
                inventory.clear();
                    // Each active effect is removed by its type, leaving the player with no potion
                    // effects.
                    for(PotionEffect effect : player.getActivePotionEffects()) {
                        player.removePotionEffect(effect.getType());
                }
                //Armor
                inventory.setHelmet(new ItemStack(getConfig().getInt("Kits.PvP.Helmet")));
                inventory.setChestplate(new ItemStack(getConfig().getInt("Kits.PvP.ChestPlate")));
                inventory.setLeggings(new ItemStack(getConfig().getInt("Kits.PvP.Leggings")));
                inventory.setBoots(new ItemStack(getConfig().getInt("Kits.PvP.Boots")));        

                //Sword
                ItemStack Sword = new ItemStack(getConfig().getInt("Kits.PvP.Sword"));
                // addUnsafeEnchantment skips Bukkit's checks on level range and item
                // compatibility. For example, a Level of 10, or an enchantment that doesn't fit
                // the configured item, is applied exactly as given.
                Sword.addUnsafeEnchantment(Enchantment.getByName(getConfig().getString("Kits.PvP.Enchantment")), getConfig().getInt("Kits.PvP.Level"));
                // Because the inventory was just cleared, the weapon lands in the first free slot.
                player.getInventory().addItem(Sword);
                
                //Items Max Stack Size == 1 therefore the items will not stack thus Items are received one time.
                inventory.setMaxStackSize(1);
                // Built with ItemStack(type, amount). With the defaults this is type 282 with
                // amount 32.
                ItemStack item = new ItemStack(getConfig().getInt("Kits.PvP.Items"), getConfig().getInt("Kits.PvP.ItemsAmount"));
                inventory.addItem(item);
                
                //Sets Players Health, Thirst and Hunger to 10 Hearts
                player.setHealth(20);
                player.setSaturation(20F);
                player.setFoodLevel(20);
               
                //After Items are Received Max Stack Size == 64
                inventory.setMaxStackSize(64);
                            
            }
            else {
                player.sendMessage(ChatColor.RED + "No Permission!");
            }
        }
        
        // Same sequence as the PvP branch, but it reads keys under Kits.Pro and checks the L.pro
        // node.
        if (commandLabel.equalsIgnoreCase("pro") && args.length == 0) {
            if (player.hasPermission("L.pro")) {
                player.sendMessage(getConfig().getString("Kits.Pro.Message"));
                
                //Inventory Clears & Potion Effects Removed.
                inventory.clear();
                    for(PotionEffect effect : player.getActivePotionEffects()) {
                        player.removePotionEffect(effect.getType());
                }
                //Armor
                inventory.setHelmet(new ItemStack(getConfig().getInt("Kits.Pro.Helmet")));
                inventory.setChestplate(new ItemStack(getConfig().getInt("Kits.Pro.ChestPlate")));
                inventory.setLeggings(new ItemStack(getConfig().getInt("Kits.Pro.Leggings")));
                inventory.setBoots(new ItemStack(getConfig().getInt("Kits.Pro.Boots")));        

                //Sword
                ItemStack Sword = new ItemStack(getConfig().getInt("Kits.Pro.Sword"));
                Sword.addUnsafeEnchantment(Enchantment.getByName(getConfig().getString("Kits.Pro.Enchantment")), getConfig().getInt("Kits.Pro.Level"));
                player.getInventory().addItem(Sword);
                
                //Items Max Stack Size == 1 therefore the items will not stack thus Items are received one time.
                inventory.setMaxStackSize(1);
                ItemStack item = new ItemStack(getConfig().getInt("Kits.Pro.Items"), getConfig().getInt("Kits.Pro.ItemsAmount"));
                inventory.addItem(item);
                
                //Sets Players Health, Thirst and Hunger to 10 Hearts
                player.setHealth(20);
                player.setSaturation(20F);
                player.setFoodLevel(20);
               
                //After Items are Received Max Stack Size == 64
                inventory.setMaxStackSize(64);
                            
            }
            else {
                player.sendMessage(ChatColor.RED + "No Permission!");
            }
        }
              
        if (commandLabel.equalsIgnoreCase("archer") && args.length == 0) {
            // Same sequence again under Kits.Archer and the L.Archer node, with a bow and a second
            // item stack added.
            if (player.hasPermission("L.Archer")) {
                player.sendMessage(getConfig().getString("Kits.Archer.Message"));
                
                //Inventory Clears & Potion Effects Removed.
                inventory.clear();
                    for(PotionEffect effect : player.getActivePotionEffects()) {
                        player.removePotionEffect(effect.getType());
                }
                //Armor
                inventory.setHelmet(new ItemStack(getConfig().getInt("Kits.Archer.Helmet")));
                inventory.setChestplate(new ItemStack(getConfig().getInt("Kits.Archer.ChestPlate")));
                inventory.setLeggings(new ItemStack(getConfig().getInt("Kits.Archer.Leggings")));
                inventory.setBoots(new ItemStack(getConfig().getInt("Kits.Archer.Boots")));        

                //Sword
                ItemStack Sword = new ItemStack(getConfig().getInt("Kits.Archer.Sword"));
                Sword.addUnsafeEnchantment(Enchantment.getByName(getConfig().getString("Kits.Archer.Enchantment")), getConfig().getInt("Kits.Archer.Level"));
                player.getInventory().addItem(Sword);
                
                //Bow
                ItemStack Bow = new ItemStack(getConfig().getInt("Kits.Archer.Bow"));
                // The bow gets its own configured enchantment and level, independent of the
                // sword's.
                Bow.addUnsafeEnchantment(Enchantment.getByName(getConfig().getString("Kits.Archer.BowEnchantment")), getConfig().getInt("Kits.Archer.BowLevel"));
                player.getInventory().addItem(Bow);
                
                //Items
                //Items Max Stack Size == 1 therefore the items will not stack thus Items are received one time.
                inventory.setMaxStackSize(1);
                ItemStack item = new ItemStack(getConfig().getInt("Kits.Archer.Items"), getConfig().getInt("Kits.Archer.ItemsAmount"));
                inventory.addItem(item);
                
                //Sets Players Thirst and Hunger to full
                player.setSaturation(20F);
                player.setFoodLevel(20);
               
                //After Items are Received Max Stack Size == 64
                inventory.setMaxStackSize(64);
                
                //Arrow
                ItemStack item2 = new ItemStack(getConfig().getInt("Kits.Archer.Items2"), getConfig().getInt("Kits.Archer.ItemsAmount2"));
                inventory.addItem(item2);
                            
            }
            else {
                player.sendMessage(ChatColor.RED + "No Permission!");
            }
        }
        
        // Every path returns false. Bukkit treats this as the command not being handled and sends
        // the command's usage text from plugin.yml, if one is set.
        return false;
    }
}
