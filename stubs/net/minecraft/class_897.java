// Stand-in for Minecraft's EntityRenderer (class_897): the host renders an entity through it; nothing is drawn.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    public abstract void render(T entity);
}
