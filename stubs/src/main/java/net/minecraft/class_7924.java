// Stand-in for Minecraft 1.20.1 RegistryKeys (class_7924).
package net.minecraft;

public class class_7924 {
    public static final class_5321<class_2378<class_1959>> field_41236 = class_5321.ofRegistry("worldgen/biome");
    public static final class_5321<class_2378<class_7145>> field_41250 = class_5321.ofRegistry("worldgen/world_preset");
}
