// Stand-in for Minecraft's server and the program's start: launches the loader, then plays each argument.
package net.minecraft.server;

import static net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents.*;

import net.fabricmc.loader.Knot;
import net.minecraft.*;

public class MinecraftServer {
	public static void main(String[] args) throws Exception {
		Knot.launch();
		MinecraftServer server = new MinecraftServer();
		SERVER_STARTED.forEach(listener -> listener.accept(server));
		for (String arg : args) {
			if (arg.equals("cure")) {
				class_1641 zombieVillager = new class_1641();
				zombieVillager.method_7199(null, 6000);
				System.out.println("cure takes " + zombieVillager.conversionTimer + " ticks");
			} else {
				class_3218 world = new class_3218();
				class_1646 villager = new class_1646(arg.equals("baby"));
				world.entities.add(villager);
				boolean drops = new class_1642().method_5874(world, villager, new class_1282());
				System.out.println(arg + " converted: " + world.entities.stream().anyMatch(e -> e instanceof class_1641) + ", drops: " + drops);
			}
		}
		// Stopping listeners fire right after the arguments, with no tick loop; the real server
		// runs until it is shut down.
		SERVER_STOPPING.forEach(listener -> listener.accept(server));
	}
}
