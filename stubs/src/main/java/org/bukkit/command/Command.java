// Stand-in for the Bukkit API: a command of a plug-in's plugin.yml.
package org.bukkit.command;

public class Command {
}
