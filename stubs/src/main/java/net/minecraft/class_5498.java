// Stand-in for Minecraft 1.20.1 Perspective (class_5498).
package net.minecraft;

public enum class_5498 {
    field_26664("FIRST_PERSON"),
    field_26665("THIRD_PERSON_BACK"),
    field_26666("THIRD_PERSON_FRONT");

    private final String name;

    class_5498(String name) {
        this.name = name;
    }

    public class_5498 method_31036() {
        return values()[(ordinal() + 1) % values().length];
    }

    @Override
    public String toString() {
        return name;
    }
}
