// Stand-in for Minecraft 1.20.1 ChunkGenerator (class_2794): the block layers it lays from y 0 up.
package net.minecraft;

import java.util.List;

public abstract class class_2794 {
    public abstract List<class_2680> layers();
}
