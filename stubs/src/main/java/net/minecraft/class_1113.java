// Stand-in for Minecraft 1.20.1 SoundInstance (class_1113) and its AttenuationType (class_1114).
package net.minecraft;

public interface class_1113 {
    class_2960 method_4775();

    double method_4784();

    double method_4779();

    double method_4778();

    float volume();

    float pitch();

    boolean repeats();

    enum class_1114 {
        field_5478,
        field_5476
    }
}
