// Stand-in for Minecraft 1.20.1 DataConfiguration (class_7712).
package net.minecraft;

public record class_7712() {
    public static final class_7712 field_40260 = new class_7712();
}
