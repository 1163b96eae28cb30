// Stand-in for Minecraft's SoundEvents (class_3417): the sounds the mod plays.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14696 = new class_3414("entity.enderman.ambient");
    public static final class_6880.class_6883<class_3414> field_15152 = new class_6880.class_6883<>(new class_3414("entity.generic.explode"));
    public static final class_3414 field_15168 = new class_3414("entity.zombie_villager.converted");
    public static final class_3414 field_14879 = new class_3414("entity.enderman.teleport");
    public static final class_3414 field_14792 = new class_3414("entity.wither.spawn");
    public static final class_3414 field_14671 = new class_3414("entity.ender_dragon.growl");
}
