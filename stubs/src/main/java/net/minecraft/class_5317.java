// Stand-in for Minecraft 1.20.1 WorldPresets (class_5317).
package net.minecraft;

public class class_5317 {
    public static final class_5321<class_7145> field_25054 = class_5321.of(class_7924.field_41250, "flat");
}
