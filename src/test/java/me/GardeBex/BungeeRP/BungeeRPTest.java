package me.GardeBex.BungeeRP;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.ProcessBuilder.Redirect;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test starts the stand-in proxy with the built plug-in jar in plugins/, as the README's start
 * does, feeds it input lines and reads the messages it printed.
 */
class BungeeRPTest {

	/**
	 * JUnit gives each test its own folder, so the files written in one test never reach another,
	 * while the two start calls within one test share it.
	 */
	@TempDir
	Path dir;

	private List<String> start(String... lines) throws Exception {
		Path plugins = Files.createDirectories(dir.resolve("plugins"));
		// REPLACE_EXISTING lets a test call start a second time in the same folder.
		Files.copy(Paths.get(System.getProperty("plugin.jar")), plugins.resolve("BungeeRP.jar"),
				StandardCopyOption.REPLACE_EXISTING);
		// The child takes its classpath and the jar path from system properties, so both must be
		// set by the build. Its working folder is the temporary folder, so the proxy's relative
		// plugins folder resolves there.
		Process proxy = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("proxy.classpath"), "net.md_5.bungee.BungeeCord")
				.directory(dir.toFile()).redirectError(Redirect.INHERIT).start();
		// Closing the writer ends the proxy's standard input, which is what ends its read loop.
		// Every input line is written before any output is read.
		try (Writer in = new OutputStreamWriter(proxy.getOutputStream(), StandardCharsets.UTF_8)) {
			for (String line : lines)
				in.write(line + "\n");
		}
		// lines() returns only once the proxy has exited and closed its output.
		try (BufferedReader out = new BufferedReader(new InputStreamReader(proxy.getInputStream(), StandardCharsets.UTF_8))) {
			return out.lines().collect(Collectors.toList());
		}
	}

	/** The lines "[name] message" with the message's '&' colour codes translated as delivered. */
	private static List<String> delivered(String... lines) {
		// Expected lines are written with '&' codes and translated here, so "&cAlert" is compared
		// as the '§'-coded form the proxy prints.
		List<String> result = new ArrayList<>();
		for (String line : lines)
			result.add(ChatColor.translateAlternateColorCodes('&', line));
		return result;
	}

	private Configuration load(String file) throws Exception {
		return ConfigurationProvider.getProvider(YamlConfiguration.class).load(dir.resolve("plugins/BungeeRP/" + file).toFile());
	}

	@Test
	void startWritesDefaultsThenLoadsEditedFiles() throws Exception {
		// With no input, the plug-in is enabled, writes its default files and sends no message.
		assertEquals(Collections.emptyList(), start());
		assertEquals("true", load("Config.yml").getString("Settings.Enable Alert"));
		assertEquals("&fThis command is disabled", load("Config.yml").getString("Settings.Disabled message"));
		assertEquals("bstaffchat.use", load("Messages.yml").getString("Staffchat.Permission"));
		assertEquals("&cAlert &8\u00bb &7", load("Messages.yml").getString("Alert.Prefix"));

		Path config = dir.resolve("plugins/BungeeRP/Config.yml");
		// The edit matches the text form Enable Alert: 'true', with the value quoted as a string.
		Files.write(config, new String(Files.readAllBytes(config), StandardCharsets.UTF_8)
				.replace("Enable Alert: 'true'", "Enable Alert: 'false'").getBytes(StandardCharsets.UTF_8));
		// The second start reads the edited file, so Ann gets the disabled message even though she
		// holds balert.use.
		assertEquals(delivered("[Ann] &fThis command is disabled"),
				start("join Ann lobby balert.use", "Ann /balert hi"));
	}

	@Test
	void report() throws Exception {
		assertEquals(delivered(
				"[Bob] &cReport &8\u00bb &7Your report is successfully sended!",
				"[Alice] &cReport &8\u00bb &7&8[&7survival&8] Bob &7Reported &8 Carol &7for &8: fly hack",
				"[Bob] &cReport &8\u00bb &7Usage \u00bb /Report (Player) (Hacks)",
				"[Bob] &cReport &8\u00bb &7Specify which hack it is.",
				"[Bob] &cReport &8\u00bb &7This player is not Online.",
				"[Bob] &cReport &8\u00bb &7You can't report yourself.",
				"[CONSOLE] You can't use this command in the console !"),
				start("join Alice lobby breport.get", "join Bob survival", "join Carol lobby", "Bob /report Carol fly hack",
						"Bob /report", "Bob /report Alice", "Bob /report Dave fly", "Bob /report bob fly",
						"report Carol fly"));
	}

	@Test
	void staffchat() throws Exception {
		// The staff chat line reaches both holders of bstaffchat.use, the sender included, while
		// Carol lacks the permission and is refused.
		assertEquals(delivered(
				"[Alice] &cStaffChat &8\u00bb &7&8[&7Bob&8] &8[&7survival&8]\u00bb &7need help ",
				"[Bob] &cStaffChat &8\u00bb &7&8[&7Bob&8] &8[&7survival&8]\u00bb &7need help ",
				"[Bob] &cStaffChat &8\u00bb &7Usage \u00bb /Staffchat (Message)",
				"[Carol] &cStaffChat &8\u00bb &7&cYou don't have permissions to do this !",
				"[CONSOLE] You can't use this command in the console !"),
				start("join Alice lobby bstaffchat.use", "join Bob survival bstaffchat.use", "join Carol lobby",
						"Bob /staffchat need help", "Bob /staffchat", "Carol /staffchat hi", "staffchat hello"));
	}

	@Test
	void msg() throws Exception {
		// "/msg bob" reaches Bob because names are looked up case-insensitively. The console can
		// send a message too, appearing to Bob as CONSOLE.
		assertEquals(delivered(
				"[Alice] &cMSG &8\u00bb &7&8(&7To Bob&8) \u00bb &7 hi there",
				"[Bob] &cMSG &8\u00bb &7&8(&7From Alice&8) \u00bb &7 hi there",
				"[Alice] &cMSG &8\u00bb &7Usage \u00bb /Msg (Player) (Message)",
				"[Alice] &cMSG &8\u00bb &7What do you want to say to this player ?",
				"[Alice] &cMSG &8\u00bb &7This player is not Online.",
				"[Alice] &cMSG &8\u00bb &7You can't send messages to your self !",
				"[CONSOLE] &cMSG &8\u00bb &7&8(&7To Bob&8) \u00bb &7 hi",
				"[Bob] &cMSG &8\u00bb &7&8(&7From CONSOLE&8) \u00bb &7 hi"),
				start("join Alice lobby", "join Bob survival",
						"Alice /msg bob hi there", "Alice /msg", "Alice /msg Bob", "Alice /msg Dave hi", "Alice /msg Alice hi",
						"msg Bob hi"));
	}

	@Test
	void balert() throws Exception {
		// An alert typed on the console is broadcast to every online player without a permission
		// check.
		assertEquals(delivered(
				"[Alice] &e&l| &c&lAlert &e&l| &7server restart ",
				"[Bob] &e&l| &c&lAlert &e&l| &7server restart ",
				"[Alice] &cAlert &8\u00bb &7Usage \u00bb /BAlert (Message)",
				"[Bob] &cAlert &8\u00bb &7&cYou don't have permissions to do this !",
				"[Alice] &e&l| &c&lAlert &e&l| &7going down ",
				"[Bob] &e&l| &c&lAlert &e&l| &7going down "),
				start("join Alice lobby balert.use", "join Bob survival",
						"Alice /balert server restart", "Alice /balert", "Bob /balert hi", "balert going down"));
	}
}
