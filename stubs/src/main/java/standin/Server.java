// Stand-in for a Bukkit server, which can't be had here: it loads the plug-in jars in plugins/ and
// takes typed lines as a server console does (README.md lists them).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginLoader;
import org.bukkit.plugin.java.JavaPlugin;

import com.gmail.nossr50.api.ExperienceAPI;

public class Server {
	private static final Pattern PLAYER_LINE = Pattern.compile("(\\S+): /(.*)");
	public final PluginLoader loader = new PluginLoader();
	private final PrintStream out;
	private final CommandSender console;
	private final Set<String> ops = new HashSet<>();

	public Server(PrintStream out) {
		this.out = out;
		console = message -> out.println(plain(message));
		Bukkit.PLAYERS.clear();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(System.out);
		File plugins = new File("plugins");
		File[] jars = plugins.listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars)
			server.loader.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()), plugins);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");)
			if (!line.isBlank())
				server.type(line.trim());
		for (JavaPlugin plugin : List.copyOf(server.loader.plugins))
			server.loader.disablePlugin(plugin);
	}

	/** The offline-mode UUID of a player's name. */
	public static UUID uuid(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	/** Takes one console line: join, quit, op or levels NAME; NAME: /COMMAND ARGS; or COMMAND ARGS. */
	public void type(String line) {
		Matcher typed = PLAYER_LINE.matcher(line);
		String[] words = line.split(" ", 2);
		String name = words.length > 1 ? words[1] : "";
		if (typed.matches()) {
			Player player = Bukkit.getPlayer(typed.group(1));
			if (player == null)
				out.println(typed.group(1) + " is not online");
			else
				dispatch(player, typed.group(2));
		} else if (words[0].equals("join")) {
			Bukkit.PLAYERS.put(uuid(name), new OnlinePlayer(name));
			out.println(name + " joined the game");
		} else if (words[0].equals("quit")) {
			Bukkit.PLAYERS.remove(uuid(name));
			out.println(name + " left the game");
		} else if (words[0].equals("op")) {
			ops.add(name.toLowerCase());
			out.println("Made " + name + " a server operator");
		} else if (words[0].equals("levels")) {
			out.println(name + "'s mcMMO levels: " + ExperienceAPI.LEVELS.getOrDefault(uuid(name), Map.of()));
		} else
			dispatch(console, line.replaceFirst("^/", ""));
	}

	private void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		PluginCommand command = loader.commands.get(words[0].toLowerCase());
		if (command == null || command.getExecutor() == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return;
		}
		try {
			// As a server does with a command whose plugin.yml gives no usage: false sends "/name".
			if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length)))
				sender.sendMessage("/" + words[0].toLowerCase());
		} catch (RuntimeException e) {
			// The error goes only to the server output; a Bukkit server also tells the sender that
			// an internal error occurred.
			out.println("An internal error occurred while running /" + words[0] + ": " + e);
		}
	}

	private static String plain(String message) {
		return message.replaceAll("\u00a7.", "");
	}

	private class OnlinePlayer implements Player {
		private final String name;

		OnlinePlayer(String name) {
			this.name = name;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public UUID getUniqueId() {
			return uuid(name);
		}

		@Override
		public boolean hasPermission(String permission) {
			// Here an op gets every permission, even one whose plugin.yml default is false; on a
			// Bukkit server an op gets only the permissions that default to op or true.
			return ops.contains(name.toLowerCase()) || loader.granted.contains(permission);
		}

		@Override
		public void sendMessage(String message) {
			out.println("[" + name + "] " + plain(message));
		}
	}
}
