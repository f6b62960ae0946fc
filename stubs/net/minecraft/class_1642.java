// Stand-in for Minecraft's ZombieEntity.
package net.minecraft;

public class class_1642 extends class_1309 {
	// A kill as on easy difficulty: the victim just dies.
	public boolean method_5874(class_3218 world, class_1309 victim, class_1282 source) {
		return world.entities.remove(victim);
	}

	public boolean method_63654(class_3218 world, class_1646 villager) {
		world.entities.remove(villager);
		return world.entities.add(new class_1641());
	}
}
