/*
 * Fabric mod entry point that loads the configuration once at startup and keeps a static handle to
 * the running server between the server-started and server-stopping events.
 */
package dev.soul.convertit;

import dev.soul.convertit.config.Configuration;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConvertIT implements ModInitializer {
	public static final String MOD_ID = "convertit";
	public static final Logger LOGGER = LoggerFactory.getLogger(ConvertIT.class);

	/**
	 * Null before the server starts and again once it begins stopping, so callers of
	 * getMinecraftServer must handle null.
	 */
	private static MinecraftServer minecraftServer;

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing...");

		Configuration.load();

		ServerLifecycleEvents.SERVER_STARTED.register(server -> minecraftServer = server);
		ServerLifecycleEvents.SERVER_STOPPING.register(server -> minecraftServer = null);

		LOGGER.info("Initialization complete.");
	}
	public static MinecraftServer getMinecraftServer() {
		return minecraftServer;
	}
}
