/*
 * Rewrites the first int argument of class_1641.method_7199 on entry, so any duration a caller
 * passes is replaced by Configuration.cureTime as read at call time.
 */
package dev.soul.convertit.mixin;

import dev.soul.convertit.config.Configuration;

import net.minecraft.class_1641;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1641.class)
public class ZombieVillagerMixin {

    // Replaces the cure duration with the configured value
    @ModifyVariable(method = "method_7199", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private int modifyConversionTime(int originalTime) {
        return Configuration.cureTime;
    }
}
