/*
 * Gives a player with a Reality Shard in a hand or inventory slot a forward dash when they leave
 * the ground with a small upward speed. The tick hook compares this tick's ground state with the
 * last tick's and checks a tick-based cooldown before calling performGlitchDash. The three unique
 * fields are per-player state kept across ticks. The dash only runs its teleport, push, sound and
 * particles on the server side.
 */
package elmelin.mixin;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import elmelin.RealityShard;

@Mixin(class_1657.class)
public class DoubleJumpMixin {
    /**
     * Ground state seen on the previous tick; starting true lets the very first airborne tick
     * count as a take-off.
     */
    @Unique
    private boolean reality_shard$wasOnGround = true;

    /**
     * Set when a dash fires and cleared only on the tick the player lands again, which allows one
     * dash per airborne spell.
     */
    @Unique
    private boolean reality_shard$hasDoubleJumped = false;

    /**
     * Ticks left before another dash may fire; 20 is set after each dash.
     */
    @Unique
    private int reality_shard$jumpCooldown = 0;

    @Inject(method = "tick", at = @At("HEAD"))
    private void reality_shard$handleDoubleJump(CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;

        // Counting down before the checks means a dash set on tick N can fire again on tick N+20,
        // when the value reaches 0.
        if (reality_shard$jumpCooldown > 0) {
            reality_shard$jumpCooldown--;
        }

        // 着地時の処理
        if (player.method_24828()) {
            // Only a change from airborne to grounded resets the dash flag, so standing still does
            // not reset it each tick.
            if (!reality_shard$wasOnGround) {
                reality_shard$hasDoubleJumped = false;
            }
            reality_shard$wasOnGround = true;
        } else {
            // 空中での二段ジャンプ判定
            if (reality_shard$wasOnGround && !reality_shard$hasDoubleJumped) {
                // Because wasOnGround is set false at the end of this branch, the check passes
                // only on the first airborne tick. With the 0.1 to 0.5 upward-speed window, the
                // dash fires on take-off and not later in the air.
                if (hasRealityShard(player) && reality_shard$jumpCooldown == 0) {
                    // ジャンプの入力を検出（空中でY速度が0.1～0.5の場合）
                    if (player.method_18798().field_1351 > 0.1 && player.method_18798().field_1351 < 0.5) {
                        performGlitchDash(player);
                        reality_shard$hasDoubleJumped = true;
                        reality_shard$jumpCooldown = 20; // 1秒のクールダウン
                    }
                }
            }
            reality_shard$wasOnGround = false;
        }
    }

    @Unique
    private boolean hasRealityShard(class_1657 player) {
        // Both hands are checked first, then every inventory slot by index; the first match
        // returns true.
        for (class_1268 hand : class_1268.values()) {
            class_1799 stack = player.method_5998(hand);
            if (stack.method_7909() == RealityShard.REALITY_SHARD_ITEM) {
                return true;
            }
        }

        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7909() == RealityShard.REALITY_SHARD_ITEM) {
                return true;
            }
        }

        return false;
    }

    @Unique
    private void performGlitchDash(class_1657 player) {
        // The whole dash runs only when the world's client flag is false, so the position and
        // velocity changes happen once, on the server.
        if (!player.method_37908().field_9236) {
            // プレイヤーの視線方向を取得
            class_243 lookDirection = player.method_5720();

            // 前方にテレポート
            class_243 teleportPos = player.method_19538().method_1019(lookDirection.method_1021(3.0));

            // 安全な場所かチェック
            if (player.method_37908().method_18026(player.method_5829().method_997(teleportPos.method_1020(player.method_19538())))) {
                // The teleport 3 blocks along the look vector happens only if the player's box,
                // shifted by that offset, has free space; otherwise the player stays put but still
                // gets the push. For example, looking level along +Z gives a target 3 blocks ahead
                // and adds (0, 0.3, 0.8), because the Y term has a floor of 0.3.
                player.method_5859(teleportPos.field_1352, teleportPos.field_1351, teleportPos.field_1350);
            }

            // 視線方向に速度を加算
            player.method_5762(lookDirection.field_1352 * 0.8, Math.max(0.3, lookDirection.field_1351 * 0.8), lookDirection.field_1350 * 0.8);
            // Marking velocity as changed makes the server send the new velocity to the client.
            player.field_6037 = true;

            // エフェクト音再生
            player.method_37908().method_43128(
                    null,
                    player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14879,
                    class_3419.field_15248,
                    0.6F, 1.5F
            );

            // パーティクルエフェクト
            if (player.method_37908() instanceof class_3218 serverWorld) {
                // テレポート軌跡
                class_243 startPos = player.method_19538().method_1020(lookDirection.method_1021(3.0));
                // Thirty-one points, from progress 0 to 1 in steps of 1/30, are spread from 3
                // blocks behind the current position up to it, raised 1 block. After a teleport,
                // this traces the old spot to the new one.
                for (int i = 0; i <= 30; i++) {
                    double progress = i / 30.0;
                    class_243 particlePos = startPos.method_35590(player.method_19538(), progress);

                    serverWorld.method_65096(
                            class_2398.field_11207,
                            particlePos.field_1352, particlePos.field_1351 + 1.0, particlePos.field_1350,
                            2, 0.1, 0.1, 0.1, 0.02
                    );

                    serverWorld.method_65096(
                            class_2398.field_11214,
                            particlePos.field_1352, particlePos.field_1351 + 1.0, particlePos.field_1350,
                            1, 0.05, 0.05, 0.05, 0.1
                    );
                }

                // 到着地点のエフェクト
                serverWorld.method_65096(
                        class_2398.field_11205,
                        player.method_23317(), player.method_23318(), player.method_23321(),
                        10, 0.5, 0.2, 0.5, 0.3
                );
            }
        }
    }
}
