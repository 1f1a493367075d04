/*
 * Client-side heads-up display for a PowerViserItem equipped in a Curios slot: it picks living
 * targets in front of the player, fades floating stat cards in and out over them, and draws a mode
 * label on the GUI. onRenderLevel reads the scan mode and gets targets through findFocusedTarget
 * or findTargetsInFront, both filtered by isEligibleTarget. updateAnimationProgress then advances
 * per-UUID progress in two shared static maps, and renderTargetInfo draws each card from
 * buildStatLines. The two maps are always filled, pruned and cleared together, so an id has a
 * stored entity exactly as long as it has progress. onRenderGuiOverlay runs on its own and only
 * reads the item's mode.
 */
package com.brisalin.mmcuriosplus.client;

import com.brisalin.mmcuriosplus.MMCuriosPlus;
import com.brisalin.mmcuriosplus.item.PowerViserItem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

@Mod.EventBusSubscriber(modid = MMCuriosPlus.MODID, value = Dist.CLIENT)
public class PowerViserOverlay {
    // 扫描配置
    private static final double SCAN_RANGE = 24.0;

    /**
     * Minimum dot value between the look vector and the direction to a target for the multi-target
     * scan; FOCUS passes a fixed 0.95 instead, so its cone is much narrower.
     */
    private static final double SCAN_DOT_THRESHOLD = 0.35;
    /**
     * Cap on multi-target results after sorting; FOCUS keeps at most one.
     */
    private static final int MAX_TARGETS = 4;

    // 动画配置
    private static final float ANIM_IN_SPEED = 0.08f;

    /**
     * Progress steps per pass: entering targets gain 0.08, so a new card reaches full in 13 passes
     * (12 steps give 0.96, the 13th clamps to 1), and leaving targets lose 0.10, so they fade in
     * about ten.
     */
    private static final float ANIM_OUT_SPEED = 0.10f;
    /**
     * Progress from 0 to 1 per target UUID, including targets no longer scanned that are still
     * fading out.
     */
    private static final Map<UUID, Float> ANIMATION_PROGRESS_BY_TARGET = new HashMap<>();
    /**
     * Entity kept for every UUID in the progress map so a fading card can still be drawn after its
     * target drops out of the scan.
     */
    private static final Map<UUID, LivingEntity> LAST_SEEN_TARGETS = new HashMap<>();

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // The event fires for several level stages; drawing only at this one keeps the cards to
        // one draw per frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES)
            return;

        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        // Fetched before the null check because getEquippedViser itself handles a null player.
        ItemStack viserStack = getEquippedViser(player);

        // Any failed precondition wipes both maps, so re-equipping starts every card from zero
        // instead of resuming stale animations.
        if (player == null || mc.f_91073_ == null || mc.f_91066_.f_92063_ || viserStack.m_41619_()) {
            ANIMATION_PROGRESS_BY_TARGET.clear();
            LAST_SEEN_TARGETS.clear();
            return;
        }

        PowerViserItem.ScanMode scanMode = PowerViserItem.getScanMode(viserStack);
        if (scanMode == PowerViserItem.ScanMode.OFF) {
            ANIMATION_PROGRESS_BY_TARGET.clear();
            LAST_SEEN_TARGETS.clear();
            return;
        }

        // Any mode other than FOCUS, such as WIDE, uses the multi-target scan.
        List<LivingEntity> targets = scanMode == PowerViserItem.ScanMode.FOCUS ? findFocusedTarget(player)
                : findTargetsInFront(player);
        // Progress is advanced before the empty check so targets that just left the scan still
        // fade out on this pass.
        updateAnimationProgress(targets);

        if (ANIMATION_PROGRESS_BY_TARGET.isEmpty())
            return;

        Camera camera = mc.f_91063_.m_109153_();
        Vec3 cameraPos = camera.m_90583_();
        Font font = mc.f_91062_;
        MultiBufferSource.BufferSource bufferSource = mc.m_91269_().m_110104_();

