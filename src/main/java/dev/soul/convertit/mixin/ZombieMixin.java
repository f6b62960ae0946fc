/*
 * Injects at the head of class_1642.method_5874; when guaranteedConversion is on and the target is
 * a class_1646, it decides the Boolean result itself.
 */
package dev.soul.convertit.mixin;

import dev.soul.convertit.config.Configuration;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1642;
import net.minecraft.class_1646;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1642.class)
public class ZombieMixin {

    // When enabled, a non-baby villager killed by a zombie is always converted
    @Inject(method = "method_5874", at = @At("HEAD"), cancellable = true)
    private void onKillVillager(class_3218 serverLevel, class_1309 livingEntity, class_1282 damageSource, CallbackInfoReturnable<Boolean> cir) {
        if (Configuration.guaranteedConversion && livingEntity instanceof class_1646 villager) {
            class_1642 zombie = (class_1642) (Object) this;

            // Returning without setting a value lets the original method handle this villager.
            if (villager.method_6109()) return;

            // Setting the return value cancels the original method, so its own logic is skipped
            // whenever this branch runs.
            cir.setReturnValue(!zombie.method_63654(serverLevel, villager));
        }
    }
}
