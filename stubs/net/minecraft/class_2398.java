// Stand-in for Minecraft's ParticleTypes (class_2398): the particles the mod spawns.
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_11214 = new class_2400("portal");
    public static final class_2400 field_11207 = new class_2400("end_rod");
    public static final class_2400 field_11236 = new class_2400("explosion");
    public static final class_2400 field_11205 = new class_2400("crit");
    public static final class_2400 field_23190 = new class_2400("reverse_portal");
}
