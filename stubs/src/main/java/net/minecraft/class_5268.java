// Stand-in for Minecraft 1.20.1 ServerWorldProperties (class_5268).
package net.minecraft;

public interface class_5268 {
}
