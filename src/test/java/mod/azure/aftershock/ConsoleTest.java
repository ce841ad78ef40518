/*
 * Feeds a Console a scripted session of text commands, capturing everything it prints into an
 * in-memory UTF-8 buffer, then checks the captured text for one expected reply per step. The
 * checks use contains, so the order of replies and any extra output do not matter.
 */
package mod.azure.aftershock;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.fabricmc.loader.Console;

import org.junit.jupiter.api.Test;

class ConsoleTest {

	@Test
	void aSessionPrintsEachStepsResult() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		Console console = new Console(new PrintStream(bytes, true, StandardCharsets.UTF_8));
		for (String line : new String[] { "fill -2 63 -2 2 63 2 minecraft:red_sand", "player alex 6 64 0", "player alex 9 64 0",
				"summon aftershock:graboid 0 64 0", "tick 5", "list", "data aftershock:graboid", "render" })
			console.execute(line);
		String out = bytes.toString(StandardCharsets.UTF_8);
		for (String result : new String[] { "filled 25 blocks with minecraft:red_sand", "alex walks to 9.0 64.0 0.0",
				"aftershock:graboid at (0.00, 64.00, 0.00)", "ticked 5", "2 entities", "growth: 1205.0", "base_controller=" })
			assertTrue(out.contains(result), () -> "no \"" + result + "\" in\n" + out);
		// Expects the player listed at x 7.00 after the five ticks, between its start at 6 and its
		// walk target at 9.
		assertTrue(out.contains("minecraft:player 7.00 64.00 0.00 health 20.0"), out);
	}
}
