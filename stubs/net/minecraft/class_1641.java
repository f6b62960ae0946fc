// Stand-in for Minecraft's ZombieVillagerEntity.
package net.minecraft;

import java.util.UUID;

public class class_1641 extends class_1642 {
	public int conversionTimer;

	/**
	 * Only stores ticks; Minecraft also records the starter and starts converting.
	 */
	public void method_7199(UUID starter, int ticks) {
		conversionTimer = ticks;
	}
}
