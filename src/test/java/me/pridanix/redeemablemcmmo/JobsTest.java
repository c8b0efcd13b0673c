/*
 * Drives the plug-in end to end: each test types console or player lines into a Server, which
 * hands them to the plug-in's command executors. It then checks the printed text, the token
 * balance, the mcMMO levels or the files in the temporary plugins folder. Static state outlives
 * each test and each restart, so enable clears the stats cache and the levels, and the new Server
 * clears the online players.
 */
package me.pridanix.redeemablemcmmo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import me.pridanix.redeemablemcmmo.Language.Language;
import me.pridanix.redeemablemcmmo.manager.ManageUserdata;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.gmail.nossr50.api.ExperienceAPI;

import standin.Server;

/**
 * Each job through Main as the stand-in server loads and enables it, with Alice an op and Bob a
 * plain player online.
 */
class JobsTest {

	@TempDir
	File plugins;
	ByteArrayOutputStream output = new ByteArrayOutputStream();
	Server server;

	@BeforeEach
	void enable() throws Exception
	{
		// A cap of 100 sets the redeem limits: 90 plus 10 reaches it exactly, and 95 plus 6 goes
		// past it.
		System.setProperty("mcmmo.levelcap", "100");
		// Without this, balances cached by an earlier test or before a restart would carry over.
		// After a restart, a balance can then come only from userdata.yml.
		ManageUserdata.stats.clear();
		ExperienceAPI.LEVELS.clear();
		// Autoflush pushes each println into output at once, so expect sees it right after the
		// line is typed.
		server = new Server(new PrintStream(output, true));
		// The data folder becomes plugins/<name from plugin.yml>, which data() takes to be
		// RedeemableMCMMO.
		server.loader.load(getClass().getClassLoader(), plugins);
		// Only Alice is op, so she holds every permission, while Bob holds only those whose
		// plugin.yml default is true.
		type("join Alice", "join Bob", "op Alice");
	}

	/** Disables the plug-in and enables it again with an empty cache, as a new start would. */
	void restart() throws Exception
	{
		// enable then builds a new Server and loader, so commands are registered again from
		// scratch.
		server.loader.disablePlugin(Main.getInstance());
		enable();
	}

	/** Types the line and asserts that what it prints holds each of the expected texts. */
	void expect(String line, String... expected)
	{
		// This keeps the checks to the messages printed for this one line.
		output.reset();
		server.type(line);
		for (String text : expected)
			assertTrue(output.toString().contains(text), "missing \"" + text + "\" in:\n" + output);
	}

	void type(String... lines)
	{
		for (String line : lines)
			server.type(line);
	}

	int balance(String name)
	{
		return ManageUserdata.getStats(Server.uuid(name)).getTokens();
	}

	Path data(String file)
	{
		return plugins.toPath().resolve("RedeemableMCMMO").resolve(file);
	}

	@Test
	void enableWritesDataFilesAndRegistersCommands() throws Exception
	{
		assertTrue(Files.exists(data("userdata.yml")));
		String lang = Files.readString(data("lang.yml"));
		for (Language entry : Language.values())
			assertTrue(lang.contains(entry.getPath() + ":"), entry.getPath());
		// Bob is not op, yet each command answers him with its usage, so all four are registered
		// and reachable.
		expect("Bob: /credits", "You have 0 credits.");
		expect("Bob: /redeem", "Usage: /redeem");
		expect("Bob: /addcredits", "Usage: /addcredits");
		expect("Bob: /removecredits", "Usage: /removecredits");
	}

	@Test
	void opAddsCredits()
	{
		// Lower-case bob still finds Bob because the player lookup ignores case, while the reply
		// echoes the name as it was typed.
		expect("Alice: /addcredits bob 25",
				"[Bob] [RedeemableMCMMO] 25 credits have been added to your account",
				"[Alice] [RedeemableMCMMO] You added 25 credits to bob's acount.");
		assertEquals(25, balance("Bob"));
	}

	@Test
	void addCreditsRefusals()
	{
		expect("Alice: /addcredits Bob x", "The amount must be a valid number.");
		expect("Alice: /addcredits Bob 0", "The amount must be more then 0.");
		expect("Alice: /addcredits Carol 5", "The target player is not online.");
		expect("Bob: /addcredits Bob 5", "[Bob] [RedeemableMCMMO] You don't have permission");
		expect("Alice: /addcredits Bob", "Usage: /addcredits <user> <amount>");
		assertEquals(0, balance("Bob"));
	}

