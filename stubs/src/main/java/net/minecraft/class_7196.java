// Stand-in for Minecraft 1.20.1 IntegratedServerLoader (class_7196): makes the world folder, applies the dimension function and starts the integrated server.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

public class class_7196 {
    private final class_310 client;

    public class_7196(class_310 client) {
        this.client = client;
    }

    public void method_41895(String levelName, class_1940 levelInfo, class_5285 generatorOptions,
                             Function<class_5455, class_7723> dimensionsRegistrySupplier) {
        client.method_1507(new class_3928());
        Path dir = client.method_1586().savesDir().resolve(levelName);
        try {
            Files.createDirectories(dir);
            // Plain text, where the game writes a compressed NBT level.dat.
            Files.writeString(dir.resolve("level.dat"), levelName + "\n");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        class_2370<class_1959> biomes = new class_2370<>();
        biomes.add(class_1972.field_9473.value(), new class_1959());
        class_2370<class_7145> presets = new class_2370<>();
        presets.add(class_5317.field_25054.value(), new class_7145(() -> new class_2897(
                new class_3232(Optional.empty(), null, List.of()).with(class_2246.BEDROCK, class_2246.DIRT))));
        Map<class_5321<?>, class_2378<?>> registries = Map.of(class_7924.field_41236, biomes, class_7924.field_41250, presets);
        class_7723 dimensions = dimensionsRegistrySupplier.apply(new class_5455() {
            @Override
            @SuppressWarnings("unchecked")
            public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
                // Null for any key but these two; the game throws for a missing registry.
                return (class_2378<E>) registries.get(key);
            }
        });
        class_1132 server = new class_1132(levelInfo, dimensions.dimensions().get("overworld"));
        server.start();
        client.startIntegratedServer(server);
    }
}
