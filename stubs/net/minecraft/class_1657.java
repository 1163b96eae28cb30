// Stand-in for Minecraft's PlayerEntity (class_1657): an inventory, and the messages sent to it, kept in order.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
    public final List<String> messages = new ArrayList<>();
    private final class_1661 inventory = new class_1661();

    public class_1657(class_1937 world) {
        super(class_1299.field_6097, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message.getString());
    }
}
