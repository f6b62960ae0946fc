/*
 * Runs the stub server's main in-process with standard output captured, and checks what the mod's
 * configuration and mixins make it print. The class setup launches once with no config file so the
 * defaults get written. The tests then set Configuration's static fields directly before each run.
 */
package dev.soul.convertit;

import static dev.soul.convertit.config.Configuration.*;
import static net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents.*;
import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;
import org.junit.*;

public class ConvertITTest {
	static final Path CONFIG = Path.of("config/convertit.json");
	static String defaults;

	@BeforeClass
	public static void launch() throws Exception {
		Files.deleteIfExists(CONFIG);
		// With the config file deleted, this first run is expected to write the default file that
		// is read next.
		run();
		defaults = Files.readString(CONFIG);
	}

	static String run(String... args) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		MinecraftServer.main(args);
		System.setOut(out);
		return printed.toString();
	}

	@Test
	public void start() throws Exception {
		assertTrue(defaults.contains("1200"));
		// While the server is up, the listener checks that the mod holds this same server; once
		// main returns, the stopping event should have cleared it.
		SERVER_STARTED.register(server -> assertSame(server, ConvertIT.getMinecraftServer()));
		run();
		assertNull(ConvertIT.getMinecraftServer());
	}

	@Test
	public void config() throws Exception {
		Files.writeString(CONFIG, "{\"cureTime\": 600}");
		// Set to false first, so the assertion proves that load restored the default of true for
		// the key missing from the file.
		guaranteedConversion = false;
		load();
		assertTrue(guaranteedConversion && cureTime == 600);
		// Neither an empty file nor truncated JSON may replace the loaded values; the file should
		// be rewritten with them, so 600 survives.
		for (String bad : new String[] {"", "{"}) {
			Files.writeString(CONFIG, bad);
			load();
			assertTrue(Files.readString(CONFIG).contains("600"));
		}
		Files.delete(CONFIG);
	}

	@Test
	public void conversion() throws Exception {
		guaranteedConversion = true;
		assertEquals("villager converted: true, drops: false\nbaby converted: false, drops: true\n", run("villager", "baby"));
		guaranteedConversion = false;
		assertEquals("villager converted: false, drops: true\n", run("villager"));
	}

	@Test
	public void cure() throws Exception {
		cureTime = 600;
		assertEquals("cure takes 600 ticks\n", run("cure"));
	}
}
