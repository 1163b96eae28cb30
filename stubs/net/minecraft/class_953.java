// Stand-in for Minecraft's FlyingItemEntityRenderer (class_953): keeps the real bound and, as the real one does,
// reads the entity's stack through method_7495 when it renders.
package net.minecraft;

public class class_953<T extends class_1297 & class_3856> extends class_897<T> {
    public class_953(class_5617.class_5618 context) {
    }

    @Override
    public void render(T entity) {
        entity.method_7495();
    }
}