	@Test
	void consoleAddsAndRemovesCredits()
	{
		// A line with no "NAME: /" prefix runs as the console.
		expect("addcredits Bob 7", "[Bob] [RedeemableMCMMO] 7 mcMMO credits have been added");
		expect("removecredits Bob 2", "[Bob] [RedeemableMCMMO] 2 credits have been removed");
		assertEquals(5, balance("Bob"));
	}

	@Test
	void opRemovesCredits()
	{
		type("addcredits Bob 10");
		expect("Alice: /removecredits bob 4",
				"[Bob] [RedeemableMCMMO] 4 credits have been removed from your account.",
				"[Alice] [RedeemableMCMMO] You removed 4 credits from bob.");
		assertEquals(6, balance("Bob"));
	}

	@Test
	void removeCreditsRefusals()
	{
		type("addcredits Bob 10");
		expect("Alice: /removecredits Bob x", "Your number was invalid.");
		// Zero gets the invalid-number text here, where /addcredits gives "more then 0", so the
		// two commands word their amount checks differently.
		expect("Alice: /removecredits Bob 0", "The amount must be a valid number.");
		expect("Alice: /removecredits Carol 1", "That player could not be located.");
		expect("Bob: /removecredits Bob 1", "[Bob] [RedeemableMCMMO] You don't have the correct permissions");
		expect("Alice: /removecredits Bob", "Usage: /removecredits <user> <amount>");
		assertEquals(10, balance("Bob"));
	}

	@Test
	void creditsShowsOwnAndOthersBalance()
	{
		type("addcredits Bob 3");
		expect("Bob: /credits", "[Bob] [RedeemableMCMMO] You have 3 credits.");
		expect("Alice: /credits bob", "[Alice] [RedeemableMCMMO] bob has 3 credits.");
		expect("Alice: /credits Carol", "That player could not be located.");
		expect("Alice: /credits Bob Alice", "Usage: /credits | <name>");
	}

	@Test
	void redeemSpendsCreditsOnLevelsUpToTheCap()
	{
		// The 120 credits pay one per level: 90 and then 10 bring mining to the cap of 100 and
		// leave 20.
		type("addcredits Bob 120");
		expect("Bob: /redeem mining 90", "[Bob] [RedeemableMCMMO] You have added 90 credits to mining.");
		expect("levels Bob", "{MINING=90}");
		// A different case still adds to MINING, because levels are kept by skill name in upper
		// case.
		type("Bob: /redeem Mining 10");
		expect("levels Bob", "{MINING=100}");
		assertEquals(20, balance("Bob"));
	}

	@Test
	void redeemRefusalsSpendNothing()
	{
		expect("Bob: /redeem mining 1", "You don't have enough credits");
		// With 125 credits and 95 spent, 30 remain, so 31 is too many; 6 is affordable but would
		// take axes from 95 to 101, over the cap.
		type("addcredits Bob 125", "Bob: /redeem axes 95");
		expect("Bob: /redeem cooking 1", "That is not a valid skill.");
		expect("Bob: /redeem axes x", "The amount must be a valid number.");
		expect("Bob: /redeem axes 31", "You don't have enough credits");
		expect("Bob: /redeem axes 6", "This transaction would go over the skill cap.");
		expect("Bob: /redeem axes 0", "The amount must be a valid number.");
		expect("Bob: /redeem axes", "Usage: /redeem <skill> <amount>");
		expect("levels Bob", "{AXES=95}");
		assertEquals(30, balance("Bob"));
	}

	@Test
	void balancesSurviveARestart() throws Exception
	{
		type("addcredits Bob 12");
		restart();
		// The file is checked directly because the restart cleared the cache.
		assertTrue(Files.readString(data("userdata.yml")).contains("Tokens: 12"));
		expect("Bob: /credits", "You have 12 credits.");
	}

	@Test
	void editedLangIsUsedAndMissingKeysComeBack() throws Exception
	{
		String lang = Files.readString(data("lang.yml"));
		// One message is edited and the prefix key is removed, so the restart must read the edited
		// value and write the missing default back.
		Files.writeString(data("lang.yml"), lang.replace("You have %amount% credits.", "Balance: %amount%")
				.replaceAll("(?m)^prefix:.*\n", ""));
		restart();
		expect("Bob: /credits", "[Bob] [RedeemableMCMMO] Balance: 0");
		assertTrue(Files.readString(data("lang.yml")).contains("prefix: '&b[&cRedeemableMCMMO&b] '"));
	}
}
