// Stand-in for Minecraft's EntityType (class_1299): a factory and dimensions; the player's type and the 49 mob types
// the mod names, each creating a plain living mob named by its id.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> field_6097 = new class_1299<>("player", null, class_4048.method_18385(0.6F, 1.8F));
    public static final class_1299<class_1309> field_6085 = mob("cow");
    public static final class_1299<class_1309> field_6115 = mob("sheep");
    public static final class_1299<class_1309> field_6093 = mob("pig");
    public static final class_1299<class_1309> field_6132 = mob("chicken");
    public static final class_1299<class_1309> field_6051 = mob("zombie");
    public static final class_1299<class_1309> field_6137 = mob("skeleton");
    public static final class_1299<class_1309> field_6046 = mob("creeper");
    public static final class_1299<class_1309> field_6079 = mob("spider");
    public static final class_1299<class_1309> field_6091 = mob("enderman");
    public static final class_1299<class_1309> field_6145 = mob("witch");
    public static final class_1299<class_1309> field_20346 = mob("bee");
    public static final class_1299<class_1309> field_6055 = mob("wolf");
    public static final class_1299<class_1309> field_16281 = mob("cat");
    public static final class_1299<class_1309> field_6077 = mob("villager");
    public static final class_1299<class_1309> field_6147 = mob("iron_golem");
    public static final class_1299<class_1309> field_6047 = mob("snow_golem");
    public static final class_1299<class_1309> field_6069 = mob("slime");
    public static final class_1299<class_1309> field_6102 = mob("magma_cube");
    public static final class_1299<class_1309> field_6099 = mob("blaze");
    public static final class_1299<class_1309> field_6107 = mob("ghast");
    public static final class_1299<class_1309> field_6140 = mob("rabbit");
    public static final class_1299<class_1309> field_6139 = mob("horse");
    public static final class_1299<class_1309> field_6067 = mob("donkey");
    public static final class_1299<class_1309> field_6074 = mob("llama");
    public static final class_1299<class_1309> field_6104 = mob("parrot");
    public static final class_1299<class_1309> field_17943 = mob("fox");
    public static final class_1299<class_1309> field_6146 = mob("panda");
    public static final class_1299<class_1309> field_6113 = mob("turtle");
    public static final class_1299<class_1309> field_6081 = mob("ocelot");
    public static final class_1299<class_1309> field_17713 = mob("wandering_trader");
    public static final class_1299<class_1309> field_6050 = mob("zombified_piglin");
    public static final class_1299<class_1309> field_22281 = mob("piglin");
    public static final class_1299<class_1309> field_21973 = mob("hoglin");
    public static final class_1299<class_1309> field_23214 = mob("strider");
    public static final class_1299<class_1309> field_6078 = mob("phantom");
    public static final class_1299<class_1309> field_6123 = mob("drowned");
    public static final class_1299<class_1309> field_6071 = mob("husk");
    public static final class_1299<class_1309> field_6098 = mob("stray");
    public static final class_1299<class_1309> field_6076 = mob("wither_skeleton");
    public static final class_1299<class_1309> field_6118 = mob("guardian");
    public static final class_1299<class_1309> field_6086 = mob("elder_guardian");
    public static final class_1299<class_1309> field_6109 = mob("shulker");
    public static final class_1299<class_1309> field_6128 = mob("endermite");
    public static final class_1299<class_1309> field_6125 = mob("silverfish");
    public static final class_1299<class_1309> field_6059 = mob("vex");
    public static final class_1299<class_1309> field_6090 = mob("evoker");
    public static final class_1299<class_1309> field_6117 = mob("vindicator");
    public static final class_1299<class_1309> field_6105 = mob("pillager");
    public static final class_1299<class_1309> field_6134 = mob("ravager");

    private final String id;
    private final class_4049<T> factory;
    private final class_4048 dimensions;

    public class_1299(String id, class_4049<T> factory, class_4048 dimensions) {
        this.id = id;
        this.factory = factory;
        this.dimensions = dimensions;
    }

    /**
     * Every mob is a plain class_1309 of 0.9 by 1.8 blocks with no behavior, where Minecraft gives
     * each type its own class and size.
     */
    private static class_1299<class_1309> mob(String id) {
        return new class_1299<>(id, class_1309::new, class_4048.method_18385(0.9F, 1.8F));
    }

    /**
     * The player type has a null factory, so calling this on field_6097 throws
     * NullPointerException here; Minecraft's player type returns null instead.
     */
    public T method_5883(class_1937 world, class_3730 reason) {
        return factory.create(this, world);
    }

    public class_4048 method_18386() {
        return dimensions;
    }

    @Override
    public String toString() {
        return id;
    }

    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
