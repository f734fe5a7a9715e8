// Stand-in for Minecraft 1.20.1 VertexFormat (class_293) and its DrawMode (class_5596).
package net.minecraft;

public class class_293 {
    public enum class_5596 {
        field_27377("LINES"),
        field_27379("TRIANGLES"),
        field_27382("QUADS");

        private final String name;

        class_5596(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
