/*
 * Stand-in for Fabric API's ItemGroupEvents (net.fabricmc.fabric.api.itemgroup.v1): the listeners
 * that add entries to each creative tab, run when the tab is listed.
 */
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_5321;

public final class ItemGroupEvents {
	private static final Map<class_5321<class_1761>, Event> EVENTS = new HashMap<>();

	private ItemGroupEvents() {
	}

	public static Event modifyEntriesEvent(class_5321<class_1761> group) {
		return EVENTS.computeIfAbsent(group, key -> new Event());
	}

	/** Host side: the tab's entries, from running its listeners in the order they registered. */
	public static List<class_1799> entriesOf(class_5321<class_1761> group) {
		FabricItemGroupEntries entries = new FabricItemGroupEntries();
		for (ModifyEntries listener : modifyEntriesEvent(group).listeners)
			listener.modifyEntries(entries);
		return entries.getDisplayStacks();
	}

	@FunctionalInterface
	public interface ModifyEntries {
		void modifyEntries(FabricItemGroupEntries entries);
	}

	/** The one event of a tab (Fabric's Event, reduced to its listeners). */
	public static final class Event {
		private final List<ModifyEntries> listeners = new ArrayList<>();

		/**
		 * Only the default phase; Fabric's Event can also register a listener under a named phase.
		 */
		public void register(ModifyEntries listener) {
			listeners.add(listener);
		}
	}
}
