// Stand-in for Minecraft 1.20.1 FogShape (class_6854).
package net.minecraft;

public enum class_6854 {
    field_36350,
    field_36351
}
