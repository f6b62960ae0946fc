// Stand-in for Minecraft's ServerWorld.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3218 {
	public final List<class_1309> entities = new ArrayList<>();
}
