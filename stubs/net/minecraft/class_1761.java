// Stand-in for Minecraft's ItemGroup (class_1761), its DisplayContext, Entries and StackVisibility.
package net.minecraft;

public final class class_1761 {
    public record class_8128() { }

    public interface class_7704 {
        void method_45417(class_1799 stack, class_7705 visibility);

        default void method_45421(class_1935 item) {
            method_45417(new class_1799(item), class_7705.field_40191);
        }
    }

    public enum class_7705 {
        field_40191
    }
}
