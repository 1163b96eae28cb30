/*
 * Pushes falling living entities upward each tick while any player within 30 blocks carries a
 * Reality Shard whose gravity-flip state is on. The check goes through every player in the
 * entity's world and looks at their hands, then their inventory slots. A shard holder is at
 * distance 0 from themselves, so they are affected too.
 */
package elmelin.mixin;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import elmelin.RealityShard;
import elmelin.item.RealityShardItem;

@Mixin(class_1309.class)
public class GravityFlipMixin {

    @Inject(method = "tick", at = @At("HEAD"))
    private void reality_shard$applyGravityFlip(CallbackInfo ci) {
        class_1309 entity = (class_1309) (Object) this;

        // 30ブロック以内に重力反転中のリアリティシャードを持つプレイヤーがいるかチェック
        if (hasNearbyGravityFlip(entity)) {
            class_243 velocity = entity.method_18798();

            // 落下中なら上向きの速度を加える
            if (velocity.field_1351 < 0) {
                // The upward push is 2.2 times the falling speed, so a Y velocity of -0.5 gains
                // 1.1 and ends at +0.6; entities that are rising or level are left alone.
                entity.method_5762(0, Math.abs(velocity.field_1351) * 2.2, 0);
                entity.field_6037 = true;
            }
        }
    }

    private boolean hasNearbyGravityFlip(class_1309 entity) {
        // 周囲のプレイヤーをチェック
        for (class_1657 player : entity.method_37908().method_18456()) {
            // エンティティから30ブロック以内かチェック（距離の二乗で比較）
            double squaredDistance = player.method_5858(entity);

            // 900 is 30 squared, so comparing squared distance skips a square root.
            if (squaredDistance <= 900.0) {
                // プレイヤーが手に持っているかチェック
                for (class_1268 hand : class_1268.values()) {
                    class_1799 stack = player.method_5998(hand);
                    // Item identity alone is not enough; the stack's flip state, read against the
                    // entity's world, must also be on.
                    if (stack.method_7909() == RealityShard.REALITY_SHARD_ITEM &&
                            RealityShardItem.isGravityFlipped(stack, entity.method_37908())) {
                        return true;
                    }
                }

                // インベントリもチェック
                for (int i = 0; i < player.method_31548().method_5439(); i++) {
                    class_1799 stack = player.method_31548().method_5438(i);
                    if (stack.method_7909() == RealityShard.REALITY_SHARD_ITEM &&
                            RealityShardItem.isGravityFlipped(stack, entity.method_37908())) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
}
