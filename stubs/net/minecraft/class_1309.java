// Stand-in for Minecraft's LivingEntity (class_1309): health (max 20), the stacks in both hands, damage that lowers
// health. The 49 plain mobs of class_1299 are instances of it.
package net.minecraft;

public class class_1309 extends class_1297 {
    private final class_1799[] hands = {class_1799.field_8037, class_1799.field_8037};
    /**
     * Every mob gets 20 health; Minecraft takes max health from attributes, which differ by mob.
     */
    private float health = 20.0F;

    public class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    protected void method_5749(class_2487 nbt) {
    }

    @Override
    protected void method_5652(class_2487 nbt) {
    }

    @Override
    public void method_5773() {
        super.method_5773();
    }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        // Takes the full amount off health and returns true; Minecraft's damage applies armor,
        // invulnerability and hurt cooldown, and can return false.
        method_6033(health - amount);
        return true;
    }

    public class_1799 method_5998(class_1268 hand) {
        return hands[hand.ordinal()];
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        hands[hand.ordinal()] = stack;
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0.0F, Math.min(health, method_6063()));
    }

    public float method_6063() {
        return 20.0F;
    }
}
