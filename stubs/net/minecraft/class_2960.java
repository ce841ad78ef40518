/*
 * Stand-in for Minecraft 1.21.1's Identifier (net.minecraft.util.Identifier): a namespace and a
 * path, written "namespace:path".
 */
package net.minecraft;

public final class class_2960 {
	private final String namespace;
	private final String path;

	private class_2960(String namespace, String path) {
		this.namespace = namespace;
		this.path = path;
	}

	public static class_2960 method_60655(String namespace, String path) {
		return new class_2960(namespace, path);
	}

	/** Reads "namespace:path"; a bare path is in the minecraft namespace. */
	public static class_2960 method_60654(String id) {
		// No characters are checked here, while the game's Identifier throws on an invalid
		// namespace or path.
		int colon = id.indexOf(':');
		return colon < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
	}

	public String method_12836() {
		return namespace;
	}

	public String method_12832() {
		return path;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof class_2960 other && namespace.equals(other.namespace) && path.equals(other.path);
	}

	@Override
	public int hashCode() {
		return 31 * namespace.hashCode() + path.hashCode();
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
