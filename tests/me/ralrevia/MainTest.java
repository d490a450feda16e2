/*
 * Each test gets a fresh temporary data folder and a new plug-in instance loaded from the compiled
 * classes, while a handler on the shared "Minecraft" logger collects every logged message into
 * log. Commands go through StandInServer.chat for a player that kit() first gives one stack, two
 * potion effects, health 5, food 3 and saturation 0, so the assertions can tell a granted kit
 * apart from that starting state. assertKit and assertSlots check what a granted kit leaves;
 * assertUnchanged checks that a refused or malformed command leaves the starting state alone.
 */
package me.ralrevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.StandInServer;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

// Loads this part's plugin.yml, config.yml and Main as the stand-in server does, and checks each job
public class MainTest {
	private static final String SOUP = "282 x1";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Logger.getLogger hands back the same named logger to the plug-in, so its records reach this
	 * handler.
	 */
	private final Logger logger = Logger.getLogger("Minecraft");
	private final List<String> log = new ArrayList<>();
	/**
	 * The handler is added in load and removed in unload, so log only holds the current test's
	 * records and handlers do not pile up on the shared logger.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void publish(LogRecord record) {
			log.add(record.getMessage());
		}

		@Override
		public void flush() {
		}

		@Override
		public void close() {
		}
	};
	private JavaPlugin plugin;
	private PluginDescriptionFile description;

	@Before
	public void load() throws Exception {
		logger.addHandler(handler);
		// The build must have put plugin.yml and config.yml into target/classes; the data folder
		// lies under the temporary folder, so no config.yml is there unless a test writes one.
		plugin = StandInServer.load(new File("target/classes"), folder.getRoot());
		description = plugin.getDescription();
	}

	@After
	public void unload() {
		logger.removeHandler(handler);
	}

	@Test
	public void enableWritesTheKitsAndKeepsTheOwnersValues() throws Exception {
		File config = new File(folder.getRoot(), "plugins/" + description.getName() + "/config.yml");
		config.getParentFile().mkdirs();
		// The owner's file sets one value before enabling, to show that onEnable keeps it rather
		// than overwriting it with the default.
		Files.write(config.toPath(), "Kits:\n  PvP:\n    ItemsAmount: 5\n".getBytes(StandardCharsets.UTF_8));
		plugin.onEnable();
		assertEquals(Arrays.asList(description.getName() + " Version " + description.getVersion() + "Kits, Has Been Enabled!"), log);

		Map<String, Map<String, Map<String, Object>>> written = new Yaml().load(new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8));
		Map<String, Map<String, Object>> kits = written.get("Kits");
		// 5 comes from the owner's file, while Message below comes from the defaults merged into
		// the same kit.
		assertEquals(5, kits.get("PvP").get("ItemsAmount"));
		assertEquals("§cPvP Kit!", kits.get("PvP").get("Message"));
		// These key counts show that every default of each kit was written next to the owner's
		// value.
		assertEquals(10, kits.get("PvP").size());
		assertEquals(10, kits.get("Pro").size());
		assertEquals(15, kits.get("Archer").size());

		Player player = kit("/pvp", "L.pvp");
		// Five soups now, since the kit reads ItemsAmount from the configuration.
		assertSlots(player, slots(Arrays.asList("276 x1 {DAMAGE_ALL=1}"), 5));
	}

	@Test
	public void pvpGivesThePvpKit() throws Exception {
		plugin.onEnable();
		Player player = kit("/pvp", "L.pvp");
		assertKit(player, "§cPvP Kit!", "[309 x1, 308 x1, 307 x1, 306 x1]");
		// The default gives 32 soups; health is back at 20 from the 5 that kit() set.
		assertSlots(player, slots(Arrays.asList("276 x1 {DAMAGE_ALL=1}"), 32));
		assertEquals(20, player.getHealth(), 0);
	}

	@Test
	public void proGivesTheProKit() throws Exception {
		plugin.onEnable();
		Player player = kit("/pro", "L.pro");
		assertKit(player, "§cPro Kit!", "[309 x1, 308 x1, 307 x1, 306 x1]");
		assertSlots(player, slots(Arrays.asList("276 x1 {KNOCKBACK=1}"), 8));
		assertEquals(20, player.getHealth(), 0);
	}

	@Test
	public void archerGivesTheArcherKit() throws Exception {
		plugin.onEnable();
		Player player = kit("/archer", "L.Archer");
		assertKit(player, "§cArcher Kit!", "[301 x1, 300 x1, 299 x1, 298 x1]");
		// Two weapons, 32 soups, then one more stack of 32 in the next slot.
		assertSlots(player, slots(Arrays.asList("272 x1 {DAMAGE_ALL=1}", "261 x1 {ARROW_DAMAGE=1}"), 32, "262 x32"));
	}

	@Test
	public void kitsWithoutTheirPermissionOrWithAnArgumentChangeNothing() throws Exception {
		plugin.onEnable();
		// Each case gives the command together with the other two kits' permissions, so the player
		// lacks only the one it needs.
		String[][] cases = { { "/pvp", "L.pro", "L.Archer" }, { "/pro", "L.pvp", "L.Archer" }, { "/archer", "L.pvp", "L.pro" } };
		for (String[] command : cases) {
			Player player = kit(command[0], Arrays.copyOfRange(command, 1, command.length));
			assertEquals(Arrays.asList(ChatColor.RED + "No Permission!"), player.getMessages());
			assertUnchanged(player);
		}
		// All permissions granted, but an extra argument must make the command do nothing and send
		// no message.
		for (String command : new String[] { "/pvp now", "/pro now", "/archer now" }) {
			Player player = kit(command, "L.pvp", "L.pro", "L.Archer");
			assertEquals(Collections.emptyList(), player.getMessages());
			assertUnchanged(player);
		}
	}

	@Test
	public void disableLogsIt() {
		plugin.onDisable();
		assertEquals(Arrays.asList(description.getName() + "Kits, Has Been Disabled!"), log);
	}

	// A player who already has an item, two potion effects, low health and hunger types the command
	private Player kit(String line, String... permissions) {
		Player player = new Player(permissions);
		player.getInventory().addItem(new ItemStack(1, 5));
		player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED));
		player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION));
		player.setHealth(5);
		player.setFoodLevel(3);
		player.setSaturation(0);
		// chat returns true only when plugin.yml declares the label, so a failure here means the
		// command is missing from it, not that the kit failed.
		assertTrue(StandInServer.chat(plugin, player, line));
		return player;
	}

	private static void assertKit(Player player, String message, String armour) {
		assertEquals(Arrays.asList(message), player.getMessages());
		assertEquals(armour, Arrays.toString(player.getInventory().getArmorContents()));
		// Copied into a list because the declared type is a Collection, and an empty list only
		// equals another list.
		assertEquals(Collections.emptyList(), new ArrayList<>(player.getActivePotionEffects()));
		assertEquals(20, player.getFoodLevel());
		assertEquals(20, player.getSaturation(), 0);
	}

	private static void assertUnchanged(Player player) {
		// The stack kit() added, still alone in the first slot.
		assertSlots(player, "1 x5");
		assertEquals("[null, null, null, null]", Arrays.toString(player.getInventory().getArmorContents()));
		assertEquals(2, player.getActivePotionEffects().size());
		assertEquals(5, player.getHealth(), 0);
		assertEquals(3, player.getFoodLevel());
	}

	// The slots from the first on, the rest empty
	private static void assertSlots(Player player, String... slots) {
		// copyOf pads with nulls up to 36, which print as null like empty slots; two given slots
		// leave 34 nulls.
		String[] expected = Arrays.copyOf(slots, 36);
		assertEquals(Arrays.toString(expected), Arrays.toString(player.getInventory().getContents()));
	}

	// The weapons, then the soups one a slot as Main's comments say, then the rest
	private static String[] slots(List<String> weapons, int soups, String... rest) {
		// For example, one weapon and 5 soups give six entries, the weapon first and then five
		// SOUP strings.
		List<String> slots = new ArrayList<>(weapons);
		slots.addAll(Collections.nCopies(soups, SOUP));
		slots.addAll(Arrays.asList(rest));
		return slots.toArray(new String[0]);
	}
}