        for (Map.Entry<UUID, Float> entry : ANIMATION_PROGRESS_BY_TARGET.entrySet()) {
            LivingEntity target = LAST_SEEN_TARGETS.get(entry.getKey());
            float progress = entry.getValue();
            // Cards at or below 0.01 are skipped as practically invisible but stay in the map
            // until their progress reaches zero.
            if (progress <= 0.01f)
                continue;
            renderTargetInfo(event.getPoseStack(), bufferSource, font, camera, cameraPos, target,
                    event.getPartialTick(), progress);
        }

        bufferSource.m_109911_();
    }

    /**
     * Box search around the player, then filtering by range, cone and the m_142582_ check in
     * isEligibleTarget, sorted by the player's m_20280_ key and cut to MAX_TARGETS.
     */
    private static List<LivingEntity> findTargetsInFront(Player player) {
        Vec3 lookVec = player.m_20154_().m_82541_();
        Vec3 eyePos = player.m_146892_();
        AABB searchBox = player.m_20191_().m_82400_(SCAN_RANGE);

        return player.m_9236_().m_6443_(LivingEntity.class, searchBox,
                        target -> target != player && target.m_6084_()
                                && isEligibleTarget(player, eyePos, lookVec, target, SCAN_DOT_THRESHOLD)).stream()
                .sorted(Comparator.comparingDouble(player::m_20280_))
                .limit(MAX_TARGETS)
                .toList();
    }

    /**
     * Same candidate search with a 0.95 threshold; sorting by 1 minus dot puts the target closest
     * to the look direction first, ties are broken by the m_20280_ key, and limit(1) gives an
     * empty or one-element list.
     */
    private static List<LivingEntity> findFocusedTarget(Player player) {
        Vec3 lookVec = player.m_20154_().m_82541_();
        Vec3 eyePos = player.m_146892_();
        AABB searchBox = player.m_20191_().m_82400_(SCAN_RANGE);

        return player.m_9236_().m_6443_(LivingEntity.class, searchBox,
                        target -> target != player && target.m_6084_()
                                && isEligibleTarget(player, eyePos, lookVec, target, 0.95)).stream()
                .sorted(Comparator
                        .comparingDouble((LivingEntity target) -> 1.0
                                - lookVec.m_82526_(target.m_146892_().m_82546_(eyePos).m_82541_()))
                        .thenComparingDouble(player::m_20280_))
                .limit(1)
                .toList();
    }

    private static boolean isEligibleTarget(Player player, Vec3 eyePos, Vec3 lookVec, LivingEntity target,
                                            double dotThreshold) {
        Vec3 toTarget = target.m_146892_().m_82546_(eyePos);
        double distSqr = toTarget.m_82556_();
        // Comparing squared distance against 24 squared (576) avoids a square root; a near-zero
        // distance is rejected because normalizing it would give no usable direction.
        if (distSqr < 0.000001 || distSqr > SCAN_RANGE * SCAN_RANGE)
            return false;

        double dot = lookVec.m_82526_(toTarget.m_82541_());
        // The cone test runs first, so the m_142582_ check is only reached for targets already
        // inside the cone.
        return dot >= dotThreshold && player.m_142582_(target);
    }

    /**
     * Targets in the current scan gain ANIM_IN_SPEED capped at 1; every other tracked id loses
     * ANIM_OUT_SPEED and is dropped from both maps at zero. Example: a card at 0.24 that leaves
     * the scan goes to 0.14, then 0.04, then 0, and is removed on the third pass.
     */
    private static void updateAnimationProgress(List<LivingEntity> currentTargets) {
        Set<UUID> activeIds = new HashSet<>();

        for (LivingEntity target : currentTargets) {
            UUID id = target.m_20148_();
            activeIds.add(id);
            // Refreshes the stored entity each pass so the card uses the current instance for this
            // UUID.
            LAST_SEEN_TARGETS.put(id, target);
            float progress = ANIMATION_PROGRESS_BY_TARGET.getOrDefault(id, 0f);
            ANIMATION_PROGRESS_BY_TARGET.put(id, Math.min(1f, progress + ANIM_IN_SPEED));
        }

        // removeIf with setValue lowers and prunes entries in a single pass over the map.
        ANIMATION_PROGRESS_BY_TARGET.entrySet().removeIf(entry -> {
            if (activeIds.contains(entry.getKey()))
                return false;
            float newProgress = Math.max(0f, entry.getValue() - ANIM_OUT_SPEED);
            entry.setValue(newProgress);
            if (newProgress <= 0f) {
                LAST_SEEN_TARGETS.remove(entry.getKey());
                return true;
            }
            return false;
        });
    }

    /**
     * Finds PowerViserItem equipped in any Curios slot
     */
    private static ItemStack getEquippedViser(Player player) {
        // No player, no curios inventory or no matching curio all yield the f_41583_ stack, so
        // callers test one value instead of null.
        if (player == null)
            return ItemStack.f_41583_;

        return CuriosApi.getCuriosInventory(player)
                .map(handler -> handler.findFirstCurio(stack -> stack.m_41720_() instanceof PowerViserItem)
                        .map(SlotResult::stack).orElse(ItemStack.f_41583_))
                .orElse(ItemStack.f_41583_);
    }

    @SubscribeEvent
    public static void onRenderGuiOverlay(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        // Skipped when either option flag is set; otherwise the label is drawn for every mode, OFF
        // included in grey.
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_ || mc.f_91066_.f_92063_)
            return;

        ItemStack viserStack = getEquippedViser(mc.f_91074_);
        if (viserStack.m_41619_())
            return;

        PowerViserItem.ScanMode scanMode = PowerViserItem.getScanMode(viserStack);
        GuiGraphics guiGraphics = event.getGuiGraphics();
        // Label sits 10 pixels from the left and 74 below the window's m_85446_ value, drawn with
        // a shadow in the mode's colour.
        guiGraphics.m_280614_(
                mc.f_91062_,
                Component.m_237110_("hud.mmcuriosplus.power_viser.mode",
                        Component.m_237115_(scanMode.getDisplayNameKey())),
                10,
                event.getWindow().m_85446_() - 74,
                getModeColor(scanMode),
                true);
    }

    private static int getModeColor(PowerViserItem.ScanMode scanMode) {
        return switch (scanMode) {
            case FOCUS -> 0xFFFF55;
            case WIDE -> 0x55FFFF;
            case OFF -> 0x777777;
        };
    }

    private static void renderTargetInfo(PoseStack poseStack, MultiBufferSource buffers, Font font, Camera camera,
                                         Vec3 cameraPos, LivingEntity target, float partialTick, float progress) {
        // The stored entity may no longer pass this check while fading; its card is then not
        // drawn, while its progress keeps falling.
        if (target == null || !target.m_6084_())
            return;

        // Interpolates between the two position samples by partialTick so the card moves smoothly
        // between ticks; y is raised by the m_20206_ value plus 0.55.
        double x = lerp(target.f_19790_, target.m_20185_(), partialTick);
        double y = lerp(target.f_19791_, target.m_20186_(), partialTick) + target.m_20206_() + 0.55;
        double z = lerp(target.f_19792_, target.m_20189_(), partialTick);

        poseStack.m_85836_();
        poseStack.m_85837_(x - cameraPos.f_82479_, y - cameraPos.f_82480_, z - cameraPos.f_82481_);
        poseStack.m_252781_(camera.m_253121_());
        poseStack.m_85841_(-0.025F, -0.025F, 0.025F);

        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        List<StatLine> lines = buildStatLines(target);
        // Centers the block vertically: four lines give startY -20 and rows at -20, -10, 0 and 10.
        int startY = -lines.size() * 5;

        for (int i = 0; i < lines.size(); i++) {
            StatLine line = lines.get(i);
            // Each later line starts 0.08 progress later and needs a further 0.30 to appear fully,
            // giving a staggered reveal.
            float lineProgress = getLineProgress(progress, i);
            if (lineProgress <= 0.01f)
                continue;

            float offsetX = -font.m_92895_(line.text) / 2.0f;
            int color = withAlpha(line.color, lineProgress);
            int background = withAlpha(0x000000, lineProgress * 0.33f);

            // offsetX centers the text horizontally, and it slides in from 18 units to the right:
            // at lineProgress 0.5 it sits 9 units off.
            font.m_271703_(line.text, offsetX + (1f - lineProgress) * 18f, startY + i * 10, color, false, matrix,
                    buffers, Font.DisplayMode.SEE_THROUGH, background, 15728880);
        }
        poseStack.m_85849_();
    }

    private static List<StatLine> buildStatLines(LivingEntity target) {
        float currentHp = target.m_21223_();
        // Clamping max health to at least 1 keeps the percentage division defined. Example: 13 of
        // 20 gives 65 percent, a seven-cell bar and the green health colour.
        float maxHp = Math.max(1f, target.m_21233_());
        int percent = Math.round((currentHp * 100f) / maxHp);
        ResourceLocation typeId = BuiltInRegistries.f_256780_.m_7981_(target.m_6095_());
        // Only the path of the registry id is shown, reformatted by formatWords.
        String typeName = typeId == null ? "unknown" : typeId.m_135815_();
        String category = classifyEntity(target);

        return List.of(
                new StatLine(target.m_5446_().getString(), 0x55FFFF),
                new StatLine("HP " + Math.round(currentHp) + "/" + Math.round(maxHp) + " " + buildBar(percent),
                        getHealthColor(percent)),
                new StatLine("ARMOR " + target.m_21230_() + " | TYPE " + formatWords(typeName), 0xAAAAAA),
                new StatLine("CLASS " + category, getClassificationColor(category)));
    }

    private static String buildBar(int percent) {
        // Rounds the percent to tenths and clamps to 0..10, so values over 100 or below 0 still
        // give a ten-cell bar; 67 becomes seven '|' and three '.'.
        int filled = Math.max(0, Math.min(10, Math.round(percent / 10f)));
        return "[" + "|".repeat(filled) + ".".repeat(10 - filled) + "]";
    }

    private static String classifyEntity(LivingEntity target) {
        // Checks run in order and the first match wins, so a player is never reported as hostile
        // and a monster-category entity never reaches the Animal check.
        if (target instanceof Player)
            return "PLAYER";
        if (target instanceof Monster || target.m_6095_().m_20674_() == MobCategory.MONSTER)
            return "HOSTILE";
        if (target instanceof Animal)
            return "PASSIVE";
        if (target instanceof Villager)
            return "NPC";
        return "NEUTRAL";
    }

    /**
     * Keys must match the strings from classifyEntity exactly; NEUTRAL and anything else fall to
     * grey.
     */
    private static int getClassificationColor(String category) {
        return switch (category) {
            case "PLAYER" -> 0x44AAFF;
            case "HOSTILE" -> 0xFF5555;
            case "PASSIVE" -> 0x44FF44;
            case "NPC" -> 0xFFFF55;
            default -> 0xAAAAAA;
        };
    }

    private static int getHealthColor(int percent) {
        // Thresholds are strictly greater-than: exactly 60 percent is yellow and exactly 30 is
        // red.
        if (percent > 60)
            return 0x55FF55;
        if (percent > 30)
            return 0xFFFF55;
        return 0xFF5555;
    }

    private static String formatWords(String value) {
        // Underscores become spaces and each word gets an upper-case first letter, so iron_golem
        // becomes Iron Golem; empty pieces from repeated underscores are skipped so no double
        // spaces appear.
        String[] parts = value.replace('_', ' ').split(" ");
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (part.isEmpty())
                continue;
            if (!builder.isEmpty())
                builder.append(' ');
            builder.append(Character.toUpperCase(part.charAt(0)));
            if (part.length() > 1)
                builder.append(part.substring(1));
        }
        return builder.toString();
    }

    private static double lerp(double start, double end, float progress) {
        return start + (end - start) * progress;
    }

    private static float getLineProgress(float progress, int index) {
        float adjusted = (progress - index * 0.08f) / 0.30f;
        return Math.max(0f, Math.min(1f, adjusted));
    }

    private static int withAlpha(int color, float alphaFactor) {
        // Replaces the top byte with the alpha, clamped to 0..255; the background factor 0.33 at
        // full progress gives alpha 84.
        int alpha = Math.max(0, Math.min(255, Math.round(alphaFactor * 255f)));
        return (alpha << 24) | (color & 0x00FFFFFF);
    }

    /**
     * One rendered row: its display text and its RGB colour before alpha is applied.
     */
    private record StatLine(String text, int color) {}
}
