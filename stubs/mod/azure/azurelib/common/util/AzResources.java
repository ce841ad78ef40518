/*
 * Stand-in for the animation library's resource loading: a JSON file read from the classpath at
 * assets/<namespace>/<path>, as the game's resource manager would hand it over.
 */
package mod.azure.azurelib.common.util;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.class_2960;

public final class AzResources {
	private AzResources() {
	}

	public static JsonObject read(class_2960 location) {
		String file = "assets/" + location.method_12836() + "/" + location.method_12832();
		try (InputStream in = AzResources.class.getClassLoader().getResourceAsStream(file)) {
			if (in == null)
				throw new IllegalStateException("Missing resource " + file);
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + file, e);
		}
	}
}
