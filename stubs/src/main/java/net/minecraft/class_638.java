// Stand-in for Minecraft 1.20.1 ClientWorld (class_638): the client's side of the joined world.
package net.minecraft;

import java.util.List;

public class class_638 extends class_1937 {
    public class_638() {
        super(List.of());
    }
}
