// Stand-in for Minecraft 1.20.1 Entity (class_1297): position, look and UUID.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    private final UUID uuid;
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;

    protected class_1297(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public float yaw() {
        return yaw;
    }

    public float pitch() {
        return pitch;
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    public void method_5859(double x, double y, double z) {
        method_5814(x, y, z);
    }

    /** Unit look vector: yaw 0 looks along +z, a positive pitch looks down. */
    public class_243 method_5828(float tickDelta) {
        // tickDelta is ignored here; Minecraft interpolates the rotation with it.
        double p = Math.toRadians(pitch);
        double w = Math.toRadians(-yaw);
        return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    /** The eyes stand 1.62 blocks above the feet. */
    public class_243 method_5836(float tickDelta) {
        // Fixed for every entity; Minecraft uses the type's and pose's eye height and tickDelta.
        return new class_243(x, y + 1.62, z);
    }
}
