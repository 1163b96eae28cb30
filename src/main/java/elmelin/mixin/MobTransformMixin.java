/*
 * When a player holding a Reality Shard in either hand hits a non-player living entity, the hit is
 * cancelled and the target may be replaced by a random mob. The damage hook decides whether to
 * cancel and then calls transformMob. transformMob picks from the getPossibleMobs list, builds the
 * new entity, plays effects at the old mob's spot, then swaps the entities in the world.
 */
package elmelin.mixin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import elmelin.RealityShard;

@Mixin(class_1309.class)
public class MobTransformMixin {

    /**
     * Injected at the start of damage and made cancellable so that setting the return value to
     * false ends the call before any damage is applied.
     */
    @Inject(method = "damage", at = @At("HEAD"), cancellable = true)
    private void reality_shard$transformOnHit(class_3218 world, class_1282 damageSource, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309) (Object) this;

        // プレイヤーからのダメージかチェック
        if (damageSource.method_5529() instanceof class_1657 player) {
            // プレイヤー自身は除外
            if (self instanceof class_1657) {
                // Players hit by players take normal damage, even when the attacker holds a shard.
                return;
            }

            // リアリティシャードを持っているかチェック
            if (hasRealityShardInHand(player)) {
                // ダメージをキャンセル
                cir.setReturnValue(false);

                // モブをトランスフォーム
                transformMob(world, self);
            }
        }
    }

    /**
     * Only the two hands count here, unlike the other shard checks, which also scan the inventory.
     */
    private boolean hasRealityShardInHand(class_1657 player) {
        for (class_1268 hand : class_1268.values()) {
            class_1799 stack = player.method_5998(hand);
            if (stack.method_7909() == RealityShard.REALITY_SHARD_ITEM) {
                return true;
            }
        }
        return false;
    }

    private void transformMob(class_3218 world, class_1309 originalMob) {
        List<class_1299<? extends class_1309>> mobTypes = getPossibleMobs();

        // ランダムにタイプを選択
        class_1299<? extends class_1309> newType = mobTypes.get(
                world.method_8409().method_43048(mobTypes.size())
        );

        // A roll that matches the target's own type leaves it unchanged. The hit has already been
        // cancelled, so the attack simply does nothing.
        if (newType == originalMob.method_5864()) {
            return; // 同じモブの場合は変換しない
        }

        // 新しいモブを作成
        class_1309 newMob = newType.method_5883(world, class_3730.field_16462);

        // Creating the entity can yield null, and in that case the original mob stays and nothing
        // else happens. Only position and rotation are carried over, and health is then set to the
        // new mob's maximum.
        if (newMob != null) {
            // 位置と向きをコピー
            newMob.method_5808(
                    originalMob.method_23317(), originalMob.method_23318(), originalMob.method_23321(),
                    originalMob.method_36454(), originalMob.method_36455()
            );

            // 体力を設定
            newMob.method_6033(newMob.method_6063());

            // エフェクト再生
            world.method_65096(
                    class_2398.field_11236,
                    originalMob.method_23317(), originalMob.method_23318() + originalMob.method_17682() / 2, originalMob.method_23321(),
                    15, 0.5, 0.5, 0.5, 0.1
            );

            world.method_65096(
                    class_2398.field_11214,
                    originalMob.method_23317(), originalMob.method_23318() + originalMob.method_17682() / 2, originalMob.method_23321(),
                    20, 0.8, 0.8, 0.8, 0.2
            );

            // Pitch is 0.8 plus a random float times 0.4, which gives a range from 0.8 up to just
            // under 1.2.
            world.method_43128(
                    null,
                    originalMob.method_23317(), originalMob.method_23318(), originalMob.method_23321(),
                    class_3417.field_15168,
                    class_3419.field_15251,
                    1.0F, 0.8F + world.method_8409().method_43057() * 0.4F
            );

            // 古いモブを削除し、新しいモブを追加
            originalMob.method_31472();
            // The effects above read the original mob's coordinates, so they must run before it is
            // removed. The new mob is added only after that removal.
            world.method_8649(newMob);
        }
    }

    private List<class_1299<? extends class_1309>> getPossibleMobs() {
        // A fresh list of 49 candidate types is built on each call. Its size is the bound for the
        // random index in transformMob, which gives each entry an equal chance.
        List<class_1299<? extends class_1309>> mobs = new ArrayList<>();

        // 変身先の候補
        mobs.add(class_1299.field_6085);
        mobs.add(class_1299.field_6115);
        mobs.add(class_1299.field_6093);
        mobs.add(class_1299.field_6132);
        mobs.add(class_1299.field_6140);
        mobs.add(class_1299.field_6139);
        mobs.add(class_1299.field_6067);
        mobs.add(class_1299.field_6074);
        mobs.add(class_1299.field_6104);
        mobs.add(class_1299.field_20346);
        mobs.add(class_1299.field_17943);
        mobs.add(class_1299.field_6146);
        mobs.add(class_1299.field_6113);
        mobs.add(class_1299.field_6055);
        mobs.add(class_1299.field_16281);
        mobs.add(class_1299.field_6081);
        mobs.add(class_1299.field_6147);
        mobs.add(class_1299.field_6047);
        mobs.add(class_1299.field_6077);
        mobs.add(class_1299.field_17713);
        mobs.add(class_1299.field_6051);
        mobs.add(class_1299.field_6137);
        mobs.add(class_1299.field_6046);
        mobs.add(class_1299.field_6079);
        mobs.add(class_1299.field_6091);
        mobs.add(class_1299.field_6145);
        mobs.add(class_1299.field_6069);
        mobs.add(class_1299.field_6102);
        mobs.add(class_1299.field_6099);
        mobs.add(class_1299.field_6107);
        mobs.add(class_1299.field_6050);
        mobs.add(class_1299.field_22281);
        mobs.add(class_1299.field_21973);
        mobs.add(class_1299.field_23214);
        mobs.add(class_1299.field_6078);
        mobs.add(class_1299.field_6123);
        mobs.add(class_1299.field_6071);
        mobs.add(class_1299.field_6098);
        mobs.add(class_1299.field_6076);
        mobs.add(class_1299.field_6118);
        mobs.add(class_1299.field_6086);
        mobs.add(class_1299.field_6109);
        mobs.add(class_1299.field_6128);
        mobs.add(class_1299.field_6125);
        mobs.add(class_1299.field_6059);
        mobs.add(class_1299.field_6090);
        mobs.add(class_1299.field_6117);
        mobs.add(class_1299.field_6105);
        mobs.add(class_1299.field_6134);

        return mobs;
    }
}
