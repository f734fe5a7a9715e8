// Stand-in for Minecraft 1.20.1 BlockState (class_2680).
package net.minecraft;

public class class_2680 {
    private final String name;

    class_2680(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
