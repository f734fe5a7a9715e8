// Stand-in for Minecraft 1.20.1 LivingEntity (class_1309).
package net.minecraft;

import java.util.UUID;

public abstract class class_1309 extends class_1297 {
    protected class_1309(UUID uuid) {
        super(uuid);
    }

    /** No physics here: a jump does not move the entity. */
    protected void method_6043() {
    }
}
