// Stand-in for Minecraft's SpawnGroup (class_1311): the constant the mod uses.
package net.minecraft;

public enum class_1311 {
    field_17715
}
