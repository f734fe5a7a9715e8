// Stand-in for Minecraft 1.20.1 ClientPlayerEntity (class_746).
package net.minecraft;

import java.util.UUID;

public class class_746 extends class_1309 {
    public class_746(UUID uuid) {
        super(uuid);
    }

    /** Host: the SPACE key. */
    public void jump() {
        method_6043();
    }
}
