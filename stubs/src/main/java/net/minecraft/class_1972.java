// Stand-in for Minecraft 1.20.1 BiomeKeys (class_1972).
package net.minecraft;

public abstract class class_1972 {
    public static final class_5321<class_1959> field_9473 = class_5321.of(class_7924.field_41236, "the_void");
}
