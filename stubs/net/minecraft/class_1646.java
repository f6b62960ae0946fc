// Stand-in for Minecraft's VillagerEntity.
package net.minecraft;

public class class_1646 extends class_1309 {
	private final boolean baby;

	public class_1646(boolean baby) {
		this.baby = baby;
	}

	/**
	 * Fixed at construction; Minecraft derives this from age.
	 */
	public boolean method_6109() {
		return baby;
	}
}
