// Stand-in for Fabric API's ServerLifecycleEvents.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import java.util.ArrayList;
import java.util.function.Consumer;
import net.minecraft.server.MinecraftServer;

public class ServerLifecycleEvents {
	public static final Event SERVER_STARTED = new Event(), SERVER_STOPPING = new Event();

	public static class Event extends ArrayList<Consumer<MinecraftServer>> {
		/**
		 * A plain list; Fabric's Event dispatches through invoker().
		 */
		public void register(Consumer<MinecraftServer> listener) {
			add(listener);
		}
	}
}
