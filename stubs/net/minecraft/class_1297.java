// Stand-in for Minecraft's Entity (class_1297): position, velocity, rotation, flags and the NBT hooks; no physics.
package net.minecraft;

public abstract class class_1297 {
    private final class_1299<?> type;
    private final class_1937 world;
    private final class_5819 random;
    private double x, y, z;
    private class_243 velocity = new class_243(0, 0, 0);
    private float yaw, pitch;
    private boolean onGround, sneaking, removed;
    public boolean field_6037;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        // The random is seeded from the world's random, so a fixed world seed gives repeatable
        // entity randomness; Minecraft seeds each entity's random on its own.
        this.random = class_5819.method_43049(world.method_8409().method_43055());
        method_5693(new class_2945.class_9222());
    }

    protected abstract void method_5693(class_2945.class_9222 builder);

    public abstract boolean method_64397(class_3218 world, class_1282 source, float amount);

    protected abstract void method_5749(class_2487 nbt);

    protected abstract void method_5652(class_2487 nbt);

    /**
     * Empty here: ticking moves nothing and applies no physics, unlike Minecraft's tick.
     */
    public void method_5773() {
    }

    /**
     * Writes only the subclass's custom data; Minecraft's also writes position, motion, rotation
     * and the other base fields first.
     */
    public class_2487 method_5647(class_2487 nbt) {
        method_5652(nbt);
        return nbt;
    }

    public void method_5651(class_2487 nbt) {
        method_5749(nbt);
    }

    public class_1937 method_37908() { return world; }
    public class_1299<?> method_5864() { return type; }
    public class_5819 method_59922() { return random; }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public float method_17682() { return type.method_18386().height(); }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public class_243 method_18798() { return velocity; }
    public boolean method_24828() { return onGround; }
    public boolean method_5715() { return sneaking; }
    /**
     * Returns the sneaking flag, the same as method_5715; Minecraft's checks the entity's pose.
     */
    public boolean method_18276() { return sneaking; }
    public boolean method_31481() { return removed; }
    public void method_31472() { removed = true; }
    public void method_24830(boolean onGround) { this.onGround = onGround; }
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }

    public void method_18800(double dx, double dy, double dz) {
        velocity = new class_243(dx, dy, dz);
    }

    public void method_5762(double dx, double dy, double dz) {
        velocity = velocity.method_1019(new class_243(dx, dy, dz));
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void method_5859(double x, double y, double z) {
        method_5814(x, y, z);
    }

    public double method_5858(class_1297 other) {
        return method_19538().method_1020(other.method_19538()).method_1027();
    }

    public class_243 method_5720() {
        double p = Math.toRadians(pitch), g = Math.toRadians(-yaw);
        return new class_243(Math.sin(g) * Math.cos(p), -Math.sin(p), Math.cos(g) * Math.cos(p));
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public class_238 method_5829() {
        double w = type.method_18386().width() / 2;
        return new class_238(x - w, y, z - w, x + w, y + method_17682(), z + w);
    }
}
