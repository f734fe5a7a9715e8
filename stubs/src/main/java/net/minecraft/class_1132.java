// Stand-in for Minecraft 1.20.1 IntegratedServer (class_1132): the single-player server.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_1132 extends MinecraftServer {
    public class_1132(class_1940 levelInfo, class_2794 generator) {
        super(levelInfo, generator);
    }
}
