// Stand-in for Minecraft 1.20.1 GameRules (class_1928) with its Key, Rule and BooleanRule.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_1928 {
    public static final class_4313<class_4310> field_19396 = new class_4313<>(() -> new class_4310(true));
    public static final class_4313<class_4310> field_19406 = new class_4313<>(() -> new class_4310(true));
    private final Map<class_4313<?>, class_4315<?>> rules = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends class_4315<T>> T method_20746(class_4313<T> key) {
        // Each rule is made on first lookup here; Minecraft creates all of them up front.
        return (T) rules.computeIfAbsent(key, k -> k.factory.get());
    }

    @Override
    public String toString() {
        return "doDaylightCycle=" + method_20746(field_19396).method_20753()
                + " doWeatherCycle=" + method_20746(field_19406).method_20753();
    }

    public static final class class_4313<T extends class_4315<T>> {
        private final Supplier<T> factory;

        class_4313(Supplier<T> factory) {
            this.factory = factory;
        }
    }

    public abstract static class class_4315<T extends class_4315<T>> {
    }

    public static class class_4310 extends class_4315<class_4310> {
        private boolean value;

        class_4310(boolean value) {
            this.value = value;
        }

        public boolean method_20753() {
            return value;
        }

        public void method_20758(boolean value, MinecraftServer server) {
            // The server is ignored; Minecraft passes it to the rule's change callback.
            this.value = value;
        }
    }
}
